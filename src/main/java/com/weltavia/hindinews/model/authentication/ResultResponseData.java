/*
 * Holds the success part of an authorization reply: the text flags isSend, isRegister, isLogin,
 * isVerify, isLogout and isUpdate, plus a message, a session id, a token, an otp and a nested
 * UserResponseData. Any field may be null, because the class sets no defaults and does no checks.
 */
package com.weltavia.hindinews.model.authentication;

public class ResultResponseData {
    private String isSend;
    private String message;
    private String sessionId;
    private String isRegister;
    private String isLogin;
    /**
     * This token is separate from UserResponseData.token; the class never copies one into the
     * other, so each must be read where it was set.
     */
    private String token;
    private String otp;
    private String isVerify;
    /**
     * Exposed through getDetails and setDetails rather than accessors named after this field, and
     * toString labels it userResponseData; when renaming either side, keep both in step.
     */
    private UserResponseData userResponseData;
    private String isLogout;

    private String isUpdate;

    public String getIsSend() {
        return isSend;
    }

    public String getMessage() {
        return message;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getIsRegister() {
        return isRegister;
    }

    public String getIsLogin() {
        return isLogin;
    }

    public String getToken() {
        return token;
    }

    public String getOtp() {
        return otp;
    }

    public String getIsVerify() {
        return isVerify;
    }

    /**
     * Returns a UserResponseData, which has its own getDetails returning DetailsResponseData, so
     * reaching user fields takes two calls: getDetails().getDetails().
     */
    public UserResponseData getDetails() {
        return userResponseData;
    }

    public String getIsLogout() {
        return isLogout;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsSend(String isSend) {
        this.isSend = isSend;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setIsRegister(String isRegister) {
        this.isRegister = isRegister;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setIsVerify(String isVerify) {
        this.isVerify = isVerify;
    }

    public void setDetails(UserResponseData userResponseData) {
        this.userResponseData = userResponseData;
    }

    public void setIsLogout(String isLogout) {
        this.isLogout = isLogout;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    @Override
    public String toString() {
        return "ResultResponseData{" +
                "isSend='" + isSend + '\'' +
                ", message='" + message + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", isRegister='" + isRegister + '\'' +
                ", isLogin='" + isLogin + '\'' +
                ", token='" + token + '\'' +
                ", otp='" + otp + '\'' +
                ", isVerify='" + isVerify + '\'' +
                ", userResponseData=" + userResponseData +
                ", isLogout='" + isLogout + '\'' +
                ", isUpdate='" + isUpdate + '\'' +
                '}';
    }
}

/*
 * Holds the success part of an authorization response: send, register, login, verify, logout and
 * update flags, a message, a session id, a token, an otp and a nested UserResponseData. The flags
 * are kept as Strings, not booleans. Values pass unchanged through the setters and getters, and
 * toString lists every field.
 */
package com.solrevex.model;

public class ResultResponseData {

    private String isSend;
    private String message;
    private String sessionId;
    /**
     * Reached only through getDetails and setDetails, not through accessors named after the field.
     */
    private UserResponseData userResponseData;
    private String isRegister;
    private String isLogin;
    /**
     * This token is separate from the token inside UserResponseData, and this class does nothing
     * to keep the two alike.
     */
    private String token;
    private String otp;
    private String isVerify;
    private String isLogout;
    private String isUpdate;

    /**
     * Returns UserResponseData, not DetailsResponseData as the same name does in
     * ErrorResponseData, so the details sit one level deeper, at getDetails().getDetails().
     */
    public UserResponseData getDetails() {
        return userResponseData;
    }

    public String getIsLogin() {
        return isLogin;
    }

    public String getIsLogout() {
        return isLogout;
    }

    public String getIsRegister() {
        return isRegister;
    }

    public String getIsSend() {
        return isSend;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public String getIsVerify() {
        return isVerify;
    }

    public String getMessage() {
        return message;
    }

    public String getOtp() {
        return otp;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getToken() {
        return token;
    }

    public void setDetails(UserResponseData userResponseData) {
        this.userResponseData = userResponseData;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    public void setIsLogout(String isLogout) {
        this.isLogout = isLogout;
    }

    public void setIsRegister(String isRegister) {
        this.isRegister = isRegister;
    }

    public void setIsSend(String isSend) {
        this.isSend = isSend;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setIsVerify(String isVerify) {
        this.isVerify = isVerify;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Prints userResponseData after isVerify rather than in declaration order, through
        // UserResponseData.toString; token and otp values appear in full.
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

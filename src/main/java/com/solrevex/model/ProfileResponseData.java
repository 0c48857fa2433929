/*
 * Holds the inner response of a profile update: a message and the ufor, isUser and isotp values,
 * all plain Strings with no parsing. It is nested in UpdateProfileResponseData. toString prints
 * the four fields in declaration order, with each null shown as 'null'.
 */
package com.solrevex.model;

public class ProfileResponseData {

    private String msg;
    private String ufor;
    private String isUser;
    private String isotp;

    public String getIsUser() {
        return isUser;
    }

    public String getIsotp() {
        return isotp;
    }

    public String getMsg() {
        return msg;
    }

    public String getUfor() {
        return ufor;
    }

    public void setIsUser(String isUser) {
        this.isUser = isUser;
    }

    public void setIsotp(String isotp) {
        this.isotp = isotp;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUfor(String ufor) {
        this.ufor = ufor;
    }

    @Override
    public String toString() {
        return "ProfileResponseData{" +
                "msg='" + msg + '\'' +
                ", ufor='" + ufor + '\'' +
                ", isUser='" + isUser + '\'' +
                ", isotp='" + isotp + '\'' +
                '}';
    }
}

/*
 * Carries the inner response of a profile update as four strings, read through
 * UpdateProfileResponseData.getResponse. isUser and isotp are text flags, not booleans, so checks
 * must compare strings and treat null as unset; ufor is kept as given.
 */
package com.weltavia.hindinews.model.authentication;

public class ProfileResponseData {

    private String msg;
    private String ufor;
    private String isUser;
    private String isotp;


    public String getMsg() {
        return msg;
    }

    public String getUfor() {
        return ufor;
    }

    public String getIsUser() {
        return isUser;
    }

    public String getIsotp() {
        return isotp;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUfor(String ufor) {
        this.ufor = ufor;
    }

    public void setIsUser(String isUser) {
        this.isUser = isUser;
    }

    public void setIsotp(String isotp) {
        this.isotp = isotp;
    }


    /**
     * Quotes each value, so a null field shows as 'null'.
     */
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

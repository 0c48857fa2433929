/*
 * Holds a user record as nested inside ErrorResponseData and UserResponseData. Seven fields
 * (password, first_name, mobile, email, otp, uuid and uniqueid) are String arrays while the rest
 * are single strings, so callers read those seven by index. Flags such as mobile_verify,
 * email_verify, is_subscribe and status stay text and must be compared as strings. Accessors store
 * and return values as given, with no copying or checks.
 */
package com.weltavia.hindinews.model.authentication;

import java.util.Arrays;

public class DetailsResponseData {

    /**
     * Indexing any array field needs a length check, since a null or zero-length array has no
     * element 0.
     */
    private String[] password;
    private String[] first_name;
    private String[] mobile;
    private String[] email;
    private String[] otp;
    private String[] uuid;
    private String otp_for_point;
    /**
     * Time values such as last_login, created_at, updated_at and otp_created_at are unparsed
     * strings; any date arithmetic needs parsing with a format this class does not define.
     */
    private String last_login;
    private String created_at;
    private String last_name;
    private String source;
    private String profile_image;
    private String updated_at;
    /**
     * The verify and subscribe flags are strings, so a check must compare text against the
     * expected value with equals and treat null as unset.
     */
    private String mobile_verify;
    /**
     * user_id is a string, so ids compare with equals, not ==.
     */
    private String user_id;
    private String email_verify;
    private String is_subscribe;
    private String otp_verify_for_point;
    private String otp_created_at;
    private String status;
    private String username;
    private String[] uniqueid;
    /**
     * isUpdate is a String here too, like the same-named field in ResultResponseData, so it cannot
     * be tested as a boolean.
     */
    private String isUpdate;

    /**
     * Returns the array held by this object, not a copy, so writing into it also alters this
     * record; the other array getters behave the same way.
     */
    public String[] getPassword() {
        return password;
    }

    public String[] getFirst_name() {
        return first_name;
    }

    public String[] getMobile() {
        return mobile;
    }

    public String[] getEmail() {
        return email;
    }

    public String[] getOtp() {
        return otp;
    }

    public String[] getUuid() {
        return uuid;
    }

    public String getOtp_for_point() {
        return otp_for_point;
    }

    public String getLast_login() {
        return last_login;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getSource() {
        return source;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getMobile_verify() {
        return mobile_verify;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getEmail_verify() {
        return email_verify;
    }

    public String getIs_subscribe() {
        return is_subscribe;
    }

    public String getOtp_verify_for_point() {
        return otp_verify_for_point;
    }

    public String getOtp_created_at() {
        return otp_created_at;
    }

    public String getStatus() {
        return status;
    }

    public String getUsername() {
        return username;
    }

    public String[] getUniqueid() {
        return uniqueid;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    /**
     * Keeps the caller's array reference, so later changes the caller makes to that array show up
     * here.
     */
    public void setPassword(String[] password) {
        this.password = password;
    }

    public void setFirst_name(String[] first_name) {
        this.first_name = first_name;
    }

    public void setMobile(String[] mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String[] email) {
        this.email = email;
    }

    public void setOtp(String[] otp) {
        this.otp = otp;
    }

    public void setUuid(String[] uuid) {
        this.uuid = uuid;
    }

    public void setOtp_for_point(String otp_for_point) {
        this.otp_for_point = otp_for_point;
    }

    public void setLast_login(String last_login) {
        this.last_login = last_login;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setMobile_verify(String mobile_verify) {
        this.mobile_verify = mobile_verify;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setEmail_verify(String email_verify) {
        this.email_verify = email_verify;
    }

    public void setIs_subscribe(String is_subscribe) {
        this.is_subscribe = is_subscribe;
    }

    public void setOtp_verify_for_point(String otp_verify_for_point) {
        this.otp_verify_for_point = otp_verify_for_point;
    }

    public void setOtp_created_at(String otp_created_at) {
        this.otp_created_at = otp_created_at;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUniqueid(String[] uniqueid) {
        this.uniqueid = uniqueid;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    /**
     * Array fields go through Arrays.toString so their elements print (or null for a null array)
     * instead of an identity hash; string fields are quoted, and a null one prints as 'null' in
     * quotes.
     */
    @Override
    public String toString() {
        return "DetailsResponseData{" +
                "password=" + Arrays.toString(password) +
                ", first_name=" + Arrays.toString(first_name) +
                ", mobile=" + Arrays.toString(mobile) +
                ", email=" + Arrays.toString(email) +
                ", otp=" + Arrays.toString(otp) +
                ", uuid=" + Arrays.toString(uuid) +
                ", otp_for_point='" + otp_for_point + '\'' +
                ", last_login='" + last_login + '\'' +
                ", created_at='" + created_at + '\'' +
                ", last_name='" + last_name + '\'' +
                ", source='" + source + '\'' +
                ", profile_image='" + profile_image + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", mobile_verify='" + mobile_verify + '\'' +
                ", user_id='" + user_id + '\'' +
                ", email_verify='" + email_verify + '\'' +
                ", is_subscribe='" + is_subscribe + '\'' +
                ", otp_verify_for_point='" + otp_verify_for_point + '\'' +
                ", otp_created_at='" + otp_created_at + '\'' +
                ", status='" + status + '\'' +
                ", username='" + username + '\'' +
                ", uniqueid=" + Arrays.toString(uniqueid) +
                ", isUpdate='" + isUpdate + '\'' +
                '}';
    }
}

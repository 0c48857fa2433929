/*
 * Wraps a profile update reply as a ProfileResponseData body plus a status string. toString nests
 * the body's own toString, and a missing body prints as null.
 */
package com.solrevex.model;

public class UpdateProfileResponseData {

    private ProfileResponseData response;
    private String status;

    public ProfileResponseData getResponse() {
        return response;
    }

    public String getStatus() {
        return status;
    }

    public void setResponse(ProfileResponseData response) {
        this.response = response;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "UpdateProfileResponseData{" +
                "response=" + response +
                ", status='" + status + '\'' +
                '}';
    }
}

/*
 * Top-level reply for a profile update, pairing a status string with a ProfileResponseData;
 * toString nests the inner response through its own toString, and either field may be null.
 */
package com.weltavia.hindinews.model.authentication;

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

/*
 * Groups a DetailsResponseData record with a token and an expire_token, both kept as strings; this
 * is the type ResultResponseData.getDetails returns.
 */
package com.weltavia.hindinews.model.authentication;

public class UserResponseData {

    private DetailsResponseData details;
    private String expire_token;
    private String token;

    public DetailsResponseData getDetails() {
        return details;
    }

    public String getExpire_token() {
        return expire_token;
    }

    public String getToken() {
        return token;
    }

    public void setDetails(DetailsResponseData details) {
        this.details = details;
    }

    public void setExpire_token(String expire_token) {
        this.expire_token = expire_token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Prints expire_token first and token last, not in declaration order, with details expanded in
     * between.
     */
    @Override
    public String toString() {
        return "UserResponseData{" +
                "expire_token='" + expire_token + '\'' +
                ", details=" + details +
                ", token='" + token + '\'' +
                '}';
    }
}

/*
 * Holds the user part of a successful result: a token, an expire_token value kept as text and a
 * nested DetailsResponseData. It is what ResultResponseData's getDetails returns. toString prints
 * the token in full alongside the nested details.
 */
package com.solrevex.model;

public class UserResponseData {

    private String expire_token;
    private DetailsResponseData details;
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

    @Override
    public String toString() {
        return "UserResponseData{" +
                "expire_token='" + expire_token + '\'' +
                ", details=" + details +
                ", token='" + token + '\'' +
                '}';
    }
}

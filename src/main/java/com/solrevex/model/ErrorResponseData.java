/*
 * Holds the error part of an authorization response: a message, a type, exist and isVerify
 * markers, an internal error string and a nested DetailsResponseData. Every value except details
 * is a plain String, and setters and getters pass each value through unchanged.
 */
package com.solrevex.model;

public class ErrorResponseData {

       private String  internal_error;
       /**
        * This is the same DetailsResponseData type that UserResponseData nests.
        */
       private DetailsResponseData details;
       private String  message;
       private String exist;
       private String type;
       private String isVerify;

    public DetailsResponseData getDetails() {
        return details;
    }

    public String getExist() {
        return exist;
    }

    public String getInternal_error() {
        return internal_error;
    }

    public String getIsVerify() {
        return isVerify;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public void setDetails(DetailsResponseData details) {
        this.details = details;
    }

    public void setExist(String exist) {
        this.exist = exist;
    }

    public void setInternal_error(String internal_error) {
        this.internal_error = internal_error;
    }

    public void setIsVerify(String isVerify) {
        this.isVerify = isVerify;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // details prints through DetailsResponseData.toString, so the output includes all of that
        // object's fields, array elements included; a null details prints as null.
        return "ErrorResponseData{" +
                "internal_error='" + internal_error + '\'' +
                ", details=" + details +
                ", message='" + message + '\'' +
                ", exist='" + exist + '\'' +
                ", type='" + type + '\'' +
                ", isVerify='" + isVerify + '\'' +
                '}';
    }
}

/*
 * Describes the error part of an authorization reply: a message, an internal error text, a type,
 * exist and isVerify flags kept as strings, and a nested DetailsResponseData. None of these fields
 * are required, so any may be null, and callers should check each one before use.
 */
package com.weltavia.hindinews.model.authentication;

public class ErrorResponseData {

    private String internal_error;
    /**
     * This is the same type that UserResponseData nests, so both paths read user fields through
     * one class.
     */
    private DetailsResponseData details;
    private String message;
    private String exist;
    private String type;

    private String isVerify;


    public String getInternal_error() {
        return internal_error;
    }

    public DetailsResponseData getDetails() {
        return details;
    }

    public String getMessage() {
        return message;
    }

    public String getExist() {
        return exist;
    }

    public String getType() {
        return type;
    }

    public String getIsVerify() {
        return isVerify;
    }

    public void setInternal_error(String internal_error) {
        this.internal_error = internal_error;
    }

    public void setDetails(DetailsResponseData details) {
        this.details = details;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setExist(String exist) {
        this.exist = exist;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIsVerify(String isVerify) {
        this.isVerify = isVerify;
    }

    /**
     * Prints details through DetailsResponseData.toString, which expands its array fields element
     * by element.
     */
    @Override
    public String toString() {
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

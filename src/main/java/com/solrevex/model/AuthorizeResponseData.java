/*
 * Holds an authorization response as a result part, an error part and a status string, filled and
 * read through plain setters and getters. toString prints the nested parts through their own
 * toString, and a null part shows as null.
 */
package com.solrevex.model;

public class AuthorizeResponseData {

    private ResultResponseData result;
    private ErrorResponseData error;
    private String status;

    public ErrorResponseData getError() {
        return error;
    }

    public ResultResponseData getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public void setError(ErrorResponseData error) {
        this.error = error;
    }

    public void setResult(ResultResponseData result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "AuthorizeResponseData{" +
                "result=" + result +
                ", error=" + error +
                ", status='" + status + '\'' +
                '}';
    }
}

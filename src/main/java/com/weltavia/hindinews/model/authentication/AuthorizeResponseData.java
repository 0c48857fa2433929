/*
 * Top-level reply for authorization calls: a status string, a result part and an error part.
 * Nothing here links status to which part is set, so callers must null-check both.
 */
package com.weltavia.hindinews.model.authentication;

public class AuthorizeResponseData {

    private ResultResponseData result;
    private ErrorResponseData error;


    private String status;

    public ResultResponseData getResult() {
        return result;
    }

    public ErrorResponseData getError() {
        return error;
    }

    public String getStatus() {
        return status;
    }

    public void setResult(ResultResponseData result) {
        this.result = result;
    }

    public void setError(ErrorResponseData error) {
        this.error = error;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Nests result and error through their own toString methods, printing the whole tree.
     */
    @Override
    public String toString() {
        return "AuthorizeResponseData{" +
                "result=" + result +
                ", error=" + error +
                ", status='" + status + '\'' +
                '}';
    }
}

/*
 * Adapts a Volley error to ApiCallback.onErrorResult, passing along the request id and tag fixed
 * at construction; with a null callback the error is dropped.
 */
package com.weltavia.hindinews.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorResponseListener implements Response.ErrorListener {

    ApiCallback callback ;
    int requestId;
    String tag;

    public ErrorResponseListener(int requestId, String tag, ApiCallback callback) {
        this.callback = callback;
        this.requestId = requestId;
        this.tag = tag;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if(callback != null){
            callback.onErrorResult(requestId, tag, volleyError);
        }
    }
}

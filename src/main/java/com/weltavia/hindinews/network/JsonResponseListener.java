/*
 * Forwards a Volley JSON response to ApiCallback.onJsonResult with the id and tag given at
 * construction. A null callback drops the response, and any exception thrown by the callback is
 * swallowed.
 */
package com.weltavia.hindinews.network;

import com.android.volley.Response;

import org.json.JSONObject;

public class JsonResponseListener implements Response.Listener<JSONObject> {

    ApiCallback callback ;
    int requestId;
    String tag;

    public JsonResponseListener(int requestId, String tag, ApiCallback callback) {
        this.callback = callback;
        this.requestId = requestId;
        this.tag = tag;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        try {
            if(callback != null) {
                callback.onJsonResult(requestId, tag, jsonObject);
            }
        } catch (Exception ex){}
    }
}

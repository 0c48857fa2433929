/*
 * Forwards a Volley string response to ApiCallback with the id and tag given at construction.
 * Request id 3 gets the raw text through onStringResult; every other id is parsed as a JSONObject
 * for onJsonResult.
 */
package com.weltavia.hindinews.network;

import com.android.volley.Response;

import org.json.JSONObject;

public class StringResponseListener implements Response.Listener<String> {

    ApiCallback callback ;
    int requestId;
    String tag;

    public StringResponseListener(int requestId, String tag, ApiCallback callback) {
        this.callback = callback;
        this.requestId = requestId;
        this.tag = tag;
    }

    @Override
    public void onResponse(String response) {
        try {
            if (callback != null) {
                if (requestId == 3) {
                    callback.onStringResult(requestId, tag, response);
                } else {
                    JSONObject jsonObject = new JSONObject(response);
                    callback.onJsonResult(requestId, tag, jsonObject);
                }
            }
        }catch (Exception ex){
            // A parse failure, or an exception from the callback, is reported through
            // onStringResult with an empty string, even for ids other than 3.
            callback.onStringResult(requestId,tag,"");
        }
    }
}

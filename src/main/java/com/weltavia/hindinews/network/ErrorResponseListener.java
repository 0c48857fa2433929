package com.weltavia.hindinews.network;

import c.a.b.p;
import c.a.b.u;

/**
 * Forwards request errors to the ApiCallback with the stored id and tag; a null callback drops the
 * error.
 */
public class ErrorResponseListener implements p.a_2 {

    ApiCallback callback ;
    int requestId;
    String tag;

    public ErrorResponseListener(int requestId, String tag, ApiCallback callback) {
        this.callback = callback;
        this.requestId = requestId;
        this.tag = tag;
    }

    @Override
    public void a(u volleyError) {
        if(callback != null){
            callback.onErrorResult(requestId, tag, volleyError);
        }
    }
}

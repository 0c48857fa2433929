/*
 * Receives a request's parsed JSON, raw text or Volley error, each tagged with the request's
 * numeric id and tag.
 */
package com.weltavia.hindinews.network;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public interface ApiCallback {
    boolean onJsonResult(final int apiId, String tag, final JSONObject result);
    boolean onStringResult(final int apiId, String tag, final String result);
    void onErrorResult(int apiId, String tag, VolleyError volleyError);

}

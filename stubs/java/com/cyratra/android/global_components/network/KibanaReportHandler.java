// Stand-in for the recommendation-widget SDK's remote log: posts a failed check's report bundle as
// one JSON object to the log URL that NetworkManager gives it.
package com.cyratra.android.global_components.network;

import android.os.Bundle;

import org.json.JSONObject;

import lib.network.http.client.callbacks.BintrayHandler;

public class KibanaReportHandler {

    private HttpManager httpManager;
    private String logUrl;

    public KibanaReportHandler(HttpManager httpManager, String logUrl) {
        this.httpManager = httpManager;
        this.logUrl = logUrl;
    }

    public void sendVerificationFailedKibanaReport(Bundle report, BintrayHandler.LatestVersionListener listener) {
        JSONObject json = new JSONObject();
        for (String key : report.keySet()) {
            try {
                json.put(key, JSONObject.wrap(report.get(key)));
            } catch (org.json.JSONException e) {
                // a key is never null here, so put does not throw
            }
        }
        httpManager.performPostRequest(logUrl, json.toString(), listener);
    }
}

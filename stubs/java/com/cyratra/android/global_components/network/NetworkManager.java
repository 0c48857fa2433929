// Stand-in for the recommendation-widget SDK's network layer: plain HTTP (HttpManager), the
// latest-version lookup (BintrayHandler) and the remote log of failed checks (KibanaReportHandler).
// Their host is the setting "verifier.server" (a system property, default http://127.0.0.1:8765,
// the news-server stand-in): GET /sdk/version.json for the latest version, POST /sdk/log for reports.
package com.cyratra.android.global_components.network;

import lib.network.http.client.callbacks.BintrayHandler;

public class NetworkManager {

    private HttpManager httpManager = new HttpManager();
    private BintrayHandler bintrayHandler;
    private KibanaReportHandler kibanaHandler;

    public NetworkManager() {
        String server = System.getProperty("verifier.server", "http://127.0.0.1:8765");
        bintrayHandler = new BintrayHandler(httpManager, server + "/sdk/version.json");
        kibanaHandler = new KibanaReportHandler(httpManager, server + "/sdk/log");
    }

    public HttpManager getHttpManager() {
        return httpManager;
    }

    public BintrayHandler getBintrayHandler() {
        return bintrayHandler;
    }

    public KibanaReportHandler getKibanaHandler() {
        return kibanaHandler;
    }
}

// Stand-in for the recommendation-widget SDK's HTTP client: each request runs on its own thread and
// answers there, with the body of a 2xx response or an error (HTTP status or I/O failure).
package com.cyratra.android.global_components.network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import lib.network.http.client.callbacks.BintrayHandler;
import lib.network.http.client.callbacks.VersionError;
import lib.network.http.client.callbacks.VersionResponse;

public class HttpManager {

    public void performGetRequest(String url, BintrayHandler.LatestVersionListener listener) {
        perform("GET", url, null, listener);
    }

    public void performPostRequest(String url, String json, BintrayHandler.LatestVersionListener listener) {
        perform("POST", url, json, listener);
    }

    private void perform(final String method, final String url, final String json, final BintrayHandler.LatestVersionListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setRequestMethod(method);
                    if (json != null) {
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(json.getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    int status = connection.getResponseCode();
                    if (status / 100 != 2) {
                        connection.disconnect();
                        listener.onError(new VersionError(method + " " + url + ": HTTP " + status));
                        return;
                    }
                    try (InputStream in = connection.getInputStream()) {
                        body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    }
                } catch (IOException e) {
                    listener.onError(new VersionError(method + " " + url + ": " + e));
                    return;
                }
                listener.onResponse(new VersionResponse(body));
            }
        }, "HttpManager").start();
    }
}

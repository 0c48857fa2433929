package com.cyratra.android.verifier.output.report;

import android.os.Bundle;

import lib.network.http.client.callbacks.BintrayHandler;
import lib.network.http.client.callbacks.VersionError;
import lib.network.http.client.callbacks.VersionResponse;

import com.cyratra.android.global_components.network.NetworkManager;
import com.cyratra.android.verification.support.IntegrationLogger;

/**
 * This class handles logic related to Taboola's Kibana instance to which various events are reported.
 */
public class KibanaHandler {

    //region - Members
    private NetworkManager networkManager;
    //endregion

    public KibanaHandler(NetworkManager networkManager) {
        this.networkManager = networkManager;
    }

    /**
     * Sends a verification failure report through the network manager's Kibana handler.
     *
     * @param reportExtras a bundle containing all components of the report that need to be sent up to the server.
     */
    public void sendFailureReport(Bundle reportExtras) {
        // The report is sent asynchronously through the network manager. Both outcomes are only
        // logged, so a failed send never reaches the test or the listener.
        networkManager.getKibanaHandler().sendVerificationFailedKibanaReport(reportExtras, new BintrayHandler.LatestVersionListener() {
            @Override
            public void onResponse(VersionResponse version) {
                IntegrationLogger.logMessage("KibanaHandler | sendReport | onResponse: " + version);
            }

            @Override
            public void onError(VersionError error) {
                IntegrationLogger.logMessage("KibanaHandler | sendReport | onError: " + error);
            }
        });
    }

}

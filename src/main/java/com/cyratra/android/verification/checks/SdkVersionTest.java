/*
 * Compares the SDK version string from the verifier bundle with the latest published version
 * obtained through the network manager's handler. execute2 checks the INTERNET permission and, if
 * granted, starts the lookup. The listener then calls compareVersions, which parses the JSON body
 * and calls onSuccess or onFail. Every network, empty-body or parse problem ends in onUnavailable.
 * The fields localVersion and onlineVersion are shared with buildOutput, which formats them into
 * its message, so buildOutput only has meaningful values after the listener has run.
 */
package com.cyratra.android.verification.checks;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import com.cyratra.android.global_components.network.NetworkManager;
import com.cyratra.android.verification.support.IntegrationLogger;
import com.cyratra.android.verification.support.IntegrationTypes;
import com.cyratra.android.verification.VerificationTest;
import com.cyratra.android.verification.report.ReportEntry;
import com.cyratra.android.verification.report.TestOutput;

import org.json.JSONException;
import org.json.JSONObject;

import lib.network.http.client.callbacks.BintrayHandler;
import lib.network.http.client.callbacks.VersionError;
import lib.network.http.client.callbacks.VersionResponse;

public class SdkVersionTest extends VerificationTest {

    private NetworkManager networkManager;
    /**
     * Set by execute2 from the bundle and read by buildOutput. It stays null if the permission
     * branch was never taken or the bundle lacked the key.
     */
    private String localVersion;
    /**
     * Set only by compareVersions from the JSON "name" field; it stays null until a response body
     * has been parsed.
     */
    private String onlineVersion;


    public SdkVersionTest(int weight, boolean isActive, NetworkManager networkManager) {
        super(weight, isActive);
        this.networkManager = networkManager;
    }

    @Override
    public void execute2(final Context context, Bundle taboolaConfigBundle, VerificationTest.ResultCallback callback) {

        // Both a null context and a denied INTERNET permission lead to onUnavailable, so the check
        // is skipped rather than failed.
        if (context != null && context.checkPermission(
                Manifest.permission.INTERNET, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED) {
            // The value may be null; compareVersions treats a null version as an empty string.
            localVersion = taboolaConfigBundle.getString("Sdk_version_verification_key");
            fetchLatestVersion(localVersion, callback);
        } else {
            IntegrationLogger.logMessage("SdkVersionVerificationTest | execute | context is null");
            callback.onUnavailable();
        }


    }

    @Override
    public TestOutput buildOutput(Bundle taboolaConfigBundle) {
        TestOutput verificationTestResult = new TestOutput();
        Bundle logBundle = new Bundle();
        String message = String.format("SdkVersionVerificationTest | Local SDK Version (%s) is different from online SDK version (%s). Are you using the latest SDK Version?", localVersion, onlineVersion);
        logBundle.putString("consoleOutput_key_log_error_string", message);

        verificationTestResult.addItem(new ReportEntry(2, logBundle));
        verificationTestResult.addItem(new ReportEntry(3, createReportBundle(IntegrationTypes.getName(taboolaConfigBundle.getInt("integration_verifier_key_integrationType")), "SdkVersionVerification", message)));

        return verificationTestResult;
    }

    private void fetchLatestVersion(final String localVersion, final ResultCallback callback) {

        IntegrationLogger.logMessage("SdkVersionVerificationTest | isSdkVersionTheLatestPublished | Starting network call..");

        // The outcome reaches the callback from the listener methods, not from this method's
        // return.
        networkManager.getBintrayHandler().getLatestSdkVersion(

                new BintrayHandler.LatestVersionListener() {

                    @Override
                    public void onResponse(VersionResponse response) {
                        IntegrationLogger.logMessage("SdkVersionVerificationTest | isSdkVersionTheLatestPublished | Network response = " + response);

                        // A null or empty body cannot be compared, so the result is unavailable
                        // rather than failed.
                        if (!TextUtils.isEmpty(response.body)) {
                            try {
                                compareVersions(localVersion, response.body, callback);
                            } catch (JSONException e) {
                                IntegrationLogger.logMessage("SdkVersionVerificationTest | isSdkVersionTheLatestPublished | " +
                                        "Exception: " + e.getLocalizedMessage());
                                callback.onUnavailable();
                            }
                        } else {
                            callback.onUnavailable();
                        }

                    }

                    @Override
                    public void onError(VersionError networkError) {
                        IntegrationLogger.logMessage("SdkVersionVerificationTest | isSdkVersionTheLatestPublished | onError = " +
                                networkError);
                        callback.onUnavailable();
                    }
                });
    }

    private void compareVersions(String localVersion, String onlineJsonResult,
                                                          ResultCallback callback) throws JSONException {

        // The parameter shadows the field, so this replacement stays local and buildOutput still
        // sees the original value. A missing local version therefore fails unless the online name
        // is also empty.
        if (localVersion == null) {
            localVersion = "";
        }
        JSONObject result = new JSONObject(onlineJsonResult);
        onlineVersion = result.getString("name");

        IntegrationLogger.logMessage("SdkVersionVerificationTest | isSdkVersionTheLatestPublished | compareLocalAndOnlineVersions | " +
                "Online version = " + onlineVersion + ", Local version = " + localVersion);

        // The comparison is exact string equality with no ordering. For example, "1.2" against
        // "1.2.0" fails, and so does a local version newer than the published one.
        if (localVersion.equals(onlineVersion)) {
            callback.onSuccess();
        } else {
            callback.onFail(isMandatory());
        }
    }
}

/*
 * Validates the source page URL passed in the request bundle: it must be non-empty, must pass the
 * blacklist check and must answer an HTTP GET made through the network manager. execute2 first
 * requires a context whose process holds the INTERNET permission, otherwise the run is
 * unavailable. Each failure path stores a description in errorMessage before calling onFail, and
 * buildOutput later wraps that text, so buildOutput must follow a failed run on the same instance.
 * The reachability result arrives through a listener, so success or failure may be reported after
 * execute2 has returned.
 */
package com.cyratra.android.verification.checks;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import lib.network.http.client.callbacks.BintrayHandler;
import lib.network.http.client.callbacks.VersionError;
import lib.network.http.client.callbacks.VersionResponse;

import com.cyratra.android.global_components.network.NetworkManager;
import com.cyratra.android.verification.VerificationTest;
import com.cyratra.android.verification.checks.url.UrlBlacklistCheck;
import com.cyratra.android.verification.report.ReportEntry;
import com.cyratra.android.verification.report.TestOutput;
import com.cyratra.android.verification.support.IntegrationLogger;
import com.cyratra.android.verification.support.IntegrationTypes;

public class CrawlingUrlVerificationTest extends VerificationTest {

    //region - Members
    private NetworkManager networkManager;

    /**
     * Set only on failure paths and never cleared, so it keeps the last failure's text across runs
     * of this shared instance.
     */
    private String errorMessage;
    //endregion

    //region - Methods
    private void checkCrawlingUrl(final ResultCallback callback, String crawlingUrl) {
        IntegrationLogger.logMessage("CrawlingUrlVerificationTest | execute | isCrawlingUrlValid | crawlingUrl = " + crawlingUrl);

        // TextUtils.isEmpty treats null and "" alike, so both fail here without any network
        // request.
        if (TextUtils.isEmpty(crawlingUrl)) {
            IntegrationLogger.logMessage("CrawlingUrlVerificationTest | execute | isCrawlingUrlValid | Crawling url is empty or null.");

            errorMessage = "No source page url added, did you forget to add it?";
            callback.onFail(isMandatory());
            return;
        }

        UrlBlacklistCheck blacklistCheck = new UrlBlacklistCheck();
        // The error text is taken from the same checker instance that made the blacklist decision.
        if(blacklistCheck.isBlacklisted(crawlingUrl))
        {
            IntegrationLogger.logMessage("CrawlingUrlVerificationTest | execute | isCrawlingUrlValid | Crawling url is blacklisted.");

            errorMessage = blacklistCheck.getMessage();
            callback.onFail(isMandatory());
            return;
        }

        // Any response counts as reachable, and only the error path fails the test.
        networkManager.getHttpManager().performGetRequest(crawlingUrl, new BintrayHandler.LatestVersionListener() {
            @Override
            public void onResponse(VersionResponse versionResponse) {
                IntegrationLogger.logMessage("CrawlingUrlVerificationTest | execute | isCrawlingUrlValid | Crawling url is reachable.");

                callback.onSuccess();
            }

            @Override
            public void onError(VersionError versionError) {
                IntegrationLogger.logMessage("CrawlingUrlVerificationTest | execute | isCrawlingUrlValid | Crawling url is unreachable. error = " + versionError);

                // The error object is embedded through its string form.
                errorMessage = String.format("CrawlingUrlVerificationTest | execute | isUrlReachableOk | Taboola failed opening the page url you entered, reason: %s ", versionError);
                callback.onFail(isMandatory());
            }
        });
    }
    //endregion

    //region - Constructor
    public CrawlingUrlVerificationTest(int id, boolean mandatory, NetworkManager networkManager) {
        super(id, mandatory);

        this.networkManager = networkManager;
    }
    //endregion

    @Override
    public void execute2(Context context, Bundle bundle, ResultCallback callback) {
        // checkPermission with this process's pid and uid tests whether the app itself holds
        // INTERNET; a null context short-circuits before the call.
        if (context != null && context.checkPermission(Manifest.permission.INTERNET, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
            checkCrawlingUrl(callback, bundle.getString("crawlingUrlTest_key_crawling_url"));

        }
        else {
            IntegrationLogger.logMessage("CrawlingUrlVerificationTest | execute | context is null");
            callback.onUnavailable();
        }
    }

    @Override
    public TestOutput buildOutput(Bundle bundle) {
        TestOutput output = new TestOutput();

        // Example: an empty URL yields "CrawlingUrlVerificationTest | Test failed: No source page
        // url added, did you forget to add it?.".
        String showOnceMessage = String.format("CrawlingUrlVerificationTest | Test failed: %s.", errorMessage);

        Bundle b1 = new Bundle();
        b1.putString("consoleOutput_key_log_error_string", showOnceMessage);
        output.addItem(new ReportEntry(2, b1));

        Bundle b2 = createReportBundle(IntegrationTypes.getName(bundle.getInt("integration_verifier_key_integrationType")), "CrawlingUrlVerification", showOnceMessage);
        output.addItem(new ReportEntry(3, b2));

        return output;
    }
}

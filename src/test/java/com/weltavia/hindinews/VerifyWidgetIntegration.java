/*
 * Runs the widget SDK's integration verifier against a local NewsServer inside Robolectric, and
 * prints each check's outcome instead of asserting it. The server starts first, so that its chosen
 * base URL can be published through the verifier.server property before the SDK is reached.
 * Verification then starts, a widget call made before init is recorded, and two requests go out
 * that share one listener. The listener counts down a latch of 11 and tallies failures. The method
 * then waits for the server to hold one report per failure before it stops the server.
 */
package com.weltavia.hindinews;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;

import com.cyratra.android.Taboola;
import com.cyratra.android.verification.TestSelection;
import com.cyratra.android.verification.config.PublisherStdConfig;
import com.cyratra.android.verifier.IntegrationVerifier;
import com.cyratra.android.verifier.request.VerificationListener;
import com.cyratra.android.verifier.request.VerificationRequest;
import com.weltavia.hindinews.server.NewsServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The example of the widget SDK's integration verifier (README: mvn -B test -Pverify), not a test.
 * It starts the news-server stand-in, points the SDK's hosts at it (setting verifier.server), and
 * verifies this app's widget integration with one fault of each kind, printing each check's
 * result, the verifier's issue log and the reports the server received.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyWidgetIntegration {
    private static final int STANDARD = 3; // the integration type of a TaboolaWidget

    @Test
    public void verify() throws Exception {
        // Sends Robolectric's log output to standard output, so the verifier's issue log appears
        // next to the check results.
        ShadowLog.stream = System.out;
        NewsServer server = new NewsServer(null);
        // Port 0 lets the system pick a free port, which is why baseUrl() is read only after start
        // and the property is set after it.
        server.start(0);
        System.setProperty("verifier.server", server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // the system grants the permissions that the manifest asks for at install
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);

        // The call made before init is recorded only after startVerification, in the init tracker
        // that the verifier's tests manager holds.
        IntegrationVerifier verifier = Taboola.getTaboolaImpl().getIntegrationVerifier();
        verifier.startVerification(app, false);
        // the SDK records a widget call made before init
        verifier.getTestsManager().getInitTracker().rememberCall(STANDARD, "fetchContent");

        // This bundle feeds the ten checks of the first request. The permission list adds
        // ACCESS_WIFI_STATE on top of the two permissions granted above.
        Bundle bundle = new Bundle();
        bundle.putInt("integration_verifier_key_integrationType", STANDARD);
        bundle.putStringArrayList("permissionsVerification_key_permissions_list", new ArrayList<>(Arrays.asList(
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE)));
        bundle.putString("Sdk_version_verification_key", "2.8.0");
        bundle.putSerializable("publisherConfigurationTest_key_configuration_params",
                new PublisherStdConfig("", "thumbnails-a", "Below Article Thumbnails", "article", null));
        // The crawling URL points at a page this same server serves, so that check fetches from
        // it.
        bundle.putString("crawlingUrlTest_key_crawling_url", server.baseUrl() + "/english/special/en-1101.html");
        bundle.putInt("sensiblePlacementNumber_numberOfSetPlacements", 14);
        bundle.putInt("WidgetLayoutParamsVerif.heightParam", ViewGroup.LayoutParams.WRAP_CONTENT);

        // check 11 reads every key of its bundle as an extra property, so it gets the widget's own
        Bundle extraProperties = new Bundle();
        extraProperties.putInt("integration_verifier_key_integrationType", STANDARD);
        extraProperties.putString("useOnlineTemplate", "true");
        extraProperties.putString("darkMode", "true");

        // 11 is the number of checks selected across both requests: ten in the first and one in
        // the second. Each check's single callback counts the latch down once.
        CountDownLatch done = new CountDownLatch(11);
        // Atomic because the callbacks are counted from whatever thread the SDK calls them on, not
        // necessarily the test thread.
        AtomicInteger failures = new AtomicInteger();
        VerificationListener listener = new VerificationListener() {
            @Override
            public void onSuccess(int testId) {
                print(testId, "passed");
            }

            @Override
            public void onFail(int testId, boolean isMandatory) {
                // Only failures are counted. Passed and unavailable checks still release the latch
                // but expect no report.
                failures.incrementAndGet();
                print(testId, isMandatory ? "FAILED (mandatory)" : "failed");
            }

            @Override
            public void onUnavailable(int testId) {
                print(testId, "unavailable");
            }

            // Every outcome ends here, and this is the only place the latch is counted down. The
            // check is looked up by id so its class name can be printed.
            private void print(int testId, String result) {
                System.out.println("[verify] check " + testId + " "
                        + verifier.getTestsManager().getTest(testId).getClass().getSimpleName() + ": " + result);
                done.countDown();
            }
        };
        // The selection leaves out 11, which runs alone with extraProperties, because that check
        // treats every key of its bundle as an extra property.
        VerificationRequest request = new VerificationRequest(app, bundle, new TestSelection(2, 3, 4, 5, 6, 7, 8, 9, 10, 12));
        request.setListener(listener);
        verifier.verify2(request);
        VerificationRequest extraRequest = new VerificationRequest(app, extraProperties, new TestSelection(11));
        extraRequest.setListener(listener);
        verifier.verify2(extraRequest);

        // The only assertion is that all 11 checks answer within 30 seconds. Whether each one
        // passed is printed, not asserted.
        assertTrue("every check answers", done.await(30, TimeUnit.SECONDS));
        // Polls up to 100 times at 100 ms each, about 10 s, until the server holds at least one
        // report per failed check. Reports can arrive after the listener fires. If they never
        // reach that count, the loop simply ends and the printed numbers show the gap.
        for (int i = 0; i < 100 && server.reports().size() < failures.get(); i++) Thread.sleep(100);
        System.out.println("[verify] " + failures.get() + " checks failed; the server recorded "
                + server.reports().size() + " reports");
        server.stop();
    }
}

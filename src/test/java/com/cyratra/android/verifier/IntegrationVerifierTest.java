/*
 * Drives IntegrationVerifier end to end. Each test builds a Bundle holding integration type 3 and
 * one check's keys, passes it to verify2 inside a VerificationRequest, and blocks on a latch until
 * the listener reports success, fail, mandatory fail or unavailable. A NewsServer on a free port
 * is started before each test, its base URL is published through the verifier.server property, and
 * it is stopped after each test. Tests also read back what the server recorded, such as reports.
 */
package com.cyratra.android.verifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Bundle;

import com.cyratra.android.global_components.network.NetworkManager;
import com.cyratra.android.verification.TestSelection;
import com.cyratra.android.verifier.request.VerificationListener;
import com.cyratra.android.verifier.request.VerificationRequest;
import com.weltavia.hindinews.server.NewsServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The verifier's checks that rest on rules, run through IntegrationVerifier against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IntegrationVerifierTest {
    /**
     * Robolectric's application. Permissions granted on its shadow, here and in the permissions
     * test, are the ones the verifier's requests run with.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private NewsServer server;
    private IntegrationVerifier verifier;

    @Before
    public void start() throws Exception {
        server = new NewsServer(null);
        // Port 0 lets the system pick a free port. baseUrl carries that port, so the property can
        // only be set after start.
        server.start(0);
        System.setProperty("verifier.server", server.baseUrl());
        // INTERNET is granted for every test. The permissions test relies on ACCESS_NETWORK_STATE
        // staying ungranted until it grants it.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        verifier = new IntegrationVerifier(new NetworkManager());
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Runs one check on the bundle; its result as the listener heard it. */
    private String run(int testId, Bundle bundle) throws Exception {
        // A one-element array lets the anonymous listener store its answer, since captured locals
        // must be effectively final.
        String[] result = new String[1];
        // Any callback counts it down, so await below returns true once exactly one answer has
        // arrived, even when it comes from another thread.
        CountDownLatch done = new CountDownLatch(1);
        VerificationRequest request = new VerificationRequest(app, bundle, new TestSelection(testId));
        request.setListener(new VerificationListener() {
            public void onSuccess(int id) { result[0] = "success"; done.countDown(); }
            public void onFail(int id, boolean isMandatory) { result[0] = isMandatory ? "mandatory fail" : "fail"; done.countDown(); }
            public void onUnavailable(int id) { result[0] = "unavailable"; done.countDown(); }
        });
        verifier.verify2(request);
        // If no callback arrives within 15 seconds, the test fails instead of returning null.
        assertTrue(done.await(15, TimeUnit.SECONDS));
        return result[0];
    }

    private Bundle bundle(String key, String value) {
        Bundle b = new Bundle();
        b.putInt("integration_verifier_key_integrationType", 3);
        // With a null key the bundle carries only the integration type, which the permissions test
        // extends itself.
        if (key != null) b.putString(key, value);
        return b;
    }

    @Test
    public void permissionNotGrantedFailsThePermissionsCheck() throws Exception {
        Bundle b = bundle(null, null);
        b.putStringArrayList("permissionsVerification_key_permissions_list",
                new ArrayList<>(Arrays.asList(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)));
        // Test id 2 with INTERNET granted but ACCESS_NETWORK_STATE not gives a mandatory fail.
        // After the second is granted, the same bundle passes.
        assertEquals("mandatory fail", run(2, b));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);   // the next run passes
        assertEquals("success", run(2, b));
    }

    @Test
    public void crawlingUrlMustBeAllowedAndReachable() throws Exception {
        String key = "crawlingUrlTest_key_crawling_url";
        // Test id 8: a host other than the server fails, a path the server lacks fails, and a page
        // it serves succeeds.
        assertEquals("fail", run(8, bundle(key, "https://play.google.com/store/apps/details?id=x")));
        assertEquals("fail", run(8, bundle(key, server.baseUrl() + "/english/no-such-page.html")));
        assertEquals("success", run(8, bundle(key, server.baseUrl() + "/english/home.json")));
    }

    @Test
    public void unknownExtraPropertyFailsAndIsReportedToTheServer() throws Exception {
        // Test id 11: useOnlineTemplate is accepted and sends no report.
        assertEquals("success", run(11, bundle("useOnlineTemplate", "true")));
        assertEquals(0, server.reports().size());

        assertEquals("mandatory fail", run(11, bundle("darkMode", "true")));
        // The report can land after the listener fires, so poll up to 100 times 50 ms (about 5 s)
        // before counting.
        for (int i = 0; i < 100 && server.reports().isEmpty(); i++) Thread.sleep(50);
        assertEquals(1, server.reports().size());
        JSONObject report = new JSONObject(server.reports().get(0));
        assertEquals("ExtraPropertiesVerification", report.getString("test_name"));
        assertEquals("The key (darkMode) is unknown.", report.getString("test_output"));
        assertTrue(report.getBoolean("is_mandatory"));
    }
}

/*
 * Builds and holds one instance of each verification check, keyed by numeric id, and keeps a
 * running text report of results. The constructor creates the init-call tracker and the status
 * report and stores the network manager before it registers the checks, because some checks take
 * the tracker or the network manager as constructor arguments. Callers fetch a check by id with
 * getTest, run it, and pass its outcome to logResult; flushLog resets the accumulated report. The
 * same check instances are reused for every run, so any state a check keeps survives between runs.
 */
package com.cyratra.android.verification;

import android.os.Build;

import com.cyratra.android.INTEGRATION_TYPE;
import com.cyratra.android.global_components.network.NetworkManager;
import com.cyratra.android.verification.calls.MethodCallTracker;
import com.cyratra.android.verification.checks.AlertReleaseVerificationTest;
import com.cyratra.android.verification.checks.CrawlingUrlVerificationTest;
import com.cyratra.android.verification.checks.ExtraPropertiesVerificationTest;
import com.cyratra.android.verification.checks.InitFirstVerificationTest;
import com.cyratra.android.verification.checks.OptionalPublisherConfigTest;
import com.cyratra.android.verification.checks.PermissionsVerificationTest;
import com.cyratra.android.verification.checks.ProguardVerificationTest;
import com.cyratra.android.verification.checks.MandatoryPublisherConfigTest;
import com.cyratra.android.verification.checks.SdkVersionTest;
import com.cyratra.android.verification.checks.SensiblePlacementNumberTest;
import com.cyratra.android.verification.checks.WidgetLayoutParamsTest;
import com.cyratra.android.verification.support.IntegrationLogger;
import com.cyratra.android.verification.support.IntegrationStatusReport;
import com.cyratra.android.verification.support.IntegrationTypes;

import java.util.Hashtable;

public class TestsManager {

    //region - Members
    private NetworkManager networkManager;

    /**
     * Maps each check id to its single shared instance; Hashtable rejects null keys and values,
     * and the first instance added for an id is the one kept.
     */
    private Hashtable<Integer, VerificationTest> tests;

    /**
     * InitFirstVerificationTest reads its calls from this same object, which getInitTracker also
     * returns.
     */
    private MethodCallTracker initTracker;
    private IntegrationStatusReport console;
    //endregion

    //region - Setters & Getters
    public MethodCallTracker getInitTracker() {
        return initTracker;
    }
    //endregion

    //region - Getters
    public VerificationTest getTest(int id) {
        // Returns null for an id that was never registered; the registered ids are 2 to 12.
        return tests.get(id);
    }
    //endregion

    //region - Helper Methods

    private void addTest(VerificationTest test) {
        IntegrationLogger.logMessage("TestsManager | addVerificationTest() | New VerificationTest add request: " + VERIFICATION_TEST.class.getSimpleName());

        // Registration never replaces an entry: on both branches below, a test whose id is already
        // present is dropped.
        int key = test.getId();
        // putIfAbsent exists on Hashtable only from API level 24 (N), so older devices get the
        // equivalent check-then-put.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tests.putIfAbsent(key, test);
        } else {
            if (!tests.containsKey(key)) {
                tests.put(key, test);
            }
        }
    }

    //endregion

    //region - Methods

    /**
     * This method will register all available tests responsible for various checks and readiness tests.
     */
    private void registerTests() {
        // The table is created here, so calling registerTests again would discard earlier
        // registrations and start fresh.
        tests = new Hashtable<>();

        // The first argument is the id callers pass to getTest; the second says whether a failure
        // of this check counts as mandatory.
        addTest(new PermissionsVerificationTest(2, true));
        addTest(new ProguardVerificationTest(3, true));
        // initTracker and networkManager must be assigned before this method runs, or these checks
        // receive null.
        addTest(new InitFirstVerificationTest(4, false, this.initTracker));
        addTest(new SdkVersionTest(5, false, this.networkManager));
        addTest(new MandatoryPublisherConfigTest(6, true));
        addTest(new OptionalPublisherConfigTest(7, false));
        addTest(new CrawlingUrlVerificationTest(8, false, this.networkManager));
        addTest(new AlertReleaseVerificationTest(9, true));
        addTest(new SensiblePlacementNumberTest(10, false));
        addTest(new ExtraPropertiesVerificationTest(11, true));
        addTest(new WidgetLayoutParamsTest(12, true));
    }
    //endregion

    //region - Result log
    // Results are aggregated for display in logcat
    public void logResult(@INTEGRATION_TYPE int integrationType, VerificationTest verificationTest, String result){
        // Example: a failed PermissionsVerificationTest appends "IntegrationType: <type name> |
        // Name: PermissionsVerificationTest | Result: Fail.".
        console.appendLine(String.format("IntegrationType: %s | Name: %s | Result: %s." , IntegrationTypes.getName(integrationType), verificationTest.getClass().getSimpleName(), result));
    }

    public void flushLog(){
        console.reset();
    }
    //endregion

    //region - Constructor
    public TestsManager(NetworkManager networkManager) {

        this.initTracker = new MethodCallTracker();
        this.console = new IntegrationStatusReport();

        this.networkManager = networkManager;

        registerTests();
    }
    //endregion
}

/*
 * Runs verification requests against the checks held by TestsManager and routes each outcome.
 * startVerification marks the verifier as verifying, records strict mode and requests a fresh
 * session id. verify2 runs each requested check with a callback that logs the result and notifies
 * the request's listener; on failure it also sends the check's built output through
 * OutputDispatcher. A mandatory failure in strict mode clears the verifying flag unless
 * skipVerifier is set. The verifying flag is static and shared by all instances, while strict mode
 * and the session belong to one instance.
 */
package com.cyratra.android.verifier;

import android.content.Context;
import android.os.Bundle;

import com.cyratra.android.global_components.network.NetworkManager;
import com.cyratra.android.utils.Logger;
import com.cyratra.android.verification.TestsManager;
import com.cyratra.android.verification.VerificationTest;
import com.cyratra.android.verification.support.IntegrationException;
import com.cyratra.android.verification.support.IntegrationLogger;
import com.cyratra.android.verification.support.SessionData;
import com.cyratra.android.verifier.output.OutputDispatcher;
import com.cyratra.android.verifier.request.VerificationRequest;

import java.util.Iterator;

public class IntegrationVerifier {

    /**
     * When set, a failed mandatory test does not stop the verification in strict mode.
     */
    public static boolean skipVerifier = false;

    //region - Members

    private static boolean verifying = false;

    /**
     * Read only in the failure callback, so a value set by startVerification also applies to
     * callbacks that fire later, asynchronously.
     */
    private boolean strictMode = false;
    private SessionData session;

    private TestsManager testsManager;
    private OutputDispatcher outputDispatcher;
    //endregion

    //region - Getters
    public static boolean isVerifying() {
        return verifying;
    }

    public SessionData getSession() {
        return session;
    }

    public TestsManager getTestsManager() {
        return testsManager;
    }
    //endregion

    //region - Helpers
    private void reset() {
        verifying = false;
        strictMode = false;
    }

    public void flushLog(){
        testsManager.flushLog();
    }
    //endregion

    //region - Constructors
    public IntegrationVerifier(NetworkManager networkManager) {
        // Sets the global logger level each time a verifier is constructed.
        Logger.setLogLevel(2);

        this.session = new SessionData();

        this.testsManager = new TestsManager(networkManager);
        this.outputDispatcher = new OutputDispatcher(networkManager);

        // Leaves the static verifying flag false, which also ends any verification another
        // instance had started.
        reset();
    }
    //endregion

    /**
     * This method offers the caller a simple mean to run test scenarios.
     *
     * @param request - contains all parameters and bundles required to run the scenario described by the tests.
     */
    public void verify2(VerificationRequest request){
        Iterator<Integer> iterator = request.getTestIds().iterator();
        while (iterator.hasNext()) {
            final int testId = iterator.next();
            // getTest returns null for ids TestsManager never registered, so a request must list
            // registered ids only.
            final VerificationTest test = testsManager.getTest(testId);

            final Bundle bundle = request.getBundle();
            // A missing integration type reads as 0, and InitFirstVerificationTest throws on 0.
            final int integrationType = bundle.getInt("integration_verifier_key_integrationType", 0);

            // Each check gets a new callback that captures its id, test and bundle. Checks such as
            // the crawling URL check may invoke it after this loop has moved on or finished, so
            // results can arrive out of order.
            test.execute2(request.getContext(), bundle, new VerificationTest.ResultCallback() {
                @Override
                public void onSuccess() {
                    testsManager.logResult(integrationType, test, "Success");

                    IntegrationLogger.logMessage("IntegrationVerifier | verify() | " + test.getClass().getSimpleName() + " | onSuccess()");

                    if(request.hasListener()){
                        request.getListener().onSuccess(testId);
                    }
                }

                @Override
                public void onFail(boolean isMandatory) {
                    testsManager.logResult(integrationType, test, "Fail");

                    IntegrationLogger.logMessage("IntegrationVerifier | verify() | " + test.getClass().getSimpleName() + " | onFail()");

                    // Output is built only on failure, right after the check reports it, so checks
                    // that keep their error text in fields hand over the text from that run.
                    outputDispatcher.dispatch(test.buildOutput(bundle));

                    if (request.hasListener()) {
                        request.getListener().onFail(testId, isMandatory);
                    }

                    // Example: with strict mode on, skipVerifier false and a mandatory failure,
                    // isVerifying() turns false; a non-mandatory failure, or strict mode off,
                    // leaves it as it was. The loop itself keeps running.
                    if(!skipVerifier && strictMode && isMandatory){
                        verifying = false;
                    }
                }

                @Override
                public void onUnavailable() {
                    testsManager.logResult(integrationType, test, "Unavailable");

                    IntegrationLogger.logMessage("IntegrationVerifier | verify() | " + test.getClass().getSimpleName() + " | onUnavailable()");

                    if (request.hasListener()) {
                        request.getListener().onUnavailable(testId);
                    }
                }
            });

        }
    }

    /**
     * Starts the verification process.
     * The process will generate a new sessionId for this integration session.
     */
    public void startVerification(Context context, boolean strictMode) {
        // Fails before any state changes, so a null context leaves the previous verifying flag and
        // strict mode untouched.
        if (context == null) {
            throw new IntegrationException("verifyIntegration called with null context, a valid context is required.");
        }

        verifying = true;
        this.strictMode = strictMode;

        // Called after the flags are set; createReportBundle later reads this session's ids for
        // failure reports.
        session.requestFreshSessionId(context);
    }
}

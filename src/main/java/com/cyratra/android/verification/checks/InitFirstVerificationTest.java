/*
 * Uses the shared MethodCallTracker to decide, for the integration type in the request bundle,
 * whether integration methods ran before init. The test passes when the tracker's scanForCalls
 * returns false and fails when it returns true. On failure buildOutput lists the tracked methods
 * for that type in its message.
 */
package com.cyratra.android.verification.checks;

import android.content.Context;
import android.os.Bundle;

import com.cyratra.android.verification.VerificationTest;
import com.cyratra.android.verification.calls.MethodCallTracker;
import com.cyratra.android.verification.report.ReportEntry;
import com.cyratra.android.verification.report.TestOutput;
import com.cyratra.android.verification.support.IntegrationException;
import com.cyratra.android.verification.support.IntegrationTypes;

public class InitFirstVerificationTest extends VerificationTest {

    private MethodCallTracker methodCallTracker;

    public InitFirstVerificationTest(int id, boolean mandatory, MethodCallTracker methodCallTracker) {
        super(id, mandatory);

        this.methodCallTracker = methodCallTracker;
    }

    private boolean checkInitOrder(int integrationType) {
        // A bundle without an integration type also reads as 0, so such a request throws here
        // instead of reporting a result.
        if (integrationType == 0) {
            throw new IntegrationException("InitFirstVerificationTest | execute() | integrationType unknown, please use a known integration value from INTEGRATION_TYPE.");
        }

        // The tracker is the same instance TestsManager exposes through getInitTracker, so the
        // result depends on calls recorded there before this run.
        return methodCallTracker.scanForCalls(integrationType);
    }

    @Override
    public void execute2(Context context, Bundle bundle, ResultCallback callback) {
        boolean initCalledFirst = checkInitOrder(bundle.getInt("integration_verifier_key_integrationType"));
        // The sense is inverted: a false scan result means success.
        if(!initCalledFirst){
            callback.onSuccess();
        } else {
            callback.onFail(isMandatory());
        }
    }

    @Override
    public TestOutput buildOutput(Bundle bundle) {
        int integrationType = bundle.getInt("integration_verifier_key_integrationType");
        // The method list is queried again here, so it reflects the tracker's contents at the
        // moment the output is built.
        String showOnceMessage = "InitFirstVerificationTest | The following methods were executed before init(): " +
                methodCallTracker.getMethodsForType(integrationType);

        TestOutput output = new TestOutput();

        Bundle b1 = new Bundle();
        b1.putString("consoleOutput_key_log_error_string", showOnceMessage);
        output.addItem(new ReportEntry(2, b1));

        Bundle b2 = createReportBundle(IntegrationTypes.getName(integrationType), "InitFirstVerification", showOnceMessage);
        output.addItem(new ReportEntry(3, b2));

        return output;
    }
}

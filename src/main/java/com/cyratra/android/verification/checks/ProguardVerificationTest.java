/*
 * Checks ProguardVerificationStub through its verifyStubName method, passing when that call
 * returns false and failing when it returns true, with a fixed advice message as output.
 */
package com.cyratra.android.verification.checks;

import android.content.Context;
import android.os.Bundle;

import com.cyratra.android.verification.VerificationTest;
import com.cyratra.android.verification.report.ReportEntry;
import com.cyratra.android.verification.report.TestOutput;
import com.cyratra.android.verification.tests.helpers.stub.ProguardVerificationStub;
import com.cyratra.android.verification.support.IntegrationTypes;

/**
 * Checks whether Proguard was set up so that the ProguardVerificationStub class is kept.
 */
public class ProguardVerificationTest extends VerificationTest {

    public ProguardVerificationTest(int id, boolean mandatory) {
        super(id, mandatory);
    }

    /**
     * Holds no state, so repeated runs of the shared instance are independent of each other.
     */
    private boolean checkProguard(){
        // A fresh ProguardVerificationStub is created for every run.
        return new ProguardVerificationStub().verifyStubName();
    }

    @Override
    public void execute2(Context context, Bundle bundle, ResultCallback callback) {
        boolean success = checkProguard();
        // The sense is inverted: success is reported only when verifyStubName returns false.
        if (!success) {
            callback.onSuccess();
        }
        else {
            callback.onFail(isMandatory());
        }
    }

    @Override
    public TestOutput buildOutput(Bundle bundle) {
        TestOutput output = new TestOutput();

        Bundle b1 = new Bundle();
        // The message is fixed, so the output is the same for every failure; the same text also
        // becomes the remote report's test_output.
        b1.putString("consoleOutput_key_log_error_string", "ProguardVerificationTest | Class ProguardVerificationStub not found post obfuscation. Did you use the latest Taboola Proguard instructions?");
        output.addItem(new ReportEntry(2, b1));

        Bundle b2 = createReportBundle(IntegrationTypes.getName(bundle.getInt("integration_verifier_key_integrationType")), "ProguardVerification", b1.getString("consoleOutput_key_log_error_string"));
        output.addItem(new ReportEntry(3, b2));

        return output;
    }
}

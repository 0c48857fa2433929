/*
 * Checks whether the host app is running as a debug build: it reports success in that case and
 * failure otherwise, so a release build with verification enabled gets flagged. On failure
 * buildOutput emits one fixed advice message twice, as a console log entry and as a remote report
 * bundle.
 */
package com.cyratra.android.verification.checks;

import android.content.Context;
import android.os.Bundle;

import com.cyratra.android.utils.DebugUtils;
import com.cyratra.android.verification.VerificationTest;
import com.cyratra.android.verification.report.ReportEntry;
import com.cyratra.android.verification.report.TestOutput;
import com.cyratra.android.verification.support.IntegrationLogger;
import com.cyratra.android.verification.support.IntegrationTypes;

public class AlertReleaseVerificationTest extends VerificationTest {

    public AlertReleaseVerificationTest(int id, boolean mandatory) {
        super(id, mandatory);
    }

    @Override
    public void execute2(Context context, Bundle bundle, ResultCallback callback) {
        IntegrationLogger.logMessage("AlertReleaseVerificationTest | isHostAppInDebugMode | Checking if app is in debug mode..");

        // Without a context the debug flag cannot be read, so the run is reported as unavailable
        // rather than failed.
        if (context == null) {
            IntegrationLogger.logMessage("AlertReleaseVerificationTest | execute | context is null");
            callback.onUnavailable();
            return;
        }

        if (DebugUtils.isDebugMode(context)) {
            callback.onSuccess();
        }
        else{
            callback.onFail(isMandatory());
        }
    }

    @Override
    public TestOutput buildOutput(Bundle bundle) {
        TestOutput output = new TestOutput();

        Bundle b1 = new Bundle();
        b1.putString("consoleOutput_key_log_error_string", "AlertReleaseVerificationTest | If this application instance is built for release you might want to consider turning IntegrationVerifier off.");
        // Handler id 2 routes to the issue output handler registered in OutputDispatcher, and id 3
        // below routes to the remote report handler.
        output.addItem(new ReportEntry(2, b1));

        // The integration type is read from the input bundle as an int and turned into its name; a
        // missing key reads as 0.
        Bundle b2 = createReportBundle(IntegrationTypes.getName(bundle.getInt("integration_verifier_key_integrationType")), "AlertReleaseVerification", b1.getString("consoleOutput_key_log_error_string"));
        output.addItem(new ReportEntry(3, b2));

        return output;
    }
}

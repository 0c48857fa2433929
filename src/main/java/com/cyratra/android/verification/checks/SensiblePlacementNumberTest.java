/*
 * Passes when the number of placements recorded in the bundle lies in the range 1 to 12 inclusive.
 * buildOutput produces a fixed message stating those bounds, whatever count was actually seen.
 */
package com.cyratra.android.verification.checks;

import android.content.Context;
import android.os.Bundle;

import com.cyratra.android.verification.support.IntegrationTypes;
import com.cyratra.android.verification.VerificationTest;
import com.cyratra.android.verification.report.ReportEntry;
import com.cyratra.android.verification.report.TestOutput;

public class SensiblePlacementNumberTest extends VerificationTest {

    public SensiblePlacementNumberTest(int weight, boolean isActive) {
        super(weight, isActive);
    }

    @Override
    public void execute2(Context context, Bundle taboolaConfigBundle, ResultCallback callback) {
        // getInt returns 0 for an absent key, so a bundle without a count fails.
        int placementNumber = taboolaConfigBundle.getInt("sensiblePlacementNumber_numberOfSetPlacements");
        // Inclusive bounds: 1 and 12 pass, while 0 and 13 fail.
        if (placementNumber >= 1 && placementNumber <= 12) {
            callback.onSuccess();
        } else {
            callback.onFail(isMandatory());
        }
    }

    @Override
    public TestOutput buildOutput(Bundle taboolaConfigBundle) {
        TestOutput verificationTestResult = new TestOutput();
        Bundle logBundle = new Bundle();
        String message = "SensiblePlacementNumberVerificationTest | Please use at least %s placement requests and no more than %s.";
        // The bounds are written out again as literals here, so they must be kept in step with the
        // range check above.
        logBundle.putString("consoleOutput_key_log_error_string", String.format(message, 1, 12));

        verificationTestResult.addItem(new ReportEntry(2, logBundle));
        // The report text is read back from logBundle, so it matches the console message exactly.
        verificationTestResult.addItem(new ReportEntry(3, createReportBundle(IntegrationTypes.getName(taboolaConfigBundle.getInt("integration_verifier_key_integrationType")), "SensiblePlacementNumberVerification", logBundle.getString("consoleOutput_key_log_error_string"))));
        return verificationTestResult;
    }

}

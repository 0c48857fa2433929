/*
 * Fails when the widget height stored in the bundle is negative, recording an explanatory message
 * that buildOutput later places in the console and report entries. The only state shared between
 * execute2 and buildOutput is the errorMessage field, so buildOutput is meaningful only after a
 * failed execute2.
 */
package com.cyratra.android.verification.checks;

import android.content.Context;
import android.os.Bundle;

import com.cyratra.android.verification.support.IntegrationTypes;
import com.cyratra.android.verification.VerificationTest;
import com.cyratra.android.verification.report.ReportEntry;
import com.cyratra.android.verification.report.TestOutput;
import com.cyratra.android.utils.FormatUtils;

public class WidgetLayoutParamsTest extends VerificationTest {

    /**
     * Written only on a failed validation and never cleared. After a successful run it holds null,
     * or the message from an earlier failure.
     */
    private String errorMessage;

    public WidgetLayoutParamsTest(int weight, boolean isActive) {
        super(weight, isActive);
    }

    @Override
    public void execute2(Context context, Bundle taboolaConfigBundle, ResultCallback callback) {
        if (isValidParams(taboolaConfigBundle)) {
            callback.onSuccess();
        } else {
            callback.onFail(isMandatory());
        }
    }

    @Override
    public TestOutput buildOutput(Bundle taboolaConfigBundle) {
        TestOutput verificationTestResult = new TestOutput();
        Bundle logBundle = new Bundle();
        logBundle.putString("consoleOutput_key_log_error_string", errorMessage);

        verificationTestResult.addItem(new ReportEntry(2, logBundle));
        verificationTestResult.addItem(new ReportEntry(3, createReportBundle(IntegrationTypes.getName(taboolaConfigBundle.getInt("integration_verifier_key_integrationType")), "WidgetLayoutParamsVerification", errorMessage)));
        return verificationTestResult;
    }

    /**
     * execute2 passes the whole configuration bundle here, and the height is read from it under
     * its own key.
     */
    private boolean isValidParams(Bundle widgetLayoutParams) {
        if (widgetLayoutParams == null) {
            errorMessage = "WidgetLayoutParamsVerification Bundle should never null.";
            return false;
        } else {
            // An absent key gives 0, which is not negative and so passes.
            int height = widgetLayoutParams.getInt("WidgetLayoutParamsVerif.heightParam");
            if (height < 0) {// a negative height is not a fixed size
                errorMessage = String.format("WidgetLayoutParamsVerificationTest | Height param was set to %s, please use fixed size (1-2 screen size) in case you have feed or big widget", FormatUtils.formatSize(height));
                return false;
            }
        }
        return true;
    }
}

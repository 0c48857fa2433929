/*
 * Checks that every entry of the request bundle, apart from the integration type, is a non-empty
 * string under a key FormatValidator knows, with a value it accepts. The first bad entry stops the
 * scan and leaves its description in errorMessage. buildOutput then sends that text to both the
 * console and the remote report.
 */
package com.cyratra.android.verification.checks;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyratra.android.verification.VerificationTest;
import com.cyratra.android.verification.checks.format.FormatValidator;
import com.cyratra.android.verification.report.ReportEntry;
import com.cyratra.android.verification.report.TestOutput;
import com.cyratra.android.verification.support.IntegrationTypes;

import java.util.Set;

public class ExtraPropertiesVerificationTest extends VerificationTest {

    //region - Members
    private String errorMessage;
    //endregion

    //region - Helper Methods

    /**
     * This method will check whether the keys and values of the Extra Properties bundle are valid.
     */
    private boolean validateExtraProperties(Bundle extraProperties) {
        // A null bundle fails here instead of throwing on keySet.
        if (extraProperties == null) {
            errorMessage = "ExtraProperties Bundle should never null.";
            return false;
        }

        FormatValidator formatValidator = new FormatValidator();

        Set<String> extraPropertiesKeySet = extraProperties.keySet();
        // Bundle key order is not defined, so with several bad entries the one reported can vary;
        // an empty bundle passes.
        for (String key : extraPropertiesKeySet) {

            // We don't check for verification options in this test
            if(key.equals("integration_verifier_key_integrationType")){
                // The integration type is stored as an int, and Bundle.getString returns null for
                // a non-string value, so without this skip it would fail the empty-value check
                // below.
                continue;
            }

            if (TextUtils.isEmpty(key)) {
                errorMessage = "Got an empty or null key, should never happen.";
                return false;
            }

            // Any other non-string value also reads as null here and fails as an empty value.
            String value = extraProperties.getString(key);
            // This check comes before the key lookup, so a blank value under an unknown key is
            // reported as empty, not unknown.
            if(TextUtils.isEmpty(value)) {
                errorMessage = String.format("The key (%s) has an empty value assigned.", key);
                return false;
            }

            if(!formatValidator.isKnownKey(key)) {
                errorMessage = String.format("The key (%s) is unknown.", key);
                return false;
            }

            if (!formatValidator.isValidValue(key, value)) {
                errorMessage = String.format("The key (%s) cannot be assigned with the value (%s).", key, value);
                return false;
            }
        }

        return true;
    }
    //endregion

    //region - Constructor
    public ExtraPropertiesVerificationTest(int id, boolean mandatory) {
        super(id, mandatory);
    }
    //endregion

    @Override
    public void execute2(Context context, Bundle bundle, ResultCallback callback) {
        if (validateExtraProperties(bundle)) {
            callback.onSuccess();
        } else {
            callback.onFail(isMandatory());
        }
    }

    @Override
    public TestOutput buildOutput(Bundle bundle) {
        TestOutput output = new TestOutput();

        Bundle b1 = new Bundle();
        b1.putString("consoleOutput_key_log_error_string", errorMessage);
        output.addItem(new ReportEntry(2, b1));

        Bundle b2 = createReportBundle(IntegrationTypes.getName(bundle.getInt("integration_verifier_key_integrationType")), "ExtraPropertiesVerification", errorMessage);
        output.addItem(new ReportEntry(3, b2));

        return output;
    }
}

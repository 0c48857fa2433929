/*
 * Checks the same configuration object as the mandatory check, but against the optional
 * (secondary) fields. A miss produces a warning rather than an error message. execute2 validates
 * through validateSecondary and reports through the callback. buildOutput re-reads the object and
 * emits entries only when hasMissingSecondary is true.
 */
package com.cyratra.android.verification.checks;

import android.content.Context;
import android.os.Bundle;

import com.cyratra.android.verification.support.IntegrationException;
import com.cyratra.android.verification.support.IntegrationLogger;
import com.cyratra.android.verification.support.IntegrationTypes;
import com.cyratra.android.verification.VerificationTest;
import com.cyratra.android.verification.config.ConfigValidation;
import com.cyratra.android.verification.report.ReportEntry;
import com.cyratra.android.verification.report.TestOutput;

public class OptionalPublisherConfigTest extends VerificationTest {

    public OptionalPublisherConfigTest(int weight, boolean isActive) {
        super(weight, isActive);
    }

    @Override
    public void execute2(Context context, Bundle taboolaConfigBundle, ResultCallback callback) {
        // This is the same bundle key the mandatory check reads, so both checks inspect one shared
        // object. An absent key yields null, which makes isPublisherConfigValid throw.
        ConfigValidation publisherConfigParams = (ConfigValidation) taboolaConfigBundle.getSerializable("publisherConfigurationTest_key_configuration_params");

        if (isPublisherConfigValid(publisherConfigParams)) {
            callback.onSuccess();
        } else {
            // The isMandatory() flag from the base class is passed through as given.
            callback.onFail(isMandatory());
        }
    }

    @Override
    public TestOutput buildOutput(Bundle taboolaConfigBundle) {
        ConfigValidation publisherConfigParams = (ConfigValidation) taboolaConfigBundle.getSerializable("publisherConfigurationTest_key_configuration_params");
        TestOutput verificationTestResult = new TestOutput();
        // With nothing missing, the output is an empty TestOutput.
        if (publisherConfigParams.hasMissingSecondary()) {
            Bundle logBundle = new Bundle();
            String message = "PublisherConfigurationVerificationOptionalTest | The following " +
                    "configuration fields were not detected but you might want to set them: " + publisherConfigParams.getMissingSecondary();
            // Stored under the warning key, not the error key used by the mandatory check, so the
            // console output shows it as a warning.
            logBundle.putString("consoleOutput_key_log_warning_string", message);
            verificationTestResult.addItem(new ReportEntry(2, logBundle));
            verificationTestResult.addItem(new ReportEntry(3, createReportBundle(IntegrationTypes.getName(taboolaConfigBundle.getInt("integration_verifier_key_integrationType")), "PublisherConfigurationVerificationOptional", message)));
        }
        return verificationTestResult;
    }

    /**
     * Throws on a null object and otherwise logs it before delegating to validateSecondary.
     */
    private boolean isPublisherConfigValid(ConfigValidation publisherConfigurationParams) {
        if (publisherConfigurationParams == null) {
            throw new IntegrationException("PublisherConfigurationVerificationOptionalTest | isPublisherConfigurationValid | " +
                    "PublisherConfigParams object is null.");
        }

        IntegrationLogger.logMessage("PublisherConfigurationVerificationOptionalTest | isPublisherConfigurationValid | " +
                "PublisherConfigParams received | " + publisherConfigurationParams.toString());

        return publisherConfigurationParams.validateSecondary();
    }
}

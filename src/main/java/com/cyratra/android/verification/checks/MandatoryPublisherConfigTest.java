/*
 * Checks that the publisher configuration object in the verifier bundle reports every mandatory
 * (primary) field as present. execute2 reads the ConfigValidation object, validates it through
 * isPublisherConfigValid, and reports the outcome through the callback. buildOutput reads the same
 * bundle key again and lists the missing primary fields, but only when there are some.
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

public class MandatoryPublisherConfigTest extends VerificationTest {

    public MandatoryPublisherConfigTest(int weight, boolean isActive) {
        super(weight, isActive);
    }

    @Override
    public void execute2(Context context, Bundle taboolaConfigBundle, ResultCallback callback) {
        // If the key is absent, getSerializable returns null, and isPublisherConfigValid then
        // throws instead of calling the callback.
        ConfigValidation publisherConfigParams = (ConfigValidation) taboolaConfigBundle.getSerializable("publisherConfigurationTest_key_configuration_params");

        if (isPublisherConfigValid(publisherConfigParams)) {
            callback.onSuccess();
        } else {
            // The failure passes on the base class's isMandatory() flag unchanged.
            callback.onFail(isMandatory());
        }
    }

    @Override
    public TestOutput buildOutput(Bundle taboolaConfigBundle) {
        ConfigValidation publisherConfigParams = (ConfigValidation) taboolaConfigBundle.getSerializable("publisherConfigurationTest_key_configuration_params");
        TestOutput verificationTestResult = new TestOutput();
        Bundle logBundle = new Bundle();
        // When no primary field is missing, the returned TestOutput holds no items.
        if (publisherConfigParams.hasMissingPrimary()) {
            String message = "PublisherConfigurationVerificationMandatoryTest | The following " +
                    "configuration fields are mandatory and were not detected: " + publisherConfigParams.getMissingPrimary();
            logBundle.putString("consoleOutput_key_log_error_string", message);
            verificationTestResult.addItem(new ReportEntry(2, logBundle));
            // The report entry reuses the console message and is labelled with the integration
            // type name looked up from the bundle's int.
            verificationTestResult.addItem(new ReportEntry(3, createReportBundle(IntegrationTypes.getName(taboolaConfigBundle.getInt("integration_verifier_key_integrationType")), "PublisherConfigurationVerificationMandatory", message)));
        }
        return verificationTestResult;
    }

    /**
     * A null object raises IntegrationException rather than returning false, so a missing
     * configuration is never reported as an ordinary failed check; otherwise the object is logged
     * and the result comes from validatePrimary.
     */
    private boolean isPublisherConfigValid(ConfigValidation publisherConfigurationParams) {
        if (publisherConfigurationParams == null) {
            throw new IntegrationException("PublisherConfigurationVerificationMandatoryTest | isPublisherConfigurationValid | " +
                    "PublisherConfigParams object is null.");
        }

        IntegrationLogger.logMessage("PublisherConfigurationVerificationMandatoryTest | isPublisherConfigurationValid | " +
                "PublisherConfigParams received | " + publisherConfigurationParams.toString());

        return publisherConfigurationParams.validatePrimary();
    }

}

/*
 * Checks that every permission named in the request bundle's list is granted to the app, and on
 * failure reports which ones are not. Each run of checkPermissions resets and refills the
 * allGranted flag and the missingPermissions text. buildOutput reads that text afterwards, so it
 * reflects the most recent run of this shared instance.
 */
package com.cyratra.android.verification.checks;

import android.content.Context;
import android.os.Bundle;

import com.cyratra.android.utils.PermissionUtils;
import com.cyratra.android.verification.VerificationTest;
import com.cyratra.android.verification.report.ReportEntry;
import com.cyratra.android.verification.report.TestOutput;
import com.cyratra.android.verification.support.IntegrationLogger;
import com.cyratra.android.verification.support.IntegrationTypes;

import java.util.ArrayList;

public class PermissionsVerificationTest extends VerificationTest {

    //region - Members
    private boolean allGranted;
    /**
     * Starts with a fixed prefix, and each missing permission is appended followed by a space.
     */
    private StringBuilder missingPermissions;
    //endregion

    //region - Constructor
    public PermissionsVerificationTest(int id, boolean mandatory) {
        super(id, mandatory);

        // Both fields are set here and again at the start of each run, as the instance is reused.
        allGranted = true;
        missingPermissions = new StringBuilder("PermissionsVerificationTest | The following Taboola Permissions were not asked or permission was not granted: ");
    }
    //endregion

    //region - Helpers
    private boolean checkPermissions(Context context, Bundle bundle) {
        // The list key must be present; an empty list passes because the loop never runs.
        ArrayList<String> permissions = bundle.getStringArrayList("permissionsVerification_key_permissions_list");
        allGranted = true;
        // Rebuilt here so that permissions missing in an earlier run do not carry over into this
        // run's message.
        missingPermissions = new StringBuilder("PermissionsVerificationTest | The following Taboola Permissions were not asked or permission was not granted: ");

        for (String permission : permissions) {
            // Every permission is checked, not only those up to the first miss, so the message
            // names all of them. Example: for [A, B] with only B denied, the text ends in "B " and
            // the result is false.
            if (!PermissionUtils.isPermissionGranted(context, permission)) {
                allGranted = false;
                missingPermissions.append(permission + " ");
            }
        }

        IntegrationLogger.logMessage("PermissionsVerificationTest | execute() | areAllTaboolaPermissionsGranted() | allPermissionsGranted = " + allGranted);
        return allGranted;
    }
    //endregion

    @Override
    public void execute2(Context context, Bundle bundle, ResultCallback callback) {
        boolean success = checkPermissions(context, bundle);

        if (success) {
            callback.onSuccess();
        }
        else{
            callback.onFail(isMandatory());
        }
    }

    @Override
    public TestOutput buildOutput(Bundle bundle) {
        TestOutput output = new TestOutput();
        String showOnceMessage = missingPermissions.toString();

        Bundle b1 = new Bundle();
        b1.putString("consoleOutput_key_log_error_string", showOnceMessage);
        output.addItem(new ReportEntry(2, b1));

        Bundle b2 = createReportBundle(IntegrationTypes.getName(bundle.getInt("integration_verifier_key_integrationType")), "PermissionsVerification", showOnceMessage);
        output.addItem(new ReportEntry(3, b2));

        return output;
    }
}

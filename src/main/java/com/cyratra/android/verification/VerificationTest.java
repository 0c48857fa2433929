/*
 * Base type for a single verification check, holding its id and whether a failure of it is
 * mandatory. Subclasses run the check in execute2 and report through a ResultCallback. After a
 * failure the caller asks buildOutput for the report entries that describe it, and subclasses
 * assemble part of these with createReportBundle.
 */
package com.cyratra.android.verification;

import android.content.Context;
import android.os.Bundle;

import com.cyratra.android.Taboola;
import com.cyratra.android.verification.report.TestOutput;
import com.cyratra.android.verification.support.SessionData;

public abstract class VerificationTest {

    //region - Members
    private int id;
    private boolean mandatory;
    //endregion

    //region - Getters
    public int getId() {
        return id;
    }

    /**
     * Reads the current session from the global verifier on every call, so the ids reflect the
     * session active when the report is built; errorMessage is stored under "test_output".
     */
    public Bundle createReportBundle(String integrationType, String testName, String errorMessage) {
        SessionData session = Taboola.getTaboolaImpl().getIntegrationVerifier().getSession();
        Bundle reportExtras = new Bundle();

        reportExtras.putString("sdk_type", integrationType);
        reportExtras.putString("test_name", testName);
        reportExtras.putBoolean("is_mandatory", mandatory);
        reportExtras.putString("test_output", errorMessage);
        reportExtras.putString("publisher_id", session.getExternalSessionId());
        reportExtras.putString("session_id", session.getSessionId());

        return reportExtras;
    }

    public boolean isMandatory(){
        return mandatory;
    }
    //endregion

    //region - Inner Interfaces

    /**
     * Notifies the caller whether a {@link VerificationTest} succeeded, failed, or could not be run.
     */
    public interface ResultCallback {
        /**
         * IntegrationVerifier.verify2 passes a fresh implementation of this interface for each
         * check and each run.
         */
        void onSuccess();

        void onFail(boolean isMandatory);

        void onUnavailable();
    }

    //endregion

    //region - Constructors
    public VerificationTest(int id, boolean mandatory) {
        this.id = id;
        this.mandatory = mandatory;
    }

    //endregion

    //region - Methods

    public abstract void execute2(Context context, Bundle bundle, ResultCallback callback);

    public abstract TestOutput buildOutput(Bundle bundle);
    //endregion
}

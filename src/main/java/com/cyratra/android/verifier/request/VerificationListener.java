/*
 * Receives one outcome per requested check, keyed by check id, from IntegrationVerifier.verify2.
 */
package com.cyratra.android.verifier.request;

public interface VerificationListener {

    void onSuccess(int testId);

    void onFail(int testId, boolean isMandatory);

    void onUnavailable(int testId);

}

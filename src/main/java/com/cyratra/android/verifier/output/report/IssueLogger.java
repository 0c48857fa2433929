/*
 * Writes non-empty issue messages to the logger at error or warning level, under the
 * "IntegrationVerifier" tag with an "ISSUE | " prefix; null or empty text is dropped without
 * output.
 */
package com.cyratra.android.verifier.output.report;

import android.text.TextUtils;

import com.cyratra.android.utils.Logger;

public class IssueLogger {

    public void logError(String error) {
        if (!TextUtils.isEmpty(error)) {
            Logger.error("IntegrationVerifier", "ISSUE | " + error);
        }
    }

    public void logWarning(String warning) {
        if (!TextUtils.isEmpty(warning)) {
            Logger.warning("IntegrationVerifier", "ISSUE | " + warning);
        }
    }
}

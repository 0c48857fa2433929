/*
 * Forwards messages to Logger with the tag IntegrationVerifier, but only while
 * IntegrationVerifier.skipVerifier is true; otherwise they are dropped.
 */
package com.cyratra.android.verification.support;

import com.cyratra.android.utils.Logger;
import com.cyratra.android.verifier.IntegrationVerifier;

public class IntegrationLogger {
    public static void logMessage(String msg){
        if (IntegrationVerifier.skipVerifier){
            Logger.log("IntegrationVerifier", msg);
        }
    }
}

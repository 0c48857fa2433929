/*
 * An unchecked exception that passes its message to IntegrationLogger as soon as it is
 * constructed.
 */
package com.cyratra.android.verification.support;

public class IntegrationException extends RuntimeException {
    public IntegrationException(String message) {
        super(message);
        IntegrationLogger.logMessage(message);
    }
}

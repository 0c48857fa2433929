/*
 * Turns integration type codes into readable names.
 */
package com.cyratra.android.verification.support;

import com.cyratra.android.INTEGRATION_TYPE;

/**
 * Names of the integration types, for logs and reports.
 */
public class IntegrationTypes {

    public static String getName(@INTEGRATION_TYPE int integrationType) {
        switch (integrationType) {
            case -1: return "NONE";
            case 1: return "API";
            case 2: return "JS";
            case 3: return "STANDARD";
        }
        // Any code outside -1, 1, 2 and 3 gives "UNKNOWN".
        return "UNKNOWN";
    }
}

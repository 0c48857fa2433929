/*
 * Pairs an integration type with a method name, and equals compares both fields, so
 * MethodCallTracker's contains and removeAll treat a repeated pair as the same call.
 */
package com.cyratra.android.verification.calls;

import com.cyratra.android.INTEGRATION_TYPE;

public class MethodCallKey {
    String methodName;
    int integrationType;

    public MethodCallKey(@INTEGRATION_TYPE int integrationType, String methodName) {
        this.integrationType = integrationType;
        this.methodName = methodName;
    }

    @Override
    public boolean equals(Object obj) {
        MethodCallKey objKey = (MethodCallKey) obj;
        return methodName.equals(objKey.methodName) && integrationType == objKey.integrationType;
    }
}

package com.cyratra.android.verification.tests.helpers.stub;

import com.cyratra.android.verification.support.IntegrationLogger;

public class ProguardVerificationStub {
    // Returns true when this class no longer carries its source name, i.e. the build was obfuscated.
    public boolean verifyStubName(){
        // The literal stays fixed when the class is renamed, while getSimpleName reports the
        // runtime name, so any difference means the class was renamed.
        String className = "ProguardVerificationStub";
        IntegrationLogger.logMessage(className + " | static className = " + className);
        IntegrationLogger.logMessage(className + " | static CatchMe.getSimpleName() = " + ProguardVerificationStub.class.getSimpleName());
        return !className.equals(ProguardVerificationStub.class.getSimpleName());
    }
}

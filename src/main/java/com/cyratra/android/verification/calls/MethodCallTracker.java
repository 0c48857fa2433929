/*
 * Records which method names were called for each integration type and reports them per type.
 * rememberCall adds a pair once, and scanForCalls gathers the names for one type into a string.
 * That string is cached per type and read back through getMethodsForType, while clearForType drops
 * that type's pairs. Every public method is synchronized on the tracker, so the list and the
 * cached strings are updated together. Only types -1, 1, 2 and 3 are accepted; any other type
 * throws IntegrationException.
 */
package com.cyratra.android.verification.calls;

import com.cyratra.android.INTEGRATION_TYPE;
import com.cyratra.android.verification.support.IntegrationException;
import com.cyratra.android.verification.support.IntegrationLogger;
import com.cyratra.android.verification.support.IntegrationTypes;

import java.util.ArrayList;
import java.util.List;

public class MethodCallTracker {

    private MethodCallList calls = new MethodCallList();
    /**
     * Hold the last scanForCalls result for each type; each stays null until that type is scanned,
     * and getMethodsForType returns that null.
     */
    private String methodsForNone, methodsForType1, methodsForType2, methodsForType3;

    public synchronized void clearForType(@INTEGRATION_TYPE int integrationType){
        // Matching keys are collected first and removed after the loop instead of being removed
        // while the list is iterated.
        List<MethodCallKey> keysToRemove = new ArrayList<>();
        for (MethodCallKey key : calls){
            if (key.integrationType == integrationType){
                keysToRemove.add(key);
            }
        }
        calls.removeAll(keysToRemove);
    }

    public synchronized String getMethodsForType(int integrationType){
        switch (integrationType){
            case -1: return methodsForNone;
            case 1: return methodsForType1;
            case 2: return methodsForType2;
            case 3: return methodsForType3;
        }
        throw new IntegrationException("InitFirstVerificationTest | MethodCallOrderTracker | rememberNonInitApiMethodCall() | integrationType unknown.");
    }

    public synchronized void rememberCall(@INTEGRATION_TYPE int integrationType, String methodName){
        IntegrationLogger.logMessage("InitFirstVerificationTest | MethodCallOrderTracker | rememberNonInitApiMethodCall() | " +
                "integrationType = " + IntegrationTypes.getName(integrationType) + ", methodName = " + methodName);
        MethodCallKey clickKey = new MethodCallKey(integrationType, methodName);
        // contains relies on MethodCallKey.equals, so calling the same method again for the same
        // type stores only one entry.
        if (!calls.contains(clickKey)){
            calls.add(clickKey);
        }
    }

    public synchronized boolean scanForCalls(@INTEGRATION_TYPE int integrationType){
        String methodCalls = IntegrationTypes.getName(integrationType);
        IntegrationLogger.logMessage("InitFirstVerificationTest | MethodCallOrderTracker | wasAnyMethodCalledBeforeInit() | Scan start! " +
                "integrationType = " + methodCalls);
        StringBuilder onInitScan = new StringBuilder();
        for (MethodCallKey key : calls){
            if (key.integrationType == integrationType){
                IntegrationLogger.logMessage("InitFirstVerificationTest | MethodCallOrderTracker | wasAnyMethodCalledBeforeInit() | On init " +
                        "scan found: " + key.methodName + ", integrationType = " + methodCalls);
                // Builds text such as " Method: fetch Method: show" for two recorded calls, in the
                // order they were added.
                onInitScan.append(" Method: ").append(key.methodName);
            }
        }
        switch (integrationType){
            case -1:
                methodsForNone = onInitScan.toString();
                break;
            case 1:
                methodsForType1 = onInitScan.toString();
                break;
            case 2:
                methodsForType2 = onInitScan.toString();
                break;
            case 3:
                methodsForType3 = onInitScan.toString();
                break;
            // An unknown type throws only after the scan and logging, and no cached string is
            // changed.
            default: throw new IntegrationException("InitFirstVerificationTest | MethodCallOrderTracker | wasAnyMethodCalledBeforeInit() | integrationType unknown.");
        }
        // True when at least one call was recorded for this type.
        return onInitScan.length() > 0;
    }
}

/*
 * Groups what one verify2 call needs: an optional context, the input bundle every selected check
 * reads, a non-empty selection of check ids, and an optional listener for each check's outcome.
 */
package com.cyratra.android.verifier.request;

import android.content.Context;
import android.os.Bundle;

import com.cyratra.android.verification.TestSelection;

import java.util.ArrayList;

public class VerificationRequest {

    private Context context;
    private Bundle bundle;
    private TestSelection testSelection;
    private VerificationListener listener;


    /**
     * Without a context, checks that need one, such as the debug-build and crawling URL checks,
     * report unavailable.
     */
    public VerificationRequest(Bundle bundle, TestSelection testSelection){
        this(null, bundle, testSelection);
    }

    public VerificationRequest(Context context, Bundle bundle, TestSelection testSelection) {
        // Only the selection is validated here; a null bundle or context is accepted.
        if (testSelection == null || testSelection.isEmpty()) {
            throw new RuntimeException("VerificationRequests must have tests assigned to them.");
        }

        this.context = context;
        this.bundle = bundle;
        this.testSelection = testSelection;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public Context getContext() {
        return context;
    }

    public ArrayList<Integer> getTestIds() {
        return testSelection.getTestIds();
    }

    /**
     * May be set after construction and replaced; null turns off listener callbacks, because
     * hasListener checks for it.
     */
    public void setListener(VerificationListener listener) {
        this.listener = listener;
    }

    public VerificationListener getListener() {
        return listener;
    }

    public boolean hasListener(){
        return listener != null;
    }
}

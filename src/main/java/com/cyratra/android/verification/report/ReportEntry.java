/*
 * Pairs one bundle of test output with the id of the handler that receives it.
 */
package com.cyratra.android.verification.report;

import android.os.Bundle;

/**
 * One item of a test's output: the data and the id of the OutputHandler it goes to
 * (2 = issue log, 3 = remote report).
 */
public class ReportEntry {

    /**
     * Chooses which OutputHandler the entry is routed to.
     */
    private int handlerId;
    private Bundle data;

    public ReportEntry(int handlerId, Bundle data) {
        this.handlerId = handlerId;
        this.data = data;
    }

    public int getHandlerId() {
        return handlerId;
    }

    public Bundle getData() {
        return data;
    }
}

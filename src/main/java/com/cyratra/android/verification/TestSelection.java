/*
 * Collects verification test ids into a list, keeping their order.
 */
package com.cyratra.android.verification;

import java.util.ArrayList;

/**
 * The ids of the tests a VerificationRequest runs, in the order given.
 */
public class TestSelection {

    private ArrayList<Integer> testIds = new ArrayList<>();

    /**
     * Ids are boxed into the list in the order given, and duplicates are kept. Passing no ids
     * makes isEmpty true.
     */
    public TestSelection(@VERIFICATION_TEST int... testIds) {
        for (int testId : testIds) {
            this.testIds.add(testId);
        }
    }

    public boolean isEmpty() {
        return testIds.isEmpty();
    }

    /**
     * Returns the live list, so changes made by a caller change the selection.
     */
    public ArrayList<Integer> getTestIds() {
        return testIds;
    }
}

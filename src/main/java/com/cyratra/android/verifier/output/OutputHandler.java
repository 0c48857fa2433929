package com.cyratra.android.verifier.output;

import android.os.Bundle;

/**
 * Base class for the destinations of test output.
 */
public abstract class OutputHandler {

    //region - Members
    private int handlerId;
    //endregion

    //region - Setters & Getters
    public int getHandlerId() {
        // Fixed at construction. This is the key OutputDispatcher routes entries by.
        return handlerId;
    }
    //endregion

    /**
     * @param data the data of a report entry.
     */
    public abstract void handle(Bundle data);

    /**
     * @param handlerId handler id.
     */
    public OutputHandler(int handlerId) {
        this.handlerId = handlerId;
    }
}

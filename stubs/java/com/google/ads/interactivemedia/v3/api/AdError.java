// Stand-in for the IMA SDK's AdError (only the member the player SDK calls).
package com.google.ads.interactivemedia.v3.api;

public class AdError {
    private final int errorCode;

    public AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * IMA's returns an AdErrorCode enum.
     */
    public int getErrorCode() {
        return errorCode;
    }
}

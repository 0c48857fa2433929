// Stand-in for the ads SDK's video duration rule (ad service, not served): mode 0 fixed, mode 1 limited.
package com.ads.sdk.video;

public class DurationConfig {
    private final int mode;
    private final double fixedDuration;
    private final long threshold;
    private final double limitDuration;

    public DurationConfig(int mode, double fixedDuration, long threshold, double limitDuration) {
        this.mode = mode;
        this.fixedDuration = fixedDuration;
        this.threshold = threshold;
        this.limitDuration = limitDuration;
    }

    public int getMode() { return mode; }
    public double getFixedDuration() { return fixedDuration; }
    public long getThreshold() { return threshold; }
    public double getLimitDuration() { return limitDuration; }
}

/*
 * Supplies one boolean, isAdView, false until set, which Answers, CricketCard, CustomHomeModel,
 * HomeCustomModel and Match inherit.
 */
package com.weltavia.hindinews.model.home;

public class BaseModel {

    /**
     * Public as well as wrapped by accessors, so code may read or write it directly without going
     * through setAdView.
     */
    public boolean isAdView;

    public boolean isAdView() {
        return isAdView;
    }

    public void setAdView(boolean adView) {
        isAdView = adView;
    }
}

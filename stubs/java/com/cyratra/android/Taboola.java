// Stand-in for the recommendation-widget SDK's entry point (the SDK core is not in the tree and no
// registry serves it): only what the integration verifier calls, getTaboolaImpl().
package com.cyratra.android;

public class Taboola {

    private static TaboolaImpl taboolaImpl;

    public static synchronized TaboolaImpl getTaboolaImpl() {
        if (taboolaImpl == null) {
            taboolaImpl = new TaboolaImpl();
        }
        return taboolaImpl;
    }
}

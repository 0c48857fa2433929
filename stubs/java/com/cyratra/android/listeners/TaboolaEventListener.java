// Stand-in for the recommendation widget SDK's listener (outside code that cannot be had here).
package com.cyratra.android.listeners;

import com.cyratra.android.TaboolaWidget;

public interface TaboolaEventListener {

    void taboolaViewResizeHandler(TaboolaWidget widget, int newHeight);

    boolean taboolaViewItemClickHandler(String url, boolean isOrganic);
}

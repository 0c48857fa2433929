// Stand-in for the recommendation widget SDK's com.cyratra.android.TaboolaWidget (outside code that
// cannot be had here). It shows no recommendations: fetchContent reports a height of 0 to the
// listener the app set, on the main looper, and the widget stays empty.
package com.cyratra.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.cyratra.android.listeners.TaboolaEventListener;

import java.util.HashMap;

public class TaboolaWidget extends FrameLayout {

    private TaboolaEventListener listener;

    public TaboolaWidget(Context context) {
        super(context);
    }

    public TaboolaWidget setPublisher(String publisher) {
        return this;
    }

    public TaboolaWidget setMode(String mode) {
        return this;
    }

    public TaboolaWidget setPlacement(String placement) {
        return this;
    }

    public TaboolaWidget setPageUrl(String pageUrl) {
        return this;
    }

    public TaboolaWidget setPageType(String pageType) {
        return this;
    }

    public TaboolaWidget setTargetType(String targetType) {
        return this;
    }

    public TaboolaWidget setExtraProperties(HashMap<String, String> extraProperties) {
        return this;
    }

    public TaboolaWidget setTaboolaEventListener(TaboolaEventListener listener) {
        this.listener = listener;
        return this;
    }

    public void showProgressBar() {
    }

    public void setInterceptScroll(boolean intercept) {
    }

    public void fetchContent() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.taboolaViewResizeHandler(this, 0);
            }
        });
    }
}

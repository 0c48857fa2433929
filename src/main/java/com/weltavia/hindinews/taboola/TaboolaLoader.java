/*
 * Creates a TaboolaWidget configured from the app's Taboola settings and the given page URL,
 * starts fetching its content and appends it to the container. If no settings are available, it
 * returns without adding anything. Organic recommendation clicks are passed to the hosting
 * BaseActivity's deep-link handling.
 */
package com.weltavia.hindinews.taboola;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.cyratra.android.TaboolaWidget;
import com.cyratra.android.listeners.TaboolaEventListener;
import com.cyratra.android.utils.SdkDetailsHelper;
import com.zee24taas.news.R;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.model.config.ZeeTaboolaModel;
import com.weltavia.hindinews.utillity.AppUtils;

import java.util.HashMap;

public class TaboolaLoader {

    static TaboolaLoader instance;
    /**
     * getInstance is synchronized, so concurrent first calls receive the same object.
     */
    public static synchronized TaboolaLoader getInstance() {
        if (instance == null) {
            instance = new TaboolaLoader();
        }
        return instance;
    }

    public void loadWidget(ViewGroup container,String url) throws Exception {
        // The container's context serves both to create the widget and to route clicks.
        final Context context = container.getContext();
        TaboolaWidget taboolaWidget = new TaboolaWidget(container.getContext());
        SdkDetailsHelper.getDisplayHeight(taboolaWidget.getContext());
        taboolaWidget.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        ZeeTaboolaModel taboolaModel = AppUtils.getTaboolaConfig();
        if(taboolaModel == null) return;
        Log.d("taboolaPageUrl","||" + url);
        // Publisher, mode, placement, page type and target type come from the config; only the
        // page URL changes from call to call.
        taboolaWidget.setPublisher(taboolaModel.getPubliserId())
                .setMode(taboolaModel.getMode())
                .setPlacement(taboolaModel.getPlacement())
                .setPageUrl(url)
                .setPageType(taboolaModel.getPageType())
                .setTargetType(taboolaModel.getTargetType());

        HashMap<String, String> extraProperties = new HashMap<>();
        extraProperties.put("useOnlineTemplate", "true");
        taboolaWidget.setExtraProperties(extraProperties);

        taboolaWidget.setBackgroundColor(context.getResources().getColor(R.color.application_bg_color));

        taboolaWidget.setTaboolaEventListener(new TaboolaEventListener() {
            @Override
            public void taboolaViewResizeHandler(TaboolaWidget taboolaWidget, int newHeight) {
            }
            @Override
            public boolean taboolaViewItemClickHandler(String url, boolean isOrganic) {
                Log.d("TaboolaTag","ClickUrl:- "+url+"Booleaan Value ||"+isOrganic+"||");
                // Clicks go to handleDeepLink only when they are organic and the container's
                // context is a BaseActivity; the handler returns false in every case.
                if(isOrganic && context != null && context instanceof BaseActivity){
                    ((BaseActivity)context).handleDeepLink(url,context);
                }
                return false;
            }
        });

        // The progress bar and scroll interception are set before the fetch starts, and the widget
        // is attached to the container last.
        taboolaWidget.showProgressBar();
        taboolaWidget.setInterceptScroll(true);
        taboolaWidget.fetchContent();
        container.addView(taboolaWidget);
    }
}

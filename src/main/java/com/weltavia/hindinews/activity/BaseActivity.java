package com.weltavia.hindinews.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.network.ApiCallback;
import com.weltavia.hindinews.network.ErrorResponseListener;
import com.weltavia.hindinews.network.StringResponseListener;
import com.weltavia.hindinews.realm.RealmController;
import com.weltavia.hindinews.startup.LanguageSetup;
import com.weltavia.hindinews.utillity.AppLogger;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.WeltaViaTextView;
import com.zee24taas.news.R;

import org.json.JSONObject;

/**
 * Base of the app's screens: server requests with their results, the header, screen and event
 * tracking, and the helpers that open the app's screens.
 */
public class BaseActivity extends AppCompatActivity implements ApiCallback {

    public Gson gson = new Gson();
    public Handler handler = new Handler(Looper.getMainLooper());
    private ProgressDialog busyDialog;

    /**
     * GETs the URL; the result comes back to onJsonResult (onStringResult for request code 3) or
     * onErrorResult with the request code.
     */
    public void executeRequestWithFlag(String url, int requestCode, boolean showBusy) {
        AppLogger.debug("BaseActivity", "request " + requestCode + " :: " + url);
        if (showBusy) {
            showBusyDialog();
        }
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new StringResponseListener(requestCode, url, this), new ErrorResponseListener(requestCode, url, this));
        request.setRetryPolicy(new DefaultRetryPolicy(WeltaViaApplication.getInstance().requestTimeout, 1, 1f));
        WeltaViaApplication.getInstance().addToRequestQueue(request);
    }

    public void showBusyDialog() {
        if (busyDialog == null && !isFinishing()) {
            busyDialog = ProgressDialog.show(this, null, null, true, false);
        }
    }

    public void hideBusyDialog() {
        if (busyDialog != null && busyDialog.isShowing()) {
            busyDialog.dismiss();
        }
        busyDialog = null;
    }

    @Override
    public boolean onJsonResult(int apiId, String tag, JSONObject result) {
        hideBusyDialog();
        return false;
    }

    @Override
    public boolean onStringResult(int apiId, String tag, String result) {
        hideBusyDialog();
        return false;
    }

    @Override
    public void onErrorResult(int apiId, String tag, VolleyError volleyError) {
        hideBusyDialog();
        AppLogger.error("BaseActivity", "request " + apiId + " failed :: " + tag, volleyError);
    }

    @Override
    protected void onDestroy() {
        hideBusyDialog();
        super.onDestroy();
    }

    /**
     * Shows the title in the screen's header; its left icon goes back, its right icon shows only
     * when showRightIcon is set.
     */
    public void setupHeader(String title, boolean showRightIcon) {
        ((WeltaViaTextView) findViewById(R.id.headerText)).setText(title);
        findViewById(R.id.leftHeaderIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((ImageView) findViewById(R.id.rightHeaderIcon)).setVisibility(showRightIcon ? View.VISIBLE : View.GONE);
    }

    public void trackScreenView(String key) {
        AppLogger.debug("Screen", key);
        WeltaViaApplication.getInstance().getAnalytics().setCurrentScreen(this, key, null);
    }

    public void trackEventWithLog(String category, String action, String label, long value) {
        WeltaViaApplication.getInstance().sendEvent(category, action, label, value);
    }

    /**
     * Makes the language the current one and opens its home.
     */
    public void openHome(String language, String url, boolean isUrlStripped) {
        PreferenceStore.setStringValue("CURRENT_LANGUAGE", language, this);
        PreferenceStore.setBoolean("isLogin", true, this);
        WeltaViaUtils.setDefaultIconValue(language);
        WeltaViaApplication.getInstance().setLanguage(language);
        LanguageSetup.applyLanguage(language, getApplicationContext(), null);
        openHomeActivity(this, url, isUrlStripped);
    }

    public void openHomeActivity(Context context, String deepLink, boolean isFromDynamicLink) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("deeplinking", deepLink);
        intent.putExtra("isFromDynamicLink", isFromDynamicLink);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the language list; from the splash it marks the first run, so a pick ends onboarding.
     */
    public void openSelectChannel(Context context) {
        Intent intent = new Intent(context, SelectChannel.class);
        intent.putExtra("comeforsplash", context instanceof Splash);
        context.startActivity(intent);
    }

    /**
     * Drops the settings of the old language (notification topics, menu sections), so the new one
     * starts from its defaults.
     */
    public void resetSettings() {
        RealmController.getInstance().deleteNotification();
        RealmController.getInstance().deleteMySelection();
    }
}

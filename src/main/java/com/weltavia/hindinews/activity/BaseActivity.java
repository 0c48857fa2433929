/*
 * Base class of the app's screens. It sends GET and POST requests through the application's Volley
 * queue and shows one shared busy dialog while they run. Results go back through the ApiCallback
 * methods, which here only hide the dialog and which subclasses override. The remaining methods
 * build intents for other screens; some pass lists through static fields on WeltaViaApplication
 * rather than as extras. Header setup and event tracking are here as well.
 */
package com.weltavia.hindinews.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.gson.Gson;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.model.MarqueeResponseModel;
import com.weltavia.hindinews.model.MenuAndSettingModel;
import com.weltavia.hindinews.network.ApiCallback;
import com.weltavia.hindinews.network.ErrorResponseListener;
import com.weltavia.hindinews.network.StringResponseListener;
import com.weltavia.hindinews.photodetail.ActivityMultiplePhotoDetail;
import com.weltavia.hindinews.piStats.PiStatsTracker;
import com.weltavia.hindinews.realm.RealmController;
import com.weltavia.hindinews.startup.LanguageSetup;
import com.weltavia.hindinews.utillity.AppLogger;
import com.weltavia.hindinews.utillity.AppUtils;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.WeltaViaTextView;
import com.solrevex.activity.SsoLoginActivity;
import com.zee24taas.news.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import c.g.a.c.a.c_2;

/**
 * Base of the app's screens: server requests with their results, the header, screen and event
 * tracking, and the helpers that open the app's screens.
 */
public class BaseActivity extends AppCompatActivity implements ApiCallback {

    /**
     * A shared Gson instance; openTicker serialises the market tables with it.
     */
    public Gson gson = new Gson();
    /**
     * A main-thread Handler that subclasses can post UI work to.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /** Loaded banners of the home feed, by the ad's id, so a row shows its banner again. */
    public HashMap<Long, AdManagerAdView> adCacheById = new HashMap<>();
    public HashMap<Long, c_2> imageCacheById = new HashMap<>();
    /**
     * Null whenever no dialog is up, so showBusyDialog shows at most one at a time.
     */
    private ProgressDialog busyDialog;

    /**
     * GETs the URL; the result comes back to onJsonResult (onStringResult for request code 3) or
     * onErrorResult with the request code.
     */
    public void executeRequestWithFlag(String url, int requestCode, boolean showBusy) {
        // Results come back to this activity's own ApiCallback methods.
        executeRequestWithFlag(url, requestCode, showBusy, this);
    }

    /**
     * The same request, with its result going to another callback (a fragment of this screen).
     */
    public void executeRequestWithFlag(String url, int requestCode, boolean showBusy, ApiCallback callback) {
        AppLogger.debug("BaseActivity", "request " + requestCode + " :: " + url);
        // The dialog is hidden only by a callback that calls hideBusyDialog. This class's result
        // methods do so only when this activity is itself the callback.
        if (showBusy) {
            showBusyDialog();
        }
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new StringResponseListener(requestCode, url, callback), new ErrorResponseListener(requestCode, url, callback));
        // One retry. Volley grows the timeout by the timeout times the multiplier, so with 1f a
        // 10000 ms timeout becomes 20000 ms for the retry.
        request.setRetryPolicy(new DefaultRetryPolicy(WeltaViaApplication.getInstance().requestTimeout, 1, 1f));
        WeltaViaApplication.getInstance().addToRequestQueue(request);
    }

    public void showBusyDialog() {
        // The null check keeps a second dialog from stacking on the first, and no dialog is shown
        // over an activity that is finishing. The dialog is indeterminate and cannot be cancelled
        // with back.
        if (busyDialog == null && !isFinishing()) {
            busyDialog = ProgressDialog.show(this, null, null, true, false);
        }
    }

    public void hideBusyDialog() {
        if (busyDialog != null && busyDialog.isShowing()) {
            busyDialog.dismiss();
        }
        // Reset even when the dialog was not showing, so the next showBusyDialog can show one.
        busyDialog = null;
    }

    @Override
    public boolean onJsonResult(int apiId, String tag, JSONObject result) {
        // Overrides should call super, or do the same, so the dialog is dismissed.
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
        // Dismissed before destruction, so the dialog's window does not outlive the activity.
        hideBusyDialog();
        super.onDestroy();
    }

    /**
     * Shows the title in the screen's header; its left icon goes back, its right icon shows only
     * when showRightIcon is set.
     */
    public void setupHeader(String title, boolean showRightIcon) {
        ((WeltaViaTextView) findViewById(R.id.headerText)).setText(title);
        // The left icon goes back exactly as the system back button does, through onBackPressed.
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
        // Order matters: the language is stored, the icon set, the application and locale are
        // switched, and only then is home started, so home reads the new language.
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
        // NEW_TASK with CLEAR_TASK makes home the only screen of a fresh task. NEW_TASK also
        // allows starting from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens a tapped news item of a list; the list is what the item's screen swipes through.
     */
    public void openNewsItem(Context context, CommonNewsModel news, String source, ArrayList<CommonNewsModel> list, int position,
                             String screen, String section, int index, ArrayList<CommonNewsModel> topNewsList) {
        // Articles open in the swipe screen. If topNewsList is null or empty, the static
        // WeltaViaApplication.topNewsList is used instead, and position indexes into whichever
        // list was chosen. This branch returns before the event is tracked.
        if ("news".equalsIgnoreCase(news.getNews_type())) {
            // WeltaViaUtils.setTopNewsList hands back an empty list and keeps the stories in the static.
            ArrayList<CommonNewsModel> next = topNewsList == null || topNewsList.isEmpty() ? WeltaViaApplication.topNewsList : topNewsList;
            WeltaViaApplication.newsList = next;
            Intent intent = new Intent(context, ArticleSlideActivity.class);
            PiStatsTracker.putReferrerExtras(intent, news.getId(), screen, source);
            intent.putExtra("refferIndexing", index);
            // If the story has no S3 URL, the URL is built from its id.
            intent.putExtra("keyNewsDetailUrl", news.getStory_s3_url() != null ? news.getStory_s3_url() : AppUtils.getStoryUrl(news.getId()));
            intent.putExtra("keyArticleNextList", next);
            intent.putExtra("keyArticleItemIndex", position);
            intent.putExtra("brief", source);
            intent.putExtra("keyTitle", section);
            context.startActivity(intent);
            return;
        }
        // Photo galleries and videos are tracked as screen, source and "type:id", with the row
        // index as the value. Any other type is only tracked and opens nothing.
        trackEventWithLog(screen, source, news.getNews_type() + ":" + news.getId(), index);
        if ("photogallery".equalsIgnoreCase(news.getNews_type())) {
            // the gallery screen pages through the list held on the application object
            WeltaViaApplication.newsList = list;
            Intent intent = new Intent(context, ActivityMultiplePhotoDetail.class);
            PiStatsTracker.putReferrerExtras(intent, news.getId(), screen, section);
            intent.putExtra("refferIndexing", index);
            intent.putExtra("brief", source);
            context.startActivity(intent);
            return;
        }
        // a video plays on the video detail screen, with the list after it; a YouTube video on
        // the older card list, which has the YouTube player
        if ("videos".equalsIgnoreCase(news.getNews_type()) || "video".equalsIgnoreCase(news.getNews_type())) {
            WeltaViaApplication.getInstance().videoNewsList = list;
            // "Yes" in any case sends the video to ActivityVideoDetail2; every other value, null
            // included, goes to ActivityVideoDetailNew.
            Intent intent = new Intent(context, "Yes".equalsIgnoreCase(news.getIsyoutube()) ? ActivityVideoDetail2.class : ActivityVideoDetailNew.class);
            intent.putExtra("refferMedium", source);
            intent.putExtra("refferOrigin", screen);
            intent.putExtra("refferIndexing", index);
            context.startActivity(intent);
        }
    }

    public void startActivityFade(Intent intent) {
        startActivity(intent);
        // overridePendingTransition must come right after startActivity to apply to that
        // transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void showToast(String message) {
        WeltaViaUtils.showToast(this, message);
    }

    /**
     * Loads the channel's interstitial ad and shows it once it has loaded.
     */
    public void maybeShowInterstitial() {
        String adUnitId = WeltaViaApplication.getInstance().settings.getInterstitialAd();
        // If no interstitial unit is configured, null or empty, nothing is requested.
        if (TextUtils.isEmpty(adUnitId)) {
            return;
        }
        // Each call loads a new ad. A failed load has no handler here, so nothing is shown.
        InterstitialAd.load(this, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                interstitialAd.show(BaseActivity.this);
            }
        });
    }

    public void openFacebookComments(Context context, String storyUrl, String screen) {
        Intent intent = new Intent(context, ActivityFaceBookComment.class);
        intent.putExtra("KEY_STORY_URL", storyUrl);
        context.startActivity(intent);
    }

    /**
     * A link from the recommendation widget: the home screen opens it as it opens a deep link.
     */
    public void handleDeepLink(String url, Context context) {
        // The link goes through the same path as a deep link, so home replaces the current task.
        openHomeActivity(context, url, false);
    }

    public void loadHeaderLogo(ImageView imageView) {
        imageView.setImageResource(WeltaViaApplication.getInstance().appIcon);
    }

    /**
     * Whether a screen of the class is the base of a running task (e.g. home under a video screen).
     */
    protected Boolean isActivityRunning(Class activityClass) {
        ActivityManager activityManager = (ActivityManager) getBaseContext()
                .getSystemService(Context.ACTIVITY_SERVICE);

        // Searches every running task for one whose base activity class name matches, ignoring
        // case.
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);

        // getRunningTasks is deprecated. Since Android 5.0 it lists only this app's own tasks,
        // which is enough to find this app's screens.
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (activityClass.getCanonicalName().equalsIgnoreCase(task.baseActivity.getClassName()))
                return Boolean.TRUE;
        }

        return Boolean.FALSE;
    }

    /**
     * Opens the live TV screen (home's live TV entry, an article's "/live-tv" link, a live TV push).
     */
    public void openLiveTv(boolean isFromPush, String title, String url, String from) {
        startActivity(new Intent(this, ActivityLiveTvVideoNew.class));
    }

    /**
     * Opens a section's own list screen.
     */
    public void openSectionSubList(BaseActivity activity, String title, String sectionUrl, String sectionS3Url, String from) {
        Intent intent = new Intent(activity, ActivitySectionSubSectionList.class);
        intent.putExtra("sectionUrl", sectionUrl);
        intent.putExtra("keyTitle", title);
        activity.startActivity(intent);
    }

    /**
     * Opens the market ticker with the tables the strip has (null for a market not loaded yet).
     */
    public void openTicker(MarqueeResponseModel nse, MarqueeResponseModel bse) {
        trackEventWithLog("Section Listing", "Ticker", "", 0L);
        Intent intent = new Intent(this, TickerDetailActivity.class);
        // A null table is serialised by Gson as the string "null", so the ticker screen always
        // gets both extras.
        intent.putExtra("nseData", gson.toJson(nse));
        intent.putExtra("bseData", gson.toJson(bse));
        startActivity(intent);
    }

    /**
     * The screen's promo card: nothing is promoted, so it stays hidden.
     */
    public void setupPromoCard(CardView card, TextView text) {
        card.setVisibility(View.GONE);
    }

    /**
     * Opens the whole video or photo section of a home slider.
     */
    public void openHomeSection(BaseActivity activity, String title, CommonNewsModel firstCard, String from) {
        trackEventWithLog(from, "Section", title + ":" + firstCard.getSection_url(), 0L);
        // Only "photogallery" and "videos" open a section screen; any other type is only tracked.
        // The singular "video" that openNewsItem accepts is not matched here.
        if ("photogallery".equalsIgnoreCase(firstCard.getNews_type()) || "videos".equalsIgnoreCase(firstCard.getNews_type())) {
            MenuVideoPhotosNewsList.open(activity, title, firstCard.getNews_type(), firstCard.getSection_url(), firstCard.getSection_s3_url());
        }
    }

    /**
     * The items of the list with the given news type, without ads, beginning at start and going
     * round: the swipe order of a tapped row.
     */
    public ArrayList<CommonNewsModel> filterByNewsType(String newsType, ArrayList<? extends CommonNewsModel> list, int start) {
        // Example: for [A news, Ad, B video, C news] with start 2, rotation gives B, C, A (the ad
        // is dropped), and filtering on "news" leaves C, A.
        ArrayList<CommonNewsModel> filtered = new ArrayList<>();
        for (CommonNewsModel news : rotateWithoutAds(list, start)) {
            if (newsType.equalsIgnoreCase(news.getNews_type())) {
                filtered.add(news);
            }
        }
        return filtered;
    }

    /**
     * The list begun at start and going round, without ads.
     */
    public static ArrayList<CommonNewsModel> rotateWithoutAds(ArrayList<? extends CommonNewsModel> list, int start) {
        ArrayList<CommonNewsModel> rotated = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // The modulo wraps start round the list, so start 6 on four items begins at item 2. An
            // empty list never reaches the modulo. start must not be negative, since a negative
            // remainder would be an invalid index.
            CommonNewsModel news = list.get((start + i) % list.size());
            if (!news.isAdView) {
                rotated.add(news);
            }
        }
        return rotated;
    }

    /**
     * Opens a web page (the score card and commentary links).
     */
    public void openWebView(Context context, String url, String screen, boolean isExternal) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("extra_url", url);
        context.startActivity(intent);
    }

    public void openMenuSetting(Activity activity) {
        Intent intent = new Intent(activity, MenuAndSetting.class);
        // CLEAR_TOP closes any screens above an existing menu screen in the task instead of
        // stacking a new one on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * Leaves the menu screen.
     */
    public void performBackActionForMenu(View view) {
        // Takes a View so that a layout's android:onClick can call it.
        finish();
    }

    /**
     * POSTs the form parameters; the result comes back like executeRequestWithFlag's.
     */
    public void postJson(String url, int requestCode, final HashMap<String, String> params, boolean showBusy) {
        if (showBusy) {
            showBusyDialog();
        }
        // Volley form-encodes the map returned by getParams as the POST body. No retry policy is
        // set, so Volley's default applies.
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new StringResponseListener(requestCode, url, this), new ErrorResponseListener(requestCode, url, this)) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        WeltaViaApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Copies the user's CleverTap id (for support).
     */
    public void copyCleverTapId() {
        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(this);
        // getDefaultInstance can return null when CleverTap is not configured; then nothing is
        // copied.
        if (cleverTap != null) {
            ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("CleverTap", cleverTap.getCleverTapID()));
        }
    }

    /**
     * Starts the sign-in (a stand-in here: it answers "cancelled", so the user stays signed out).
     */
    public void openLogin(String from) {
        startActivity(new Intent(this, SsoLoginActivity.class));
    }

    public void openSearchView() {
        startActivity(new Intent(this, ActivitySearchView.class));
    }

    /**
     * Shows the search results of the query; preloaded results (an article's tag stories) are shown without a request.
     */
    public void openSearch(String query, CommonNewsModel preloaded) {
        Intent intent = new Intent(this, ActivitySearch.class);
        intent.putExtra("searchText", query);
        // preloaded may be null; the extra is then present but holds no results.
        intent.putExtra("commonNewsModel", preloaded);
        startActivity(intent);
    }

    public void openMenuSection(Context context, MenuAndSettingModel section, String from) {
        trackEventWithLog(from, "Section", section.getRowName(), 0L);
        if ("photogallery".equalsIgnoreCase(section.getNews_type()) || "videos".equalsIgnoreCase(section.getNews_type())) {
            MenuVideoPhotosNewsList.open(context, section.getRowName(), section.getNews_type(), section.getSection_url(), section.getSection_s3_url());
        }
    }

    public void openNotificationSettings() {
        startActivity(new Intent(this, NotificationsSetting.class));
    }

    public void openReadOffline() {
        startActivity(new Intent(this, ReadOffline.class));
    }

    public void openFeedback() {
        startActivity(new Intent(this, Feedback.class));
    }

    /**
     * Opens the language list; from the splash it marks the first run, so a pick ends onboarding.
     */
    public void openSelectChannel(Context context) {
        Intent intent = new Intent(context, SelectChannel.class);
        // The extra is true only when the caller is the Splash screen.
        intent.putExtra("comeforsplash", context instanceof Splash);
        context.startActivity(intent);
    }

    /**
     * Drops the settings of the old language (notification topics, menu sections, cached home), so the new one
     * starts from its defaults.
     */
    public void resetSettings() {
        // Clears the stored notification topics, the menu selection and the cached home JSON.
        RealmController.getInstance().deleteNotification();
        RealmController.getInstance().deleteMySelection();
        RealmController.getInstance().deleteHomeJsonData();
    }
}

/*
 * Runs the launch screen: it plays an intro video or shows a still image, logs how the app was
 * opened, and decides which screen comes next. Online, it may first ask the update-check URL
 * (request code 50) whether the stored config is stale, then fetches the full config (code 1) when
 * needed, and ends in checkForceUpdate; offline, or after any request error, it goes to
 * checkForceUpdate directly. That method either shows an update dialog or hands off to
 * resolveDynamicLink, whose result feeds navigateNext, which opens the next screen and finishes
 * this activity. Remote config is fetched alongside this flow.
 */
package com.weltavia.hindinews.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.android.volley.VolleyError;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.builders.Actions;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.zee24taas.news.R;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.model.config.Android;
import com.weltavia.hindinews.model.config.Channels;
import com.weltavia.hindinews.utillity.AppLogger;
import com.weltavia.hindinews.utillity.AppUtils;
import com.weltavia.hindinews.utillity.WeltaViaUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

/**
 * Network responses come back through onJsonResult and onErrorResult with the request code that
 * was given to executeRequestWithFlag.
 */
public class Splash extends BaseActivity {

    /**
     * Set up in initRemoteConfig; fetched values are activated only when the fetch succeeds.
     */
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Dynamic-link URL captured in resolveDynamicLink; it stays null when the link data carries no
     * link.
     */
    private String pendingUrl;
    /**
     * Server modification time from a code-50 response, held until the code-1 config response has
     * been saved, so the stored LASTUPDATE only advances once a config has arrived; cleared after
     * it is stored.
     */
    private String pendingLastUpdate;
    /**
     * Kept as a field so the prepared listener can start playback.
     */
    private VideoView splashVideoView;

    private void fetchConfig() {

        AppLogger.log("Splash -->> && ", "onResponse: requestCode::1 -->> url -->> " + AppUtils.getConfigUrl());

        // With an update-check URL the timestamp check runs first (code 50) and onJsonResult
        // decides whether the full config (code 1) is needed; without one the config is fetched
        // every time.
        if (AppUtils.getUpdateCheckUrl() != null) {
            executeRequestWithFlag(AppUtils.getUpdateCheckUrl(), 50, true);
        } else {
            executeRequestWithFlag(AppUtils.getConfigUrl(), 1, true);
        }

    }

    // Removes the "#language" suffix from a link
    private String stripLanguageSuffix(String url) {
        // Cuts at the last '#', so "a#b#Tamil" becomes "a#b"; a string without '#' comes back
        // unchanged, and a null url throws.
        if (url.contains("#")) {
            return url.substring(0, url.lastIndexOf("#"));
        }
        return url;
    }

    /**
     * Returns the text after the last '#', so "a#Tamil" gives "Tamil", and falls back to "English"
     * when there is no '#'; the suffix is not checked against any language list.
     */
    private String extractLanguage(String url) {
        if (url.contains("#")) {
            return url.substring(url.lastIndexOf("#") + 1);
        }
        return "English";
    }

    // Returns the "#language" suffix of a link only when it is a supported language
    private String parseValidLanguage(String url) {
        // Starts as null so a url without '#' yields null, which callers treat as no usable
        // language.
        String language = null;
        try {
            if (url.contains("#")) {
                language = url.substring(url.lastIndexOf("#") + 1);
                if (language == null) {
                    return null;
                }
                // Case-insensitive check against eight names: "story#hindi" returns "hindi" as
                // written, while "story#French" returns null.
                if (!language.equalsIgnoreCase("English") && !language.equalsIgnoreCase("Hindi") && !language.equalsIgnoreCase("Bengali") && !language.equalsIgnoreCase("Marathi") && !language.equalsIgnoreCase("Tamil") && !language.equalsIgnoreCase("Malayalam") && !language.equalsIgnoreCase("Telugu") && !language.equalsIgnoreCase("Kannada")) {
                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return language;
    }

    /**
     * A new Action is built on each call; onStart and onStop each build one with the same name and
     * URL, one to start the view action and one to end it.
     */
    private Action createScreenListener() {
        return Actions.newView("Pressline", "https://pressline.example/");
    }

    /**
     * Picks the next screen from the login flag, the stored language and the link url; isOpenHome
     * lets the launching intent's data stand in for an empty url.
     */
    private void navigateNext(String url, boolean isOpenHome) {
        AppLogger.log("Splash -->> && ", "gotoNextScreen: ");

        String channelName = PreferenceStore.getString("CURRENT_LANGUAGE", Splash.this);
        Log.d("Splash -->> && ", "channelName: " + channelName);
        // The logged-in path needs both the isLogin flag and a stored CURRENT_LANGUAGE; a dynamic
        // link sets isLogin, but without a stored language the flow still falls into the url-based
        // branches below.
        if (PreferenceStore.getBoolean("isLogin", Splash.this) && channelName != null) {

            String deepLinkUrl = null;
            // For the current app type, a url that is empty or not recognised by that type's site
            // check is passed on as a deep link; a recognised url leaves deepLinkUrl null, and an
            // app type outside these five also leaves it null.
            if ((WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.WELTAVIA) && (TextUtils.isEmpty(url) || !WeltaViaUtils.isKnownSiteUrl(url))) || (WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.ZEEBUSINESS) && (TextUtils.isEmpty(url) || !WeltaViaUtils.isZeebizEnglishUrl(url))) || (WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.ZEEHINDUSTAN) && (TextUtils.isEmpty(url) || !WeltaViaUtils.isIndianLanguageSiteUrl(url))) || (WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.ZEE24GHANTA) && (TextUtils.isEmpty(url) || !WeltaViaUtils.isEnglishSite(url))) || (WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.ZEE24TAAS) && (TextUtils.isEmpty(url) || !WeltaViaUtils.isEnglishOrMarathiUrl(url)))) {
                if (!TextUtils.isEmpty(url)) {
                    deepLinkUrl = stripLanguageSuffix(url);
                } else if (getIntent() != null && getIntent().getData() != null && isOpenHome) {
                    deepLinkUrl = getIntent().getData().toString();
                }
            }

            // Runs even when deepLinkUrl is null, opening home without a deep link.
            openHomeActivity(Splash.this, deepLinkUrl, false);
        } else if (!TextUtils.isEmpty(url)) {

            // Not logged in but holding a url: each app type first maps the url to a language with
            // its own helper; when that gives null, a valid '#language' suffix is used with the
            // stripped url and true as the last argument, and otherwise channel selection opens.
            if (WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.WELTAVIA)) {
                String language = WeltaViaUtils.getLanguageFromSiteUrl(url);
                openHome(language, url, false);
            } else if (WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.ZEEBUSINESS)) {
                String language = WeltaViaUtils.getLanguageByZeebizUrl(url);
                if (language == null) {
                    String finalUrl = stripLanguageSuffix(url);
                    // Example: "story#Tamil" with no language from the helper opens home in Tamil
                    // for "story"; "story#French" or plain "story" opens channel selection.
                    String parsedLanguage = parseValidLanguage(url);
                    if (parsedLanguage != null) {
                        language = parsedLanguage;
                        openHome(language, finalUrl, true);
                    } else {
                        openSelectChannel(Splash.this);
                    }
                } else {
                    openHome(language, url, false);
                }
            } else if (WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.ZEEHINDUSTAN)) {
                String language = WeltaViaUtils.getIndianLanguageByUrl(url);
                if (language == null) {
                    String finalUrl = stripLanguageSuffix(url);
                    String parsedLanguage = parseValidLanguage(url);
                    if (parsedLanguage != null) {
                        language = parsedLanguage;
                        openHome(language, finalUrl, true);
                    } else {
                        openSelectChannel(Splash.this);
                    }
                } else {
                    openHome(language, url, false);
                }
            } else if (WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.ZEE24GHANTA)) {
                String language = WeltaViaUtils.getBengaliOrEnglishFromUrl(url);
                if (language == null) {
                    String finalUrl = stripLanguageSuffix(url);
                    String parsedLanguage = parseValidLanguage(url);
                    if (parsedLanguage != null) {
                        language = parsedLanguage;
                        openHome(language, finalUrl, true);
                    } else {
                        openSelectChannel(Splash.this);
                    }
                } else {
                    openHome(language, url, false);
                }
            } else if (WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.ZEE24TAAS)) {
                String language = WeltaViaUtils.getLanguageByNewsUrl(url);
                if (language == null) {
                    String finalUrl = stripLanguageSuffix(url);
                    String parsedLanguage = parseValidLanguage(url);
                    if (parsedLanguage != null) {
                        language = parsedLanguage;
                        openHome(language, finalUrl, true);
                    } else {
                        openSelectChannel(Splash.this);
                    }
                } else {
                    openHome(language, url, false);
                }
            } else {
                // Fallback for any other app type: a '#' suffix is stored as CURRENT_LANGUAGE and
                // set on the application before opening home; with no '#', an empty deep link is
                // passed and no language is stored. The suffix is not validated here.
                String deepLinkUrl = "";
                if (url.contains("#")) {
                    String language = extractLanguage(url);
                    PreferenceStore.setStringValue("CURRENT_LANGUAGE", language, Splash.this);
                    if (WeltaViaApplication.getInstance() != null) {
                        WeltaViaApplication.getInstance().setLanguage(language);
                    }
                    deepLinkUrl = stripLanguageSuffix(url);
                }

                openHomeActivity(Splash.this, deepLinkUrl, true);
            }
        } else {
            // No url and not logged in: the allnotification flag is set to true, two app types go
            // straight to home in Bengali or Marathi, and the rest open channel selection.
            PreferenceStore.setBoolean("allnotification", true, Splash.this);
            if (WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.ZEE24GHANTA)) {
                openHome("Bengali", url, false);
            } else if (WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.ZEE24TAAS)) {
                openHome("Marathi", url, false);
            } else {
                openSelectChannel(Splash.this);
            }
        }
        // Every branch reaches this call, so the splash is closed after the next screen has been
        // launched.
        finish();
    }

    private void initRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings.Builder newconfig = new FirebaseRemoteConfigSettings.Builder();

        // The one-hour minimum applies to plain fetch calls; fetchRemoteConfig passes 0 to fetch,
        // which asks for fresh values regardless of this setting.
        newconfig.setMinimumFetchIntervalInSeconds(3600L);
        remoteConfig.setConfigSettingsAsync(newconfig.build());

        fetchRemoteConfig();
    }

    /**
     * Logs one App_Entry event: a push-opened intent with data, a deep link with data, or an
     * app-icon launch.
     */
    private void trackAppEntry() {
        Intent intent = getIntent();
        if (intent == null) {
            trackEventWithLog("App_Entry", "AppIcon", "Load_SplashScreen", 0L);
            return;
        }

        // May be null, in which case the push label reads "null-Notification".
        String channelName = PreferenceStore.getString("CURRENT_LANGUAGE", this);
        boolean isPushOpen = intent.getBooleanExtra("isComeForPush", false);
        String deepLinkUrl = intent.getData() != null ? intent.getData().toString() : null;

        // The push case also sets the application-wide openedFromPush flag; a push flag without
        // intent data is logged as an icon launch.
        if (isPushOpen && deepLinkUrl != null) {
            trackEventWithLog("App_Entry", channelName + "-Notification", deepLinkUrl, 0L);
            WeltaViaApplication.openedFromPush = true;
        } else if (deepLinkUrl != null) {
            trackEventWithLog("App_Entry", "Deeplink", deepLinkUrl, 0L);
        } else {
            trackEventWithLog("App_Entry", "AppIcon", "Load_SplashScreen", 0L);
        }
    }

    /**
     * Both the success and failure callbacks end in navigateNext, so navigation waits for this
     * lookup.
     */
    private void resolveDynamicLink() {
        Task<PendingDynamicLinkData> dynamicLinkTask = FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent());

        dynamicLinkTask.addOnSuccessListener(new OnSuccessListener<PendingDynamicLinkData>() {
            @Override
            public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                if (pendingDynamicLinkData != null && pendingDynamicLinkData.getLink() != null) {
                    pendingUrl = pendingDynamicLinkData.getLink().toString();
                    // Setting isLogin sends a linked launch into the logged-in branch of
                    // navigateNext when a language is already stored.
                    PreferenceStore.setBoolean("isLogin", true, Splash.this);
                }
                // When the data has no link, pendingUrl keeps its earlier value, null on a first
                // run, and the normal launch path runs.
                navigateNext(pendingUrl, true);
            }
        });

        dynamicLinkTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                navigateNext(null, true);
            }
        });
    }

    /**
     * Sits between config loading and navigation: it shows a single-button dialog, a two-button
     * dialog, or waits 3 seconds before resolveDynamicLink.
     */
    private void checkForceUpdate() {
        String unsupportedVersion = getString(R.string.unsupported_version);
        String updateLatestVersion = getString(R.string.update_to_latest_version);
        Channels channels = null;
        if (WeltaViaApplication.getInstance() != null) {
            channels = WeltaViaApplication.getInstance().settings;
        }
        // Non-empty messages from the loaded settings replace the bundled string resources.
        if (channels != null && !TextUtils.isEmpty(channels.getForceUpdateMessage()))
            unsupportedVersion = channels.getForceUpdateMessage();

        if (channels != null && !TextUtils.isEmpty(channels.getOptionalUpdateMessage()))
            updateLatestVersion = channels.getOptionalUpdateMessage();

        // Both stay 0 when no Android config is available, so neither comparison with 110 passes
        // and the delayed path runs.
        int currentVersion = 0;
        int minVersionSupported = 0;
        Android android = AppUtils.getAndroidConfig();
        if (android != null) {
            currentVersion = android.getVersionCode();
            minVersionSupported = android.getMinimumSupportedVersionCode();
        }
        // Example: a minimum of 120 shows the single-button dialog, whose OK opens the store
        // listing and finishes the activity without navigating.
        if (110 < minVersionSupported) {
            // With Single OK Button onClick
            WeltaViaUtils.showSimpleDialog(Splash.this, getString(R.string.app_name),
                    unsupportedVersion, getResources().getString(R.string.ok_text),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            WeltaViaUtils.openPlayStoreRating(Splash.this);
                            if (!isFinishing()) {
                                dialog.dismiss();
                                finish();
                            }
                        }
                    });
        } else if (110 < currentVersion) {
            // Example: current 115 with minimum 100 shows two buttons; OK opens the store and
            // finishes, Cancel continues to resolveDynamicLink. If the activity is already
            // finishing, no dialog is shown and the flow stops here.
            if (!isFinishing()) {
                // With Two Buttons OK and Cancel onClick
                WeltaViaUtils.showTwoButtonDialog(Splash.this, getString(R.string.app_name),
                        updateLatestVersion, R.string.ok_text, R.string.cancel_text,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                WeltaViaUtils.openPlayStoreRating(Splash.this);
                                if (!isFinishing()) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }

                        }, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                resolveDynamicLink();
                                if (!isFinishing()) {
                                    dialog.dismiss();
                                }
                            }
                        }, false);
            }
        } else {
            // Keeps the splash on screen for 3000 ms before the link lookup, which then navigates.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    resolveDynamicLink();
                }
            }, 3000);
        }
    }

    private void fetchRemoteConfig() {
        // The listener is bound to this activity, so it is removed if the activity stops before
        // the fetch completes.
        remoteConfig.fetch(0L).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    remoteConfig.activate();
                }
            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("Splash -->> && ", "splash oncreate");
        // When the launcher starts this activity in a task that already holds other activities,
        // such as reopening the running app, it finishes at once so the existing task resumes
        // rather than showing the splash again.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        setContentView(R.layout.splash);
        printKeyHashes();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initRemoteConfig();
        // Entry tracking and the config and update flow start only on first creation; a recreation
        // with saved state does not restart them here.
        if (savedInstanceState == null) {
            trackAppEntry();
            trackScreenView(WeltaViaUtils.buildKey("Splash", "", ""));

            // Offline launches skip both requests and go straight to the update check, using
            // whatever AppUtils returns for the config.
            if (WeltaViaUtils.isNetworkAvailable(Splash.this)) {
                fetchConfig();
            } else {
                checkForceUpdate();
            }
        }

        // Failures in view lookup or video setup are caught and printed, leaving the splash
        // without animation while the flow started above continues.
        try {
            ImageView splashGifImageView = (ImageView) findViewById(R.id.splashGifImageView);
            splashVideoView = (VideoView) findViewById(R.id.splashGifVideoView);

            // Four app types show the still image; the others play the bundled logoanimation
            // video.
            if (WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.ZEEBUSINESS) || WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.ZEEHINDUSTAN) || WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.ZEE24GHANTA) || WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.ZEE24TAAS)) {
                splashVideoView.setVisibility(View.GONE);
                splashGifImageView.setVisibility(View.VISIBLE);
            } else {
                splashGifImageView.setVisibility(View.GONE);
                splashVideoView.setVisibility(View.VISIBLE);
                // An android.resource URI pointing at the raw resource inside this package.
                Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.logoanimation);
                splashVideoView.setVideoURI(uri);
                splashVideoView.requestFocus();
                // Places the video surface above the window so other views do not cover it.
                splashVideoView.setZOrderOnTop(true);
                splashVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                        // hides the placeholder once the first video frame is rendered
                        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                            @Override
                            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                    FrameLayout videoPlaceHolder = (FrameLayout) findViewById(R.id.videoPlaceHolder);
                                    videoPlaceHolder.setVisibility(View.GONE);
                                    return true;
                                }
                                return false;
                            }
                        });
                        // Playback starts only once the video is prepared, from inside this
                        // listener.
                        splashVideoView.start();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("Splash -->> && ", "onDestroy");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("Splash -->> && ", "Onresume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("Splash -->> && ", "onstart");
        FirebaseUserActions.getInstance().start(createScreenListener());
    }

    @Override
    public void onStop() {
        FirebaseUserActions.getInstance().end(createScreenListener());
        super.onStop();
    }

    /**
     * Logs the Base64 SHA digest of each signing certificate of this package under the tag
     * "Base64"; lookup and digest failures are only logged.
     */
    public void printKeyHashes() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : packageInfo.signatures) {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                Log.i("Base64", Base64.encodeToString(messageDigest.digest(), Base64.NO_WRAP));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("Name not found", e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            Log.d("Error", e.getMessage(), e);
        }
    }

    /**
     * Request code 1 carries the full config and 50 the timestamp check; true is returned for
     * every code.
     */
    @Override
    public boolean onJsonResult(int requestCode, String response, JSONObject res) {

        if (requestCode == 1 && res != null) {
            AppLogger.log("Splash -->> && ", "onResponse: CONFIG_REQUEST::" + requestCode + " -->> url -->> " + response);

            if (WeltaViaApplication.getInstance() != null) {
                // The raw JSON is saved and the config marked loaded before checkForceUpdate runs.
                WeltaViaApplication.getInstance().saveConfig(res.toString());
                WeltaViaApplication.getInstance().setConfigLoaded(true, res.toString());
            }
            if (pendingLastUpdate != null) {
                PreferenceStore.setStringValue("LASTUPDATE", pendingLastUpdate, this);
                pendingLastUpdate = null;
            }

            checkForceUpdate();
        } else if (requestCode == 50) {
            if (res != null) {
                // A response without lastModifiedTime, or a null response, falls back to fetching
                // the full config.
                JSONObject modifiedObject = res.optJSONObject("lastModifiedTime");
                if (modifiedObject != null) {
                    String lastModString = modifiedObject.optString("modifiedON");
                    // If the server time is empty or nothing is stored yet, the full config is
                    // fetched and the value is stored once it arrives. Equal or older server dates reuse the config.
                    // A newer server date refreshes it.
                    if (lastModString.equals("") || PreferenceStore.getString("LASTUPDATE", this) == null) {
                        Log.e("lastupdate", "time not saved");
                        pendingLastUpdate = lastModString;
                        executeRequestWithFlag(AppUtils.getConfigUrl(), 1, true);
                    } else {
                        if (WeltaViaUtils.parseDate(lastModString).compareTo(WeltaViaUtils.parseDate(PreferenceStore.getString("LASTUPDATE", this))) <= 0) {
                            Log.e("lastupdate", "both the dates are same");
                            checkForceUpdate();


                        } else if (WeltaViaUtils.parseDate(lastModString).compareTo(WeltaViaUtils.parseDate(PreferenceStore.getString("LASTUPDATE", this))) > 0) {
                            Log.e("lastupdate", "response time is more than saved time");
                            pendingLastUpdate = lastModString;
                            executeRequestWithFlag(AppUtils.getConfigUrl(), 1, true);
                        }

                    }
                } else {
                    executeRequestWithFlag(AppUtils.getConfigUrl(), 1, true);
                }
            } else {
                executeRequestWithFlag(AppUtils.getConfigUrl(), 1, true);
            }
        }

        return true;
    }

    @Override
    public void onErrorResult(int requestCode, String response, VolleyError error) {
        super.onErrorResult(requestCode, response, error);
        AppLogger.log("Splash -->> && ", "onErrorResponse: error.getMessage() :: " + error.getMessage());
        if (WeltaViaApplication.getInstance() != null) {
            WeltaViaApplication.getInstance().setConfigLoaded(true, null);
        }

        checkForceUpdate();
    }
}

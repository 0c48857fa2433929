/*
 * Receives FCM data messages and turns them into notifications through one of two paths. When
 * CleverTap recognises a message, the CleverTap SDK renders, tracks and stores it. A message with
 * an "IPL" key is used only to start, restart or stop NotificationService in the foreground. Any
 * other message may first fetch an icon image through Volley, then passes a language filter, is
 * copied into a PushData, may be saved as a favourite, and is posted with a HomeActivity
 * PendingIntent whose extras say what to open. When an image is fetched, the rest of that chain
 * runs inside the Volley callbacks.
 */
package com.weltavia.hindinews.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.Logger;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zee24taas.news.R;
import com.weltavia.hindinews.activity.HomeActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.clevertap.PushData;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.piStats.PiStatsTracker;
import com.weltavia.hindinews.realm.RealmController;
import com.weltavia.hindinews.utillity.AppLogger;
import com.weltavia.hindinews.utillity.AppUtils;
import com.weltavia.hindinews.utillity.MarkerInterface;
import com.weltavia.hindinews.utillity.WeltaViaUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService implements MarkerInterface {

    /**
     * Acts on the "IPL" value. "1" starts the foreground NotificationService unless the
     * isIPLNotificationSwitchOFF preference is true, and "2" stops the service if it is running.
     * Any other value, or a null one, does nothing. Exceptions from the service calls are printed
     * and swallowed.
     */
    private void handleIplNotification(Bundle extras, Context context) {
        Log.d("IPL_TAG", "extras.containsKey IPL: " + extras.containsKey("IPL") + " extras.getString(IPL): " + extras.getString("IPL"));
        try {
            if (extras.containsKey("IPL")
                    && extras.getString("IPL") != null
                    && extras.getString("IPL").equalsIgnoreCase("1")
                    && !PreferenceStore.getBoolean("isIPLNotificationSwitchOFF", this)) {
                // A service that is already running is stopped and then started with true instead
                // of false, so a repeated "1" restarts it rather than leaving it as it is.
                if (!WeltaViaUtils.isServiceRunningInForeground(this, NotificationService.class)) {
                    WeltaViaUtils.startForegroundService(this, false);
                } else {
                    WeltaViaUtils.stopForegroundService(this);
                    WeltaViaUtils.startForegroundService(this, true);
                }
            } else if (extras.containsKey("IPL")
                    && extras.getString("IPL") != null
                    && extras.getString("IPL").equalsIgnoreCase("2")) {
                // A stop is requested only when the service is running, so a "2" with no running
                // service does nothing.
                if (WeltaViaUtils.isServiceRunningInForeground(this, NotificationService.class)) {
                    WeltaViaUtils.stopForegroundService(this);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("MyFirebaseMsgService", "onMessageReceived");
        String imageUrl = "";

        // When this check returns true, the message is dropped before any parsing or tracking
        // happens. The quiet hours default to 23:30-7:30.
        WeltaViaUtils.initPushNotificationTimes(this);
        if (WeltaViaUtils.isPushNotificationTime(this)) return;
        //CleverTap integration start
        try {
            // Only data payloads reach the CleverTap path. Each key/value pair is copied into a
            // Bundle because the CleverTap calls below take a Bundle, not a Map.
            if (remoteMessage.getData().size() > 0) {
                Bundle extras = new Bundle();
                for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                    extras.putString(entry.getKey(), entry.getValue());
                }
                // isComeForPush is added after the copy, so a payload key with that name is
                // overwritten with true.
                extras.putBoolean("isComeForPush", true);
                // A message that CleverTap does not recognise skips this block and continues to
                // the app's own handling below.
                if (CleverTapAPI.getNotificationInfo(extras).fromCleverTap) {

                    // An IPL control message never shows a notification and is never tracked,
                    // because the early return skips everything after it.
                    if (extras.containsKey("IPL")) { //IPL notification
                        handleIplNotification(extras, getApplicationContext());
                        return;
                    }
                    Logger.d("FcmMessageListenerService received notification from CleverTap: " + extras.toString());

                    // The channel comes first, so the notification has it on its first push.
                    CleverTapAPI.createNotificationChannel(getApplicationContext(), "Zee-News", "Daily-Brief", "Test Notification", 5, true);
                    CleverTapAPI.createNotification(getApplicationContext(), extras);
                    CleverTapAPI.getDefaultInstance(getApplicationContext()).pushNotificationViewedEvent(extras);

                    trackPushReceived(extras);

                    // The impression event fires only for the WELTAVIA app type and only while the
                    // "isNotificationEventOnceFire" preference is false.
                    if (WeltaViaApplication.getInstance() != null && WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.WELTAVIA)) {
                        if (!PreferenceStore.getBoolean("isNotificationEventOnceFire", this)) {
                            if (extras.containsKey("wzrk_dl")) {
                                WeltaViaApplication.getInstance().sendEvent("Notification",
                                        "impression",
                                        extras.getString("wzrk_dl"),0);
                            }
                        }
                    }

                    // Returning here keeps a CleverTap message from also being posted by the app's
                    // own path below.
                    return;
                }
            }
        } catch (Throwable e) {
            // Any Throwable from the CleverTap path, including one thrown after the notification
            // was created or tracked, is logged, and control then falls through to the app's own
            // handling below.
            Logger.d("Error parsing FCM message", e);
        }
        //CleverTap integration ends

        Map<String, String> dataMap = remoteMessage.getData();

        // icon wins over thumbnailImage when both are present. With neither, imageUrl stays empty
        // and no image is requested.
        if (dataMap.containsKey("icon")) {
            imageUrl = dataMap.get("icon");
        } else if (dataMap.containsKey("thumbnailImage")) {
            imageUrl = dataMap.get("thumbnailImage");
        }

        final RemoteMessage finalNotificationData = remoteMessage;

        // With an image URL, the rest of the work runs in Volley's callbacks. Success passes the
        // decoded Bitmap; failure passes null, so a text-only notification is still posted.
        if(!TextUtils.isEmpty(imageUrl)) {
            // Width and height limits of 0 leave the image unscaled, and the null argument is the
            // Bitmap.Config.
            ImageRequest imageRequest = new ImageRequest(imageUrl, new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap response) {
                    handleNotificationData(response, finalNotificationData);
                }
            }, 0, 0, null, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleNotificationData(null, finalNotificationData);
                }
            });

            // If the application instance is null, the request is never queued, neither callback
            // runs, and no notification is posted for this message.
            if (WeltaViaApplication.getInstance() != null)
                WeltaViaApplication.getInstance().addToRequestQueue(imageRequest);
        }else {
            handleNotificationData(null, finalNotificationData);
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d("MyFirebaseMsgService", "onTokenRefresh :: " + token);
        // The token is saved before PiStatsTracker.trackLanguage runs, so that call runs after the
        // stored value is current.
        PreferenceStore.setStringValue("fireBaseToken", token,
                getApplicationContext());
        PiStatsTracker.trackLanguage(getApplicationContext());
    }

    /**
     * Maps a numeric site id to a language name, which is compared with the CURRENT_LANGUAGE
     * preference. Ids with no case, such as 0 or 6, return "", which makes handleNotificationData
     * drop the message. Example: 7 returns arr[6], "gujarati".
     */
    private String getLanguageName(int site_id) {
        String arr[] = {"english", "hindi", "bengali", "marathi", "punjabi", "hindi", "gujarati"};
        String lang = "";
        switch (site_id) {
            case 1: //English
                lang = arr[0];
                break;
            case 2: //Hindi
                lang = arr[1];
                break;
            case 3: //Bengali
                lang = arr[2];
                break;
            case 4: //Marathi
                lang = arr[3];
                break;
            case 5: //Punjabi
                lang = arr[4];
                break;
            case 7: //Gujrati
                lang = arr[6];
                break;
        }
        return lang;
    }

    /**
     * Checks that the message matches the user's current language and, if it does, builds the
     * story URL and passes the message on. A language mismatch or an empty story URL ends
     * processing without a notification.
     */
    private void handleNotificationData(Bitmap bitmap, RemoteMessage remoteMessage) {
        try {
            String storyId;
            String siteId, language = "";
            Map<String, String> dataMap = remoteMessage.getData();
            storyId = dataMap.get("storyId");

            // An explicit language key is used as it is. Otherwise siteId is converted, so "2"
            // gives "hindi". A non-numeric siteId throws NumberFormatException, which the outer
            // catch prints.
            if (dataMap.containsKey("language")) {
                language = dataMap.get("language");
            } else if (dataMap.containsKey("siteId")) {
                siteId = dataMap.get("siteId");
                // language starts as the raw siteId, so an empty siteId leaves language empty and
                // the message is rejected below.
                language = siteId;
                if(!TextUtils.isEmpty(siteId) && siteId.length()>0)
                    language = getLanguageName(Integer.parseInt(siteId));
            }

            String currentLanguagePreference = PreferenceStore.getString("CURRENT_LANGUAGE", this);

            // Posting needs a non-empty language, a non-empty saved preference and a
            // case-insensitive match, so "Hindi" against "hindi" passes. When neither the language
            // key nor siteId is present, language stays "" and the message is dropped.
            if (language != null && (language.equals("") || currentLanguagePreference.equals("") || !language.equalsIgnoreCase(currentLanguagePreference))) {
                return;
            }

            // AppUtils turns the story id into a URL, and an empty result means no notification.
            String fullPostUrl = AppUtils.getStoryUrl(storyId);
            if (!TextUtils.isEmpty(fullPostUrl)) {
                setNotificationData(fullPostUrl, storyId, language,
                        bitmap, remoteMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the payload fields into a PushData, may save it as a favourite, and then reaches
     * launchNotificationIntent through the inner finally block. An exception thrown before that
     * inner try is printed by the outer catch, and no notification is posted.
     */
    @SuppressWarnings({"unused"})
    private void setNotificationData(String fullPostUrl, String storyId,
                                     String language, Bitmap bitmap, RemoteMessage remoteMessage) {
        try {
            Map<String, String> dataMap = remoteMessage.getData();
            String alert = dataMap.get("alert");
            String contentType = dataMap.get("contentType");
            String bigImageUrl = "";

            // Uses the same icon-over-thumbnailImage order as onMessageReceived, so the stored
            // image URL matches the one that was fetched.
            if (dataMap.containsKey("icon")) {
                bigImageUrl = dataMap.get("icon");
            } else if (dataMap.containsKey("thumbnailImage")) {
                bigImageUrl = dataMap.get("thumbnailImage");

            }
            String campaignID = dataMap.get("campaignId");
            String newsType = "news";

            // newsType defaults to "news" and is replaced by contentType when that key is present,
            // so it can hold a numeric string such as "1".
            if (dataMap.containsKey("contentType"))
                newsType = dataMap.get("contentType");

            String date = "";

            if (dataMap.containsKey("dateOfPush")) {
                date = dataMap.get("dateOfPush");
            }

            String customFields = "";
            String videoUrl = null;

            if (dataMap.containsKey("customFields")) {
                customFields = dataMap.get("customFields");
            }

            try {
                JSONObject jsonObject = null;

                // customFields defaults to "", which JSONObject rejects, so a payload without
                // customFields reaches the catch and videoUrl stays null. getString also throws
                // when the JSON has no videoUrl.
                if (customFields != null) {
                    jsonObject = new JSONObject(customFields);
                }
                if (jsonObject != null) {
                    videoUrl = jsonObject.getString("videoUrl");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String url = null;

            if (dataMap.containsKey("clickUrl")) {
                url = dataMap.get("clickUrl");
            }

            PushData pushData = new PushData();
            pushData.setMessage(alert);
            pushData.setImageUrl(bigImageUrl);
            pushData.setStoryId(storyId);
            pushData.setFullPostUrl(fullPostUrl);
            pushData.setContentType(contentType);
            pushData.setLanguage(language);
            pushData.setCampaignId(campaignID);
            pushData.setNewsType(newsType);
            // The received time is taken when this line runs, which is after any image download
            // has finished.
            pushData.setReceivedTime(WeltaViaUtils.getCurrentIsoTime());

            pushData.setNode(storyId);
            pushData.setVideoUrl(videoUrl);
            pushData.setClickUrl(url);
            pushData.setCurrentLanguage(PreferenceStore.getString("CURRENT_LANGUAGE", this));
            if (WeltaViaApplication.getInstance() != null) {
                // modeOfPush is written to shared application state, so each processed message
                // overwrites it, and it becomes null when the key is absent.
                WeltaViaApplication.getInstance().modeOfPush = dataMap.get("modeOfPush");
            }

            try {
                // Content types 0, 1, -1 and 2 get a routing extra in launchNotificationIntent and
                // are not saved. Any other number, for example 5, is saved as a favourite. A null
                // or non-numeric contentType throws here and is logged, which skips the save.
                int intContentType = Integer.parseInt(pushData.getContentType());
                if (intContentType == 0 ||
                        intContentType == 1 ||
                        intContentType == -1 ||
                        intContentType == 2) {

                } else {
                    WeltaViaUtils.saveFavouriteItem(pushData);
                }
            } catch (Exception e) {
                AppLogger.logException("MyFirebaseMsgService", "setNotificationData: ", e);
            } finally {
                // The finally block posts the notification whether or not the parse or the save
                // failed.
                launchNotificationIntent(bitmap, pushData, campaignID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses one launch extra from contentType: isLaunchNotificationCenter for 0,
     * isLanuchNotificationHome for 1, isLaunchLiveTV for -1 and openWebView for 2. Any other
     * number gets no routing extra, and every branch still calls sendNotification.
     */
    private void launchNotificationIntent(Bitmap bitmap, PushData pushData, String campaignID) {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("isComeForPush", true);
        intent.putExtra("campaignId", pushData.getCampaignId());
        try {
            // The parse is repeated in each branch. A null or non-numeric contentType throws on
            // the first parse, and the catch still posts the notification without a routing extra.
            if (Integer.parseInt(pushData.getContentType()) == 0) {
                intent.putExtra("isLaunchNotificationCenter", true);
                sendNotification(intent, bitmap, pushData, campaignID);
            } else if (Integer.parseInt(pushData.getContentType()) == 1) {
                intent.putExtra("isLanuchNotificationHome", true);
                sendNotification(intent, bitmap, pushData, campaignID);
            } else if (Integer.parseInt(pushData.getContentType()) == -1) {
                intent.putExtra("isLaunchLiveTV", true);
                sendNotification(intent, bitmap, pushData, campaignID);

            } else if (Integer.parseInt(pushData.getContentType()) == 2) {
                intent.putExtra("openWebView", true);
                sendNotification(intent, bitmap, pushData, campaignID);
            } else {
                sendNotification(intent, bitmap, pushData, campaignID);
            }


        } catch (Exception e) {
            sendNotification(intent, bitmap, pushData, campaignID);
        }

    }

    /**
     * Adds the message fields as extras, storing the story id under both KEY_TARGET_URI and
     * storyId and the message under both KEY_MESSAGE and title. It then wraps the intent in a
     * PendingIntent that launches HomeActivity.
     */
    private void sendNotification(Intent intent, Bitmap bitmap, PushData pushData, String campaignID) {

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        intent.putExtra("KEY_IS_LAUNCH_NOTIFICATION", true);
        intent.putExtra("KEY_MESSAGE", pushData.getMessage());
        intent.putExtra("KEY_IMAGE_URL", pushData.getImageUrl());
        intent.putExtra("KEY_CAMPAIGNID", pushData.getCampaignId());
        intent.putExtra("KEY_TARGET_URI", pushData.getStoryId());
        intent.putExtra("KEY_NODE", pushData.getNode());
        intent.putExtra("KEY_NEWS_TYPE", pushData.getNewsType());
        intent.putExtra("storyId", pushData.getStoryId());
        intent.putExtra("KEY_FULLPOST_URL", pushData.getFullPostUrl());
        intent.putExtra("videourl", pushData.getVideoUrl());
        intent.putExtra("title", pushData.getMessage());
        intent.putExtra("clickUrl", pushData.getClickUrl());

        try {
            // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing HomeActivity in its
            // task when the notification is tapped.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The request code is the current time in milliseconds cast to int. Notifications
            // posted in different milliseconds therefore get separate PendingIntents, and
            // FLAG_UPDATE_CURRENT does not overwrite another notification's extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis() /* Request code */, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            showNotification(pushData.getMessage(), pendingIntent, bitmap, notificationManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 26 and above, builds a channel-based Notification with a custom collapsed view and,
     * when there is a bitmap, an expanded view. Below API 26, builds a NotificationCompat
     * notification and assigns RemoteViews straight to its content fields. A null manager posts
     * nothing.
     */
    private void showNotification(String notificationMessage, PendingIntent pendingIntent, Bitmap bitmap, NotificationManager notificationManager) {
        if (notificationManager != null) {
            try {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    String CHANNEL_ID = "Zee-News";
                    CharSequence name = "Daily-Brief";


                    // Creating a channel whose id already exists leaves its importance and
                    // behaviour as first set; only its name and description can change.
                    NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
                    mChannel.enableLights(true);
                    //Setting Notification
                    mChannel.setLightColor(Color.RED);
                    mChannel.enableVibration(true);
                    mChannel.setShowBadge(true);
                    // VISIBILITY_SECRET hides these notifications on a secure lock screen.
                    mChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);

                    notificationManager.createNotificationChannel(mChannel);
                    Notification.Builder nb = new Notification.Builder(getApplicationContext(), CHANNEL_ID);

                    nb.setAutoCancel(true);
                    nb.setContentIntent(pendingIntent);
                    nb.setContentTitle(notificationMessage);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        nb.setSmallIcon(R.drawable.zee_trans_logo_small);
                    } else {
                        nb.setSmallIcon(WeltaViaApplication.getInstance().notificationIconRes);
                    }
                    nb.setCustomContentView(buildCustomContentView(notificationMessage));
                    nb.setColor(this.getColor(R.color.news_heading_black_text_color));
                    nb.setAutoCancel(true);

                    // The expanded view is attached only when an image arrived, so without one the
                    // notification has just the collapsed custom view. Unlike the older branch,
                    // this branch accepts a bitmap of any height.
                    if (bitmap != null) {
                        nb.setCustomBigContentView(buildBigContentView(notificationMessage, bitmap));
                    }
                    // The id is the current time in milliseconds cast to int, so each notification
                    // gets its own id and does not replace an earlier one.
                    notificationManager.notify((int) (System.currentTimeMillis()), nb.build());

                } else {
                    // Custom notification
                    RemoteViews customNotificationView = new RemoteViews(
                            this.getPackageName(),
                            R.layout.custom_notification);
                    customNotificationView.setTextViewText(
                            R.id.notification_title,
                            notificationMessage);
                    // SimpleDateFormat uses the default locale and time zone, so "hh:mm aa" gives
                    // a 12-hour time such as "09:05 PM".
                    SimpleDateFormat minutesData = new SimpleDateFormat(
                            "hh:mm aa");

                    String minutes = minutesData.format(new Date(System
                            .currentTimeMillis()));
                    customNotificationView.setTextViewText(R.id.time, minutes);

                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);

                    if (WeltaViaApplication.getInstance() != null) {
                        customNotificationView.setImageViewResource(R.id.default_image,
                                WeltaViaApplication.getInstance().notificationIconRes);
                    }

                    customNotificationView.setViewVisibility(R.id.default_image, View.VISIBLE);
                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setContentTitle(notificationMessage);
                    notificationBuilder.setContentIntent(pendingIntent);
                    applyNotificationIcon(notificationBuilder);
                    Notification notification = notificationBuilder.build();

                    // A bitmap 100 pixels tall or less is left out of the expanded layout, so a
                    // small icon image gives only the collapsed view.
                    if (bitmap != null && bitmap.getHeight() > 100) {
                        RemoteViews expandedView = new RemoteViews(this.getPackageName(), R.layout.custpm_notification_with_gradient_and_image);
                        expandedView.setTextViewText(R.id.bigcontentTitleTextView, notificationMessage);
                        expandedView.setImageViewBitmap(R.id.bigContentImageview, bitmap);
                        SimpleDateFormat minutesData_for_big_notification = new SimpleDateFormat("hh:mm aa");
                        String minutes_for_big_notification = minutesData_for_big_notification.format(new Date(System.currentTimeMillis()));
                        expandedView.setTextViewText(R.id.timeTextView, minutes_for_big_notification);
                        // The RemoteViews are set on the built Notification's fields rather than
                        // through the builder, so they replace whatever the builder produced for
                        // the content and big-content views.
                        notification.bigContentView = expandedView;
                    }

                    notification.contentView = customNotificationView;
                    notification.flags |= Notification.FLAG_AUTO_CANCEL;
                    notificationManager.notify((int) System.currentTimeMillis(), notification);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Uses the fixed small-icon drawable on LOLLIPOP and later, and the application's
     * notificationIconRes otherwise. On older versions with a null application instance, no small
     * icon is set.
     */
    private void applyNotificationIcon(NotificationCompat.Builder notificationBuilder) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(R.drawable.zee_trans_logo_small);
        } else {
            if (WeltaViaApplication.getInstance() != null)
                notificationBuilder.setSmallIcon(WeltaViaApplication.getInstance().notificationIconRes);
        }

    }

    /**
     * Builds the collapsed layout used on API 26 and above: the message title, a 12-hour time
     * taken when the view is built, and the application's icon when the instance exists.
     */
    private RemoteViews buildCustomContentView(String notificationMessage) {
        RemoteViews customNotificationView = new RemoteViews(this.getPackageName(), R.layout.custom_notification);
        customNotificationView.setTextViewText(R.id.notification_title, notificationMessage);
        SimpleDateFormat minutesData_for_big_notification = new SimpleDateFormat("hh:mm aa");
        String minutes_for_big_notification = minutesData_for_big_notification.format(new Date(System.currentTimeMillis()));
        customNotificationView.setTextViewText(R.id.time, minutes_for_big_notification);
        if (WeltaViaApplication.getInstance() != null) {
            customNotificationView.setImageViewResource(R.id.default_image,
                    WeltaViaApplication.getInstance().notificationIconRes);
        }
        customNotificationView.setViewVisibility(R.id.default_image, View.VISIBLE);
        return customNotificationView;
    }

    /**
     * Builds the expanded layout with the downloaded photo; the caller builds it only when the
     * bitmap is non-null.
     */
    private RemoteViews buildBigContentView(String notificationMessage, Bitmap photo) {
        RemoteViews expandedView = new RemoteViews(this.getPackageName(), R.layout.custpm_notification_with_gradient_and_image);
        expandedView.setTextViewText(R.id.bigcontentTitleTextView, notificationMessage);
        expandedView.setImageViewBitmap(R.id.bigContentImageview, photo);
        SimpleDateFormat minutesData_for_big_notification = new SimpleDateFormat("hh:mm aa");
        String minutes_for_big_notification = minutesData_for_big_notification.format(new Date(System.currentTimeMillis()));
        expandedView.setTextViewText(R.id.timeTextView, minutes_for_big_notification);
        return expandedView;
    }

    /**
     * Tells the application that a push was received, when the instance exists, then stores the
     * CleverTap Bundle through RealmController. An exception from either call reaches the catch in
     * onMessageReceived.
     */
    private void trackPushReceived(Bundle extras) {
        if (WeltaViaApplication.getInstance() != null)
            WeltaViaApplication.getInstance().onPushNotificationReceived();

        RealmController.getInstance().saveNotificationFromBundle(extras);
    }
}

/*
 * Builds screen-view, topic and language requests and passes each one to the shared instance
 * returned by a_2.a(). Screen tracking goes through trackScreen, which attaches each optional
 * field only when a value is present; trackInternal and trackScreenOrPush are shortcuts that fix
 * the read type. Topic requests carry the stored CURRENT_LANGUAGE and fireBaseToken preferences.
 * subscribeNotificationTopics derives its topic names from the notification setting that
 * saveNotificationSetting writes as JSON through RealmController and getNotificationSetting reads
 * back.
 */
package com.weltavia.hindinews.piStats;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import c.f.a.a_2;
import c.f.a.e.c_2;
import c.f.a.e.e_2;

import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.clevertap.PrefUpdateRequest;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.model.notification.NotificationSetting;
import com.weltavia.hindinews.model.notification.NotificationSettingModel;
import com.weltavia.hindinews.realm.RealmController;

import java.util.ArrayList;

public class PiStatsTracker {

    /**
     * Sends a screen view event to piStats.
     *
     * @param screenIdOrEventId      "ID" value
     * @param listHeader             optional "LH-U" value
     * @param readType               "RT" value
     * @param referrerOriginNameOrPu optional "RO" value
     * @param referrerMedium         optional "R-M" value
     * @param index                  "IND" value, -1 to leave it out
     */

    public static void trackScreen(String screenIdOrEventId, String listHeader,
                                   String readType, String referrerOriginNameOrPu, String referrerMedium, int index) {
        // The log line shows every argument as given, including nulls and an index of -1, before
        // the filtering below.
        Log.d("piStatsScreenTracker=", "|||ID:" + screenIdOrEventId + "|LH-U:" + listHeader + "|RT:" + readType + "|RO:" + referrerOriginNameOrPu + "|R-M:" + referrerMedium + "|IND:" + index);

        e_2 event = new e_2();
        event.i("ZEE-ZMCL");
        event.s(screenIdOrEventId);
        if (!TextUtils.isEmpty(listHeader))
            event.x(listHeader);
        event.w(readType);
        if (!TextUtils.isEmpty(referrerOriginNameOrPu)) event.v(referrerOriginNameOrPu);
        if (!TextUtils.isEmpty(referrerMedium)) event.u(referrerMedium);
        // An index of -1 means there is no index; any other value is sent as its decimal text, so
        // 3 becomes "3".
        if (index != -1)
            event.t(index + "");
        // The language name is attached only when the application's settings object exists and its
        // language name is not empty.
        if (WeltaViaApplication.getInstance().settings != null && !TextUtils.isEmpty(WeltaViaApplication.getInstance().settings.getLanguageName()))
            event.h(WeltaViaApplication.getInstance().settings.getLanguageName());
        a_2.a().d(event);
    }

    public static void trackScreenOrPush(String screenIdOrEventId,
                                         String referrerOriginNameOrPu, String referrerMedium, int index, String currentNotificationType) {
        // A null or empty notification type records an in-app screen. Otherwise the read type is
        // fixed to "piStats", the origin to "pushNotification", the notification type becomes the
        // medium and no index is sent, so the referrer values and index passed in are ignored.
        if (TextUtils.isEmpty(currentNotificationType))
            trackScreen(screenIdOrEventId, null, "Internal", referrerOriginNameOrPu, referrerMedium, index);
        else {

            trackScreen(screenIdOrEventId, null, "piStats", "pushNotification", currentNotificationType, -1);
        }
    }

    public static void saveNotificationSetting(NotificationSetting notificationsetting) {

        // Serializes the whole setting with Gson and stores the JSON through RealmController, so
        // that getNotificationSetting can rebuild it later.
        Gson gson = new Gson();
        String notificationString = gson.toJson(notificationsetting);
        PrefUpdateRequest request = new PrefUpdateRequest();
        request.setSettingsJson(notificationString);
        RealmController.getInstance().saveOffLineNotification(request);

    }

    public static NotificationSetting getNotificationSetting() {
        Gson gson = new Gson();
        PrefUpdateRequest userset = RealmController.getInstance().getNotificationOffline();
        // Returns null when nothing is stored or the stored JSON is null, so callers must handle a
        // null setting.
        if (userset != null && userset.getSettingsJson() != null) {

            return gson.fromJson(userset.getSettingsJson(), NotificationSetting.class);

        } else {
            return null;
        }


    }

    /**
     * Used by both subscribeTopics and unsubscribeTopics. A null or empty list is left off the
     * request rather than sent empty.
     */
    private static c_2 buildTopicRequest(ArrayList<String> subScribeList, ArrayList<String> unSubScribeList, Context context) {
        String currentLanguage = PreferenceStore.getString("CURRENT_LANGUAGE", context);

        c_2 request = new c_2();
        request.i("ZEE-ZMCL");
        request.h(currentLanguage);
        request.j(PreferenceStore.getString("fireBaseToken", context));
        if (subScribeList != null && subScribeList.size() > 0)
            request.k(subScribeList);
        if (unSubScribeList != null && unSubScribeList.size() > 0)
            request.l(unSubScribeList);
        return request;
    }

    public static void subscribeTopics(ArrayList<String> subScribeList, ArrayList<String> unSubScribeList, Context context) {
        c_2 request = buildTopicRequest(subScribeList, unSubScribeList, context);
        a_2.a().b(request);
    }

    /**
     * Builds exactly the same request as subscribeTopics, including both lists; the only
     * difference is that it hands the request to c instead of b.
     */
    public static void unsubscribeTopics(ArrayList<String> subScribeList, ArrayList<String> unSubScribeList, Context context) {
        c_2 request = buildTopicRequest(subScribeList, unSubScribeList, context);
        a_2.a().c(request);
    }

    public static void trackLanguage(Context context) {
        String currentLanguage = PreferenceStore.getString("CURRENT_LANGUAGE", context);
        c_2 request = new c_2();
        request.i("ZEE-ZMCL");
        // Unlike buildTopicRequest, this sets the language only when it is not empty.
        if (!TextUtils.isEmpty(currentLanguage))
            request.h(currentLanguage);
        request.j(PreferenceStore.getString("fireBaseToken", context));
        a_2.a().e(request);
    }

    /**
     * Receiving screens must read these extras under exactly these key spellings.
     */
    public static void putReferrerExtras(Intent intent, String referrerContentId,
                                         String referrerOrigin, String referrerMedium) {
        intent.putExtra("refferContentID", referrerContentId);
        intent.putExtra("refferOrigin", referrerOrigin);
        intent.putExtra("refferMedium", referrerMedium);


    }

    public static void trackInternal(String screenIdOrEventId, String referrerOriginNameOrPu, String referrerMedium) {
        trackScreen(screenIdOrEventId, null, "Internal", referrerOriginNameOrPu, referrerMedium, -1);
    }

    // Subscribes to the enabled topics of the current language and unsubscribes from the old language's topics.
    public static void subscribeNotificationTopics(String oldLanguage, String currentLanguage, Context context) {
        // Any exception stops the send and only prints its stack trace. This includes the case
        // where no setting is stored and getNotificationSetting returns null.
        try {
            NotificationSetting setting = getNotificationSetting();


            c_2 request = new c_2();
            request.i("ZEE-ZMCL");
            request.h(currentLanguage);
            request.j(PreferenceStore.getString("fireBaseToken", context));
            ArrayList<String> subScribeList = new ArrayList<>();
            ArrayList<String> unsubscribe = new ArrayList<>();
            // Each topic name is the lower-cased language, then the model's topic name, then
            // "Android"; for example, language "Hindi" and topic "Sports" give
            // "hindiSportsAndroid". Enabled topics go to the subscribe list and disabled ones to
            // the unsubscribe list.
            for (NotificationSettingModel model : setting.getArrayList()) {
                if (model.isNotificationOn()) {
                    subScribeList.add(currentLanguage.toLowerCase() + model.getTopicName() + "Android");

                } else {
                    unsubscribe.add(currentLanguage.toLowerCase() + model.getTopicName() + "Android");
                }

            }
            // The current language's TestCategory topic is subscribed every time, whatever the
            // stored settings say.
            subScribeList.add(currentLanguage.toLowerCase() + "TestCategoryAndroid");
            request.k(subScribeList);

            // When the old language is null, the current language's disabled topics are
            // unsubscribed. When it is empty, no unsubscribe list is attached. When it is
            // non-empty, the old language's enabled topics are unsubscribed instead.
            if (oldLanguage == null) {
                request.l(unsubscribe);
            }

            if (!TextUtils.isEmpty(oldLanguage)) {
                ArrayList<String> oldLanguageList = new ArrayList<>();
                for (NotificationSettingModel model : setting.getArrayList()) {
                    if (model.isNotificationOn()) {
                        oldLanguageList.add(oldLanguage.toLowerCase() + model.getTopicName() + "Android");

                    }

                }

                request.l(oldLanguageList);

            }

            a_2.a().i(request);

        } catch (Exception exp) {
            exp.printStackTrace();
        }


    }

}

/*
 * Handles a broadcast by sending the push-registration topic request for the stored current
 * language, followed by a separate language request. Both requests are built from stored
 * preferences.
 */
package com.weltavia.hindinews.piStats;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import c.f.a.a_2;
import c.f.a.e.c_2;

import com.weltavia.hindinews.display.PreferenceStore;

import java.util.ArrayList;

public class PistatsRegistrationReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        String currentLanguageName = PreferenceStore.getString("CURRENT_LANGUAGE", context);
        // A null old name means the registration request carries no unsubscribe list.
        String oldName = null;
        trackPushRegistration(oldName, currentLanguageName, context);

        c_2 request = new c_2();
        request.i("ZEE-ZMCL");
        if (!TextUtils.isEmpty(currentLanguageName))
            request.h(currentLanguageName);
        request.j(PreferenceStore.getString("fireBaseToken", context));
        a_2.a().e(request);
    }

    public static void trackPushRegistration(String oldName, String newName, Context context) {
        // Does nothing unless the allnotification preference is true. The topic is the name plus
        // "Android" with no lower-casing, so "Hindi" gives "HindiAndroid".
        boolean isNotificationSubscribed = PreferenceStore.getBoolean("allnotification", context);
        if (!isNotificationSubscribed)
            return;
        try {
            c_2 request = new c_2();
            request.i("ZEE-ZMCL");
            request.h(newName);
            request.j(PreferenceStore.getString("fireBaseToken", context));

            ArrayList<String> subScribeList = new ArrayList<>();
            // When the new name is empty, an empty subscribe list is still attached.
            if (!TextUtils.isEmpty(newName))
                subScribeList.add(newName + "Android");
            request.k(subScribeList);

            if (!TextUtils.isEmpty(oldName)) {
                ArrayList<String> unSubScribeList = new ArrayList<>();
                unSubScribeList.add(oldName + "Android");
                request.l(unSubScribeList);

            }
            // Any exception thrown while building or sending the request is caught and ignored.
            a_2.a().i(request);
        } catch (Exception e) {

        }
    }


}

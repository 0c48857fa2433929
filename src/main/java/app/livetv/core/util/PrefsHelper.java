/*
 * Reads and writes string values in the player's private SharedPreferences file, binding to it
 * through the application context on every call.
 */
package app.livetv.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player SDK's own preferences (the chosen stream quality).
 */
public class PrefsHelper {
    private static final String NAME = "livetv_player_prefs";
    private static SharedPreferences prefs;

    public static void init(Context context) {
        // Uses the application context, so holding the static prefs cannot keep an activity alive.
        // The other two methods call this themselves, so a separate init call is never needed.
        prefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        init(context);
        // apply() writes asynchronously. A getString that follows still sees the new value,
        // because it is held in memory at once.
        prefs.edit().putString(key, value).apply();
    }

    /** The saved value, or "no_data_found" when there is none. */
    public static String getString(Context context, String key) {
        init(context);
        return prefs.getString(key, "no_data_found");
    }
}

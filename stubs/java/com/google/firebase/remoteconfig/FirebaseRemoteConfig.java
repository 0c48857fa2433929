// Stand-in for Firebase Remote Config's com.google.firebase.remoteconfig.FirebaseRemoteConfig
// (firebase-config is not served). It is a stand-in under the real API names. Its server is the
// JSON object of values at the app's string resource remote_config_url (a setting of this build,
// as the Firebase project settings are): fetch() reads it, activate() makes the fetched values the
// active ones; without that setting fetch() completes with nothing new. The getters return the
// active value, else the default set through setDefaultsAsync, else Remote Config's static default.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {

    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;

    private static final String TAG = "FirebaseRemoteConfig";
    private static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE_REGEX = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // Only stored and logged; the fetch timeout and minimum interval have no effect here.
        this.settings = settings;
        Log.d(TAG, "settings: minimum fetch interval " + settings.getMinimumFetchIntervalInSeconds() + " s");
        return Tasks.forResult(null);
    }

    /** Values are kept as strings, as Remote Config does; a null map clears the defaults. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        synchronized (defaults) {
            defaults.clear();
            if (defaultsMap != null) {
                for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
                    Object value = entry.getValue();
                    defaults.put(entry.getKey(), value instanceof byte[] ? new String((byte[]) value) : String.valueOf(value));
                }
            }
        }
        return Tasks.forResult(null);
    }

    /** Reads the served values off the main thread; without a server setting there is nothing new. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        int id = context.getResources().getIdentifier("remote_config_url", "string", context.getPackageName());
        if (id == 0) {
            Log.d(TAG, "fetch(" + minimumFetchIntervalInSeconds + "): no server, nothing new");
            return Tasks.forResult(null);
        }
        final String url = context.getString(id);
        // Every call reads the server: neither the interval argument nor the settings' minimum
        // interval is checked, where Remote Config throttles fetches.
        return Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, () -> {
            try (InputStream in = new URL(url).openStream()) {
                JSONObject values = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                synchronized (defaults) {
                    fetched.clear();
                    for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        fetched.put(key, values.getString(key));
                    }
                }
            }
            return null;
        });
    }

    /** Makes the last fetched values the active ones; true when there were any. */
    public Task<Boolean> activate() {
        synchronized (defaults) {
            // Merges rather than replaces: keys missing from the latest fetch stay active, and
            // fetched is not cleared, so a second activate returns true again, where Remote Config
            // replaces the active set and returns false once that fetch is activated.
            active.putAll(fetched);
            return Tasks.forResult(!fetched.isEmpty());
        }
    }

    public String getString(String key) {
        String value = getValue(key);
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }

    public boolean getBoolean(String key) {
        String value = getValue(key);
        if (value != null) {
            if (TRUE_REGEX.matcher(value).matches()) {
                return true;
            }
            if (FALSE_REGEX.matcher(value).matches()) {
                return false;
            }
        }
        return DEFAULT_VALUE_FOR_BOOLEAN;
    }

    public long getLong(String key) {
        String value = getValue(key);
        if (value != null) {
            try {
                return Long.valueOf(value);
            } catch (NumberFormatException e) {
                // falls through to the static default, as Remote Config does
            }
        }
        return DEFAULT_VALUE_FOR_LONG;
    }

    private String getValue(String key) {
        synchronized (defaults) {
            return active.containsKey(key) ? active.get(key) : defaults.get(key);
        }
    }
}

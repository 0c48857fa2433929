/*
 * Fetches the JSON channel list with Volley, stores each config in AppState.channels under its
 * channel name, sets AppState.configReadingCompleted, and posts the load listener to the main
 * thread when notify is set. The queue and the application context are static and are set on the
 * first load. getNetworkType depends on that context, so it returns "" until a load has begun.
 */
package app.livetv.player;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.pellenex.model.AppConfig;
import com.pellenex.model.ChannelList;

import app.livetv.state.AppState;

/**
 * Loads the SDK's channel configs ({"channels":[...]}, from the URL of the string resource
 * livetv_config_url) into AppState, keyed by channel_name, then runs the load listener.
 */
public class ConfigLoader {
    private static final String TAG = "ConfigLoader";
    /**
     * A single static slot: setting a new listener replaces the one before it.
     */
    private static Runnable loadListener;
    private static Context appContext;
    private static RequestQueue queue;

    public static void setLoadListener(Runnable listener) {
        loadListener = listener;
    }

    public static void reloadConfig(Context context, String channel, boolean notify) {
        // Clearing the flag first means readers treat the configs as unread until this fetch has
        // parsed. A failed fetch leaves the flag false.
        AppState.configReadingCompleted = false;
        loadConfig(context, channel, notify);
    }

    public static void loadConfig(Context context, String channel, boolean notify) {
        appContext = context.getApplicationContext();
        // The queue is made once and reused for later loads.
        if (queue == null) {
            queue = Volley.newRequestQueue(appContext);
        }
        String url = appContext.getString(R.string.livetv_config_url);
        // Method 0 is Volley's GET. The channel argument only appears in the debug log and does
        // not narrow what is stored.
        queue.add(new StringRequest(0, url, response -> {
            try {
                ChannelList list = new Gson().fromJson(response, ChannelList.class);
                for (AppConfig config : list.getChannels()) {
                    // Entries are only added or overwritten, never removed. A duplicate name keeps
                    // the last config in the list, and channels missing from a new response remain
                    // from earlier loads.
                    AppState.channels.put(config.getChannelName(), config);
                }
                // The flag is only set after every config has been stored.
                AppState.configReadingCompleted = true;
                Log.d(TAG, "channels loaded: " + AppState.channels.keySet() + ", asked for " + channel);
                // The listener runs through a main-looper Handler, so it may touch views. With
                // notify false, only the flag and the map change.
                if (notify && loadListener != null) {
                    new Handler(Looper.getMainLooper()).post(loadListener);
                }
            } catch (Exception e) {
                // Any exception while parsing or storing is logged and swallowed, so the flag
                // keeps its earlier value and the listener is not run.
                Log.e(TAG, "channel config unreadable", e);
            }
        }, error -> Log.e(TAG, "channel config not loaded: " + error)));
    }

    /** "2G", "3G", "4G", "WIFI" or "" (no network), from the active connection. */
    public static String getNetworkType() {
        if (appContext == null) {
            return "";
        }
        ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return "";
        }
        // Every connected type other than mobile counts as "WIFI", Ethernet included.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "WIFI";
        }
        // Mobile subtypes: GPRS, EDGE, CDMA and 1xRTT give "2G", LTE gives "4G", and any other
        // subtype, an unknown one included, gives "3G".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            default:
                return "3G";
        }
    }
}

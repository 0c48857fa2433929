// Stand-in for the player SDK's Google Analytics tracker (GA v4 is not served): it logs each event it is given.
package app.livetv.core.analytics;

import android.content.Context;
import android.util.Log;

public class AnalyticsTracker {
    private static final String TAG = "LiveTvAnalytics";
    private static AnalyticsTracker instance;

    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public void init(Context context, String channel) {
        Log.d(TAG, "init " + channel);
    }

    public void trackEvent(String category, String action, String label, long value) {
        Log.d(TAG, category + " | " + action + " | " + label + " | " + value);
    }

    public void logError(String category, String where, String message, long value) {
        Log.d(TAG, "error " + category + " | " + where + " | " + message + " | " + value);
    }
}

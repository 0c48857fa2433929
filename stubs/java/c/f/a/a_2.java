// Stand-in for the piStats analytics / push-topic SDK entry point (obfuscated in the app as c.f.a.a_2;
// its real name is unknown, so this stand-in takes the names the app's code uses).
// It is a stand-in: it logs each request it is given through android.util.Log and does no network.
package c.f.a;

import android.app.Activity;
import android.util.Log;

import c.f.a.e.c_2;
import c.f.a.e.e_2;

public class a_2 {

    private static final String TAG = "PiStats";
    private static a_2 instance;

    /** The SDK singleton. */
    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** Sends a screen (page-view) event. */
    public void d(e_2 event) {
        Log.d(TAG, "screen event " + event);
    }

    /** Subscribes the device to the request's topics. */
    public void b(c_2 request) {
        Log.d(TAG, "subscribe topics " + request);
    }

    /** Unsubscribes the device from the request's topics. */
    public void c(c_2 request) {
        Log.d(TAG, "unsubscribe topics " + request);
    }

    /** Registers the device (language and push token). */
    public void e(c_2 request) {
        Log.d(TAG, "register device " + request);
    }

    /** Updates the topic subscriptions (subscribe and unsubscribe lists together). */
    public void i(c_2 request) {
        Log.d(TAG, "update topics " + request);
    }

    /** The SDK's doze-mode notice for the activity, with the given message. */
    public void j(Activity activity, String message) {
        Log.d(TAG, "doze-mode notice for " + (activity == null ? null : activity.getClass().getSimpleName())
                + ": " + message);
    }
}

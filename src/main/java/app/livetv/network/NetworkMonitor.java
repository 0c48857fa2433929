/*
 * Turns connectivity broadcasts into one callback for the single listener. There is one
 * process-wide instance, which holds the application context. setListener registers the receiver
 * on its first use, stopListening only drops the listener, and stop also unregisters. When no
 * network is active, the type passed on is -1.
 */
package app.livetv.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches connectivity broadcasts and tells the one listener of each change: the connection type,
 * whether it is connected, and whether it is not a mobile connection.
 */
public class NetworkMonitor extends BroadcastReceiver {
    public interface Listener {
        void onNetworkChanged(int connectionType, boolean isConnected, boolean isFast);
    }

    /**
     * One instance for the whole process, so there is never more than one registration.
     */
    private static NetworkMonitor instance;
    private final Context context;
    private Listener listener;
    private boolean registered;

    private NetworkMonitor(Context context) {
        // The application context is kept, so the singleton does not hold an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized NetworkMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkMonitor(context);
        }
        return instance;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
        // The registered flag stops a second registerReceiver call. A new listener simply replaces
        // the old one while the receiver stays registered.
        if (!registered) {
            context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
    }

    /**
     * The receiver stays registered, so broadcasts keep arriving and are dropped until a listener
     * is set again.
     */
    public void stopListening() {
        listener = null;
    }

    public void stop() {
        listener = null;
        // Unregistering twice would throw, so the flag guards the call.
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        boolean connected = info != null && info.isConnected();
        // Example: with Wi-Fi connected the listener gets (TYPE_WIFI, true, true); on mobile data
        // (TYPE_MOBILE, true, false); with no network (-1, false, false).
        int type = info != null ? info.getType() : -1;
        if (listener != null) {
            listener.onNetworkChanged(type, connected, connected && type != ConnectivityManager.TYPE_MOBILE);
        }
    }
}

// Stand-in for the Cast framework's CastContext (device: no cast device is ever available).
package com.google.android.gms.cast.framework;

import android.content.Context;

public class CastContext {
    private static CastContext instance;
    private final SessionManager sessionManager = new SessionManager();

    public static synchronized CastContext getSharedInstance(Context context) {
        if (instance == null) {
            instance = new CastContext();
        }
        return instance;
    }

    public int getCastState() {
        return CastState.NO_DEVICES_AVAILABLE;
    }

    /**
     * The listener is dropped and never called; the state stays fixed.
     */
    public void addCastStateListener(CastStateListener listener) {}

    public void removeCastStateListener(CastStateListener listener) {}

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}

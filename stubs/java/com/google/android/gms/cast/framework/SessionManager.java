// Stand-in for the Cast framework's SessionManager (there is never a cast session).
package com.google.android.gms.cast.framework;

public class SessionManager {
    /**
     * Ends nothing here; the SDK disconnects the current session.
     */
    public void endCurrentSession(boolean stopCasting) {}

    public CastSession getCurrentCastSession() {
        return null;
    }
}

// Stand-in for the Cast framework's CastSession.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.CastDevice;

public class CastSession {
    public CastDevice getCastDevice() {
        // Always null here; the SDK returns the connected device.
        return null;
    }
}

/*
 * Holds two session ids, each starting as "NotSet". requestFreshSessionId builds the session id
 * from the package name, "_-_" and the current time in milliseconds, for example
 * com.example.app_-_123456.
 */
package com.cyratra.android.verification.support;

import android.content.Context;

public class SessionData {
    private String externalSessionId = "NotSet";
    private String sessionId = "NotSet";

    public String getExternalSessionId() {
        return externalSessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void requestFreshSessionId(Context context){
        // A null context throws IntegrationException, which logs the message, and leaves the
        // previous sessionId in place.
        if (context == null) throw new IntegrationException("SessionData | requestFreshSessionId | Attempted to set sessionId with null context.");
        sessionId = String.format("%s_-_%s", context.getPackageName(), System.currentTimeMillis());
    }

    public void setExternalSessionId(String externalSessionId) {
        this.externalSessionId = externalSessionId;
    }
}

// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdError (19.7-era API), an ad
// service that never fills here: it carries the error the stand-in reports for every load.
package com.google.android.gms.ads;

public class AdError {

    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // The SDK's AdError gives JSON text that includes the cause; this one is plain text.
        return "{ Code: " + code + ", Message: " + message + ", Domain: " + domain + " }";
    }
}

// Stand-in for PubMatic OpenWrap's Google Ad Manager banner event handler (obfuscated in the app as
// c.g.a.c.c.a.a_2; real names unknown, so the stand-in keeps the names the app's code uses).
// PubMatic OpenWrap is an ad service; the stand-in never fills: the handler only keeps the Ad
// Manager ad unit and sizes it was built with.
package c.g.a.c.c.a;

import android.content.Context;

import com.google.android.gms.ads.AdSize;

public class a_2 {

    private final String adUnitId;
    private final AdSize[] adSizes;

    public a_2(Context context, String adUnitId, AdSize... adSizes) {
        this.adUnitId = adUnitId;
        this.adSizes = adSizes;
    }
}

// Stand-in for PubMatic OpenWrap's banner view (obfuscated in the app as c.g.a.c.a.c_2, ≈
// POBBannerView; real names unknown, so the stand-in keeps the names the app's code uses).
// PubMatic OpenWrap is an ad service; the stand-in never fills: it is a plain, empty FrameLayout,
// and each load (f0) reports failure ("no ads available") to the banner listener set on it, on the
// main looper (so a listener set right after f0, as the app's code does, still gets it).
package c.g.a.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

import c.g.a.b.e_2;

public class c_2 extends FrameLayout {

    private final String publisherId;
    private final int profileId;
    private final String adUnitId;
    private final c.g.a.c.c.a.a_2 eventHandler;
    private a_2 listener;

    public c_2(Context context, String publisherId, int profileId, String adUnitId,
               c.g.a.c.c.a.a_2 eventHandler) {
        super(context);
        this.publisherId = publisherId;
        this.profileId = profileId;
        this.adUnitId = adUnitId;
        this.eventHandler = eventHandler;
    }

    public void setListener(a_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad (≈ loadAd): the stand-in never fills, so it reports a failure. */
    public void f0() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.d("POBBannerView", "no ad for " + publisherId + "/" + profileId + "/" + adUnitId
                        + " (stand-in never fills)");
                if (listener != null) {
                    // 1002: OpenWrap's "no ads available" error.
                    listener.b(c_2.this, new e_2(1002, "No ads available"));
                }
            }
        });
    }

    /** Banner listener (≈ POBBannerViewListener); the stand-in only ever calls b (failed). */
    public abstract static class a_2 {

        /** ≈ onAdClosed */
        public void a(c_2 view) {
        }

        /** ≈ onAdFailed */
        public void b(c_2 view, e_2 error) {
        }

        /** ≈ onAdOpened */
        public void c(c_2 view) {
        }

        /** ≈ onAdReceived */
        public void d(c_2 view) {
        }

        /** ≈ onAppLeaving */
        public void e(c_2 view) {
        }
    }
}

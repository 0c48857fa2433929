// Part of the Google Mobile Ads stand-in (com.google.android.gms.ads.*, an ad service that never
// fills); not a class of the real SDK. Every load in the stand-in ends here: it posts the "no ad"
// answer (a LoadAdError with code 3 = no fill) on the main looper, as the real SDK calls its
// listeners on the main thread. The callback reads the listener when it runs, so a listener set
// after loadAd (as the app's code does) still gets it.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Consumer;
import java.util.function.Supplier;

public final class NoFill {

    private static final String TAG = "MobileAds";

    private NoFill() {
    }

    public static LoadAdError error() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }

    /** Posts the no-fill answer for the ad unit to the callback on the main looper. */
    public static void post(final String adUnitId, final Consumer<LoadAdError> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "no ad for " + adUnitId + " (stand-in never fills)");
                callback.accept(error());
            }
        });
    }

    /** Same, for an AdListener that may be null when the answer arrives. */
    public static void postToListener(final String adUnitId, final Supplier<AdListener> listener) {
        post(adUnitId, new Consumer<LoadAdError>() {
            @Override
            public void accept(LoadAdError error) {
                AdListener current = listener.get();
                if (current != null) {
                    current.onAdFailedToLoad(error);
                }
            }
        });
    }
}

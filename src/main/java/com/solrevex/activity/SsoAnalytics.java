/*
 * Keeps one shared object per process that owns a Volley request queue, a Firebase Analytics
 * handle and a lazily built Google Analytics tracker, along with the current screen name and user
 * id. getInstance creates it on first call. The constructor stores the context, builds the queue,
 * wires a small bitmap cache into an ImageLoader and turns on Firebase collection. Callers then
 * reach the queue, the tracker and the Firebase handle through getters.
 */
package com.solrevex.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

public class SsoAnalytics {

    public boolean enabled;
    /**
     * Read only when getTracker first builds the tracker; changing it afterwards does not affect
     * an existing tracker.
     */
    public String trackingId = "UA-XXXXXXXXX-X";

    private String screenName; // Current Screen name
    private String userId;

    private Tracker tracker;
    private FirebaseAnalytics firebaseAnalytics;
    private RequestQueue requestQueue;

    /**
     * getRequestQueue reads it; since the constructor is private and sets it first, it is always
     * set before any instance method runs.
     */
    private static Context appContext;
    private static SsoAnalytics instance;

    private SsoAnalytics(Context context) {
        appContext = context;
        // Needs appContext, which the previous line sets.
        this.requestQueue = getRequestQueue();

        /* Image loader backed by a small in-memory bitmap cache */
        new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            // With default entry sizing this counts items, so at most 20 bitmaps are kept and the
            // least recently used one is dropped first.
            private final LruCache<String, Bitmap> cache = new LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });

        // If getInstance throws, firebaseAnalytics stays null and getFirebaseAnalytics returns
        // null, but construction still completes.
        try {
            //Firebase Analytics instance
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);

            firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    //Get Instance
    public static synchronized SsoAnalytics getInstance(Context context) {
        // Synchronized so only one instance is built; the context passed on later calls is
        // ignored.
        if (instance == null) {
            instance = new SsoAnalytics(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }

    public void cancelPendingRequests() {
        if (requestQueue != null) {
            // Cancels only requests tagged with this object; addToRequestQueue sets no tag.
            requestQueue.cancelAll(this);
        }
    }

    //Get User-ID
    public String getUserId(){
        return userId;
    }

//    Tracker obj
    public synchronized Tracker getTracker(Context context) {
        // The context argument matters only on the first call, when the tracker is built with
        // trackingId and automatic activity tracking is turned on.
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(context).newTracker(trackingId);
            tracker.enableAutoActivityTracking(true);
        }
        return tracker;
    }

    //Firebase Analytics
    public FirebaseAnalytics getFirebaseAnalytics(){
        return firebaseAnalytics;
    }

    public String getScreenName() {
        return this.screenName;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
        return requestQueue;
    }

    public void setUserId(String user_id) {
        this.userId = user_id;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

}

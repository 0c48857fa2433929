/*
 * Shows banner ads in RecyclerView rows. It either reuses an ad view already cached on the
 * BaseActivity under the model's nano time, or builds a new one. AppConfig.isPobEnabled() chooses
 * between the Pob view path and a Google Ad Manager AdManagerAdView. loadAdManagerBanner loads Ad
 * Manager banners, and its listener stores them in activity.adCacheById; Pob views get a
 * PobBannerListener, which shows them and stores them in activity.imageCacheById. A cached view
 * may still be attached to another row's container, so each reuse branch first detaches it from
 * its current parent before adding it.
 */
package com.weltavia.hindinews.holder;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.zee24taas.news.R;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.model.home.HomeBannerAdsModel;
import com.weltavia.hindinews.utillity.AppConfig;
import com.weltavia.hindinews.view.WeltaViaTextView;

/**
 * Holds one LinearLayout that receives whichever banner view gets bound to this row; the static
 * helpers work on any container passed to them.
 */
public class AdBannerHolder extends RecyclerView.ViewHolder {

    private LinearLayout adsContainer;

    public AdBannerHolder(View itemView) {
        super(itemView);
        adsContainer = (LinearLayout) itemView
                .findViewById(R.id.adsLayout);
        adsContainer.setDrawingCacheEnabled(false);
    }

    /**
     * A positive configured id wins; zero or a negative value counts as unset and falls back to
     * R.integer.operwrap_profile_id. The long from AppConfig is narrowed to int by the cast.
     */
    public static int getProfileId(BaseActivity activity) {
        if (AppConfig.getOpenWrapProfileId() <= 0) {
            return activity.getResources().getInteger(R.integer.operwrap_profile_id);
        } else {
            return (int) AppConfig.getOpenWrapProfileId();
        }
    }

    /**
     * A configured publisher id equal to the empty string counts as unset and falls back to the
     * string resource; any other value is returned unchanged.
     */
    public static String getPublisherId(BaseActivity activity) {
        if (AppConfig.getOpenWrapPublisherId().equalsIgnoreCase("")) {
            return activity.getString(R.string.operwrap_publisher_id);
        } else {
            return AppConfig.getOpenWrapPublisherId();
        }
    }

    /**
     * Clears the container, then either shows the cached Ad Manager view for the model's nano time
     * or hides the container and starts a load with caching on. A later bind of the same model
     * then finds the view in adCacheById. A null model leaves the container empty with its
     * visibility unchanged.
     */
    public static void bindCachedAd(LinearLayout container, HomeBannerAdsModel adsModel, BaseActivity activity) {
        container.removeAllViews();
        container.removeAllViewsInLayout();

        if (adsModel == null)
            return;

        if (activity.adCacheById.containsKey(adsModel.getNanoTime())) {
            AdManagerAdView bannerAd = activity.adCacheById.get(adsModel.getNanoTime());
            try {
                container.removeAllViews();
                container.removeAllViewsInLayout();
                container.removeView(bannerAd);
                container.removeViewInLayout(bannerAd);
                container.setDrawingCacheEnabled(false);
                // An Android view can have only one parent, and addView throws if the banner is
                // still attached to the container of a recycled row, so it is detached first.
                if (bannerAd.getParent() != null) {
                    ((ViewGroup) bannerAd.getParent()).removeView(bannerAd);
                }
                container.addView(bannerAd);
                container.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            /**
             * if nano time is not present in our cache list then make Ad call to add in a cache
             */
            container.setVisibility(View.GONE);
            // The container stays GONE until the listener's onAdLoaded adds the banner and makes
            // it visible; no header view is passed, so no header is revealed.
            loadAdManagerBanner(adsModel, container, null, activity, true);
        }
    }


    /**
     * With Pob enabled, builds a request from the model's ad id and width/height, creates the Pob
     * view with the resolved publisher and profile ids, and lets PobBannerListener show or hide
     * the container. Otherwise it hands the work to bindCachedAd. A null model does nothing.
     */
    public static void loadBannerAd(final HomeBannerAdsModel adsModel, final LinearLayout container, final WeltaViaTextView headerView, final BaseActivity activity, final boolean shouldCache) {

        if (adsModel == null)
            return;

        if (AppConfig.isPobEnabled()) {
            final long nanoTime = adsModel.getNanoTime();
            AdSize adSize = new AdSize(adsModel.getAdsWidth(),
                    adsModel.getAdsHeight());
            c.g.a.c.c.a.a_2 pobAdrequest =
                    new c.g.a.c.c.a.a_2(activity, adsModel.getAdsid(), adSize);

            c.g.a.c.a.c_2 bannerView =
                    new c.g.a.c.a.c_2(activity.getApplicationContext(), getPublisherId(activity),
                            getProfileId(activity), adsModel.getAdsid(), pobAdrequest);
            // The view is added before any result arrives; the listener's d later clears the
            // container and re-adds the view, and b clears and hides it.
            container.addView(bannerView);
            bannerView.f0();
            bannerView.setListener(new PobBannerListener(activity, container, null, nanoTime));
        } else {
            bindCachedAd(container, adsModel, activity);
        }
    }


    /**
     * Loads an Ad Manager banner and shows it in the container once loaded
     *
     * @param adsModel    banner placement details
     * @param container   container where the banner is to be shown
     * @param headerView  header of current Ad
     * @param activity    current activity
     * @param shouldCache whether the loaded banner is kept in the activity's cache
     */
    public static void loadAdManagerBanner(final HomeBannerAdsModel adsModel, final LinearLayout container, final WeltaViaTextView headerView, final BaseActivity activity, final boolean shouldCache) {
        // The try covers building and starting the request; any exception clears the container
        // through runOnUiThread.
        try {

            // Captured as the cache key that the listener uses once the load finishes.
            final long nanoTime = adsModel.getNanoTime();
            final AdManagerAdView bannerAd = new AdManagerAdView(activity);

            AdSize adSize = null;
            // In fluid mode the fixed size and FLUID are both set, else the fixed size alone.
            if (adsModel.isFulid()) {
                adSize = new AdSize(adsModel.getAdsWidth(),
                        adsModel.getAdsHeight());
                bannerAd.setAdSizes(adSize, AdSize.FLUID);
            } else {
                adSize = new AdSize(adsModel.getAdsWidth(),
                        adsModel.getAdsHeight());
                bannerAd.setAdSizes(adSize);
            }
            bannerAd.setAdUnitId(adsModel.getAdsid());
            Log.d("ADCODE : ", adsModel.getAdsid());
            final AdManagerAdRequest adRequestForBanner = new AdManagerAdRequest.Builder().build();
            bannerAd.loadAd(adRequestForBanner);
            bannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    if (container != null) {
                        container.removeAllViews();
                        container.setVisibility(View.GONE);
                        if (errorCode.getCode() == 0) {
                            Log.e("errorCode", "ERROR_CODE_INTERNAL_ERROR : " + errorCode.getCode());
                        } else if (1 == errorCode.getCode()) {
                            Log.e("errorCode", "ERROR_CODE_INVALID_REQUEST : " + errorCode.getCode());
                        } else if (2 == errorCode.getCode()) {
                            Log.e("errorCode", "ERROR_CODE_NETWORK_ERROR : " + errorCode.getCode());
                        } else if (3 == errorCode.getCode()) {
                            Log.e("errorCode", "ERROR_CODE_NO_FILL : " + errorCode.getCode());
                        }
                        Log.d("bannerAds", "onAdFailedToLoad|nanoTime:-" + nanoTime);
                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    if (container != null) {
                        container.removeAllViews();
                        container.addView(bannerAd);
                        container.setVisibility(View.VISIBLE);
                    }
                    if (headerView != null) {
                        headerView.setVisibility(View.VISIBLE);
                    }
                    if (shouldCache && !activity.adCacheById.containsKey(nanoTime)) {
                        activity.adCacheById.put(nanoTime, bannerAd);
                        Log.d("bannerAds", "==onAdLoaded|position:-" + nanoTime);
                    }
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            });

        } catch (final Exception ex) {
            // runOnUiThread posts the view change to the UI thread when the exception came from
            // another thread, and runs it at once when already on it.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (container != null) {
                        container.removeAllViews();
                    }
                }
            });
        }
    }

    /**
     * Fetch banner AD from ADManager
     */
    public synchronized void showAdManagerAd(final AdBannerHolder holder,
                                             final HomeBannerAdsModel adsModel, final BaseActivity activity) {
        // Same flow as bindCachedAd but aimed at the given holder's container. The method is
        // synchronized on this holder instance, so only calls on the same holder are serialized.
        holder.adsContainer.removeAllViews();
        holder.adsContainer.removeAllViewsInLayout();

        if (adsModel == null)
            return;

        if (activity.adCacheById.containsKey(adsModel.getNanoTime())) {
            AdManagerAdView bannerAd = activity.adCacheById.get(adsModel.getNanoTime());
            try {
                holder.adsContainer.removeAllViews();
                holder.adsContainer.removeAllViewsInLayout();
                holder.adsContainer.removeView(bannerAd);
                holder.adsContainer.removeViewInLayout(bannerAd);
                holder.adsContainer.setDrawingCacheEnabled(false);
                if (bannerAd.getParent() != null) {
                    ((ViewGroup) bannerAd.getParent()).removeView(bannerAd);
                }
                holder.adsContainer.addView(bannerAd);
                holder.adsContainer.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            /**
             * if nano time is not present in our cache list then make Ad call to add in a cache
             */
            holder.adsContainer.setVisibility(View.GONE);
            loadAdManagerBanner(adsModel, holder.adsContainer, null, activity, true);
        }
    }

    /**
     * Fetch banner Ad from Pob
     */
    public synchronized void showPobAd(final AdBannerHolder holder,
                                       final HomeBannerAdsModel adsModel, final BaseActivity activity) {
        // Hidden first, so nothing shows until a cached view is attached or the listener's d
        // reveals the new one.
        holder.adsContainer.setVisibility(View.GONE);

        holder.adsContainer.removeAllViews();
        holder.adsContainer.removeAllViewsInLayout();

        if (adsModel == null)
            return;
        if (AppConfig.isPobEnabled()) {
            long aHeight = adsModel.getAdsHeight();
            long aWidth = adsModel.getAdsWidth();
            String adCode = adsModel.getAdsid();
            final long nanoTime = adsModel.getNanoTime();

            // Pob views are looked up in imageCacheById, the map PobBannerListener.d fills, and
            // not in the Ad Manager cache.
            if (activity.imageCacheById.containsKey(adsModel.getNanoTime())) {
                c.g.a.c.a.c_2 pobAdView = activity.imageCacheById.get(nanoTime);
                try {
                    holder.adsContainer.removeAllViews();
                    holder.adsContainer.removeAllViewsInLayout();
                    holder.adsContainer.removeView(pobAdView);
                    holder.adsContainer.removeViewInLayout(pobAdView);
                    holder.adsContainer.setDrawingCacheEnabled(false);
                    if (pobAdView.getParent() != null) {
                        ((ViewGroup) pobAdView.getParent()).removeView(pobAdView);
                    }
                    holder.adsContainer.addView(pobAdView);
                    holder.adsContainer.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The model's width and height are read as long and narrowed to int for AdSize.
                AdSize adSize = new AdSize((int) aWidth,
                        (int) aHeight);
                c.g.a.c.c.a.a_2 pobAdrequest =
                        new c.g.a.c.c.a.a_2(activity, adCode, adSize);

                /**
                 *  create pob banner ad object and pass all parameter and manually set rest of param
                 */
                c.g.a.c.a.c_2 bannerView =
                        new c.g.a.c.a.c_2(activity.getApplicationContext(), getPublisherId(activity),
                                getProfileId(activity), adCode, pobAdrequest);
                adsContainer.addView(bannerView);
                bannerView.f0();
                // The listener receives holder.adsContainer, so a received view is placed there
                // and cached under this row's nano time.
                bannerView.setListener(new PobBannerListener(activity, holder.adsContainer, null, nanoTime));
            }
        } else {
            // With Pob off, falls through to the Ad Manager cache-or-load path.
            showAdManagerAd(holder, adsModel, activity);
        }

    }

    /**
     * Keeps the container, optional header, activity and cache key fixed when the request was
     * made. Methods a, c and e only log, b clears and hides the container, and d shows and caches
     * the received view.
     */
    static class PobBannerListener extends c.g.a.c.a.c_2.a_2 {
        long nanoTime;
        BaseActivity activity;
        LinearLayout container;
        WeltaViaTextView headerView;

        PobBannerListener(BaseActivity activity, LinearLayout container, WeltaViaTextView headerView, long nanoTime) {
            this.container = container;
            this.nanoTime = nanoTime;
            this.activity = activity;
            this.headerView = headerView;
        }

        @Override
        public void a(c.g.a.c.a.c_2 adView) {
            // The user has closed the ad.
            Log.d("POBBannerViewListener", "Ad Closed");
        }

        @Override
        public void b(c.g.a.c.a.c_2 adView,
                      c.g.a.b.e_2 errorCode) {
            // The SDK failed to receive an ad.
            Log.e("POBBannerViewListener", errorCode.toString());
            // The same 0 to 3 code names as the Ad Manager path are logged; other codes appear
            // only in the toString line above.
            if (container != null) {
                container.removeAllViews();
                container.setVisibility(View.GONE);
                if (errorCode.b() == 0) {
                    Log.e("errorCode", "ERROR_CODE_INTERNAL_ERROR : " + errorCode.b());
                } else if (1 == errorCode.b()) {
                    Log.e("errorCode", "ERROR_CODE_INVALID_REQUEST : " + errorCode.b());
                } else if (2 == errorCode.b()) {
                    Log.e("errorCode", "ERROR_CODE_NETWORK_ERROR : " + errorCode.b());
                } else if (3 == errorCode.b()) {
                    Log.e("errorCode", "ERROR_CODE_NO_FILL : " + errorCode.b());
                }
            }
        }

        @Override
        public void c(c.g.a.c.a.c_2 adView) {
            // The ad has been opened.
            Log.d("POBBannerViewListener", "Ad Opened");
        }

        @Override
        public void d(c.g.a.c.a.c_2 adView) {
            // Pob ad received.

            Log.d("POBBannerViewListener", "Ad Received");

            try {
                if (container != null) {
                    container.removeAllViews();
                    container.addView(adView);
                    container.setVisibility(View.VISIBLE);
                }
                if (headerView != null) {
                    headerView.setVisibility(View.VISIBLE);
                }
                // The view goes into imageCacheById whenever adCacheById has no entry for this
                // nano time; put replaces any earlier imageCacheById view stored under the same
                // key.
                if (!activity.adCacheById.containsKey(nanoTime)) {
                    activity.imageCacheById.put(nanoTime, adView);
                    Log.d("bannerAds", "==pobAdViewHashMap onAdLoaded|position:-" + nanoTime);
                }
            } catch (Exception ex) {
                // A failure while attaching is only printed, and the container keeps its state
                // from before the attach.
                ex.printStackTrace();
            }
        }

        @Override
        public void e(c.g.a.c.a.c_2 adView) {
            // Ad will cause user to leave the application.
            Log.d("POBBannerViewListener", "App Leaving");
        }
    }


}

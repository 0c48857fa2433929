/*
 * Loads Google Mobile Ads unified native ads for list rows and draws them into a RecyclerView row.
 * loadNextNativeAd and loadNextHomeAd scan a model list for the next ad slot (holder type 204 or
 * view type 24). If that slot has no ad yet, they start a background thread that builds and fires
 * an AdLoader. When an ad arrives, the callback moves to the UI thread and stores the ad on the
 * model; for news rows it also fills the holder through populateAd, which inflates the ad layout
 * and binds headline, call-to-action and first image. Failures only reach a listener that passes a
 * code-specific message to logAd.
 */
package com.weltavia.hindinews.holder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zee24taas.news.R;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.model.home.CustomHomeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * adContainer receives the inflated native ad view; adBadgeView is not set by the constructor,
 * which is why populateAd null-checks it before changing its visibility.
 */
public  class AdViewHolder extends RecyclerView.ViewHolder
{
    public LinearLayout adContainer;
    ImageView adBadgeView;

    public AdViewHolder(View view)
    {
        super(view);
        // The cast requires the llADViewBase view in the row layout to be a LinearLayout,
        // otherwise construction throws ClassCastException.
        adContainer = (LinearLayout) view.findViewById(R.id.llADViewBase);
    }

    /**
     * Scans from adAbsolutePosition inclusive and stops at the first non-null item with holder
     * type 204, so a call starts at most one request. Example: position 5 with items 5 and 6 plain
     * news and item 7 an empty ad slot gives one request for item 7. The class-level lock
     * serialises scans only; the load itself runs on its own thread after the lock is released.
     * Any exception, such as a null list, is printed and swallowed.
     */
    public static synchronized void loadNextNativeAd(AdViewHolder holder, ArrayList<CommonNewsModel> items, int adAbsolutePosition, BaseActivity activity)
    {
        try
        {

            logAd("bannerAdsTagNative", "nextNativeAdsRequest==|position:-" + adAbsolutePosition);
            for (int i = adAbsolutePosition; i < items.size(); i++)
            {
                CommonNewsModel commonContentModel = items.get(i);
                if (commonContentModel != null)
                {
                    if (commonContentModel.getHolderType() == 204)
                    {
                        if (commonContentModel.getUnifiedNativeAd() == null)
                        {
                            requestNativeAdAsync(holder, activity, commonContentModel.getAdsId(), items.get(i), true);
                        }
                        // Returning even when this slot already holds an ad means later slots are
                        // not examined by this call.
                        return;
                    }
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Each call spawns a new thread that runs requestNativeAd.
     */
    public static void requestNativeAdAsync(final AdViewHolder holder, final BaseActivity activity, final String mAdUnitId, final CommonNewsModel model, final boolean isAdsDisplay)
    {
        new Thread(new Runnable()
        {
            public void run()
            {
                requestNativeAd(holder, activity, mAdUnitId, model, isAdsDisplay);
            }
        }).start();
    }

    public static void requestHomeAdAsync(final BaseActivity activity, final String mAdUnitId, final CustomHomeModel model)
    {
        new Thread(new Runnable()
        {
            public void run()
            {
                requestHomeAd(activity, mAdUnitId, model);
            }
        }).start();
    }

    /**
     * Builds an AdLoader for mAdUnitId with a native-ad callback and a failure listener, then
     * loads it with a default PublisherAdRequest. isAdsDisplay decides only whether the ad is
     * cached on the model; the holder is populated either way.
     */
    public static void requestNativeAd(final AdViewHolder holder, final BaseActivity activity, final String mAdUnitId, final CommonNewsModel model, final boolean isAdsDisplay) {

        logAd("bannerAdsTagNative", "AdsRequest ID:-" + mAdUnitId);
        AdLoader.Builder builder = new AdLoader.Builder(activity, mAdUnitId);

        builder.forUnifiedNativeAd
                (
                        new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener()
                        {
                            @Override
                            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                                // The model and the holder's views are changed only inside
                                // runOnUiThread, whichever thread delivers this callback.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (isAdsDisplay) {
                                                model.setUnifiedNativeAd(unifiedNativeAd);
                                            }
                                            // The ad goes into the holder captured when the
                                            // request began, whatever row that holder is showing
                                            // when the callback runs.
                                            holder.populateAd(holder, unifiedNativeAd, activity);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            logAd("bannerAdsTagNative", "Exception|  " + e.getMessage());
                                        }
                                    }
                                });
                            }
                        }
                );

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                super.onAdFailedToLoad(errorCode);
                if (errorCode.getCode() == 0) {

                    logAd("bannerAdsTagNative", "ERROR_CODE_INTERNAL_ERROR : " + errorCode.getCode());
                }
                else if (1 == errorCode.getCode()) {

                    logAd("bannerAdsTagNative", "ERROR_CODE_INVALID_REQUEST : " + errorCode.getCode());
                }
                else if (2 == errorCode.getCode()) {

                    logAd("bannerAdsTagNative", "ERROR_CODE_NETWORK_ERROR : " + errorCode.getCode());

                } else if (3 == errorCode.getCode()) {

                    logAd("bannerAdsTagNative", "ERROR_CODE_NO_FILL : " + errorCode.getCode() + " ||AdsId = " + mAdUnitId);
                }
            }
        };

        // Both the native-ad callback and this listener must be registered on the builder before
        // build().
        builder.withAdListener(adListener);

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .build();

        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.build();
        // loadAd starts the request, and results come back only through the listeners registered
        // above.
        adLoader.loadAd(new PublisherAdRequest.Builder().build());
    }

    /**
     * Same request as requestNativeAd, but the loaded ad is only stored on the CustomHomeModel; no
     * view is touched here.
     */
    public static void requestHomeAd(final BaseActivity activity, final String mAdUnitId, final CustomHomeModel model) {

        logAd("bannerAdsTagNative", "AdsRequest ID:-" + mAdUnitId);
        AdLoader.Builder builder = new AdLoader.Builder(activity, mAdUnitId);

        builder.forUnifiedNativeAd
                (
                        new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener()
                        {
                            @Override
                            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try
                                        {
                                            model.setUnifiedNativeAd(unifiedNativeAd);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            logAd("bannerAdsTagNative", "Exception|  " + e.getMessage());
                                        }
                                    }
                                });
                            }
                        }
                );

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                super.onAdFailedToLoad(errorCode);
                if (errorCode.getCode() == 0) {

                    logAd("bannerAdsTagNative", "ERROR_CODE_INTERNAL_ERROR : " + errorCode.getCode());
                }
                else if (1 == errorCode.getCode()) {

                    logAd("bannerAdsTagNative", "ERROR_CODE_INVALID_REQUEST : " + errorCode.getCode());
                }
                else if (2 == errorCode.getCode()) {

                    logAd("bannerAdsTagNative", "ERROR_CODE_NETWORK_ERROR : " + errorCode.getCode());

                } else if (3 == errorCode.getCode()) {

                    logAd("bannerAdsTagNative", "ERROR_CODE_NO_FILL : " + errorCode.getCode() + " ||AdsId = " + mAdUnitId);
                }
            }
        };

        builder.withAdListener(adListener);

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .build();

        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new PublisherAdRequest.Builder().build());
    }

    /**
     * Starts at adAbsolutePosition + 1, so unlike loadNextNativeAd the given position itself is
     * skipped. Example: position 3 checks items 4 onward for the first view type 24. There is no
     * try/catch, so a null list throws to the caller.
     */
    public static synchronized void loadNextHomeAd(ArrayList<CustomHomeModel> items, int adAbsolutePosition, BaseActivity activity)
    {
        logAd("bannerAdsTagNative", "nextNativeAdsRequest==|position:-" + adAbsolutePosition);
        for (int i = adAbsolutePosition + 1; i < items.size(); i++) {
            CustomHomeModel commonContentModel = items.get(i);
            if (commonContentModel != null)
            {
                if (commonContentModel.getViewType() == 24)
                {
                    if (commonContentModel.getUnifiedNativeAd() == null)
                    {
                        requestHomeAdAsync(activity,commonContentModel.getAdsId(), items.get(i));
                    }
                    // As in loadNextNativeAd, the scan ends at the first ad slot, whether or not
                    // it already has an ad.
                    break;
                }
            }
        }
    }


    /**
     * With a non-null ad, inflates a fresh ad view, binds it, and replaces any previous child so a
     * recycled holder never stacks two ads. With null, hides the container and badge. It works on
     * the holder argument, not on this.
     */
    public void populateAd(final AdViewHolder holder, UnifiedNativeAd unifiedNativeAd, BaseActivity activity)
    {
        if (unifiedNativeAd != null) {
            // Inflated without a parent. The cast requires the layout's root to be a
            // UnifiedNativeAdView.
            @SuppressLint("InflateParams") UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.test_ads_resource_file, null, false);
            populateAdView(unifiedNativeAd, adView);
            holder.adContainer.removeAllViews();
            holder.adContainer.addView(adView);
            holder.adContainer.setVisibility(View.VISIBLE);
            if (holder.adBadgeView != null) {
                holder.adBadgeView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.adContainer.setVisibility(View.GONE);
            if (holder.adBadgeView != null) {
                holder.adBadgeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Registers the headline, image and call-to-action subviews with the ad view, fills them from
     * the ad, and shows only the first image. An empty image list leaves the image view as
     * inflated. If any step throws, for example on a missing view id, the exception is caught and
     * setNativeAd is skipped.
     */
    public void populateAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView)
    {
        try
        {
            adView.setHeadlineView(adView.findViewById(R.id.adTitleTextview));
            adView.setImageView(adView.findViewById(R.id.adImageview));
            adView.setCallToActionView(adView.findViewById(R.id.adActionTextView));

            ((TextView)adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

            ((TextView)adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

            List<NativeAd.Image> imageViews = unifiedNativeAd.getImages();
            if (imageViews.size() > 0) {
                ((ImageView) adView.getImageView()).setImageDrawable(imageViews.get(0).getDrawable());
            }
            // Called last, after every asset view is registered and filled, so the ad is attached
            // to a fully set-up view.
            adView.setNativeAd(unifiedNativeAd);
        }catch (Exception e){
            e.printStackTrace();
            logAd("tttttttttt", "Exception|  " + e.getMessage());
        }
    }

    // Logging is disabled
    private static void logAd( String Tag, String Message)
    {
    }
}

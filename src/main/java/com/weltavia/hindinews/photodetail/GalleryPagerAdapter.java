/*
 * Builds the pages of the full-screen gallery: each GalleryImages entry becomes either a zoomable
 * photo page with an HTML caption or a page holding a 300x250 Ad Manager banner. Photo pages read
 * caption visibility from ActivitySinglePhotoDetail and report taps back through showCaptionAt,
 * which rebuilds the pages, so the activity must be an ActivitySinglePhotoDetail. Each page is
 * keyed by its own root view and removed from the ViewPager when destroyed.
 */
package com.weltavia.hindinews.photodetail;

import android.app.Activity;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.zee24taas.news.R;
import com.weltavia.hindinews.Glide.ImageLoader;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.model.newsdetailmodel.GalleryImages;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.TouchImageView;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.util.ArrayList;

public class GalleryPagerAdapter extends PagerAdapter {

    private Activity activity;
    private ArrayList<GalleryImages> images;
    /**
     * One LayoutParams instance is shared by the caption scroll view of every page, so a change
     * made for one page applies to all that use it.
     */
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

    public GalleryPagerAdapter(Activity activity, ArrayList<GalleryImages> images) {
        this.images = images;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    /**
     * In landscape (orientation 2) with deviceType 0, shrinks the caption to 15 sp and pins its
     * scroll area to the bottom at 270 px high; in every other case the inflated layout is kept.
     */
    private void adjustLandscapeLayout(WeltaViaTextView imageContent, ScrollView scrollView) {
        int orientation = activity.getResources().getConfiguration().orientation;
        int deviceType = WeltaViaApplication.getInstance().deviceType;
        if(orientation == 2){
            if(deviceType == 0) {
                imageContent.setTextSize(15);
                layoutParams.height = 270;
                layoutParams.gravity = Gravity.BOTTOM;
                scrollView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Ad entries and photo entries take separate branches, and both add the inflated view to
        // the pager and return it as the page key.
        GalleryImages model = images.get(position);
        View view = null;
        if (!model.isAdView()) {
            view = LayoutInflater.from(activity).inflate(R.layout.photo_detail_zoomable_row,
                    null);

            final TouchImageView photoView = (TouchImageView) view.findViewById(R.id.zoomabeImagel);
            final FrameLayout topLayout = view.findViewById(R.id.topLayout);
            final WeltaViaTextView imageContent = view.findViewById(R.id.imageContent);
            ScrollView scrollView = view.findViewById(R.id.scrollView);

            if(((ActivitySinglePhotoDetail) activity).showCaption) {
                imageContent.setVisibility(View.VISIBLE);
            } else {
                imageContent.setVisibility(View.GONE);
            }
            // A null content string becomes empty before HTML parsing, giving a blank caption.
            imageContent.setText(Html.fromHtml(WeltaViaUtils.nullToEmpty(model.getContent())));
            adjustLandscapeLayout(imageContent, scrollView);
            ImageLoader.loadImageSafely(activity, model.getThumbnail_url(), photoView);

            photoView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // A finger lift on an unzoomed image toggles this page's caption and tells the
                    // activity, which rebuilds every page with the new state; lifts while zoomed
                    // change nothing. Action 22 hides captions, passing -1 for page 0 so the
                    // activity falls back to the position stored in its intent. Every event is
                    // consumed.
                    if(event.getAction() == MotionEvent.ACTION_UP && !photoView.isZoomed()) {
                        if(imageContent.getVisibility() == View.VISIBLE) {
                            imageContent.setVisibility(View.GONE);
                            ((ActivitySinglePhotoDetail) activity).showCaptionAt(false, position);
                        } else {
                            imageContent.setVisibility(View.VISIBLE);
                            ((ActivitySinglePhotoDetail) activity).showCaptionAt(true, position);
                        }
                    }else if(event.getAction() == 22){
                        // reset event sent by ActivitySinglePhotoDetail
                        if(position == 0){
                            ((ActivitySinglePhotoDetail) activity).showCaptionAt(false,-1);
                        }else{
                            ((ActivitySinglePhotoDetail) activity).showCaptionAt(false,position);
                        }
                    }
                    return true;
                }
            });

            ((ViewPager) container).addView(view);
        } else {

            // Ad pages load a banner into the inflated container, using the photo-detail ad unit
            // from the app settings.
            view = LayoutInflater.from(activity).inflate(R.layout.single_photo_detail_banner_ad_layout, null);

            LinearLayout publisherLinearLayout = view.findViewById(R.id.publisherLinearLayout);
            loadBannerAd(WeltaViaApplication.getInstance().settings.getPhotoDetail300x250(),publisherLinearLayout,activity);
            ((ViewPager) container).addView(view);
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * Creates a 300x250 Ad Manager view for the given unit and requests an ad. The view is
     * attached to parent only when onAdLoaded fires, replacing whatever parent held, while a
     * failed load empties parent. Any exception while building or requesting the ad is caught, and
     * no banner is shown.
     */
    public static void loadBannerAd( String adCode, final LinearLayout parent, final Activity activity) {
        try {
            final AdManagerAdView mAdView = new AdManagerAdView(activity);
            mAdView.setAdSizes(new AdSize(300, 250));
            mAdView.setAdUnitId(adCode);
            Log.d("ADCODE : ", adCode);
            AdManagerAdRequest.Builder adBuilder = new AdManagerAdRequest.Builder();
            AdManagerAdRequest mAdRequest = adBuilder.build();
            mAdView.loadAd(mAdRequest);

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    if(parent != null){
                        parent.removeAllViews();
                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    parent.removeAllViews();
                    parent.addView(mAdView);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            });
        } catch (Exception e) {
            activity.runOnUiThread(new Runnable() {
                                       @Override
                                       public void run() {
                                       }
                                   });



        }

    }

}

/*
 * Builds the pages of a swipeable breaking-news strip. Each page is either a native ad or a news
 * card. instantiateItem branches on the item's ad flag: ads go to bindInstallAd or bindContentAd,
 * which register the asset views before attaching the ad. News cards get a heading, play time, a
 * 16:9 thumbnail and a click handler that opens the item through the hosting BaseActivity. The
 * page count and one shared LayoutParams object are fixed in the constructor and reused by every
 * page.
 */
package com.weltavia.hindinews.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.zee24taas.news.R;
import com.weltavia.hindinews.Glide.ImageLoader;
import com.weltavia.hindinews.activity.ActivityLiveTvVideoNew;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.holder.BreakingNewsHolder;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.model.home.BreakingNewsModel;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.util.ArrayList;
import java.util.List;

public class BreakingNewsPagerAdapter extends PagerAdapter {

    /**
     * Kept as the caller's list; the click handler passes it to the activity's filtering and
     * rotation helpers.
     */
    private ArrayList<BreakingNewsModel> newsItems;
    /**
     * Read once in the constructor, so items added to newsItems later are not counted until a new
     * adapter is built.
     */
    private int count = 0;
    private Context context;
    private LayoutInflater inflater;
    /**
     * One LayoutParams instance shared by every news image; each call to instantiateItem
     * overwrites its height.
     */
    private FrameLayout.LayoutParams imageParams;
    /**
     * May be null; it is only used to widen the pager's off-screen limit when an ad page is
     * created.
     */
    private BreakingNewsHolder pagerHolder;


    public BreakingNewsPagerAdapter(BaseActivity activity, BreakingNewsHolder pagerHolderRef , int index, ArrayList<BreakingNewsModel> newsModels) {
        this.context = activity;
        newsItems = newsModels;
        this.pagerHolder = pagerHolderRef;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        count = newsItems.size();
        imageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // The news row is inflated first so that it can be returned when binding throws; ad pages
        // replace it with their own layouts.
        View view = inflater.inflate(R.layout.breaking_news_row, null);
        try {
            final BreakingNewsModel newsItem = newsItems.get(position);

            if (newsItem.isAdView) {
                if(pagerHolder != null){
                    // Raising the off-screen limit to the list size keeps every page, including
                    // loaded ad views, alive instead of destroying and rebuilding them during
                    // swipes.
                    pagerHolder.viewPager.setOffscreenPageLimit(newsItems.size());
                }

                NativeAd nativeAd = newsItem.getNativeAd();

                // Any ad that is not an app-install ad is cast to a content ad.
                if (nativeAd instanceof NativeAppInstallAd) {
                    NativeAppInstallAdView installAdView = (NativeAppInstallAdView) inflater.inflate(R.layout.home_photo_video_card_install_ad_layout, null);
                    bindInstallAd(installAdView, (NativeAppInstallAd) nativeAd, position);
                    container.addView(installAdView);
                    return installAdView;
                } else {
                    NativeContentAdView contentAdView = (NativeContentAdView) inflater.inflate(R.layout.home_photo_video_card_content_ad_layout, null);
                    bindContentAd(contentAdView, (NativeContentAd) nativeAd, position);
                    container.addView(contentAdView);
                    return contentAdView;
                }

            } else {

                WeltaViaTextView videoText = (WeltaViaTextView) view.findViewById(R.id.videoText);
                ImageView newsImage = (ImageView) view.findViewById(R.id.newsImage);
                WeltaViaTextView timeText = (WeltaViaTextView) view.findViewById(R.id.timeText);
                WeltaViaTextView headingText = (WeltaViaTextView) view.findViewById(R.id.breakingNewsHeading);

                if (WeltaViaApplication.getInstance() != null)
                    headingText.setTypeface(WeltaViaApplication.getInstance().headingTypeface, Typeface.NORMAL);

                // An empty or null play time hides the label with INVISIBLE, not GONE, so the card
                // keeps the same layout.
                if (newsItem.getPlayTime() != null && !TextUtils.isEmpty(newsItem.getPlayTime())) {
                    timeText.setText(WeltaViaUtils.nullToEmpty(newsItem.getPlayTime()));
                    timeText.setVisibility(View.VISIBLE);
                } else {
                    timeText.setVisibility(View.INVISIBLE);
                }

                // When there is no heading title, the fixed text "BREAKING NEWS" is shown;
                // otherwise the title is rendered from HTML.
                if (TextUtils.isEmpty(newsItems.get(position).getHeading_title()))
                    headingText.setText("BREAKING NEWS");
                else
                    headingText.setText(Html.fromHtml(newsItems.get(position).getHeading_title()));

                // The height is recomputed for each page, but the gravity is written to the same
                // shared params object, so it reaches every image view that holds it.
                imageParams.height = getImageHeight();
                newsImage.setAdjustViewBounds(true);
                newsImage.setLayoutParams(imageParams);
                imageParams.gravity = Gravity.CENTER_HORIZONTAL;


                ImageLoader.loadImageSafely(context, newsItems.get(position).getThumbnail_url(), newsImage);
                LinearLayout videoTopLayout = (LinearLayout) view.findViewById(R.id.videoTopLayout);
                videoTopLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<CommonNewsModel> list;
                        if (!TextUtils.isEmpty(newsItem.getNews_type())) {
                            // A news type narrows the list the activity opens to items of that
                            // type, starting at this position; without one, the list is rotated to
                            // this position with ads removed.
                            list = ((BaseActivity) context).filterByNewsType(WeltaViaUtils.nullToEmpty(newsItem.getNews_type()), newsItems, position);
                        } else {
                            list = BaseActivity.rotateWithoutAds(newsItems, position);
                        }
                        // Only the analytics-style source label differs: "Live Tv" inside the live
                        // TV activity and "Home" everywhere else.
                        if (context instanceof ActivityLiveTvVideoNew)
                            ((BaseActivity) context).openNewsItem(context, newsItem, "VideoGalleryCard", list, position, "Live Tv", "Video Card", position, list);
                        else
                            ((BaseActivity) context).openNewsItem(context, newsItem, "VideoGalleryCard", list, position, "Home", "Video Card", position, list);
                    }
                });
                videoText.setText(Html.fromHtml(WeltaViaUtils.nullToEmpty(newsItems.get(position).getTitle())));


                container.addView(view);
                return view;
            }
        }catch (Exception e){
            // The error is only logged; execution falls through and returns the row inflated at
            // the top.
            e.printStackTrace();
        }
        return view;
    }

    // 16:9 image height for the screen width, plus a small margin
    private int getImageHeight() {

        int heightCalc=0;
        try {
            int width = 0;
            if(WeltaViaApplication.getInstance() != null) {
                width = WeltaViaApplication.getInstance().screenWidth;
            }

            int scale = 16;
            // Integer division truncates first: a 1080-pixel width gives 1080/16 = 67, then
            // 67*9+12 = 615. A width of 0, when there is no application instance, gives 12.
            heightCalc = (width / scale);
            heightCalc = heightCalc * 9+12;
        } catch (Exception e) {
            return WeltaViaApplication.getInstance().defaultImageHeight;
        }

        return heightCalc ;
    }

    /**
     * Registers the headline and either the media view or the image view with the ad view, then
     * calls setNativeAd last, once the ad view knows its asset views. Ads with video show the
     * MediaView and hide the image; other ads show the first image, or leave the image empty when
     * the ad has none.
     */
    private void bindContentAd(final NativeContentAdView adView, NativeContentAd nativeContentAd, int position){
        ImageView mImageView = (ImageView) adView.findViewById(R.id.adImageview);
        MediaView adMedia = (MediaView) adView.findViewById(R.id.mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.adTitleTextview));
        ((WeltaViaTextView)adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        if(nativeContentAd.getVideoController().hasVideoContent()){
            adMedia.setVisibility(View.VISIBLE);
            mImageView.setVisibility(View.GONE);
            adView.setMediaView(adMedia);
        }else{
            mImageView.setVisibility(View.VISIBLE);
            adView.setImageView(mImageView);
            adMedia.setVisibility(View.GONE);
            List<NativeAd.Image> images = nativeContentAd.getImages();
            if (images.size() > 0) {
                NativeAd.Image imageSet = images.get(0);
                ImageLoader.loadImageCached(context, imageSet.getUri().toString(), (ImageView) adView.getImageView());
            }
        }

        adView.setNativeAd(nativeContentAd);
    }
    /**
     * Mirrors bindContentAd for app-install ads and also applies the ad title typeface when the
     * application instance exists.
     */
    private void bindInstallAd(final NativeAppInstallAdView adView, NativeAppInstallAd nativeAppInstallAd, int position) {
        ImageView mImageView = (ImageView) adView.findViewById(R.id.adImageview);
        MediaView adMedia = (MediaView) adView.findViewById(R.id.mediaView);
        WeltaViaTextView adTitle = (WeltaViaTextView) adView.findViewById(R.id.adTitleTextview);
        if(WeltaViaApplication.getInstance() != null)
            adTitle.setTypeface(WeltaViaApplication.getInstance().adTitleTypeface);
        adView.setHeadlineView(adTitle);
        ((WeltaViaTextView)adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        if(nativeAppInstallAd.getVideoController().hasVideoContent()){
            adMedia.setVisibility(View.VISIBLE);
            mImageView.setVisibility(View.GONE);
            adView.setMediaView(adMedia);
        }else{
            mImageView.setVisibility(View.VISIBLE);
            adView.setImageView(mImageView);
            adMedia.setVisibility(View.GONE);
            List<NativeAd.Image> images = nativeAppInstallAd.getImages();
            if (images.size() > 0) {
                NativeAd.Image imageSet = images.get(0);
                ImageLoader.loadImageCached(context, imageSet.getUri().toString(), (ImageView) adView.getImageView());
            }
        }
        adView.setNativeAd(nativeAppInstallAd);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are identified by the view object returned from instantiateItem.
        return view == o;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // All three branches remove the same object from the container; only the cast differs.
        if(object instanceof NativeAppInstallAdView)
            container.removeView((NativeAppInstallAdView)object);
        else if(object instanceof NativeContentAdView)
            container.removeView((NativeContentAdView)object);
        else
            container.removeView((View)object);
    }
}

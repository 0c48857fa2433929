/*
 * Builds the pages of a horizontal video slider from a list of VideoCard items, each page either a
 * native ad or a video row. A video row shows the formatted duration, thumbnail and title. On tap
 * it asks the hosting BaseActivity for a filtered or rotated list and opens the card with a "Home"
 * or "Live Tv" source label. An ad page inflates an install-ad or content-ad layout and fills it
 * through populateInstallAd or populateContentAd. When a SectionSliderHolder was given, an ad page
 * also widens the pager's offscreen limit and rebinds its page indicator.
 */
package com.weltavia.hindinews.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.weltavia.hindinews.holder.SectionSliderHolder;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.model.home.VideoCard;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.util.ArrayList;
import java.util.List;

public class HomeVideoPagerAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    /**
     * May be null; ad pages then skip the pager and indicator setup.
     */
    private SectionSliderHolder binding;
    /**
     * Set once from the list size in the constructor, so items added to or removed from the list
     * later are not reflected in getCount.
     */
    private int count = 0;
    private Context context;
    private ArrayList<VideoCard> videoCards;


    public HomeVideoPagerAdapter(BaseActivity context, SectionSliderHolder binding, int position, ArrayList<VideoCard> videoCard) {
        this.context = context;
        this.videoCards = videoCard;
        this.binding = binding;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        count = videoCard.size();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Inflated without a parent, so the row gets layout params only when it is added to the
        // container. It is also what gets returned if binding throws.
        final View itemView = inflater.inflate(R.layout.home_video_row_new, null);
        try {
            final VideoCard videoCard = videoCards.get(position);
            if (videoCard.isAdView) {
                if (binding != null) {
                    // An offscreen limit equal to the list size keeps every slider page alive once
                    // an ad page is built, and the indicator is reset to the same count.
                    binding.viewPager.setOffscreenPageLimit(videoCards.size());
                    binding.pageIndicator.setViewPager(videoCards.size(), binding.viewPager);
                }
                NativeAd nativeAdView = videoCard.getNativeAd();
                // Any ad that is not an install ad is cast to NativeContentAd, so an ad page must
                // carry one of those two types. Any other type throws into the catch below.
                if (nativeAdView instanceof NativeAppInstallAd) {
                    NativeAppInstallAdView adView = (NativeAppInstallAdView) inflater.inflate(R.layout.home_photo_video_card_install_ad_layout, null);
                    populateInstallAd(adView, (NativeAppInstallAd) nativeAdView, position);
                    container.addView(adView);
                    return adView;
                } else {
                    NativeContentAdView adView = (NativeContentAdView) inflater.inflate(R.layout.home_photo_video_card_content_ad_layout, null);
                    populateContentAd(adView, (NativeContentAd) nativeAdView, position);
                    container.addView(adView);
                    return adView;
                }
            } else {

                TextView videoTitle = itemView.findViewById(R.id.videoText);
                ImageView newsImage = itemView.findViewById(R.id.newsImage);
                WeltaViaTextView playTime = itemView.findViewById(R.id.timeText);
                WeltaViaTextView timeText = itemView.findViewById(R.id.videoDuration);
                timeText.setText(WeltaViaUtils.formatDuration(videoCards.get(position).getPlayTime()));
                ImageLoader.loadImageSafely(context, videoCards.get(position).getThumbnail_url(), newsImage);
                LinearLayout topLayout = itemView.findViewById(R.id.videoTopLayout);
                float density = context.getResources().getDisplayMetrics().density;
                float paddingDp1 = context.getResources().getDimension(R.dimen.ten_dp);
                // ten_dp is already in pixels, and dividing by density turns it back into a dp
                // count that is then used as pixel padding. On a density-3 screen, 30 px becomes a
                // padding of 10 px.
                int aa1 = (int) (paddingDp1 / density);

                // Only the last page gets right padding; earlier pages are padded left, top and
                // bottom.
                if (position != videoCards.size() - 1) {
                    topLayout.setPadding(aa1, aa1, 0, aa1);
                } else {
                    topLayout.setPadding(aa1, aa1, aa1, aa1);
                }
                topLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<CommonNewsModel> filterNewsList;
                        if (!TextUtils.isEmpty(videoCard.getNews_type())) {
                            // filterByNewsType and rotateWithoutAds take any list of news items
                            // (here the VideoCard list), as the other pager adapters use them.
                            filterNewsList = ((BaseActivity) context).filterByNewsType(WeltaViaUtils.nullToEmpty(videoCard.getNews_type()), videoCards, position);
                        } else {
                            filterNewsList = ((BaseActivity) context).rotateWithoutAds(videoCards, position);
                        }

                        // The label is "Live Tv" when the slider sits in ActivityLiveTvVideoNew
                        // and "Home" otherwise. The chosen list fills both list arguments.
                        if (context instanceof ActivityLiveTvVideoNew) {
                            ((BaseActivity) context).openNewsItem(context, videoCard, "VideoGalleryCard", filterNewsList, position, "Live Tv", "Video Card", position, filterNewsList);
                        } else
                            ((BaseActivity) context).openNewsItem(context, videoCard, "VideoGalleryCard", filterNewsList, position, "Home", "Video Card", position, filterNewsList);
                    }
                });
                videoTitle.setText(videoCards.get(position).getTitle());
                container.addView(itemView);
                return itemView;
            }
        } catch (Exception ex) {
            // An exception in either branch is printed, and the inflated video row is returned
            // without being added to the container.
            ex.printStackTrace();
        }
        return itemView;
    }


    /**
     * Registers the headline, then either the MediaView (when the ad has video content) or the
     * image view, and only then calls setNativeAd, so the ad view knows its asset views when the
     * ad is attached. Only the first image is loaded. With no images, the image view stays visible
     * but empty.
     */
    private void populateContentAd(NativeContentAdView adView, NativeContentAd nativeAdView, int position) {
        ImageView image = adView.findViewById(R.id.adImageview);
        MediaView mediaView = adView.findViewById(R.id.mediaView);
        WeltaViaTextView adTitle = adView.findViewById(R.id.adTitleTextview);
        // The headline view is cast back to WeltaViaTextView, so the layout's adTitleTextview must
        // be that class.
        adView.setHeadlineView(adTitle);
        ((WeltaViaTextView) adView.getHeadlineView()).setText(nativeAdView.getHeadline());

        if (nativeAdView.getVideoController().hasVideoContent()) {
            mediaView.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
            adView.setMediaView(mediaView);
        } else {
            image.setVisibility(View.VISIBLE);
            adView.setImageView(image);
            mediaView.setVisibility(View.GONE);
            List<NativeAd.Image> images = nativeAdView.getImages();
            if (images.size() > 0) {
                NativeAd.Image imagee = images.get(0);
                ImageLoader.loadImageCached(context, imagee.getUri().toString(), (ImageView) adView.getImageView());
            }

        }
        adView.setNativeAd(nativeAdView);

    }

    /**
     * Follows the same steps as populateContentAd and also sets the app's text typeface on the
     * headline. The title is looked up as a TextView but cast to WeltaViaTextView when its text is
     * set.
     */
    private void populateInstallAd(NativeAppInstallAdView adView, NativeAppInstallAd nativeAdView, int position) {
        ImageView image = adView.findViewById(R.id.adImageview);
        MediaView mediaView = adView.findViewById(R.id.mediaView);
        TextView adTitle = adView.findViewById(R.id.adTitleTextview);
        adTitle.setTypeface(WeltaViaApplication.getInstance().textTypeface);
        adView.setHeadlineView(adTitle);
        ((WeltaViaTextView) adView.getHeadlineView()).setText(nativeAdView.getHeadline());

        if (nativeAdView.getVideoController().hasVideoContent()) {
            mediaView.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
            adView.setMediaView(mediaView);
        } else {
            image.setVisibility(View.VISIBLE);
            adView.setImageView(image);
            mediaView.setVisibility(View.GONE);
            List<NativeAd.Image> images = nativeAdView.getImages();
            if (images.size() > 0) {
                NativeAd.Image imagee = images.get(0);
                String uri = imagee.getUri().toString();
                ImageLoader.loadImageCached(context, imagee.getUri().toString(), (ImageView) adView.getImageView());
            }
        }
        adView.setNativeAd(nativeAdView);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Page objects are the views themselves, which holds because instantiateItem returns the
        // view it added.
        return view == object;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // Every branch removes the page object as a view, ad views included, undoing the addView
        // in instantiateItem.
        if (object instanceof NativeAppInstallAdView)
            container.removeView((NativeAppInstallAdView) object);
        else if (object instanceof NativeContentAdView)
            container.removeView((NativeContentAdView) object);
        else
            container.removeView((View) object);
    }

}

/*
 * Builds the pages of a live-TV video slider from the videos of a LiveTvModel; each page is a
 * video row or, for items flagged isAdView, an ad page. A video row shows its play time when
 * present, plus the thumbnail and title. On tap it opens the item through the hosting BaseActivity
 * and then finishes that activity. Ad pages take their ad and page count from the homeCustomModel
 * field rather than from the item. They use the pager and indicator in liveTvBinding only when it
 * is non-null.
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
import com.weltavia.hindinews.holder.PageIndicatorViewHolder;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.model.LiveTvModel;
import com.weltavia.hindinews.model.home.HomeCustomModel;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.util.ArrayList;
import java.util.List;

public class LiveTvPagerAdapter extends PagerAdapter {
    /**
     * Fixed at construction from the videos list; later changes to the list do not change
     * getCount.
     */
    private int count;
    private LayoutInflater inflater;
    private Context context;
    private ArrayList<CommonNewsModel> videos;
    private PageIndicatorViewHolder liveTvBinding;
    private HomeCustomModel homeCustomModel;

    /**
     * The context is cast to BaseActivity in the click handler, so taps need it to be one.
     * liveTvModel.getVideos() must be non-null, since its size is read here.
     */
    public LiveTvPagerAdapter(Context context, LiveTvModel liveTvModel) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.videos = liveTvModel.getVideos();
        this.context = context;
        count = videos.size();
        this.liveTvBinding = liveTvBinding;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final View itemView = inflater.inflate(R.layout.home_video_row, null);
        // Unlike HomeVideoPagerAdapter, there is no try/catch, so exceptions while building a page
        // reach the pager.
        final CommonNewsModel newsModel = videos.get(position);
        // Ad pages return their own inflated ad view when an ad model is set; otherwise the
        // unbound itemView inflated above is shown.
        if (newsModel.isAdView) {
            if (homeCustomModel == null) {
                container.addView(itemView);
                return itemView;
            }
            // The offscreen limit and indicator count come from homeCustomModel's list, not from
            // videos, so they can differ from getCount.
            if (liveTvBinding != null) {
                liveTvBinding.viewPager.setOffscreenPageLimit(homeCustomModel.getArrListCommonNewsModel().size());
                liveTvBinding.pageIndicator.setViewPager(homeCustomModel.getArrListCommonNewsModel().size(), liveTvBinding.viewPager);
            }
            NativeAd nativeAdView = homeCustomModel.getNativeAd();
            // Anything that is not an install ad is cast to NativeContentAd, so homeCustomModel
            // must hold one of those two ad types.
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
            // A null or empty play time hides the label with INVISIBLE, which keeps its space in
            // the layout. A present value is shown as stored, without formatDuration.
            if (newsModel.getPlayTime() != null && !TextUtils.isEmpty(newsModel.getPlayTime())) {
                playTime.setText(WeltaViaUtils.nullToEmpty(newsModel.getPlayTime()));
                playTime.setVisibility(View.VISIBLE);
            } else {
                playTime.setVisibility(View.INVISIBLE);
            }
            ImageLoader.loadImageSafely(context, videos.get(position).getThumbnail_url(), newsImage);
            LinearLayout topLayout = itemView.findViewById(R.id.videoTopLayout);
            float density = context.getResources().getDisplayMetrics().density;
            float paddingDp1 = context.getResources().getDimension(R.dimen.ten_dp);
            // ten_dp in pixels divided by density, so 30 px at density 3 gives a padding of 10 px.
            int aa1 = (int) (paddingDp1 / density);

            // Only the last page gets right padding.
            if (position != videos.size() - 1) {
                topLayout.setPadding(aa1, aa1, 0, aa1);
            } else {
                topLayout.setPadding(aa1, aa1, aa1, aa1);
            }
            // A tap chooses a list and opens the item with "Live Tv" or "Home" depending on the
            // host activity. It then finishes the host activity, so the slider's screen closes
            // after each open.
            topLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<CommonNewsModel> filterNewsList;
                    // With a news type, the list is filtered by it; otherwise rotateWithoutAds
                    // builds it from videos and the tapped position.
                    if (!TextUtils.isEmpty(newsModel.getNews_type())) {
                        filterNewsList = ((BaseActivity) context).filterByNewsType(WeltaViaUtils.nullToEmpty(newsModel.getNews_type()), videos, position);
                    } else {
                        filterNewsList = ((BaseActivity) context).rotateWithoutAds(videos, position);
                    }
                    if (context instanceof ActivityLiveTvVideoNew) {
                        ((BaseActivity) context).openNewsItem(context, newsModel, "VideoGalleryCard", filterNewsList, position, "Live Tv", "Video Card", position, filterNewsList);

                    } else
                        ((BaseActivity) context).openNewsItem(context, newsModel, "VideoGalleryCard", filterNewsList, position, "Home", "Video Card", position, filterNewsList);
                    ((BaseActivity) context).finish();
                }
            });
            videoTitle.setText(videos.get(position).getTitle());
            container.addView(itemView);
            return itemView;
        }
    }

    /**
     * Registers the headline, then the MediaView for video ads or the image view otherwise, before
     * setNativeAd attaches the ad. Only the first image is loaded, and an empty image list leaves
     * a visible but empty image view.
     */
    private void populateContentAd(NativeContentAdView adView, NativeContentAd nativeAdView, int position) {
        ImageView image = adView.findViewById(R.id.adImageview);
        MediaView mediaView = adView.findViewById(R.id.mediaView);
        WeltaViaTextView adTitle = adView.findViewById(R.id.adTitleTextview);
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

    /**
     * Like populateContentAd, plus the headline typeface, which is set only when the application
     * instance exists. The title is looked up as a TextView but cast to WeltaViaTextView when its
     * text is set.
     */
    private void populateInstallAd(NativeAppInstallAdView adView, NativeAppInstallAd nativeAdView, int position) {
        ImageView image = adView.findViewById(R.id.adImageview);
        MediaView mediaView = adView.findViewById(R.id.mediaView);

        TextView adTitle = adView.findViewById(R.id.adTitleTextview);
        if(WeltaViaApplication.getInstance()!=null)
            adTitle.setTypeface(WeltaViaApplication.getInstance().headlineTypeface);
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
        // Page objects are the views themselves.
        return view == object;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // Each branch removes the page object as a view, undoing instantiateItem's addView.
        if (object instanceof NativeAppInstallAdView)
            container.removeView((NativeAppInstallAdView) object);
        else if (object instanceof NativeContentAdView)
            container.removeView((NativeContentAdView) object);
        else
            container.removeView((View) object);
    }
}

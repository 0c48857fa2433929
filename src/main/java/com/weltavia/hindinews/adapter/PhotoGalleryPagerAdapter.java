/*
 * Shows a horizontally paged row of photo gallery cards, some of which are native ads mixed into
 * the same list. The ViewPager calls instantiateItem to build a page for each position and calls
 * destroyItem to remove it. Cards whose isAdView flag is clear are filled in from the card's
 * fields and open the news screen when tapped. Ad cards are inflated as app install or content ad
 * views and filled by the matching populate method. isViewFromObject works by identity because
 * instantiateItem returns the page view itself as the key.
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
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.zee24taas.news.R;
import com.weltavia.hindinews.Glide.ImageLoader;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.model.home.PhotoGalleryCard;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.util.ArrayList;
import java.util.List;

public class PhotoGalleryPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * One list feeds the page count, the page content and the tap-time filtering, so article cards
     * and ad cards share its indices.
     */
    private ArrayList<PhotoGalleryCard> photoCards;
    private LayoutInflater inflater;

    public PhotoGalleryPagerAdapter(BaseActivity context, ArrayList<PhotoGalleryCard> photoCards) {
        this.context = context;
        this.photoCards = photoCards;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Registers the headline and then either the media view or the image view with the ad view, so
     * the SDK knows which asset views are in use.
     */
    private void populateInstallAdView(NativeAppInstallAdView adView, com.google.android.gms.ads.formats.NativeAppInstallAd nativeAppInstallAd2, int position) {
        ImageView adImageview = adView.findViewById(R.id.adImageview);
        MediaView mediaView = adView.findViewById(R.id.mediaView);
        TextView headlineView = (WeltaViaTextView) adView.findViewById(R.id.adTitleTextview);
        if (WeltaViaApplication.getInstance() != null)
            headlineView.setTypeface(WeltaViaApplication.getInstance().adTitleTypeface);
        adView.setHeadlineView(headlineView);

        ((WeltaViaTextView) adView.getHeadlineView()).setText(nativeAppInstallAd2.getHeadline());
        // Video ads show the MediaView and collapse the plain image. Other ads do the reverse, and
        // the first image's URI is loaded through the cached image loader.
        if (nativeAppInstallAd2.getVideoController().hasVideoContent()) {
            mediaView.setVisibility(View.VISIBLE);
            adImageview.setVisibility(View.GONE);
            adView.setMediaView(mediaView);
        } else {
            adImageview.setVisibility(View.VISIBLE);
            adView.setImageView(adImageview);
            mediaView.setVisibility(View.GONE);
            List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeAppInstallAd2
                    .getImages();

            // An ad with no images keeps an empty visible image view rather than failing on
            // get(0).
            if (images.size() > 0) {
                com.google.android.gms.ads.formats.NativeAd.Image image = images.get(0);
                image.getUri().toString();
                ImageLoader.loadImageCached(context, image.getUri().toString(),
                        ((ImageView) adView.getImageView()));
            }

        }
        // Binding the ad comes last, after all asset views have been registered on the ad view.
        adView.setNativeAd(nativeAppInstallAd2);
    }

    /**
     * Collects non-ad cards of the given type, starting at newsIndex, running to the end and then
     * wrapping to the start. With five cards and newsIndex 3, indices are visited in the order 3,
     * 4, 0, 1, 2. An empty list gives an empty result.
     */
    private ArrayList<CommonNewsModel> filterNewsByType(String newsType, ArrayList<PhotoGalleryCard> newsList, int newsIndex) {
        ArrayList<CommonNewsModel> selectedList = new ArrayList<>();

        int newsSize = newsList.size();
        for (int i = newsIndex; i < newsSize; i++) {
            PhotoGalleryCard model = newsList.get(i);
            if (newsType.equalsIgnoreCase(model.getNews_type())) {
                if (!model.isAdView)
                    selectedList.add(model);
            }
        }
        for (int i = 0; i < newsIndex; i++) {
            PhotoGalleryCard model = newsList.get(i);
            if (newsType.equalsIgnoreCase(model.getNews_type())) {
                if (!model.isAdView)
                    selectedList.add(model);
            }
        }
        return selectedList;
    }

    private void populateContentAdView(NativeContentAdView adView, com.google.android.gms.ads.formats.NativeContentAd nativeContentAd, int position) {
        ImageView adImageview = adView.findViewById(R.id.adImageview);
        MediaView mediaView = adView.findViewById(R.id.mediaView);
        TextView headlineView = (WeltaViaTextView) adView.findViewById(R.id.adTitleTextview);
        // Same as the install-ad path, except the headline uses adHeadlineTypeface instead of
        // adTitleTypeface.
        if (WeltaViaApplication.getInstance() != null)
            headlineView.setTypeface(WeltaViaApplication.getInstance().adHeadlineTypeface);
        adView.setHeadlineView(headlineView);

        ((WeltaViaTextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        if (nativeContentAd.getVideoController().hasVideoContent()) {
            mediaView.setVisibility(View.VISIBLE);
            adImageview.setVisibility(View.GONE);
            adView.setMediaView(mediaView);
        } else {
            adImageview.setVisibility(View.VISIBLE);
            adView.setImageView(adImageview);
            mediaView.setVisibility(View.GONE);
            List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeContentAd
                    .getImages();

            if (images.size() > 0) {
                com.google.android.gms.ads.formats.NativeAd.Image image = images.get(0);
                image.getUri().toString();
                ImageLoader.loadImageCached(
                        context,
                        image.getUri().toString(),
                        ((ImageView) adView
                                .getImageView()));
            }

        }
        adView.setNativeAd(nativeContentAd);
    }

    /**
     * Each branch removes the same page object from the container. The casts differ only by the
     * view type that instantiateItem returned.
     */
    @Override
    public void destroyItem(ViewGroup collection, int position, Object object) {
        if (object instanceof NativeAppInstallAdView) {

            collection.removeView((NativeAppInstallAdView) object);

        } else if (object instanceof NativeContentAdView) {
            collection.removeView((NativeContentAdView) object);

        } else {
            collection.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        // A null card list reports zero pages instead of throwing.
        return (photoCards == null) ? 0 : photoCards.size();
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {

        try {
            // Inflated with no parent, because the page is added to the container by hand further
            // down.
            View layout = inflater.inflate(R.layout.home_photo_gallery_row_new, null);
            PhotoGalleryCard photoCard = photoCards.get(position);

            if (!photoCard.isAdView) {

                TextView topic = (WeltaViaTextView) layout.findViewById(R.id.videoText);
                ImageView imageView = (ImageView) layout.findViewById(R.id.newsImage);
                WeltaViaTextView noImageTextView = layout.findViewById(R.id.imageNoTextView);
                WeltaViaTextView time = layout.findViewById(R.id.timeOrNoOfImage);
                LinearLayout topLayout = layout.findViewById(R.id.videoTopLayout);
                // The pixel size of the ten_dp dimension divided by screen density. For example,
                // 30 px at density 3.0 gives 10, which setPadding then uses as a pixel value.
                int sixtenDp = (int) (context.getResources().getDimension(R.dimen.ten_dp) / context.getResources().getDisplayMetrics().density);

                // the last page gets padding on the right side as well
                if (position != photoCards.size() - 1)
                    topLayout.setPadding(sixtenDp, sixtenDp, 0, sixtenDp);
                else
                    topLayout.setPadding(sixtenDp, sixtenDp, sixtenDp, sixtenDp);

                // The count of images is shown in the time slot when present. INVISIBLE keeps its
                // space so the layout does not shift between cards.
                if (photoCard.getNumberOfImages() != null && !TextUtils.isEmpty(photoCard.getNumberOfImages())) {
                    time.setText(WeltaViaUtils.nullToEmpty(photoCard.getNumberOfImages()));
                    time.setVisibility(View.VISIBLE);
                } else {
                    time.setVisibility(View.INVISIBLE);
                }


                topLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // On tap, builds the list of same-type articles beginning at this page and
                        // wrapping round. That list is passed as both list arguments when opening
                        // the item.
                        ArrayList<CommonNewsModel> selectedNewsList = filterNewsByType(WeltaViaUtils.nullToEmpty(photoCard.getNews_type()), photoCards, position);
                        ((BaseActivity) context).openNewsItem(
                                context,
                                photoCard, "PhotoGalleryCard", selectedNewsList, position, "Home", "Photo Gallery Card", position, selectedNewsList);
                    }
                });


                ImageLoader.loadImage(context, photoCards.get(position).getThumbnail_url(), imageView);
                topic.setText(photoCards.get(position).getTitle());

                // Article pages are appended at the end of the container, while ad pages further
                // down are inserted at index 0.
                collection.addView(layout);

                return layout;
            } else {
                // Ad cards are split by the ad's runtime class. Anything that is not an app
                // install ad is cast to a content ad, and a failed cast ends in the catch below.
                com.google.android.gms.ads.formats.NativeAd nativeAd = photoCard.getNativeAd();
                if (nativeAd instanceof com.google.android.gms.ads.formats.NativeAppInstallAd) {

                    NativeAppInstallAdView adView = (NativeAppInstallAdView) inflater.inflate(R.layout.home_photo_video_card_install_ad_layout, null);
                    populateInstallAdView(adView, (com.google.android.gms.ads.formats.NativeAppInstallAd) nativeAd, position);

                    collection.addView(adView, 0);
                    return adView;
                } else {

                    NativeContentAdView adView = (NativeContentAdView) inflater.inflate(R.layout.home_photo_video_card_content_ad_layout, null);
                    populateContentAdView(adView, (com.google.android.gms.ads.formats.NativeContentAd) nativeAd, position);
                    collection.addView(adView, 0);
                    return adView;
                }

            }

        } catch (Exception e) {
            // Any failure while building a page is printed and null is returned as the page
            // object.
            e.printStackTrace();
            return null;
        }

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // Holds because instantiateItem returns the added view itself as the key object.
        return view == object;
    }
}

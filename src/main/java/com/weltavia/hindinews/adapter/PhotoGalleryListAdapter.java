/*
 * Lists photo-gallery news in a RecyclerView, mixing news rows with 300x250 ad banner rows flagged
 * by isAdView. News rows share view type -1, while each ad row uses its own position as its type,
 * so banner holders are never shared between ad slots. A banner requests an ad through loadAd only
 * until its holder's adLoaded flag is set, which happens on both load and failure. When the
 * adapter is built with a SectionNewsFragment, attaching the row five from the end advances that
 * fragment's page and asks it for more items.
 */
package com.weltavia.hindinews.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.zee24taas.news.R;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.fragment.BaseFragment;
import com.weltavia.hindinews.fragment.SectionNewsFragment;
import com.weltavia.hindinews.holder.PhotoNewsViewHolder;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.util.ArrayList;

public class PhotoGalleryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<CommonNewsModel> newsList;
    private Activity activity;
    private BaseFragment fragment;
    /**
     * The last list item seen when the previous page was requested, compared by reference to stop
     * repeat requests while the list's end is unchanged.
     */
    private CommonNewsModel pagedAtLastItem;

    /**
     * Without a fragment, onViewAttachedToWindow never pages, because the instanceof check fails
     * on null.
     */
    public PhotoGalleryListAdapter(ArrayList<CommonNewsModel> newsList, Activity activity) {
        this.newsList = newsList;
        this.activity = activity;
        newsList.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        if (holder.getItemViewType() == -1) {

            PhotoNewsViewHolder newsHolder = (PhotoNewsViewHolder) holder;
            // The holder gets the whole list and the position and picks its own item.
            newsHolder.bind(newsHolder, newsList, activity, position);


        } else {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            // Skips the request once this holder has either shown an ad or failed, so rebinding
            // does not load again.
            if (!bannerViewHolder.adLoaded) {
                loadAd(WeltaViaApplication.getInstance().settings.getPhotoListing300x250(), bannerViewHolder, activity);

            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        // Any type other than -1 is an ad row, since getItemViewType returns only -1 or an ad's
        // position.
        if (viewType == -1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.home_photo_list_row_new, parent, false);

            holder = new PhotoNewsViewHolder(view);

        } else {
            LinearLayout relativeLayout = (LinearLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.big_banne_300_250_layout, parent, false);
            holder = new BannerViewHolder(relativeLayout);

        }


        return holder;
    }

    /**
     * Creates a fresh AdManagerAdView for the given unit code and swaps it into the holder's
     * banner layout only once loading succeeds.
     */
    public static void loadAd(String adCode, final BannerViewHolder bannerViewHolder, Activity activity) {

        final LinearLayout bannerLayout = bannerViewHolder.bannerLayout;
        try {
            final AdManagerAdView adView = new AdManagerAdView(activity);

            adView.setAdSizes(new AdSize(300, 250));
            adView.setAdUnitId(adCode);
            Log.d("ADCODE : ", adCode);

            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
            adView.loadAd(adRequest);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                    super.onAdClicked();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {

                    // Code to be executed when an ad request fails.
                    super.onAdFailedToLoad(adError);

                    // A failed ad empties the banner slot and still sets adLoaded, so this holder
                    // will not retry.
                    if (bannerLayout != null) {
                        bannerLayout.removeAllViews();
                    }
                    bannerViewHolder.adLoaded = true;


                }


                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                    super.onAdClosed();
                }

                @Override
                public void onAdLoaded() {

                    super.onAdLoaded();
                    // Clears anything already in the slot before adding the new view, so the slot
                    // holds only this ad.
                    bannerLayout.removeAllViews();
                    bannerLayout.addView(adView);
                    bannerViewHolder.adLoaded = true;

                    // The label is made visible only here, after an ad has loaded.
                    if (bannerViewHolder.advertisementText != null) {
                        bannerViewHolder.advertisementText.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                    super.onAdOpened();

                }
            });

        } catch (Exception e) {
            // Any exception while setting up the ad view leaves an empty slot, cleared on the UI
            // thread; adLoaded stays false, so a later bind tries again.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (bannerLayout != null) {
                        bannerLayout.removeAllViews();
                    }
                }
            });
        }

    }


    public PhotoGalleryListAdapter(ArrayList<CommonNewsModel> newsList, Activity activity, BaseFragment baseFragment) {
        this.newsList = newsList;
        this.activity = activity;
        newsList.size();
        this.fragment = baseFragment;

    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (fragment instanceof SectionNewsFragment && newsList != null) {
            // When the item five from the end is attached, the page counter goes up and the next
            // section page loads, but only while page is at most totalPages. This happens once per
            // last item, so scrolling away and back to that row does not increment it again.
            if (holder.getAdapterPosition() == newsList.size() - 5 && newsList.get(newsList.size() - 1) != pagedAtLastItem) {
                // Recording the current last item before loading means the trigger fires again
                // only after new items change the end of the list.
                pagedAtLastItem = newsList.get(newsList.size() - 1);
                Log.d("PhotoGalleryListAdapter", "PageNumeeeeeeeeee: " + ((SectionNewsFragment) fragment).page);
                ((SectionNewsFragment) fragment).page = ((SectionNewsFragment) fragment).page + 1;
                // Example: with page 3 and totalPages 3, page becomes 4 and loadSection is not
                // called.
                if (((SectionNewsFragment) fragment).page <= ((SectionNewsFragment) fragment).totalPages) {

                    ((SectionNewsFragment) fragment).loadSection();
                }
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    /**
     * Ad rows return their position, so each ad slot gets a distinct type and holder; an ad at
     * position 0 yields type 0, which is still distinct from -1.
     */
    @Override
    public int getItemViewType(int position) {

        if (newsList.get(position).isAdView) {
            return position;
        } else {
            return -1;
        }
    }

    /**
     * adLoaded lives on the holder, and because ad holders are per position, the flag tracks one
     * ad slot.
     */
    private static class BannerViewHolder extends RecyclerView.ViewHolder {
        LinearLayout bannerLayout;
        boolean adLoaded;
        WeltaViaTextView advertisementText;

        BannerViewHolder(@NonNull View itemView) {
            super(itemView);

            this.bannerLayout = itemView.findViewById(R.id.banner300_250_layout);
            this.advertisementText = itemView.findViewById(R.id.advertisementText);

        }
    }

}

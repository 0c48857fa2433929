/*
 * Feeds a RecyclerView with video rows and 300x250 banner rows, chosen by each item's ad flag.
 * Banner rows load their ad once per holder through the static loadAd, which swaps the banner into
 * the holder's container when the load succeeds. When the host is a VideoListFragment, a row
 * attached five from the end raises the fragment's page number and asks it to fetch more videos.
 * pagedAtItem remembers which item triggered the last request.
 */
package com.weltavia.hindinews.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.zee24taas.news.R;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.fragment.BaseFragment;
import com.weltavia.hindinews.fragment.VideoListFragment;
import com.weltavia.hindinews.holder.VideoNewsViewHolder;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class VideoAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private ArrayList<CommonNewsModel> newsItems;
    private BaseActivity activity;
    private HashSet<String> hastTag = new HashSet<>();
    private HashMap<String, Fragment> map = new HashMap<>();
    private BaseFragment fragment;
    /**
     * The item at the trigger position when the last page request was made; seeing the same item
     * again does not trigger another request.
     */
    private CommonNewsModel pagedAtItem;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Type 2 is a video row; every other type is an ad row, since getItemViewType returns
        // position + 3 for ads.
        if (holder.getItemViewType() == 2) {
            VideoNewsViewHolder holder1 = (VideoNewsViewHolder) holder;

            holder1.bind(holder1, newsItems, activity, position);
        } else {
            AdBannerViewHolder mBannerHolder = (AdBannerViewHolder) holder;
            // adLoaded is set once a load succeeds or fails, so rebinding the same holder does not
            // request another banner.
            if (!mBannerHolder.adLoaded) {
                String adsCode = WeltaViaApplication.getInstance().settings.getPhotoListing300x250();
                    loadAd(adsCode,mBannerHolder,activity);
            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        if (viewType == 2) {
            View mContentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_row_black_screen_new, parent, false);
            holder = new VideoNewsViewHolder(mContentView);
        } else {
            LinearLayout linearView = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.big_banne_300_250_layout, parent, false);
            holder = new AdBannerViewHolder(linearView);
        }
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // Loads the next page when the fifth-last item comes into view
        if (fragment instanceof VideoListFragment) {
            // With 20 items the trigger is adapter position 15. Once the list grows, a different
            // item sits at the new trigger position, so the next page can be requested.
            if (null != newsItems && ((holder.getAdapterPosition()) == newsItems.size() - 5)
                    && newsItems.get(holder.getAdapterPosition()) != pagedAtItem) {
                Log.d("VideoGallaryListAdapter", "PageNumeeeeeeeeee: " + ((VideoListFragment) fragment).pageNumber);

                // pageNumber is raised only while pages remain, and only once per fifth-last item.
                if (((VideoListFragment) fragment).pageNumber < ((VideoListFragment) fragment).totalPages) {
                    pagedAtItem = newsItems.get(holder.getAdapterPosition());
                    ((VideoListFragment) fragment).pageNumber = ((VideoListFragment) fragment).pageNumber + 1;
                    ((VideoListFragment) fragment).refreshVideos();
                }
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemCount() {
        return newsItems.size();
    }

    /**
     * Because each ad position has its own view type, a banner holder is only reused at the same
     * position, so its loaded ad stays with that slot.
     */
    @Override
    public int getItemViewType(int position) {

        // An ad row returns its own position plus 3 as the view type, so it never equals the
        // video type 2.
        if (newsItems.get(position).isAdView)
            return position + 3;
        else
            return 2;
    }

    /**
     * Without a fragment, the instanceof check in onViewAttachedToWindow fails, so this adapter
     * never requests more pages.
     */
    public VideoAdAdapter(ArrayList<CommonNewsModel> newsItems, final BaseActivity activity) {
        this.newsItems = newsItems;
        this.activity = activity;
        final int totalItem = newsItems.size();
    }

    public VideoAdAdapter(ArrayList<CommonNewsModel> newsItems, final BaseActivity activity, BaseFragment fragment) {
        this.newsItems = newsItems;
        this.activity = activity;
        this.fragment=fragment;
        final int totalItem = newsItems.size();
    }

    /**
     * Builds a fresh 300x250 ad-manager banner for the given unit. The request is sent before the
     * listener is attached, and the banner only enters the container in onAdLoaded.
     */
    public static void loadAd(String adUnitCode, final AdBannerViewHolder holder, final Activity activity){
        final LinearLayout adContainer = holder.adContainer;
        try {
            final AdManagerAdView adView = new AdManagerAdView(activity);
            adView.setAdSizes(new AdSize(300, 250));
            adView.setAdUnitId(adUnitCode);
            Log.d("ADCODE : ", adUnitCode);
            adView.loadAd(new AdManagerAdRequest.Builder().build());
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadError) {
                    super.onAdFailedToLoad(loadError);
                    // On failure the container is emptied and the holder is marked as loaded, so
                    // this slot is not retried on a later bind.
                    if (adContainer!=null){
                        adContainer.removeAllViews();
                    }
                    holder.adLoaded = true;
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Any earlier content is cleared so the container holds only this banner; the
                    // label is shown only after a successful load.
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                    holder.adLoaded = true;
                    if(holder.adLabel!=null)
                        holder.adLabel.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();

                }
            });
        }catch (final Exception e){

                // If building the banner throws, the container is cleared on the UI thread and
                // adLoaded stays false, so the next bind tries again.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adContainer!=null){
                            adContainer.removeAllViews();
                        }
                    }
                });
            }
        }


    private static class AdBannerViewHolder extends RecyclerView.ViewHolder {
        LinearLayout adContainer ;
        /**
         * Per-holder flag, false for a new holder; loadAd's callbacks set it true on load or
         * failure.
         */
        boolean adLoaded;
        WeltaViaTextView adLabel;
        AdBannerViewHolder(View itemView) {
            super(itemView);
            adContainer = (LinearLayout) itemView.findViewById(R.id.banner300_250_layout);
            adLabel = (WeltaViaTextView) itemView.findViewById(R.id.advertisementText);
        }

    }
}

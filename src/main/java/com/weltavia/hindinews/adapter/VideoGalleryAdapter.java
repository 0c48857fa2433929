/*
 * Shows a video gallery as player rows and banner-ad rows, type 2 for videos and 203 for ads.
 * Player holders are marked non-recyclable and bound with the fragment, and ad holders show the
 * item's home banner model. When the host is a VideoListFragmentNew, a row attached five from the
 * end raises the fragment's page and calls reload. pagedAtLastItem prevents a second request for
 * the same list tail.
 */
package com.weltavia.hindinews.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zee24taas.news.R;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.fragment.BaseFragment;
import com.weltavia.hindinews.fragment.VideoListFragmentNew;
import com.weltavia.hindinews.holder.AdBannerHolder;
import com.weltavia.hindinews.holder.PlayerViewHolder;
import com.weltavia.hindinews.model.CommonNewsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class VideoGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<CommonNewsModel> newsItems ;
    private BaseActivity activity;
    private HashSet<String> hastTag = new HashSet<>();
    private HashMap<String,Fragment> map = new HashMap<>();
    private BaseFragment fragment;
    private CommonNewsModel pagedAtLastItem;

    public VideoGalleryAdapter(ArrayList<CommonNewsModel> newsItems,BaseActivity activity,BaseFragment fragment){
        this.newsItems = newsItems;
        this.activity = activity;
        this.fragment=fragment;
        int totalItem = newsItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder.getItemViewType() == 2) {
            PlayerViewHolder holder1 = (PlayerViewHolder) holder;
            // Player rows are never returned to the recycled pool, so each video row keeps its own
            // holder rather than reusing another row's.
            holder1.setIsRecyclable(false);
            holder1.bind(holder1,newsItems,activity,fragment, position);
        }else if(holder.getItemViewType() == 203){
            CommonNewsModel model = newsItems.get(position);
            AdBannerHolder mBannerHolder = (AdBannerHolder) holder;
            // The ad content comes from the item's own banner model, not from a shared ad unit.
            mBannerHolder.showPobAd(mBannerHolder, model.getHomeBannerAdsModel(), activity);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Stays null only for a type other than 2 or 203, and getItemViewType produces only those
        // two.
        RecyclerView.ViewHolder holder=null;
        if(viewType == 2){
            View mContentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_row_black_screen_new1, parent, false);
           holder = new PlayerViewHolder(mContentView);
        }else if(viewType == 203){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_banner_ads_row, parent, false);
            return new AdBannerHolder(view);
        }

        return holder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Loads the next page when the fifth-last item comes into view
        if(fragment instanceof VideoListFragmentNew){
            // Unlike the position check, the repeat guard compares the list's last item. With 30
            // items the trigger is position 25; after reload appends items, the last item changes
            // and the guard opens again.
            if(null !=newsItems && (holder.getAdapterPosition() == (newsItems.size() - 5))
                    && newsItems.get(newsItems.size() - 1) != pagedAtLastItem){
                Log.d("VideoGallaryListAdapter", "PageNumeeeeeeeeee: "+((VideoListFragmentNew) fragment).page);
                // The page counter grows only while pages remain, and once per last item.
                if(((VideoListFragmentNew) fragment).page < ((VideoListFragmentNew) fragment).totalPages){
                    pagedAtLastItem = newsItems.get(newsItems.size() - 1);
                    ((VideoListFragmentNew) fragment).page = ((VideoListFragmentNew) fragment).page+1;
                    ((VideoListFragmentNew) fragment).reload();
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

    @Override
    public int getItemViewType(int position) {

        // Every ad item gets the single type 203, so banner holders can be reused across ad
        // positions.
        if(newsItems.get(position).isAdView)
            return 203;
        else
        return 2;
    }

}

/*
 * Lists videos in a RecyclerView with two row kinds: items whose isyoutube flag is "Yes" get
 * YoutubeVideoPlayItemHolder rows, and all others get VideoCardHolder rows. Both holder types
 * share the header view, layout manager and RecyclerView passed to the adapter, and
 * VideoCardHolder also gets the footer view. Bound holders are kept out of recycling. Each
 * holder's player is released and cleared when its row leaves the window.
 */
package com.weltavia.hindinews.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zee24taas.news.R;
import com.weltavia.hindinews.holder.VideoCardHolder;
import com.weltavia.hindinews.holder.YoutubeVideoPlayItemHolder;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.view.CustomGridLayoutManager;

import java.util.ArrayList;

public class VideoDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the position last passed to onBindViewHolder, which can be a prefetched row rather
     * than the one on screen.
     */
    public int currentPosition;
    private Activity activity;
    private View headerView, footerView;
    private CustomGridLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private ArrayList<CommonNewsModel> newsList;

    public VideoDetailAdapter(ArrayList<CommonNewsModel> newsList, Activity activity, View headerView, View footerView, CustomGridLayoutManager layoutmanager, RecyclerView recyclerView) {
        this.newsList = newsList;
        this.activity = activity;
        this.headerView = headerView;
        this.footerView = footerView;
        this.layoutManager = layoutmanager;
        this.recyclerView = recyclerView;

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Log.d("videoposition", "onAttachedToRecyclerView :- ");
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        currentPosition = position;
        // setIsRecyclable counts calls: true lowers the count (not below 0) and false raises it.
        // This pair therefore leaves the count at 1 after every bind, so the holder is not
        // recyclable, instead of growing by one per bind.
        holder.setIsRecyclable(true);
        if (holder instanceof VideoCardHolder) {
            VideoCardHolder videoHolder = ((VideoCardHolder) holder);
            videoHolder.setIsRecyclable(false);
            videoHolder.bindItem(activity, newsList, videoHolder, position);
        } else {
            YoutubeVideoPlayItemHolder holder1 = ((YoutubeVideoPlayItemHolder) holder);
            holder1.setIsRecyclable(false);
            holder1.bindItem(activity, newsList, holder1, position);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 comes from every non-YouTube item. Any other type builds a YouTube row, which
        // gets no footer view.
        if (viewType == 2) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_video_detail_row, parent, false);
            return new VideoCardHolder(itemView, headerView, footerView, layoutManager, recyclerView);
        } else {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.youtube_video_row, parent, false);
            return new YoutubeVideoPlayItemHolder(itemView, headerView, layoutManager, recyclerView);
        }
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null flag makes equalsIgnoreCase return false, so such items use type 2.
        if ("Yes".equalsIgnoreCase(newsList.get(position).getIsyoutube())) return 1;
        else return 2;
    }

    @Override
    public void onViewAttachedToWindow(final RecyclerView.ViewHolder holder) {
        Log.d("videoposition", "ATTTACH :- " + holder.getAdapterPosition());
    }

    /**
     * Puts the row back from fullscreen (its title and actions show again).
     */
    public void resetItem(int position) {
        // Returns null when the row is not laid out; instanceof is then false and nothing happens.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder instanceof VideoCardHolder) {
            ((VideoCardHolder) holder).onFullscreenExit();
        }
    }

    public void refreshItem(int position) {
        // Makes the RecyclerView rebind that row through onBindViewHolder.
        notifyItemChanged(position);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Releasing and nulling the player on detach leaves a detached row holding no player. The
        // null check skips rows already released.
        if (holder instanceof VideoCardHolder) {
            VideoCardHolder videoHolder = ((VideoCardHolder) holder);
            if (videoHolder.exoPlayerManager != null) {
                videoHolder.exoPlayerManager.release();
                videoHolder.exoPlayerManager = null;

            }

        } else {
            // The cast holds because onCreateViewHolder only creates these two holder types.
            YoutubeVideoPlayItemHolder holder1 = ((YoutubeVideoPlayItemHolder) holder);
            if (holder1.youTubePlayer != null) {
                holder1.youTubePlayer.release();
                holder1.youTubePlayer = null;

            }

        }
    }

}

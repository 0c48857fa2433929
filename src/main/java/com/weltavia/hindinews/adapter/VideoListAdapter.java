/*
 * Adapts the related video list to VideoDetailViewHolder rows. All binding, including the tap that
 * plays a row, is left to the holder, which receives the full list, the activity and the position.
 */
package com.weltavia.hindinews.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weltavia.hindinews.activity.ActivityVideoDetailNew;
import com.weltavia.hindinews.holder.VideoDetailViewHolder;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.zee24taas.news.R;

import java.util.ArrayList;

/**
 * The related videos under the player of ActivityVideoDetailNew; a tap on a row plays it.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoDetailViewHolder> {

    private final ArrayList<CommonNewsModel> newsList;
    private final ActivityVideoDetailNew activity;

    public VideoListAdapter(ArrayList<CommonNewsModel> newsList, ActivityVideoDetailNew activity) {
        this.newsList = newsList;
        this.activity = activity;
    }

    @Override
    public VideoDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_detail_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoDetailViewHolder holder, int position) {
        // Passes the whole list and the position rather than one model; what the row shows is
        // decided in VideoDetailViewHolder.bind.
        holder.bind(newsList, holder, activity, position);
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }
}

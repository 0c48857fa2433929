/*
 * Shows a list of news items in a RecyclerView, each bound through TopNewsHolder, with this
 * adapter acting as the holder's click callback. A tap on an item opens it through the activity,
 * together with the list filtered by that item's news type and position.
 */
package com.weltavia.hindinews.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zee24taas.news.R;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.holder.TopNewsHolder;
import com.weltavia.hindinews.model.CommonNewsModel;

import java.util.ArrayList;

public class NewsCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TopNewsHolder.TopNewsCallback {
    private ArrayList<CommonNewsModel> newsItems;
    private BaseActivity activity;

    public NewsCardAdapter(ArrayList<CommonNewsModel> newsItems, BaseActivity activity) {
        this.newsItems = newsItems;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated against the parent for correct layout params, but not attached,
        // because RecyclerView adds it itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_more_new_view_new, parent, false);
        return new TopNewsHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TopNewsHolder holder1 = ((TopNewsHolder) holder);
        // The holder gets the whole list and this adapter as its callback, so a click can report
        // the item together with its list.
        holder1.bind("news", activity, holder1, position, newsItems.get(position), this, newsItems);
    }

    @Override
    public void onSectionNewsClick(String newsType, TopNewsHolder holder, CommonNewsModel model, int position, ArrayList<CommonNewsModel> newsList) {
        // The tapped item opens with "Search" as its source labels. The activity filters the list
        // by the item's news type, starting from its position.
        activity.openNewsItem(activity, model, "Search", activity.filterByNewsType(model.getNews_type(), newsList, position), position, "Search", model.getSection(), position, newsList);
    }

    // Each position uses its own view type
    @Override
    public int getItemViewType(int position) {
        // Because of this, a recycled holder can only be reused at its own position.
        // onCreateViewHolder ignores viewType, so every type gets the same layout.
        return position;
    }

    @Override
    public int getItemCount() {
        return newsItems.size();
    }
}

/*
 * Shows a list of related stories in a RecyclerView. Binding and click handling are delegated to
 * RelatedStoriesViewHolder, which calls back into onItemClick with this adapter as listener. A tap
 * opens the chosen story through the hosting BaseActivity.
 */
package com.weltavia.hindinews.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zee24taas.news.R;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.holder.RelatedStoriesViewHolder;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.utillity.WeltaViaUtils;

import java.util.ArrayList;

public class RelatedStoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RelatedStoriesViewHolder.OnRelatedStoryClickListener {

    private ArrayList<CommonNewsModel> newsList;
    private BaseActivity activity;
    private RelatedStoriesViewHolder holder;
    /**
     * Fixed to the list size at construction, so later changes to the list are not reflected in
     * getItemCount.
     */
    private int count;

    public RelatedStoriesAdapter(ArrayList<CommonNewsModel> newsList, BaseActivity activity) {
        this.newsList = newsList;
        this.activity = activity;
        count = newsList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CommonNewsModel newsModel = newsList.get(position);

        RelatedStoriesViewHolder relatedStoriesViewHolder = (RelatedStoriesViewHolder) holder;
        relatedStoriesViewHolder.bind(newsModel.getNews_type(), activity, relatedStoriesViewHolder, position, newsModel, this, newsList);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.related_stories_adapter_layout, parent, false);
        holder = new RelatedStoriesViewHolder(view);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is never reused for a different
        // position.
        return position;
    }

    @Override
    public void onItemClick(String newsType, RelatedStoriesViewHolder holder, CommonNewsModel model, int position, ArrayList<CommonNewsModel> newsList) {

        // The second list is built from the given list starting at the tapped position. The full
        // list and this derived list are both passed to the news screen.
        ArrayList<CommonNewsModel> newsList2 = WeltaViaUtils.copyNewsFrom(newsList, position);
        activity.openNewsItem(activity, model, "article", newsList, position, "Home", model.getSection(), position, newsList2);
    }

    @Override
    public int getItemCount() {
        return count;
    }
}

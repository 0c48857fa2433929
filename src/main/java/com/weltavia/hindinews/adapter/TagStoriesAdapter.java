/*
 * Lists an article's tags, one row per tag showing its title; tapping a row hands that title to
 * the host screen's search.
 */
package com.weltavia.hindinews.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.model.Tags;
import com.weltavia.hindinews.view.WeltaViaTextView;
import com.zee24taas.news.R;

import java.util.ArrayList;

/**
 * The article's tags as a row of chips; a tap searches the tag.
 */
public class TagStoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private final ArrayList<Tags> tagList;

    public TagStoriesAdapter(Activity activity, ArrayList<Tags> tagList) {
        this.activity = activity;
        this.tagList = tagList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract. The title view
        // is looked up again on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.tag_story_row, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Tags tag = tagList.get(position);
        ((WeltaViaTextView) holder.itemView.findViewById(R.id.tagTitle)).setText(tag.getTitle());
        // The host must be a BaseActivity. The cast happens only when a tag is tapped, so any
        // other activity fails at that moment rather than at construction. The search receives the
        // tag title and null as its second argument.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) activity).openSearch(tag.getTitle(), null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tagList.size();
    }
}

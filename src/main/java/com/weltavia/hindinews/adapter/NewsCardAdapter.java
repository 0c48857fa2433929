package com.weltavia.hindinews.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zee24taas.news.R;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.holder.NewsViewHolder;
import com.weltavia.hindinews.model.CommonNewsModel;

import java.util.ArrayList;

public class NewsCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<CommonNewsModel> newsItems;
    private BaseActivity activity;

    public NewsCardAdapter(ArrayList<CommonNewsModel> newsItems, BaseActivity activity) {
        this.newsItems = newsItems;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_more_new_view_new, parent, false);
        return new NewsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NewsViewHolder holder1 = ((NewsViewHolder) holder);
        // bind receives the whole list plus the position and looks up its own item.
        holder1.bind(newsItems, holder1, activity, position);
    }

    // Each position uses its own view type
    @Override
    public int getItemViewType(int position) {
        // Returning the position means no two positions share a view type, so a holder is never
        // rebound to another row. Each row gets a freshly created holder.
        return position;
    }

    @Override
    public int getItemCount() {
        return newsItems.size();
    }
}

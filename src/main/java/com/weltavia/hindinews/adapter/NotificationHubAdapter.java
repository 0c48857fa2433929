/*
 * Lists notification-hub articles in a RecyclerView using one row layout. Each holder receives the
 * whole article list, the activity and its position, and does the binding itself.
 */
package com.weltavia.hindinews.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zee24taas.news.R;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.clevertap.NewsArticle;
import com.weltavia.hindinews.holder.NotificationHubViewHolder;

import java.util.ArrayList;

public class NotificationHubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<NewsArticle> items;
    private BaseActivity activity;

    public NotificationHubAdapter(ArrayList<NewsArticle> items, BaseActivity activity) {
        this.items = items;
        this.activity = activity;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        // Every view type maps to this holder, so the cast holds for all rows.
        NotificationHubViewHolder newsHolder = (NotificationHubViewHolder) holder;
        newsHolder.bind(items, newsHolder, activity, position);


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.clevertap_notification_hub, parent, false);
        return new NotificationHubViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is reused only for
        // the same position and a new one is created for each position.
        return position;
    }
}

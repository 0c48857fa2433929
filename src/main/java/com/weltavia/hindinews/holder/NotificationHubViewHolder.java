/*
 * Shows one stored notification per row: it takes the item at the given position, writes its title
 * and message, loads its picture and makes a tap open the deep link through the activity. Every
 * view and the click listener are set again on each bind, so a recycled row keeps nothing of its
 * former item.
 */
package com.weltavia.hindinews.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltavia.hindinews.Glide.ImageLoader;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.clevertap.NewsArticle;
import com.weltavia.hindinews.view.WeltaViaTextView;
import com.zee24taas.news.R;

import java.util.ArrayList;

/**
 * A row of the notification hub: a stored CleverTap push. The store keeps its title (nt) in
 * imageUrl, its message (nm) in subtitle, its picture (wzrk_bp) in link and its deep link (wzrk_dl)
 * in category (RealmController.saveNotificationFromBundle). A tap opens the deep link.
 */
public class NotificationHubViewHolder extends RecyclerView.ViewHolder {

    private WeltaViaTextView titleView, messageView;
    private ImageView imageView;

    public NotificationHubViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.notificationTitle);
        messageView = itemView.findViewById(R.id.notificationMessage);
        imageView = itemView.findViewById(R.id.notificationImage);
    }

    public void bind(ArrayList<NewsArticle> items, NotificationHubViewHolder holder, final BaseActivity activity, int position) {
        // The position must lie inside items, or get throws IndexOutOfBoundsException.
        final NewsArticle news = items.get(position);
        holder.titleView.setText(news.getImageUrl());
        holder.messageView.setText(news.getSubtitle());
        ImageLoader.loadImage(activity, news.getLink(), holder.imageView);
        // The listener is replaced on each bind and captures this item, so a tap opens the deep
        // link of the item the row last showed.
        holder.itemView.setOnClickListener(view -> activity.openHomeActivity(activity, news.getCategory(), true));
    }
}

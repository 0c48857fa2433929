/*
 * Binds one news item into a row: both public bind methods run the same bindNews. bindNews resets
 * the picture, sets the time, title and tag, starts the thumbnail load and wires the tap. A tap
 * goes to a TopNewsCallback with the news type, holder, model, position and the whole list, so the
 * receiver can open the item within its list. The callback's default methods let a list implement
 * either of its two methods.
 */
package com.weltavia.hindinews.holder;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zee24taas.news.R;
import com.weltavia.hindinews.Glide.ImageLoader;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.util.ArrayList;

/**
 * View holder for one news row of a list: the big top-news card (section_top_news_view_new) or a
 * more-news row (section_more_new_view_new). A tap goes to the TopNewsCallback.
 */
public class TopNewsHolder extends RecyclerView.ViewHolder {

    private WeltaViaTextView titleView, tagView, timeAgoView;
    private ImageView thumbnailView;

    public TopNewsHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.newsTitle);
        tagView = itemView.findViewById(R.id.newsTag);
        timeAgoView = itemView.findViewById(R.id.timeAgoTV);
        thumbnailView = itemView.findViewById(R.id.thumbNailImage);
    }

    /**
     * Fills the row from the model, as FeaturedNewsHolder does for its rows. Every text and
     * visibility is set on each bind so a recycled holder shows nothing of its previous item.
     */
    private void bindNews(String newsType, BaseActivity activity, TopNewsHolder holder, int position, CommonNewsModel model, TopNewsCallback callback, ArrayList<CommonNewsModel> newsList) {

        // Resets to the placeholder first, so a recycled row does not show the previous image.
        WeltaViaUtils.setDefaultImage(holder.thumbnailView, false);

        // A null answer from getTimeAgo is shown as an empty label, so the time of the row's
        // previous item never stays in place.
        String timeAgo = WeltaViaUtils.getTimeAgo(model.getTimestamp(), WeltaViaApplication.getInstance().timeAgoConfig);
        if (timeAgo != null) {
            holder.timeAgoView.setText(timeAgo);
        } else {
            holder.timeAgoView.setText("");
        }

        // The title goes through Html.fromHtml, so markup and entities in the server text show as
        // styled text rather than raw tags.
        holder.titleView.setText(Html.fromHtml(WeltaViaUtils.nullToEmpty(model.getTitle())));

        // Only null hides the tag; an empty string still counts as a tag and leaves the view
        // visible with no text.
        if (model.getTag() != null) {
            holder.tagView.setText(model.getTag());
            holder.tagView.setVisibility(View.VISIBLE);
        } else {
            holder.tagView.setVisibility(View.GONE);
        }

        // The load starts after the placeholder was set, so the placeholder shows until the image
        // arrives.
        ImageLoader.loadImage(activity, model.getThumbnail_url(), holder.thumbnailView);

        // The lambda captures the position and model passed to this bind; they stay as they were
        // until the row is bound again.
        holder.itemView.setOnClickListener(view -> callback.onSectionNewsClick(newsType, holder, model, position, newsList));
    }

    /**
     * Binds the big top-news card.
     */
    public void bindTopNews(String newsType, BaseActivity activity, TopNewsHolder holder, int position, CommonNewsModel model, TopNewsCallback callback, ArrayList<CommonNewsModel> newsList) {
        // Does exactly what bind does; both pass every argument straight to bindNews.
        bindNews(newsType, activity, holder, position, model, callback, newsList);
    }

    /**
     * Binds a more-news row.
     */
    public void bind(String newsType, BaseActivity activity, TopNewsHolder holder, int position, CommonNewsModel model, TopNewsCallback callback, ArrayList<CommonNewsModel> newsList) {
        bindNews(newsType, activity, holder, position, model, callback, newsList);
    }

    /**
     * Row taps. The home list implements onSectionListClick, the section list onSectionNewsClick;
     * the holder calls onSectionNewsClick, which by default hands over to onSectionListClick, so
     * each list gets its tap once.
     */
    public interface TopNewsCallback {
        /**
         * Empty by default, so when a callback overrides neither method, a tap does nothing.
         */
        default void onSectionListClick(String newsType, TopNewsHolder holder, CommonNewsModel model, int position, ArrayList<CommonNewsModel> newsList) {
        }

        /**
         * A callback that overrides this method without calling the default never reaches
         * onSectionListClick.
         */
        default void onSectionNewsClick(String newsType, TopNewsHolder holder, CommonNewsModel model, int position, ArrayList<CommonNewsModel> newsList) {
            onSectionListClick(newsType, holder, model, position, newsList);
        }
    }
}

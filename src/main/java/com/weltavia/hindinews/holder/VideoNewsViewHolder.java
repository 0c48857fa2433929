/*
 * Fills a video list row that has no inline player: the HTML-rendered title, a formatted duration
 * or a hidden label, and the thumbnail. A tap on the top layout filters the list by the item's
 * news type and opens the item through the activity, labelled as coming from favourites or from
 * the menu. Exceptions thrown during bind are printed and swallowed, so a bad entry leaves the row
 * partly filled.
 */
package com.weltavia.hindinews.holder;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zee24taas.news.R;
import com.weltavia.hindinews.Glide.ImageLoader;
import com.weltavia.hindinews.activity.ActivityFav;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.util.ArrayList;

public class VideoNewsViewHolder extends RecyclerView.ViewHolder {


    private ImageView imageView;
    private WeltaViaTextView titleText;
    private WeltaViaTextView timeText;
    private WeltaViaTextView durationText;

    private LinearLayout topLayout;


    /**
     * Views are looked up once per inflated row; bind then reads them through the holder argument.
     */
    public VideoNewsViewHolder(View v) {
        super(v);
        imageView = (ImageView) v.findViewById(R.id.newsImage);
        titleText = (WeltaViaTextView) v.findViewById(R.id.videoText);
        timeText = (WeltaViaTextView) v.findViewById(R.id.timeText);
        durationText = (WeltaViaTextView) v.findViewById(R.id.videoDuration);

        topLayout = v.findViewById(R.id.videoTopLayout);

    }

    /**
     * The holder argument's fields are updated. An index outside newsList throws inside the try
     * and is only printed.
     */
    public void bind(VideoNewsViewHolder holder, ArrayList<CommonNewsModel> newsList, BaseActivity activity, int i) {
        try {
            CommonNewsModel model = newsList.get(i);
            holder.titleText.setText(Html.fromHtml(WeltaViaUtils.nullToEmpty(model.getTitle())));
            // A null or empty play time hides the duration, so a recycled row does not show an
            // earlier video's length.
            if (model.getPlayTime() != null && !model.getPlayTime().equals("")) {
                holder.durationText.setText(WeltaViaUtils.formatDuration(model.getPlayTime()));
                holder.durationText.setVisibility(View.VISIBLE);
            } else {
                holder.durationText.setVisibility(View.GONE);
            }
            ImageLoader.loadImageSafely(activity, model.getThumbnail_url(), holder.imageView);
            holder.topLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This runs at tap time, after bind's try has finished, so exceptions thrown
                    // here are not caught. The filter uses newsList as it is when the row is
                    // tapped.
                    ArrayList<CommonNewsModel> newsByType = activity.filterByNewsType(WeltaViaUtils.nullToEmpty(model.getNews_type()), newsList, i);

                    // Favourites gets its own source label; every other activity is reported as
                    // the menu-setting source.
                    if (activity instanceof ActivityFav) {
                        activity.openNewsItem(activity, model, "VideoGallery", newsByType, i, "My Favourite", "Video Listing", i, newsByType);
                    } else {
                        activity.openNewsItem(activity, model, "VideoGallery", newsByType, i, "Menu Setting", "Video Listing", i, newsByType);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Fills the rows of the video list on the video detail screen, whose host must be an
 * ActivityVideoDetailNew. The row at the activity's currentPosition is hidden and shrunk to zero
 * size. The holder remembers that row's original layout size, so a recycled holder can restore it
 * when bound to a different row. Every row gets a title, cached thumbnail, relative time and
 * duration, and a tap plays that index through the activity.
 */
package com.weltavia.hindinews.holder;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zee24taas.news.R;
import com.weltavia.hindinews.Glide.ImageLoader;
import com.weltavia.hindinews.activity.ActivityVideoDetailNew;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.util.ArrayList;

public class VideoDetailViewHolder extends RecyclerView.ViewHolder {

    public ImageView thumbnailImage;
    public TextView titleText;
    public ImageView summaryIcon;
    public TextView timeText;
    public TextView durationText;
    public TextView timeAgoText;
    public ImageView dividerImage;
    LinearLayout topLayout;
    LinearLayout parentTopRow;
    /**
     * True while the saved size fields hold the dimensions from before the collapse; cleared once
     * those dimensions are restored.
     */
    private boolean topRowCollapsed;
    /**
     * The saved values can be sizing constants such as MATCH_PARENT (-1) or WRAP_CONTENT (-2), and
     * they are restored exactly as saved.
     */
    private int savedTopRowWidth;
    private int savedTopRowHeight;


    public VideoDetailViewHolder(View v) {
        super(v);

        titleText = (WeltaViaTextView) v.findViewById(R.id.newsTitle);
        timeText = (WeltaViaTextView) v.findViewById(R.id.timeText);
        timeAgoText = (WeltaViaTextView) v.findViewById(R.id.timeAgoTV);
        durationText = (WeltaViaTextView) v.findViewById(R.id.videoDuration);
        summaryIcon = v.findViewById(R.id.summaryIcon);
        thumbnailImage = v.findViewById(R.id.thumbNailImage);
        topLayout = v.findViewById(R.id.topLayout);
        parentTopRow = v.findViewById(R.id.parentTopRowLayout);
        dividerImage = v.findViewById(R.id.dividerImage);
    }

    public void bind(ArrayList<CommonNewsModel> newsList, VideoDetailViewHolder holder, BaseActivity activity, int i) {

        // The cast throws ClassCastException for any other BaseActivity, and bind has no catch
        // around it.
        ActivityVideoDetailNew activityVideoDetailNew = ((ActivityVideoDetailNew) activity);
        // The item that is currently playing is collapsed out of the list
        if (activityVideoDetailNew.currentPosition==i){
            holder.parentTopRow.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams=holder.parentTopRow.getLayoutParams();
            // The size is saved only on the first collapse. With an original height of
            // WRAP_CONTENT (-2), a second save would record 0 and a later restore would leave the
            // row at zero height.
            if (!holder.topRowCollapsed) {
                holder.savedTopRowWidth = layoutParams.width;
                holder.savedTopRowHeight = layoutParams.height;
                holder.topRowCollapsed = true;
            }
            // GONE alone does not shrink the row here; the size is also forced to zero.
            layoutParams.height =0;
            layoutParams.width=0;
            holder.parentTopRow.setLayoutParams(layoutParams);
        }else {
            // The else branch restores visibility and, for a recycled holder that once held the
            // playing item, the original width and height.
            parentTopRow.setVisibility(View.VISIBLE);
            if (holder.topRowCollapsed) {
                ViewGroup.LayoutParams layoutParams = holder.parentTopRow.getLayoutParams();
                layoutParams.width = holder.savedTopRowWidth;
                layoutParams.height = holder.savedTopRowHeight;
                holder.parentTopRow.setLayoutParams(layoutParams);
                holder.topRowCollapsed = false;
            }
        }
        // If i is outside newsList, this throws, and nothing catches it.
        CommonNewsModel model = newsList.get(i);
        holder.titleText.setText(Html.fromHtml(WeltaViaUtils.nullToEmpty(model.getTitle())));
        ImageLoader.loadImageCached(activity, model.getThumbnail_url(), holder.thumbnailImage);
        // A null result from getTimeAgo hides the label instead of leaving text from a recycled
        // row.
        String timeAgo = WeltaViaUtils.getTimeAgo(model.getTimestamp(), WeltaViaApplication.getInstance().timeAgoConfig);
        if (timeAgo != null) {
            holder.timeAgoText.setText(timeAgo);
            holder.timeAgoText.setVisibility(View.VISIBLE);
        } else holder.timeAgoText.setVisibility(View.GONE);

        // A null or empty play time hides the duration; otherwise it is formatted for display.
        if (model.getPlayTime() != null && !model.getPlayTime().equals("")) {
            holder.durationText.setText(WeltaViaUtils.formatDuration(model.getPlayTime()));
            holder.durationText.setVisibility(View.VISIBLE);
        } else {

            holder.durationText.setVisibility(View.GONE);
        }
        // The summary icon and divider are always hidden in this list but keep their space.
        holder.summaryIcon.setVisibility(View.INVISIBLE);
        holder.dividerImage.setVisibility(View.INVISIBLE);
        // The index i captured at bind time is the one handed to playAt when the row is tapped.
        holder.topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityVideoDetailNew) activity).playAt(i);
            }
        });
    }
}

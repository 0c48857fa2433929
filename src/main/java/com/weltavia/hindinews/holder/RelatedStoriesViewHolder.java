/*
 * Fills a related-story card with a cached thumbnail, the item's tag in the title slot and its
 * title in the subtitle slot. Taps are forwarded to the OnRelatedStoryClickListener passed in,
 * with the tag, holder, item, position and full list. The views are looked up again on every bind
 * rather than cached.
 */
package com.weltavia.hindinews.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zee24taas.news.R;
import com.weltavia.hindinews.Glide.ImageLoader;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.util.ArrayList;

public class RelatedStoriesViewHolder extends RecyclerView.ViewHolder {

    public RelatedStoriesViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * A null listener leaves the card clickable but inert. The position and item are captured at
     * bind time, not read when the card is tapped.
     */
    public void bind(final String tag, final BaseActivity context, final RelatedStoriesViewHolder holder, final int position, CommonNewsModel item, final OnRelatedStoryClickListener listener, final ArrayList<CommonNewsModel> newsList) {
        setListener(listener);
        WeltaViaTextView title = itemView.findViewById(R.id.relatedstories_title);
        WeltaViaTextView subtitle = itemView.findViewById(R.id.relatedstories_subtitle);
        ImageView thumbnail = itemView.findViewById(R.id.relatedstories_thumbnail);
        ImageLoader.loadImageCached(context, item.getThumbnail_url(), thumbnail);
        // The item's tag goes in the title view and its title goes in the subtitle view.
        title.setText(item.getTag());
        subtitle.setText(item.getTitle());

        // The click handler captures the listener argument itself, so each rebind replaces the
        // click target.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClick(tag, holder, item, position, newsList);
            }
        });
    }

    public void setListener(OnRelatedStoryClickListener listener) {

    }

    /**
     * Implemented by the list owner. pos is the value captured at bind time and can be stale if
     * items move without a rebind.
     */
    public interface OnRelatedStoryClickListener {
        void onItemClick(final String tag, final RelatedStoriesViewHolder holder, final CommonNewsModel item, int pos, final ArrayList<CommonNewsModel> newsList);
    }
}

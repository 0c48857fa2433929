/*
 * Shows one photo-gallery entry from a shared list in a row: the thumbnail, the title rendered
 * from HTML, and an image-count label. A tap on the top layout opens the entry through the hosting
 * BaseActivity. The constructor looks up the views once. bind runs for each position and works on
 * the holder passed to it. Exceptions thrown while binding are printed and swallowed, so a bad
 * entry leaves the row partly filled.
 */
package com.weltavia.hindinews.holder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zee24taas.news.R;
import com.weltavia.hindinews.Glide.ImageLoader;
import com.weltavia.hindinews.activity.ActivityFav;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.activity.MenuVideoPhotosNewsList;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.util.ArrayList;

public class PhotoNewsViewHolder extends RecyclerView.ViewHolder {
    private ImageView newsImage;
    private WeltaViaTextView titleText;
    private WeltaViaTextView imageCountText;
    private WeltaViaTextView timeOrCountText;
    private LinearLayout topLayout;

    public PhotoNewsViewHolder(View v) {
        super(v);

        // Each lookup happens once per inflated row; if an id is missing from the layout, the
        // field stays null and bind fails inside its catch.
        topLayout = v.findViewById(R.id.photoTopLayout);
        newsImage = v.findViewById(R.id.newsImage);
        titleText = v.findViewById(R.id.newsTitle);
        timeOrCountText = v.findViewById(R.id.timeOrNoOfImage);
        imageCountText = v.findViewById(R.id.numerOfImagesText);

    }

    /**
     * The fields of the holder argument are the ones updated. If position is outside newsList, get
     * throws and the catch swallows it.
     */
    public void bind(PhotoNewsViewHolder holder, ArrayList<CommonNewsModel> newsList, Context context, int position) {
        try {
            CommonNewsModel model = newsList.get(position);

            ImageLoader.loadImageSafely(context, model.getThumbnail_url(), holder.newsImage);

            // nullToEmpty keeps Html.fromHtml from receiving a null title; any markup in the title
            // is rendered rather than shown as text.
            holder.titleText.setText(Html.fromHtml(WeltaViaUtils.nullToEmpty(model.getTitle())));
            // The two count getters are tried in order and the first non-empty one wins. For
            // example, if getNumerOfImages gives "12" and getNumberOfImages gives "10", the label
            // shows 12.
            if (model.getNumerOfImages() != null && !TextUtils.isEmpty(model.getNumerOfImages())) {
                holder.timeOrCountText.setText(WeltaViaUtils.nullToEmpty(model.getNumerOfImages()));
                holder.timeOrCountText.setVisibility(View.VISIBLE);
            } else if (model.getNumberOfImages() != null && !TextUtils.isEmpty(model.getNumberOfImages())) {
                holder.timeOrCountText.setText(WeltaViaUtils.nullToEmpty(model.getNumberOfImages()));
                holder.timeOrCountText.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE hides a count left over from an earlier binding of this recycled row
                // but keeps its space, so the layout does not shift.
                holder.timeOrCountText.setVisibility(View.INVISIBLE);
            }
            holder.topLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast runs when the row is tapped, after bind's try has finished, so a
                    // context that is not a BaseActivity throws uncaught at click time. The
                    // filtered list is built from newsList as it stands at that moment.
                    ArrayList<CommonNewsModel> newsByType = ((BaseActivity) context).filterByNewsType(WeltaViaUtils.nullToEmpty(model.getNews_type()), newsList,position);
                    // The type of the host activity picks the source label sent to openNewsItem:
                    // favourites, section listing, or home. The filtered list and the position are
                    // each passed twice.
                    if (context instanceof ActivityFav) {
                        ((BaseActivity) context).openNewsItem(context, model, "PhotoGallery", newsByType, position, "My Favourite", "Photos Listing", position, newsByType);
                    } else if (context instanceof MenuVideoPhotosNewsList) {
                        ((BaseActivity) context).openNewsItem(context, model, "PhotoGallery", newsByType, position, "Section Listing", "Photos Listing", position, newsByType);
                    } else
                        ((BaseActivity) context).openNewsItem(context, model, "PhotoGallery", newsByType, position, "Home", "Photos Listing", position, newsByType);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

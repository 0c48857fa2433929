/*
 * Shows a numbered list of brief news rows in a RecyclerView and hands a tapped row to the hosting
 * activity. One newsList reference is read both by binding and by each row's click handler, so the
 * positions a click passes on match the list that was bound. Each bind fills the number circle,
 * the HTML title and description, and a 16:9 image sized from the screen width, then starts the
 * thumbnail load.
 */
package com.weltavia.hindinews.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zee24taas.news.R;
import com.weltavia.hindinews.Glide.ImageLoader;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.util.ArrayList;

public class BriefNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<CommonNewsModel> newsList;
    private BaseActivity activity;

    public BriefNewsAdapter(ArrayList<CommonNewsModel> newsList, BaseActivity activity) {
        this.newsList = newsList;
        this.activity = activity;
        // Only a non-null list goes to getFirstTenStoryUrls, but getItemCount still calls size()
        // on the list, so a list must be set before the RecyclerView asks for the count.
        if (newsList != null)
            WeltaViaUtils.getFirstTenStoryUrls(newsList);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((BriefNewsViewHolder) holder).bindNews((BriefNewsViewHolder) holder, newsList.get(position), activity, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.brief_news_row, parent, false);
        return new BriefNewsViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    public class BriefNewsViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        WeltaViaTextView titleText, contentText, numberText;
        FrameLayout topLayout;

        BriefNewsViewHolder(View view) {
            super(view);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            image = view.findViewById(R.id.newsImage);
            numberText = view.findViewById(R.id.briefNewsNoText);
            titleText = view.findViewById(R.id.newsTitle);
            contentText = view.findViewById(R.id.newsContent);
            topLayout = view.findViewById(R.id.topFramLayout);
        }

        /**
         * Width is the app's recorded screen width minus the twelve_dp dimension in pixels, and
         * height is that width divided by 1.77 and truncated. For a 1080 px screen and a 36 px
         * margin, width is 1044 and height is (int) 589.8 = 589. If the application instance is
         * null, both stay 0.
         */
        private void setImageSize(ImageView videoImage, Context context) {
            LinearLayout.LayoutParams videoPrams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            Resources r = context.getResources();
            float px = r.getDimension(R.dimen.twelve_dp);

            int widthImage = 0;
            if (WeltaViaApplication.getInstance() != null)
                widthImage = (WeltaViaApplication.getInstance().screenWidth - (int) px); // 16:9 aspect ratio (1.77:1)
            double step = (widthImage / 1.77);
            int height = (int) step;

            videoPrams.width = widthImage;
            videoPrams.height = height;

            videoImage.setLayoutParams(videoPrams);
        }

        void bindNews(final BriefNewsViewHolder viewHolder, final CommonNewsModel newsModel, final BaseActivity activity, final int position) {
            try {
                WeltaViaUtils.setDefaultImage(viewHolder.image, false);
                // Rows are numbered from 1, so position 0 shows "1".
                viewHolder.numberText.setText((position + 1) + "");
                // The circle is gray when the boolean preference stored under the story's S3 URL
                // is true, and red otherwise.
                if (PreferenceStore.getBoolean(newsModel.getStory_s3_url(), activity)) {
                    viewHolder.numberText.setBackgroundResource(R.drawable.shape_gray_cricle);
                } else {
                    viewHolder.numberText.setBackgroundResource(R.drawable.shape_red_cricle);
                }
                // nullToEmpty keeps a null title or description from reaching Html.fromHtml.
                viewHolder.titleText.setText(Html.fromHtml(WeltaViaUtils.nullToEmpty(newsModel.getTitle())));
                viewHolder.contentText.setText(Html.fromHtml(WeltaViaUtils.nullToEmpty(newsModel.getDescription())));
                setImageSize(viewHolder.image, activity);
                ImageLoader.loadImageSafely(activity, newsModel.getThumbnail_url(), viewHolder.image);
                viewHolder.topLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The circle turns gray at once on tap. This handler writes no preference,
                        // so a later rebind goes by whatever the preference holds.
                        viewHolder.numberText.setBackgroundResource(R.drawable.shape_gray_cricle);
                        // The whole adapter list and the tapped position go to filterByNewsType.
                        // Its result fills both list arguments of openNewsItem, and position fills
                        // both index arguments.
                        ArrayList<CommonNewsModel> filterNewsList = activity.filterByNewsType(WeltaViaUtils.nullToEmpty(newsModel.getNews_type()), newsList, position);
                        activity.openNewsItem(activity, newsModel, "brief", filterNewsList, position, "Brief", newsModel.getSection(), position, filterNewsList);
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}

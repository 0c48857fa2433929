/*
 * Binds one featured news row and can place a medium-rectangle Publisher ad into the row's ad
 * container. The row shows an optional section header, title, tag, time-ago text and thumbnail,
 * and routes clicks to a listener. Callers use one of three bindWith methods; each stores its own
 * listener type and then runs bindNews. Clicks go to the first non-null listener in the order
 * click, action, item, and setters never clear the others. Ads are cached per adapter position in
 * a map owned by this holder instance. showAd requests a new ad view when the position is absent
 * and checks 150 ms later whether onAdLoaded stored it; otherwise it reattaches the cached view.
 */
package com.weltavia.hindinews.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zee24taas.news.R;
import com.weltavia.hindinews.Glide.ImageLoader;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.fragment.HomeNewsFragment;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.utillity.AppLogger;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Several views are reached through both the holder argument and this instance's fields, so bind
 * calls are expected to pass this holder as the holder argument.
 */
public class FeaturedNewsHolder extends RecyclerView.ViewHolder {

    private WeltaViaTextView titleView, tagView, countryView, timeView, timeAgoView;
    private ImageView dividerImage, thumbnailView, summaryIconView,rightArrowView;
    private TextView headerTextView;
    private ImageView headerLineView;
    private LinearLayout headerLayout;
    private FrameLayout adContainer;
    private FeaturedNewsItemListener itemListener;
    private FeaturedNewsActionListener actionListener;
    private FeaturedNewsClickListener clickListener;
    /**
     * Keys are adapter positions, and only ads whose onAdLoaded has fired are stored. The map
     * belongs to this holder, so positions shown by other holders are not visible here.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, com.google.android.gms.ads.doubleclick.PublisherAdView> adViewsByPosition = new HashMap<>();

    public FeaturedNewsHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.newsTitle);
        tagView = itemView.findViewById(R.id.newsTag);
        countryView = itemView.findViewById(R.id.countryText);
        dividerImage = itemView.findViewById(R.id.dividerImage);
        timeView = itemView.findViewById(R.id.timeText);
        timeAgoView = itemView.findViewById(R.id.timeAgoTV);
        summaryIconView = itemView.findViewById(R.id.summaryIcon);
        rightArrowView = itemView.findViewById(R.id.hpSectionRightArrowImg);
        thumbnailView = itemView.findViewById(R.id.thumbNailImage);
        headerTextView = itemView.findViewById(R.id.headerText);
        headerLineView = itemView.findViewById(R.id.headerLine);
        headerLayout = itemView.findViewById(R.id.llHeader);
        adContainer = itemView.findViewById(R.id.llAdsView);
    }

    /**
     * Builds a fresh ad view for this position and requests an ad for it. The view is stored in
     * the position map only once the listener's onAdLoaded callback fires.
     */
    private void loadAd(Context context, final int position) {
        final com.google.android.gms.ads.doubleclick.PublisherAdView adView = new com.google.android.gms.ads.doubleclick.PublisherAdView(context);

        // The ad unit id is set only when the application instance exists.
        if (WeltaViaApplication.getInstance() != null)
        {
            adView.setAdUnitId(WeltaViaApplication.getInstance().settings.getHomePageNativeStandard());
            Log.d("ADCODE : " , WeltaViaApplication.getInstance().settings.getHomePageNativeStandard());
        }

        adView.setAdSizes(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE);

        com.google.android.gms.ads.doubleclick.PublisherAdRequest adRequest = new com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Only a successful load fills the map. A failed load leaves the position absent,
                // so the next showAd for that position requests again.
                adViewsByPosition.put(position, adView);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    /**
     * Exactly one listener is called, chosen in the order click, action, item. If none is set, the
     * click does nothing.
     */
    private void performItemViewClick(String newsTypeId, FeaturedNewsHolder holder, CommonNewsModel commonNewsModel, int position) {
        AppLogger.log("FeaturedNewsMoreHolder-->>", "performItemViewClick: position :: " + position + " :: newsTypeId :: " + newsTypeId);
        if (clickListener != null) {
            clickListener.onItemViewClick3(newsTypeId, holder, commonNewsModel, position);
        } else if (actionListener != null) {
            actionListener.onItemViewClick2(newsTypeId, holder, commonNewsModel, position);
        } else if (itemListener != null) {
            itemListener.onItemViewClick(newsTypeId, holder, commonNewsModel, position);
        }
    }

    private void performSummaryIconClick(String newsTypeId, FeaturedNewsHolder holder, CommonNewsModel commonNewsModel, int position) {
        AppLogger.log("FeaturedNewsMoreHolder-->>", "performSummaryIconClick: position :: " + position + " :: newsTypeId :: " + newsTypeId);
        if (clickListener != null) {
            clickListener.onSummaryIconClick3(newsTypeId, holder, commonNewsModel, position);
        } else if (actionListener != null) {
            actionListener.onSummaryIconClick2(newsTypeId, holder, commonNewsModel, position);
        } else if (itemListener != null) {
            itemListener.onSummaryIconClick(newsTypeId, holder, commonNewsModel, position);
        }
    }

    /**
     * When isFirst is true, shows the header with the section name upper-cased and underscores
     * turned to spaces; for example "top_news" becomes "TOP NEWS" and null becomes "". The header
     * text and the right arrow open the section sub-list only when the model and its section URL
     * are non-null. The model itself must be non-null, because getTimestamp is called on it
     * without a check. WeltaViaApplication.getInstance() is also dereferenced here without a null
     * check.
     */
    private void bindNews(String newsTypeId, BaseActivity activity, FeaturedNewsHolder holder, int position, CommonNewsModel model, String mSection, boolean isFirst) {

        if (isFirst) {
            holder.headerLayout.setVisibility(View.VISIBLE);
            String s = WeltaViaUtils.nullToEmpty(mSection).toUpperCase().replace("_", " ");
            holder.headerTextView.setText(s);
            holder.headerTextView.setTypeface(holder.headerTextView.getTypeface(), Typeface.BOLD);
            holder.headerTextView.setVisibility(View.VISIBLE);
            holder.headerLineView.setVisibility(View.VISIBLE);
            holder.headerTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model != null && model.getSection_url() != null) {
                        Log.d("DATA", "newsTypeId--" + newsTypeId + "--getMain_section_s3_url---" + model.getMain_section_s3_url());
                        activity.openSectionSubList(activity, mSection, model.getSection_url(), model.getMain_section_s3_url(), "home my selection");
                    }
                }
            });

        } else {
            holder.headerLayout.setVisibility(View.GONE);
        }

        WeltaViaUtils.setLanguageIcon(activity,holder.rightArrowView);
        holder.rightArrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model != null && model.getSection_url() != null) {
                    Log.d("DATA", "newsTypeId--" + newsTypeId + "--getMain_section_s3_url---" + model.getMain_section_s3_url());
                    activity.openSectionSubList(activity, mSection, model.getSection_url(), model.getMain_section_s3_url(), "home my selection");
                }
            }
        });

        // The default image is set before ImageLoader.loadImage, so each bind starts the thumbnail
        // from it.
        WeltaViaUtils.setDefaultImage(thumbnailView, false);

        String timeAgo = WeltaViaUtils.getTimeAgo(model.getTimestamp(), WeltaViaApplication.getInstance().timeAgoConfig);
        // Both branches leave the view visible; a null time-ago only blanks the text.
        if (timeAgo != null) {
            timeAgoView.setText(timeAgo);
            timeAgoView.setVisibility(View.VISIBLE);
        } else {
            timeAgoView.setVisibility(View.VISIBLE);
            timeAgoView.setText("");
        }

        countryView.setText(WeltaViaUtils.nullToEmpty(model.getSection()));
        // The section text is set but the view stays hidden, together with the divider.
        countryView.setVisibility(View.GONE);
        dividerImage.setVisibility(View.GONE);

        // The title is parsed as HTML, so markup and entities in it render as formatted text.
        titleView.setText(Html.fromHtml(WeltaViaUtils.nullToEmpty(model.getTitle())));

        if (model.getTag() != null) {
            tagView.setText(model.getTag());
            tagView.setVisibility(View.VISIBLE);
        } else {
            tagView.setVisibility(View.GONE);
        }

        ImageLoader.loadImage(activity, model.getThumbnail_url(), thumbnailView);

        // Both click handlers are reassigned on every bind, so the captured model and position
        // match the item currently shown.
        summaryIconView.setOnClickListener(v -> performSummaryIconClick(newsTypeId, holder, model, position));

        itemView.setOnClickListener(view -> performItemViewClick(newsTypeId, holder, model, position));
    }

    /**
     * The setters are private, so only the bindWith methods change listeners, and none of them
     * clears a listener set by an earlier bind.
     */
    private void setItemListener(FeaturedNewsItemListener itemListener) {
        this.itemListener = itemListener;
    }

    private void setClickListener(FeaturedNewsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void setActionListener(FeaturedNewsActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface FeaturedNewsItemListener {
        void onItemViewClick(String newsTypeId, FeaturedNewsHolder viewHolder, CommonNewsModel item, int position);

        void onSummaryIconClick(String newsTypeId, FeaturedNewsHolder viewHolder, CommonNewsModel item, int position);
    }

    public interface FeaturedNewsActionListener {
        void onItemViewClick2(String newsTypeId, FeaturedNewsHolder viewHolder, CommonNewsModel item, int position);

        void onSummaryIconClick2(String newsTypeId, FeaturedNewsHolder viewHolder, CommonNewsModel item, int position);
    }

    public interface FeaturedNewsClickListener {
        void onSummaryIconClick3(String newsTypeId, FeaturedNewsHolder viewHolder, CommonNewsModel item, int position);

        void onItemViewClick3(String newsTypeId, FeaturedNewsHolder viewHolder, CommonNewsModel item, int position);
    }

    /**
     * isSection becomes isFirst while the section name is "", so a shown header has empty text and
     * its click passes "" as the section.
     */
    public void bindWithItemListener(String newsTypeId, BaseActivity activity, FeaturedNewsHolder viewHolder, int position, CommonNewsModel item, boolean isSection, FeaturedNewsItemListener listener) {
        setItemListener(listener);
        bindNews(newsTypeId, activity, viewHolder, position, item, "", isSection);
    }

    /**
     * Never shows the header, since isFirst is passed as false.
     */
    public void bindWithClickListener(String newsTypeId, BaseActivity activity, FeaturedNewsHolder viewHolder, int position, CommonNewsModel item, FeaturedNewsClickListener listener) {
        setClickListener(listener);
        bindNews(newsTypeId, activity, viewHolder, position, item, "", false);
    }

    /**
     * The only variant that passes a real section name into the header and section-opening clicks.
     */
    public void bindWithActionListener(String newsTypeId, BaseActivity activity, FeaturedNewsHolder viewHolder, int position, CommonNewsModel item, String sectionName, boolean isSection, FeaturedNewsActionListener listener) {
        setActionListener(listener);
        bindNews(newsTypeId, activity, viewHolder, position, item, sectionName, isSection);
    }

    /**
     * For a position not yet cached, starts a load and tries to attach it 150 ms later. If the ad
     * has not loaded by then, nothing is attached this time, but the view is stored once it loads,
     * so the next showAd for that position attaches it at once. Calling again before onAdLoaded
     * fires starts another request, and the later load replaces the earlier entry. Both paths
     * clear the container first and switch off change animations, which requires the fragment's
     * item animator to be a SimpleItemAnimator.
     */
    public void showAd(HomeNewsFragment fragment, String newsTypeId, BaseActivity activity, FeaturedNewsHolder holder, int position, CommonNewsModel commonNewsModel) {
        if (!adViewsByPosition.containsKey(position)) {
            loadAd(activity, position);

            // Attach the ad shortly after the request, if it has loaded by then
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed check uses the holder captured at call time, which may show
                    // another row by the time it runs.
                    if (adViewsByPosition.get(position) != null) {
                        holder.adContainer.removeAllViews();
                        FrameLayout.LayoutParams adParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        int margin = (int) activity.getResources().getDimension(R.dimen.six_dp);
                        adParam.setMargins(margin, 0, margin, 0);
                        holder.adContainer.addView(adViewsByPosition.get(position));

                        ((androidx.recyclerview.widget.SimpleItemAnimator) fragment.recycleView.getItemAnimator()).setSupportsChangeAnimations(false);
                    }
                }
            }, 150);
        } else {
            // A cached ad view is reattached at once, with no new request.
            holder.adContainer.removeAllViews();

            FrameLayout.LayoutParams adParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            int margin = (int) activity.getResources().getDimension(R.dimen.six_dp);
            adParam.setMargins(margin, 0, margin, 0);
            holder.adContainer.addView(adViewsByPosition.get(position));

            ((androidx.recyclerview.widget.SimpleItemAnimator) fragment.recycleView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }
}

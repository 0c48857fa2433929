/*
 * Binds a mixed section feed in which each CommonNewsModel carries a holder type. The types are 24
 * for top news, 25 for more news, 28 for a spacer, 203 for a banner ad and 204 for a native ad.
 * getItemViewType reads that type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder dispatches on it again. getItemCount also records a position five from the end.
 * When that row attaches to the window, the owning fragment or activity is asked to load the next
 * page. Taps on news rows come back through onSectionNewsClick and open the article screen.
 */
package com.weltavia.hindinews.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zee24taas.news.R;
import com.weltavia.hindinews.activity.ActivitySectionSubSectionList;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.fragment.BaseFragment;
import com.weltavia.hindinews.fragment.SectionNewsFragment2;
import com.weltavia.hindinews.fragment.SubSectionNewsFragment;
import com.weltavia.hindinews.holder.AdBannerHolder;
import com.weltavia.hindinews.holder.AdViewHolder;
import com.weltavia.hindinews.holder.SpacerHolder;
import com.weltavia.hindinews.holder.TopNewsHolder;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.utillity.WeltaViaUtils;

import java.util.ArrayList;

public class SectionNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TopNewsHolder.TopNewsCallback {

    private ArrayList<CommonNewsModel> newsList;
    private BaseActivity activity;
    private BaseFragment fragmentListener;
    /**
     * Set on every getItemCount call to size minus 5. With 20 items the next page is requested
     * when position 15 attaches.
     */
    private int adStartPosition;

    public SectionNewsAdapter(ArrayList<CommonNewsModel> newsList, BaseActivity activity, BaseFragment baseFragment) {
        this.newsList = newsList;
        this.activity = activity;
        this.fragmentListener = baseFragment;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CommonNewsModel newsModel = newsList.get(position);

        // The cases here must match the types created in onCreateViewHolder, because each case
        // casts the holder to a specific class.
        switch (holder.getItemViewType()) {
            case 25: // more news
                TopNewsHolder twentyOneRowNewsViewHolder = (TopNewsHolder) holder;
                twentyOneRowNewsViewHolder.bind(newsModel.getNews_type(), activity, twentyOneRowNewsViewHolder, position, newsModel, this, newsList);
                break;

            case 24: // top news
                TopNewsHolder topNewsHolder = (TopNewsHolder) holder;
                topNewsHolder.bindTopNews(newsModel.getNews_type(), activity, topNewsHolder, position, newsModel, this, newsList);
                break;

            case 28: // blank row
                SpacerHolder blankHolder = (SpacerHolder) holder;
                break;


            case 203: // banner ad
                AdBannerHolder adBannerHolder = (AdBannerHolder) holder;
                adBannerHolder.showPobAd(adBannerHolder, newsModel.getHomeBannerAdsModel(), activity);
                break;

            case 204: // native ad
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                com.google.android.gms.ads.formats.UnifiedNativeAd ad = newsModel.getUnifiedNativeAd();
                // The native ad row starts hidden. It is either filled from the ad already stored
                // on the model or handed to AdViewHolder to load the next native ad for this
                // position.
                adViewHolder.adContainer.setVisibility(View.GONE);
                if (ad != null) {
                    adViewHolder.populateAd(adViewHolder, ad, activity);

                } else {

                    AdViewHolder.loadNextNativeAd(adViewHolder, newsList, position, activity);
                }

                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A holder type outside these five returns null from this method.
        switch (viewType) {

            case 203: // banner ad
                View banneradsView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.home_banner_ads_row, parent, false);

                return new AdBannerHolder(banneradsView);

            case 24: // top news
                View topNewsView = LayoutInflater.from(activity).inflate(
                        R.layout.section_top_news_view_new, parent, false);
                return new TopNewsHolder(topNewsView);

            case 25: // more news
                View moreNewsView = LayoutInflater.from(activity).inflate(
                        R.layout.section_more_new_view_new, parent, false);
                return new TopNewsHolder(moreNewsView);

            case 28: //blank holder
                View blankView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.blank_row_view, parent, false);
                return new SpacerHolder(blankView);

            case 204: // native ad
                View adView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.zee_section_native_ads_row, parent, false);
                return new AdViewHolder(adView);

        }
        return null;

    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // request the next page once a row near the end becomes visible
        if (holder.getAdapterPosition() == adStartPosition) {

            // SectionNewsFragment2 and SubSectionNewsFragment are checked separately. The activity
            // is asked only when the fragment is not a SubSectionNewsFragment.
            if (fragmentListener != null && fragmentListener instanceof SectionNewsFragment2) {
                SectionNewsFragment2 fragment2 = (SectionNewsFragment2) fragmentListener;
                fragment2.loadNextPage();
            }

            if (fragmentListener != null && fragmentListener instanceof SubSectionNewsFragment) {
                SubSectionNewsFragment fragment2 = (SubSectionNewsFragment) fragmentListener;
                fragment2.loadNextPage();
            } else if (activity != null && activity instanceof ActivitySectionSubSectionList) {
                ActivitySectionSubSectionList fragment2 = (ActivitySectionSubSectionList) activity;
                fragment2.loadNextPage();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from the model, so every item must carry one of the five
        // handled holder types.
        return newsList.get(position).getHolderType();
    }

    @Override
    public void onSectionNewsClick(String newsType, TopNewsHolder holder, CommonNewsModel model, int position, ArrayList<CommonNewsModel> newsList) {
        // Same-type articles are selected from the adapter's own list, starting at the tapped
        // position. The result is then filtered again from index 0 to form the list handed to the
        // news screen.
        ArrayList<CommonNewsModel> selectedList = activity.filterByNewsType(model.getNews_type(), this.newsList, position);

        // An empty selection opens nothing.
        if (selectedList != null && selectedList.size() > 0) {
            ArrayList<CommonNewsModel> model2 = activity.filterByNewsType(model.getNews_type(), selectedList, 0);
            // Uses the list passed in by the holder, not this.newsList.
            ArrayList<CommonNewsModel> newsList2 = WeltaViaUtils.setTopNewsList(newsList, position);
            if (activity instanceof ActivitySectionSubSectionList) {
                // Only the source label differs between the two calls: "Section Listing" inside
                // the section list activity, and "Home" elsewhere.
                activity.openNewsItem(activity, model, "SectionNews", model2, position, "Section Listing", model.getSection(), position, newsList2);
            } else {
                activity.openNewsItem(activity, model, "SectionNews", model2, position, "Home", model.getSection(), position, newsList2);
            }

        }
    }

    @Override
    public int getItemCount() {

        // Updated here so the paging trigger follows the list as it grows.
        adStartPosition = newsList.size() - 5;
        return newsList.size();

    }
}

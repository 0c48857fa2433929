/*
 * Feeds a RecyclerView home feed from a list of CustomHomeModel rows, where each row's own
 * view-type number picks both the layout inflated in onCreateViewHolder and the bind call made in
 * onBindViewHolder. The adapter is also the click callback for the news holders it binds. It turns
 * a tapped item into a list of same-type stories from that item's section and hands the list to
 * the activity's openNewsItem. When a video (type 3) or photo-gallery (type 5) slider holder is
 * created, a native ad is requested on a worker thread; once loaded, it is spliced into the
 * matching section's card list on the UI thread, followed by a full refresh. Positions passed to
 * holders and callbacks index straight into the row list.
 */
package com.weltavia.hindinews.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zee24taas.news.R;
import com.weltavia.hindinews.activity.ActivityFav;
import com.weltavia.hindinews.activity.ActivitySectionSubSectionList;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.fragment.HomeNewsFragment;
import com.weltavia.hindinews.holder.AdBannerHolder;
import com.weltavia.hindinews.holder.AdViewHolder;
import com.weltavia.hindinews.holder.BreakingNewsHolder;
import com.weltavia.hindinews.holder.FeaturedNewsHolder;
import com.weltavia.hindinews.holder.MultiCardPagerHolder;
import com.weltavia.hindinews.holder.PlaceholderHolder;
import com.weltavia.hindinews.holder.SectionSliderHolder;
import com.weltavia.hindinews.holder.SpacerHolder;
import com.weltavia.hindinews.holder.TopNewsHolder;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.model.home.CustomHomeModel;
import com.weltavia.hindinews.model.home.PhotoGalleryCard;
import com.weltavia.hindinews.model.home.VideoCard;
import com.weltavia.hindinews.utillity.WeltaViaUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Besides adapting rows, the class is passed as this to the FeaturedNewsHolder and TopNewsHolder
 * bind calls, so their taps come back to the click methods below.
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FeaturedNewsHolder.FeaturedNewsClickListener, FeaturedNewsHolder.FeaturedNewsActionListener, FeaturedNewsHolder.FeaturedNewsItemListener, TopNewsHolder.TopNewsCallback {
    /**
     * Passed to every holder bind call, used as the ad loader's context, for runOnUiThread and its
     * handler, and as the navigator that filters lists and opens stories; requestSectionAd returns
     * early when it is null.
     */
    private BaseActivity activity;
    /**
     * The constructor replaces this initial list with the caller's list reference; getItemCount
     * treats null as empty, while the other methods index into it directly.
     */
    private ArrayList<CustomHomeModel> homeItems = new ArrayList<>();
    /**
     * Supplies the RecyclerView whose item animator getItemId adjusts, and is handed to type 18
     * rows when they bind.
     */
    private HomeNewsFragment homeView = null;




    /**
     * Only stores references; section ads are requested later, when slider holders are created.
     */
    public HomeAdapter(BaseActivity mActivity, HomeNewsFragment homeView, ArrayList<CustomHomeModel> arrHomeItems){
        activity = mActivity;
        homeItems = arrHomeItems;
        this.homeView = homeView;

    }
    /**
     * Finds the first row whose news type is "videos" (for view type 3) or "photoGallery" (for any
     * other type, which onCreateViewHolder only passes as 5), ignoring case, and requests one ad
     * for it; later matching rows get none, and with no match no request is made.
     */
    private void loadAdForSection(final int viewType){
        if (viewType == 3) {
            for (int index = 0; index < homeItems.size(); index++) {
                CustomHomeModel homeItem = homeItems.get(index);
                String newsType = homeItem.getNewsType();
                if ("videos".equalsIgnoreCase(newsType)) {
                    requestSectionAd(viewType, WeltaViaApplication.getInstance().settings.getHomePageNativeVideo(), homeItem);
                    break;
                }
            }
        }
        else {
            for (int index = 0; index < homeItems.size(); index++) {
                CustomHomeModel homeItem = homeItems.get(index);
                String newsType = homeItem.getNewsType();
                if ("photoGallery".equalsIgnoreCase(newsType)) {
                    requestSectionAd(viewType, WeltaViaApplication.getInstance().settings.getHomePageNativeVideo(), homeItem);
                    break;
                }
            }
        }
    }

    // Loads a native ad in the background and inserts it as the fourth card of the section.
    private void requestSectionAd(final int viewType, final String adUnitID, final CustomHomeModel model){
        // Only thread creation and start are inside this try; exceptions thrown later in run() or
        // in the ad callbacks happen on other threads and are not caught here.
        try{
            if(activity == null){
                return;
            }
           // The loader is built and started on a new worker thread, and its result callbacks hop
           // back to the UI thread before touching row data or notifying the adapter.
           new Thread(new Runnable() {
               @Override
               public void run() {
                   // Handles the app-install format; the content-ad listener below performs the
                   // same insertion, so whichever of the two formats is served ends up as a card.
                   com.google.android.gms.ads.formats.NativeAppInstallAd.OnAppInstallAdLoadedListener adListener = new com.google.android.gms.ads.formats.NativeAppInstallAd.OnAppInstallAdLoadedListener(){
                       @Override
                       public void onAppInstallAdLoaded(com.google.android.gms.ads.formats.NativeAppInstallAd ad) {
                           // Posted through runOnUiThread because the card lists are read during
                           // binding and notifyDataSetChanged must run on the UI thread.
                           activity.runOnUiThread(new Runnable() {
                               @Override
                               public void run() {
                                  // Type 3 wraps the ad in a VideoCard and any other type in a
                                  // PhotoGalleryCard, matching which list onBindViewHolder passes
                                  // to bindVideoCards or bindPhotoGallery.
                                  if(viewType == 3){
                                      VideoCard videoCard = new VideoCard();
                                      videoCard.setNativeAd(ad);
                                      videoCard.setAdView(true);
                                       // Index 3 is used only when the list has more than three
                                       // cards, so the add stays within bounds; for example, five
                                       // cards become six with the ad fourth, while a list of
                                       // three or fewer gets no ad.
                                       if(model.getArrListVideoCard() != null && model.getArrListVideoCard().size() > 3){
                                           model.getArrListVideoCard().add(3,videoCard);
                                       }
                                       // In this listener the full refresh runs whether or not a
                                       // card was inserted, whereas the content-ad listener
                                       // refreshes only after an insertion.
                                       HomeAdapter.this.notifyDataSetChanged();
                                                                         } else {
                                       PhotoGalleryCard galleryCard = new PhotoGalleryCard();
                                       galleryCard.setNativeAd(ad);
                                       galleryCard.setAdView(true);
                                       if(model.getArrListPhotoGalleryCard() != null && model.getArrListPhotoGalleryCard().size() > 3){
                                           model.getArrListPhotoGalleryCard().add(3,galleryCard);
                                       }
                                      HomeAdapter.this.notifyDataSetChanged();
                                   }
                               }
                           });



                       }
                   };

                   com.google.android.gms.ads.formats.NativeContentAd.OnContentAdLoadedListener builder = new com.google.android.gms.ads.formats.NativeContentAd.OnContentAdLoadedListener(){
                       @Override
                       public void onContentAdLoaded(com.google.android.gms.ads.formats.NativeContentAd unifiedNativeAd) {

                           activity.runOnUiThread(new Runnable() {
                               public void run() {
                                   if (viewType == 3) {
                                       VideoCard videoCard = new VideoCard();
                                       videoCard.setNativeAd(unifiedNativeAd);
                                       videoCard.setAdView(true);
                                       if (model.getArrListVideoCard() != null && model.getArrListVideoCard().size() > 3) {
                                           model.getArrListVideoCard().add(3, videoCard);
                                           HomeAdapter.this.notifyDataSetChanged();
                                       }
                                   } else{
                                               PhotoGalleryCard galleryCard = new PhotoGalleryCard();
                                               galleryCard.setNativeAd(unifiedNativeAd);
                                               galleryCard.setAdView(true);
                                               if (model.getArrListPhotoGalleryCard() != null && model.getArrListPhotoGalleryCard().size() > 3) {
                                                   model.getArrListPhotoGalleryCard().add(3, galleryCard);
                                                   HomeAdapter.this.notifyDataSetChanged();
                                               }



                                   }
                               }
                           });

                       }
                   };
                   // Video ads are configured to start with sound on.
                   com.google.android.gms.ads.VideoOptions videoOptions = new com.google.android.gms.ads.VideoOptions.Builder()
                           .setStartMuted(false).build();

                   com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

                   // Registers both native formats, with the same options, against the given ad
                   // unit.
                   com.google.android.gms.ads.AdLoader adLoader = new com.google.android.gms.ads.AdLoader.Builder(activity, adUnitID)
                           .forAppInstallAd(adListener)
                           .forContentAd(builder)
                           .withNativeAdOptions(adOptions)
                           .withAdListener(new com.google.android.gms.ads.AdListener() {
                               // A failed load only prints the error code; no card is inserted and
                               // the section keeps its existing cards.
                               @Override
                               public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError errorCode) {
                                   System.out.print(errorCode.getCode());
                               }
                           })
                           .build();

                   // A default request with no extra targeting is built and sent, starting the
                   // asynchronous load that ends in one of the listeners above.
                   com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder builder1 = new com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder();

                   com.google.android.gms.ads.doubleclick.PublisherAdRequest publisherAdRequest = builder1.build();
                   adLoader.loadAd(publisherAdRequest);
               }
           }).start();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Builds the story list for a tapped row from items of the same news type in that row's
     * section. It reads from the tapped position to the section end, then wraps from the section
     * start to just before the position, so a matching tapped story comes first. For a section
     * spanning rows 10 to 14 and a tap at 12, rows are read in the order 12, 13, 14, 10, 11.
     */
    private ArrayList<CommonNewsModel> collectSectionNews(String newsType, int position){
        ArrayList<CommonNewsModel> arrListnews = new ArrayList<>();
        try {
            int startIndex = homeItems.get(position).getSectionIndexStart();
            int endIndex = homeItems.get(position).getSectionIndexEnd();

            for (int index = position; index <= endIndex; index++) {
                if (newsType.equalsIgnoreCase(homeItems.get(index).getNewsType())) {
                    arrListnews.add(homeItems.get(index).getCommonNewsModel());
                }
            }

            for (int i = startIndex; i < position; i++) {
                if (newsType.equalsIgnoreCase(homeItems.get(i).getNewsType())) {
                    arrListnews.add(homeItems.get(i).getCommonNewsModel());
                }
            }
            // Rows without a CommonNewsModel contribute null, so nulls are stripped before
            // returning.
            arrListnews.removeAll(Collections.singleton(null));
        }
        catch (Exception ex){
            // On any failure, such as a section bound beyond the list, the stories gathered so far
            // are still returned, minus nulls.
            arrListnews.removeAll(Collections.singleton(null));
            ex.printStackTrace();
        }
        return arrListnews;
    }

    /**
     * Schedules a full notifyDataSetChanged 100 ms later on the activity's handler, rather than
     * inside the detach callback that triggers it.
     */
    private void refreshLater(){
        activity.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        },100);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // Any bind failure, including a ClassCastException when a holder doesn't match the row's
        // type, is printed and the holder is left as it was.
        try {
            final CustomHomeModel homeModel = homeItems.get(i);
            int viewType = holder.getItemViewType();
            // The holder's type is the one onCreateViewHolder built it for; the row at i is
            // expected to report the same number from getViewType.
            switch(viewType){
                case 2:
                    TopNewsHolder topNewsHolder = (TopNewsHolder)holder;
                    topNewsHolder.bindTopNews(homeModel.getNewsType(),activity,topNewsHolder, i,homeModel.getCommonNewsModel(),this, null);
                    break;
                case 3:
                    SectionSliderHolder sliderHolder = (SectionSliderHolder) holder;
                    // Types 3 and 5 share the SectionSliderHolder class; the bind method chosen
                    // here decides whether video cards or photo-gallery cards fill it.
                    sliderHolder.bindVideoCards(activity,sliderHolder, i, homeModel.getSectionName(), homeModel.getArrListVideoCard());
                    break;
                case 5:

                    SectionSliderHolder photoSliderHolder = (SectionSliderHolder) holder;
                    photoSliderHolder.bindPhotoGallery(activity,photoSliderHolder, i, homeModel.getSectionName(), homeModel.getArrListPhotoGalleryCard());
                    break;
                case 16:
                    MultiCardPagerHolder multiCardPagerHolder = (MultiCardPagerHolder) holder;
                    // Types 14, 15, 16 and 23 all bind a MultiCardPagerHolder, each from a
                    // different card source on the row.
                    multiCardPagerHolder.bindElectionCards(activity,multiCardPagerHolder, i, homeModel.getSectionName(),homeModel.getArrElectionCard(), homeModel.isSetSectionTitle());
                    break;
                case 15:
                     multiCardPagerHolder = (MultiCardPagerHolder) holder;
                    multiCardPagerHolder.bindOpinionCard(activity,multiCardPagerHolder, i, homeModel.getSectionName(),homeModel.getOpinionCard(), homeModel.isSetSectionTitle());
                 break;
                case 14:
                    multiCardPagerHolder = (MultiCardPagerHolder) holder;
                    multiCardPagerHolder.bindCricketCard(activity,multiCardPagerHolder, i, homeModel.getSectionName(),homeModel.getCricketCard(), homeModel.isSetSectionTitle());
                    break;
                case 17:
                    // Types 17 and 20 and the default all use FeaturedNewsHolder but register this
                    // adapter in a different listener role, which decides which click callbacks
                    // fire.
                    FeaturedNewsHolder storyNewsHolder = (FeaturedNewsHolder)holder;
                    storyNewsHolder.bindWithClickListener(homeModel.getNewsType(),activity,storyNewsHolder,i,homeModel.getCommonNewsModel(),this);
                    break;
                case 23:
                    MultiCardPagerHolder multiHolder = (MultiCardPagerHolder) holder;
                    multiHolder.bindSpecialCards(activity,multiHolder, i, homeModel.getSectionName(), homeModel.getSpecialCardArrayList(), homeModel.isSetSectionTitle());
                    break;

                // After filling this ad row, loadNextHomeAd receives the whole row list and the
                // position, so ad loading continues each time such a row is bound.
                case 24:
                    AdViewHolder adViewHolder = (AdViewHolder)holder;
                    adViewHolder.populateAd(adViewHolder,homeModel.getUnifiedNativeAd(),activity);
                    AdViewHolder.loadNextHomeAd(homeItems,i,activity);
                    break;

                case 20:
                    FeaturedNewsHolder pollHolder = (FeaturedNewsHolder)holder;
                    pollHolder.bindWithActionListener(homeModel.getNewsType(), activity ,pollHolder, i,homeModel.getCommonNewsModel(),homeModel.getSectionName(), homeModel.isSetSectionTitle(), this );
                    break;

                case 22:
                    AdBannerHolder bannerHolder = (AdBannerHolder)holder;
                    bannerHolder.showPobAd(bannerHolder, homeModel.getHomeBannerAdsModel(), activity);
                    break;
                case 21:
                    BreakingNewsHolder breakingNewsHolder = (BreakingNewsHolder)holder;
                    breakingNewsHolder.bindBreakingNews(activity,breakingNewsHolder,i,homeModel.getSectionName(),homeModel.getBreakingNewsModelArrayList());
                    break;

                // Java takes default only when no case label matches, so placing it above case 18
                // doesn't change which rows reach it; any unlisted type is bound as a featured
                // item with the item listener.
                default:
                    FeaturedNewsHolder featuredHolder = (FeaturedNewsHolder)holder;
                    featuredHolder.bindWithItemListener(homeModel.getNewsType(), activity, featuredHolder,i, homeModel.getCommonNewsModel(), homeModel.isSetSectionTitle(), this);
                    break;
                case 18:
                    FeaturedNewsHolder adholder = (FeaturedNewsHolder)holder;
                    adholder.showAd(homeView,homeModel.getNewsType(), activity ,adholder, i, homeModel.getCommonNewsModel());
                    break;

                // Types 28, 29 and 30 get no binding and show their layouts as inflated; the cast
                // only checks the holder's class.
                case 29:
                    PlaceholderHolder placeholderHolder =(PlaceholderHolder)holder;
                    break;

                case 28:
                    SpacerHolder blankHolder =(SpacerHolder)holder;
                    break;

                case 30:
                    SpacerHolder spacerHolder =(SpacerHolder) holder ;
                    break;
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // The layouts mirror the bind switch: 3 and 5 share one slider layout, 15, 16 and 23 share
        // the multi-card layout, 17 and 20 share one story layout, and 28 and 30 both use
        // SpacerHolder with different layouts.
        try {
            View view = null;
            switch (i) {
                case 2:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.section_top_news_view_new, viewGroup, false);
                    return new TopNewsHolder(view);
                case 3:
                case 5:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_video_layout_new, viewGroup, false);
                    // Every slider holder created for type 3 or 5 triggers a new ad request for
                    // its section, so creating another such holder requests another ad.
                    loadAdForSection(i);
                    return new SectionSliderHolder(view);
                case 16:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.multiple_view_holder_layout, viewGroup, false);
                    return new MultiCardPagerHolder(view);
                case 15:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.multiple_view_holder_layout, viewGroup, false);
                    return new MultiCardPagerHolder(view);

                case 14:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cricket_card_layout_holder, viewGroup, false);
                    return new MultiCardPagerHolder(view);
                case 17:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.section_more_new_view_new, viewGroup, false);
                    return new FeaturedNewsHolder(view);
                case 23:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.multiple_view_holder_layout, viewGroup, false);
                    return new MultiCardPagerHolder(view);

                case 24:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.zee_native_ads_row, viewGroup, false);
                    return new AdViewHolder(view);

                case 20:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.section_more_new_view_new, viewGroup, false);
                    return new FeaturedNewsHolder(view);

                case 22:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_banner_ads_row, viewGroup, false);
                    return new AdBannerHolder(view);

                case 21:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_breaking_news_pager_layout, viewGroup, false);
                    return new BreakingNewsHolder(view);

                // As in the bind switch, default catches every type not listed, wherever it sits.
                default:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.section_more_news_view,viewGroup,false);
                    return new FeaturedNewsHolder(view);
                case 18:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_ads_row, viewGroup, false);
                    return new FeaturedNewsHolder(view);

                case 29:
                    view  = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.homepage_ipl_view, viewGroup, false);
                    return new PlaceholderHolder(view);

                case 28:
                    view  = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.blank_row_view, viewGroup, false);
                    return new SpacerHolder(view);

                case 30:
                    view  = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_marque, viewGroup, false);
                    return new SpacerHolder(view);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Reached only when inflation or holder construction throws.
        return null;
    }
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

    }
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // When the holder at adapter position 0 or 1 leaves the window, a delayed refresh of all
        // rows is scheduled.
        if((holder.getAdapterPosition() == 0) ||(holder.getAdapterPosition() == 1)){
            refreshLater();
        }
    }

  /**
   * Item-click and summary-icon callbacks split two ways: onItemViewClick2, onItemViewClick3 and
   * onSummaryIconClick3 open the section story list, while the other three go to openEmptySection.
   */
  @Override
    public void onItemViewClick2(String newsType, FeaturedNewsHolder holder, CommonNewsModel newsModel, int position) {
        openSectionNews(newsType, holder, newsModel, position);
    }


    @Override
    public void onItemViewClick(String newsType, FeaturedNewsHolder holder, CommonNewsModel newsModel, int position) {
        openEmptySection(newsType, holder, newsModel, position);
    }

    @Override
    public void onItemViewClick3(String newsType, FeaturedNewsHolder holder, CommonNewsModel newsModel, int position) {
        openSectionNews(newsType, holder, newsModel, position);
    }

    @Override
    public void onSummaryIconClick3(String newsType, FeaturedNewsHolder holder, CommonNewsModel newsModel, int position) {
        openSectionNews(newsType, holder, newsModel, position);
    }

    @Override
    public void onSummaryIconClick2(String newsType, FeaturedNewsHolder actionHolder, CommonNewsModel newsModel, int position) {
        openEmptySection(newsType,actionHolder,newsModel,position);
    }

    @Override
    public void onSummaryIconClick(String newsType, FeaturedNewsHolder actionHolder, CommonNewsModel newsModel, int position) {
        openEmptySection(newsType,actionHolder,newsModel,position);
    }
    /**
     * Rebuilds the story list from adapter rows with collectSectionNews and does nothing if the
     * section yields no stories.
     */
    @Override
    public void onSectionListClick(String newsType, TopNewsHolder actionHolder, CommonNewsModel newsModel, int position, ArrayList<CommonNewsModel> arrTopNewsList) {
        ArrayList<CommonNewsModel> arrList = collectSectionNews(newsType, position);
        if ((arrList != null) && (arrList.size() > 0)) {
            // newsModel must be non-null here. The collected list is narrowed to the tapped item's
            // news_type, while setTopNewsList receives the unfiltered list; both calls are given
            // 0.
            ArrayList<CommonNewsModel> arr_2 = activity.filterByNewsType(newsModel.getNews_type(), arrList, 0);
            ArrayList<CommonNewsModel> topNewsList = WeltaViaUtils.setTopNewsList(arrList, 0);
            // The screen label passed to openNewsItem depends on the hosting activity's class:
            // "Favourites " with its trailing space, "Section Listing", or "Home" for any other
            // activity; position is passed twice in the call.
            if (activity instanceof ActivityFav) {
                activity.openNewsItem(activity, newsModel, "SectionNews", arr_2, position, "Favourites ", newsModel.getSection(), position, topNewsList);
            } else if (activity instanceof ActivitySectionSubSectionList) {
                activity.openNewsItem(activity, newsModel, "SectionNews", arr_2, position, "Section Listing", newsModel.getSection(), position, topNewsList);
            } else {
                activity.openNewsItem(activity, newsModel, "SectionNews", arr_2, position, "Home", newsModel.getSection(), position, topNewsList);
            }

        }
    }

    /**
     * Same navigation as onSectionListClick, except that it also returns without opening anything
     * when newsModel is null.
     */
    private void openSectionNews(String newsType, FeaturedNewsHolder actionHolder, CommonNewsModel newsModel, int position){
        ArrayList<CommonNewsModel> arrList = collectSectionNews(newsType,position);
        if((newsModel != null) && (arrList != null && arrList.size() > 0)){
            ArrayList<CommonNewsModel> arr_2 = activity.filterByNewsType(newsModel.getNews_type(),arrList,0);
            ArrayList<CommonNewsModel> topNewsList = WeltaViaUtils.setTopNewsList(arrList, 0);
            if(activity instanceof ActivityFav){
                activity.openNewsItem(activity, newsModel, "SectionNews", arr_2, position, "Favourites ", newsModel.getSection(), position, topNewsList);
            }
            else if(activity instanceof ActivitySectionSubSectionList){
                activity.openNewsItem(activity,newsModel, "SectionNews",arr_2,position, "Section Listing", newsModel.getSection(), position, topNewsList);
            }
            else {
                activity.openNewsItem(activity,newsModel,"SectionNews",arr_2,position, "Home", newsModel.getSection(), position, topNewsList);
            }
        }
    }

    private void openEmptySection(String newsType, FeaturedNewsHolder actionHolder, CommonNewsModel newsModel, int position ){
    }

    @Override
    public int getItemCount() {
        // A null row list counts as zero rows, so nothing is shown rather than this method
        // throwing.
        return homeItems == null ? 0 : homeItems.size();
    }
    @Override
    public long getItemId(int position) {

        // For type 18 rows, running item animations are ended and change animations turned off
        // before the id is returned; the cast requires the list's animator to be a
        // SimpleItemAnimator.
        if(getItemViewType(position) == 18){
            homeView.recycleView.getItemAnimator().endAnimations();
            ((androidx.recyclerview.widget.SimpleItemAnimator)(homeView.recycleView.getItemAnimator())).setSupportsChangeAnimations(false);
            // The position doubles as the stable id for these rows.
            return position;
        }
        else {
            // Other rows fall back to RecyclerView's default, RecyclerView.NO_ID.
            return super.getItemId(position);
        }
    }

    /**
     * The type number comes straight from the row model; any number not handled in the two
     * switches gets the default featured layout and binding.
     */
    @Override
    public int getItemViewType(int position) {
        return homeItems.get(position).getViewType();
    }

}

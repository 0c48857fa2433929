/*
 * Shows a paged list of news items for one section URL, drawing first on a response stored through
 * RealmController and then on the network. onActivityCreated reads the URL from the arguments and
 * calls fetchCurrentPage, which looks up the stored JSON for the current page URL. When a stored
 * copy is found it is shown at once; on page 0 with a connection it is refetched only if the
 * timestamp kept in PreferenceStore is missing or older than AppConfig.getCacheMinutes(). A
 * network result arrives in onJsonResult with request code 14 and goes through NewsCompareTask,
 * which clears page 0, appends the fresh items and stores the fresh JSON. Both paths feed
 * applyParsedNews, which inserts ad rows and appends to newsList, the same list the adapter was
 * built on.
 */
package com.weltavia.hindinews.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.zee24taas.news.R;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.adapter.SectionNewsAdapter;
import com.weltavia.hindinews.clevertap.CachedNewsResponse;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.holder.AdBannerHolder;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.model.home.HomeBannerAdsModel;
import com.weltavia.hindinews.rating.RatingHelper;
import com.weltavia.hindinews.realm.RealmController;
import com.weltavia.hindinews.utillity.AppConfig;
import com.weltavia.hindinews.utillity.AppLogger;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.LinearLayoutManagerWrapper;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubSectionNewsFragment extends BaseFragment {
    private SectionNewsAdapter adapter;
    private RecyclerView recyclerView;
    private String sectionUrl;
    /**
     * Backing list handed to SectionNewsAdapter itself, so every change made here has to be
     * followed by a matching notify call on the adapter.
     */
    private ArrayList<CommonNewsModel> newsList = new ArrayList<>();
    private int position;
    private Type elementType;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Zero-based page index that getCustonPaginationUrl puts into the request URL; clearList sets
     * it back to 0.
     */
    private int pageNumber = 0;
    /**
     * Taken from the "totalpage" field of each response; while it is 0, loadNextPage does nothing.
     */
    private int totalPages;
    private LinearLayout stickyAdsView;
    /**
     * Parsed stored copy of the last page read from RealmController; it stays null when nothing
     * was stored, and NewsCompareTask then returns before comparing.
     */
    private JSONObject cachedJson;
    /**
     * Latest network response and the cache key reported with it, kept so NewsCompareTask can
     * apply and save them.
     */
    private JSONObject freshJson;
    private String cacheKey;
    /**
     * Set when page 0 has no stored copy and a request goes out; both result callbacks clear it,
     * and while it is set onResume and setUserVisibleHint show the progress indicator.
     */
    boolean needsRefresh = false;

    public SubSectionNewsFragment() {
    }

    /**
     * The size is read before clear() so the adapter learns how many rows went away; with 22 rows
     * it receives notifyItemRangeRemoved(0, 22). Resetting the paging makes the next fetch ask for
     * page 0.
     */
    private void clearList() {
        int size = newsList.size();
        newsList.clear();
        if (adapter != null) {
            adapter.notifyItemRangeRemoved(0, size);
        }
        pageNumber = 0;
        totalPages = 0;
    }

    /**
     * Builds the rows for one page by giving each item a holder type and slotting ad rows from
     * addAdBanner between them by position within the page. Example for a first page of 12 items
     * into an empty newsList: an ATF_50 ad, item 0 with type 24, items 1 to 11 with type 25, an
     * ATF_250 ad after item 4 and a BTF_1_250 ad after item 9. Any slot with no ad is simply
     * skipped.
     */
    private ArrayList<CommonNewsModel> insertAds(ArrayList<CommonNewsModel> newslist) {
        WeltaViaApplication.getInstance().settings.getSectionPageAds();
        ArrayList<CommonNewsModel> list = new ArrayList<>();
        for (int i = 0; i < newslist.size(); i++) {
            CommonNewsModel listItem = newslist.get(i);
            // True only for the first item of an empty list: whether or not the ATF_50 ad was
            // added, list is non-empty once this item is added.
            if (newsList.size() == 0 && list.size() == 0) {
                addAdBanner(list, "ATF_50");
                listItem.setHolderType(24);
            } else {
                listItem.setHolderType(25);
            }
            list.add(listItem);
                // ATF_250 follows the fifth item, and only on page 0.
                if (i == 4 && pageNumber == 0) {
                    addAdBanner(list, "ATF_250");
            }
            // Counted within this page only: with 25 items, BTF_1_250 follows the 10th and the
            // 20th.
            if (((i + 1) % 10 == 0)) {
                addAdBanner(list, "BTF_1_250");
            }
        }

        return list;
    }

    //add Ad model in list for section list.

    private void addAdBanner(ArrayList<CommonNewsModel> newsLi, String adSlot) {
        // Appends one ad row only when the app type is neither of the two excluded types, the slot
        // is non-null and WeltaViaUtils.getHomeBannerAd finds a model for it; otherwise the list
        // is left as it was.
        if (!WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.ZEE24GHANTA) && !WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.ZEE24TAAS)) {
            if (adSlot != null) {
                HomeBannerAdsModel homeBannerAdsModel = WeltaViaUtils.getHomeBannerAd(adSlot);
                if (homeBannerAdsModel != null) {
                    CommonNewsModel commonNewsModel = new CommonNewsModel();
                    commonNewsModel.setAdsId(homeBannerAdsModel.getAdsid());
                    commonNewsModel.setAdView(true);
                    commonNewsModel.setHolderType(203);
                    commonNewsModel.setHomeBannerAdsModel(homeBannerAdsModel);
                    newsLi.add(commonNewsModel);
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a BaseActivity; any other host throws
        // ClassCastException here.
        activity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.sub_section_news_fragment, viewGroup, false);
        return view;
    }

    /**
     * Only request code 14, the code fetchCurrentPage sends, is processed. The method returns true
     * in every case.
     */
    @Override
    public boolean onJsonResult(int requestCode, String cacheKey, JSONObject jsonObject) {
        hideProgress();
        needsRefresh = false;
        if (requestCode == 14 && jsonObject != null) {
            this.cacheKey = cacheKey;
            this.freshJson = jsonObject;
            try {
                // The timestamp is saved under the page URL computed now from pageNumber, so
                // fetchIfStale treats that page as fresh until the cache window passes.
                if (getCustonPaginationUrl() != null) {
                    //compare first data with existing and add accordingly

                    PreferenceStore.setLong(getCustonPaginationUrl(), System.currentTimeMillis(), activity);
                    new NewsCompareTask().execute();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public void onErrorResult(int resultId, String requestCode, VolleyError error) {
        super.onErrorResult(resultId, requestCode, error);
        AppLogger.debug("SubSectionNewsFragment", error.getMessage());
        hideProgress();
        // Clearing the flag stops onResume and setUserVisibleHint from showing progress again
        // after a failed request.
        needsRefresh = false;
    }


    /**
     * Parses the stored and fresh responses off the main thread; onPostExecute then runs on the
     * main thread, where the list and adapter changes must happen.
     */
    @SuppressLint("StaticFieldLeak")
    class NewsCompareTask extends AsyncTask<Object, Integer, Boolean> {
        @Override
        protected Boolean doInBackground(Object... params) {
            try {
                if (cachedJson == null) {
                    return true;
                }
                ArrayList<CommonNewsModel> oldNewsList = parseNews(cachedJson);
                ArrayList<CommonNewsModel> currentNewsList = parseNews(freshJson);
                if (oldNewsList != null && oldNewsList.size() > 0) {
                    if (currentNewsList != null && currentNewsList.size() > 0) {
                        // Past page 0 the comparison is skipped and the result is false.
                        if (pageNumber != 0) {
                            return false;
                        }
                        CommonNewsModel commonNewsModel = currentNewsList.get(0);
                        CommonNewsModel oldModel = oldNewsList.get(0);
                        // True when the first items differ by id, ignoring case; false when they
                        // match, when either list is empty, or when parsing throws.
                        return !commonNewsModel.getId().equalsIgnoreCase(oldModel.getId());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // On page 0 the cached items already shown are removed, so applying the fresh JSON
            // does not duplicate them.
            if (pageNumber == 0) {
                clearList();
            }
            // After the fresh items are shown, the same JSON is saved through RealmController
            // under the cacheKey from onJsonResult, so it can later be read back as the stored
            // copy.
            if (freshJson != null) {
                applyParsedNews(freshJson);
                CachedNewsResponse oNews = new CachedNewsResponse();
                oNews.setCacheKey(cacheKey);
                oNews.setJson(freshJson.toString());
                RealmController.getInstance().setSectionNewsListData(oNews);
            }
        }
    }

    /**
     * The title parameter is stored under the "sectionUrl" key, and onActivityCreated reads it
     * back as the URL to load.
     */
    public static Fragment newInstance(Context context, String title, String image, int position) {
        Log.d("SubSectionNewsFragment", "New instance");
        Bundle args = new Bundle();
        args.putString("sectionUrl", title);
        args.putString("sectionS3Url", image);
        args.putInt("position", position);
        Fragment fragment = new SubSectionNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycleView);
        stickyAdsView = (LinearLayout) view.findViewById(R.id.stickyAdsView);
        // Gson needs this captured generic type to build an ArrayList of CommonNewsModel;
        // parseNews relies on it, and it is set here before onActivityCreated starts loading.
        elementType = new TypeToken<ArrayList<CommonNewsModel>>() {
        }.getType();

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The swipe spinner is dismissed at once, and the reload starts again from page 0
                // through the same cache-first path as the first load.
                swipeRefreshLayout.setRefreshing(false);
                clearList();
                fetchCurrentPage();
            }
        });
        RatingHelper.checkAndSetActivityRate(activity, 1);
    }

    /**
     * The URL reflects the current pageNumber, and request code 14 is the one onJsonResult
     * accepts.
     */
    private void fetchCurrentPage() {
        String url = getCustonPaginationUrl();
        Log.d("getCustonPaginationUrl", "::::" + url);
        AppLogger.debug("SubSectionNewsFragment", url);
        loadData(url, 14, true);
    }

    /**
     * The first call builds the adapter over newsList and attaches it with a vertical layout
     * manager, which shows every row present. Later calls only announce the rows from fromIndex to
     * the end; for example, fromIndex 12 with 25 rows notifies 13 rows inserted at 12. The
     * recycled view pool is cleared before either step.
     */
    private void refreshAdapter(int fromIndex) {
        if (adapter != null) {
            recyclerView.getRecycledViewPool().clear();
            adapter.notifyItemRangeInserted(fromIndex, newsList.size() - fromIndex);
        } else if (newsList != null) {
            recyclerView.getRecycledViewPool().clear();
            adapter = new SectionNewsAdapter(newsList, activity, this);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(activity, LinearLayoutManager.VERTICAL, false));
            recyclerView.setItemAnimator(null);
        }
    }

    /**
     * Adds the page number in the form the URL takes: "...?sectionid=7" on page 2 becomes
     * "...?sectionid=7&page=2", and "feed.php" becomes "feed.php?page=2". Any other URL comes back
     * unchanged whatever the page. The "sectionid=" test runs first, so a ".php" URL containing it
     * gets "&page=". A null sectionUrl yields null, which callers check for.
     */
    private String getCustonPaginationUrl() {
        if (sectionUrl != null && sectionUrl.contains("sectionid=")) {
            return  sectionUrl + "&page=" + pageNumber;
        } else if (sectionUrl != null && sectionUrl.contains(".php")) {
            return sectionUrl + "?page=" + pageNumber;
        } else {
            return sectionUrl;
        }
    }

    /**
     * Looks for the item array under "news", then "blognews", then "latestnews". Failing those, it
     * uses the first key the object's iterator yields, which must hold an array or getJSONArray
     * throws. An empty object makes next() throw NoSuchElementException. Every exception goes up
     * to the caller, whose catch block absorbs it.
     */
    private ArrayList<CommonNewsModel> parseNews(JSONObject cachedJson) throws Exception {
        if (cachedJson.has("news")) {
            JSONArray mArray = cachedJson.getJSONArray("news");
            ArrayList<CommonNewsModel> list = (ArrayList<CommonNewsModel>) gson.fromJson(mArray.toString(), elementType);
            return list;
        } else if (cachedJson.has("blognews")) {
            JSONArray mArray = cachedJson.getJSONArray("blognews");
            ArrayList<CommonNewsModel> list = (ArrayList<CommonNewsModel>) gson.fromJson(mArray.toString(), elementType);
            return list;
        } else if (cachedJson.has("latestnews")) {
            JSONArray mArray = cachedJson.getJSONArray("latestnews");
            ArrayList<CommonNewsModel> list = (ArrayList<CommonNewsModel>) gson.fromJson(mArray.toString(), elementType);
            return list;
        }
        if (cachedJson.keys()!=null&&!TextUtils.isEmpty(cachedJson.keys().next())){
            JSONArray mArray = cachedJson.getJSONArray(cachedJson.keys().next());
            ArrayList<CommonNewsModel> list = (ArrayList<CommonNewsModel>) gson.fromJson(mArray.toString(), elementType);
            return list;
        }
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            sectionUrl = getArguments().getString("sectionUrl");
        }
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }
        Log.d("SubSectionNewsFragment", "subsection url: " + sectionUrl);
        // Loading starts at page 0. The sticky banner is loaded except for the two excluded app
        // types, the same check addAdBanner makes.
        fetchCurrentPage();
        if (!WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.ZEE24GHANTA) && !WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.ZEE24TAAS)) {
            loadBannerAds();
        }
    }

    /**
     * Fills the sticky ad area with the section-page banner for the slot label that WeltaViaUtils
     * returns.
     */
    private void loadBannerAds() {
        String nativeAdSlot = WeltaViaUtils.getAdsTypeLabel(901);
        showBannerAd(nativeAdSlot, activity, "" + position);
    }

    private void showBannerAd(String key, BaseActivity activity, String loadFor) {
        try {
            HomeBannerAdsModel homeBannerAdsModel = new HomeBannerAdsModel();
            // A new model is filled from the section page ad settings for this slot, or from null
            // when there is no application instance, and then rendered into stickyAdsView. Any
            // exception leaves the area as it was.
            WeltaViaUtils.copyBannerAd(WeltaViaApplication.getInstance() != null
                    ? WeltaViaApplication.getInstance().settings.getSectionPageAds() : null, key, homeBannerAdsModel);
            AdBannerHolder.loadBannerAd(homeBannerAdsModel, stickyAdsView, null, activity, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the next page only when a "totalpage" value is known and not yet reached; with
     * totalPages 3 it moves from 0 to 1, 2 and 3, then does nothing. Each step goes through
     * fetchCurrentPage, so a stored copy of that page is shown first when present.
     */
    public void loadNextPage() {
        if (totalPages != 0 && pageNumber < totalPages) {
            pageNumber = pageNumber + 1;
            Log.d("totalpage:::", "::::" + totalPages + "::>" + pageNumber);
            fetchCurrentPage();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Keeps the progress indicator up if the fragment becomes visible while page 0 is still
        // awaited without a stored copy.
        if (needsRefresh) {
            showProgress();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            showProgress();
        }
    }

    /**
     * With useCache false the request is always sent. Otherwise the timestamp saved in
     * onJsonResult for the current page URL decides: 0 means never fetched, and an age beyond
     * getCacheMinutes() minutes in milliseconds (15 minutes gives 900000) means stale. A fresher
     * timestamp sends nothing and leaves the stored data in place.
     */
    private void fetchIfStale(String url, int requestCode, boolean autoUpdateUI, boolean useCache) {
        if (!useCache) {
            executeRequestWithFlag(url, requestCode, autoUpdateUI);
        } else {
            if (getCustonPaginationUrl() != null) {
                if (PreferenceStore.getLong(getCustonPaginationUrl(), activity) == 0) {
                    Log.e("updateTime", "SL-0");
                    executeRequestWithFlag(url, requestCode, autoUpdateUI);
                } else if ((System.currentTimeMillis() - PreferenceStore.getLong(getCustonPaginationUrl(), activity)) > AppConfig.getCacheMinutes() * 60 * 1000) {
                    Log.e("updateTime", "SL-1");
                    executeRequestWithFlag(url, requestCode, autoUpdateUI);
                }
            }
        }
    }

    /**
     * When RealmController has a stored copy for the URL, it is shown and progress is hidden; on
     * page 0 with a connection it is then refetched only if stale. With no stored copy and a
     * connection, the request always goes out, and on page 0 needsRefresh is set first. Offline
     * with no stored copy, nothing is requested. Exceptions, such as stored text that is not valid
     * JSON, are swallowed.
     */
    private void loadFromCacheOrNetwork(String url, int requestCode, boolean autoUpdateUI) {
        try {
            CachedNewsResponse cachedNews = RealmController.getInstance().findSectionNewsById(url);
            if (cachedNews != null) {
                cachedJson = new JSONObject(cachedNews.getJson());
                applyParsedNews(cachedJson);
                hideProgress();
                if (WeltaViaUtils.isNetworkAvailable(activity)) {
                    if(pageNumber==0) {
                        fetchIfStale(url, requestCode, autoUpdateUI, true);
                    }
                }
            } else {
                if (WeltaViaUtils.isNetworkAvailable(activity)) {
                    if(pageNumber==0) {
                        needsRefresh = true;
                    }
                    fetchIfStale(url, requestCode, autoUpdateUI, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadData(String url, int requestCode, boolean autoUpdateUI) {
        loadFromCacheOrNetwork(url, requestCode, autoUpdateUI);
    }

    /**
     * Records "totalpage", then appends this page's items with ad rows inserted. sizeBefore is
     * taken before the append so refreshAdapter announces only the new rows; 10 existing rows plus
     * 12 new ones give an insertion of 12 at index 10. The refresh is posted from finally, so it
     * runs even when parsing fails.
     */
    private void applyParsedNews(JSONObject jsonObject) {
        int sizeBefore = 0;
        try {
            if (jsonObject.has("totalpage")) {
                totalPages = jsonObject.getInt("totalpage");
            }
            sizeBefore = newsList.size();
            ArrayList<CommonNewsModel> parsedNews = parseNews(jsonObject);
            if (parsedNews != null) {
                ArrayList<CommonNewsModel> commonNewsModels = insertAds(parsedNews);
                newsList.addAll(commonNewsModels);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            final int sizeBefore2 = sizeBefore;
            // The adapter update waits 400 ms on the handler, after the view is made in onViewCreated,
            // because loading can start from onActivityCreated before recyclerView exists.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshAdapter(sizeBefore2);
                }
            }, 400);
        }
    }

}

/*
 * Shows one news section either as a paged list with ad rows mixed in, or, when the tab model
 * carries sub-sections, as a tab strip over a pager of child fragments. For the list, requestPage
 * builds the page URL and loadFromCacheOrNetwork first draws any Realm-cached JSON, then fetches
 * from the network when nothing is cached or the stored fetch time is stale. A network result goes
 * through onJsonResult into RefreshCheckTask, whose onPostExecute replaces page 0, appends the
 * rows and rewrites the cache. applyPage, insertAds and refreshList share newsItems, currentPage
 * and totalPages, and newsItems is the same list the adapter shows.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.zee24taas.news.R;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.activity.HomeActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.adapter.SectionNewsAdapter;
import com.weltavia.hindinews.adapter.SectionsPagerAdapter;
import com.weltavia.hindinews.clevertap.CachedNewsResponse;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.holder.AdBannerHolder;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.model.TabNameModel;
import com.weltavia.hindinews.model.home.HomeBannerAdsModel;
import com.weltavia.hindinews.model.menuselection.Sections;
import com.weltavia.hindinews.rating.RatingHelper;
import com.weltavia.hindinews.realm.RealmController;
import com.weltavia.hindinews.utillity.AppConfig;
import com.weltavia.hindinews.utillity.AppLogger;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.CustomViewPager;
import com.weltavia.hindinews.view.LinearLayoutManagerWrapper;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class SectionNewsFragment2 extends BaseFragment {

    /**
     * Base section URL from the arguments, replaced by WeltaViaUtils.getSectionUrl when a tab
     * model is given; buildPageUrl appends the page parameter to it and it also names the parent
     * tab in setupTabs.
     */
    private String sectionUrl;
    private SectionNewsAdapter newsAdapter;
    /**
     * Handed by reference to SectionNewsAdapter in refreshList, so every change here must be
     * followed by an adapter notify call, as clearNews and refreshList do.
     */
    private ArrayList<CommonNewsModel> newsItems = new ArrayList<>();
    /**
     * Read from the arguments and passed as a string to the sticky banner loader.
     */
    private int position;

    /**
     * Zero is the first page: buildPageUrl adds no page parameter for it, the cache refetch and
     * the replace-on-refresh steps only run for it, and insertAds adds the ATF_250 row only on it.
     */
    private int currentPage = 0;
    /**
     * Taken from the "totalpage" field of a response; while it is 0 loadNextPage does nothing.
     */
    private int totalPages;
    private RecyclerView recyclerView;
    private LinearLayout stickyAdsView;

    private TabLayout tabLayout;
    private CustomViewPager viewPager;
    private String tabName;
    private SwipeRefreshLayout swipRefresh;

    public HomeActivity homeActivity;
    /**
     * URL reported with the last network result, used as the Realm cache id when that result is
     * stored.
     */
    private String responseKey;
    /**
     * Last network response and last cached response for the current page; RefreshCheckTask
     * compares their first news ids.
     */
    private JSONObject fetchedJson;
    private JSONObject cachedJson;

    /**
     * Set when page 0 has no cache and a network request goes out; while set, becoming visible or
     * resuming shows progress again, and either result callback clears it.
     */
    boolean needsRefresh = false;

    /**
     * Same as the tab variant with a null tab model, so the plain list layout is always chosen.
     */
    public static Fragment newSectionFragment(Context context, String str, String str2, int position) {
        return newSectionFragmentWithTab(context, str, str2, null, position);
    }

    /**
     * The bundle keys here are read back in onActivityCreated; a null tab model selects the list
     * layout.
     */
    public static Fragment newSectionFragmentWithTab(Context context, String str, String str2, TabNameModel tabNameModel, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("sectionUrl", str);
        bundle.putString("sectionS3Url", str2);
        bundle.putInt("position", position);
        bundle.putParcelable("tabNameModel", tabNameModel);
        Fragment sectionNewsFragment = new SectionNewsFragment2();
        sectionNewsFragment.setArguments(bundle);
        return sectionNewsFragment;
    }

    @Override
    public void onAttach( Context context) {
        super.onAttach(context);
        // The host must be a HomeActivity, since the context is cast to it without a check and a
        // different host throws ClassCastException.
        this.activity = (BaseActivity) context;
        homeActivity = (HomeActivity) context;
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.section_news_list_fragment, container, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (needsRefresh) {
            showProgress();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        HomeActivity homeActivity = this.homeActivity;
        // Swiping of the home activity's pager is turned off while this fragment is resumed,
        // skipped when the activity or its pager is null.
        if (!(homeActivity == null || homeActivity.viewPager == null)) {
            this.homeActivity.viewPager.setCanScroll(false);
        }
        // A page-0 request still in flight with no cache behind it keeps the progress shown after
        // a resume.
        if (needsRefresh) {
            showProgress();
        }
    }

    private void showBanner(String str, BaseActivity baseActivity, String str2) {
        try {
            HomeBannerAdsModel homeBannerAdsModel = new HomeBannerAdsModel();
            // Copies the section page ad settings for the given type label into a fresh model;
            // when the application instance is null the copy gets null settings, and any exception
            // only prints and leaves the banner area empty.
            WeltaViaUtils.copyBannerAd(WeltaViaApplication.getInstance() != null ? WeltaViaApplication.getInstance().settings.getSectionPageAds() : null, str, homeBannerAdsModel);
            AdBannerHolder.loadBannerAd(homeBannerAdsModel, stickyAdsView, null, baseActivity, false);
        } catch ( Exception exp) {
            exp.printStackTrace();
        }
    }

    @Override
    public boolean onJsonResult(int requestType, String url, JSONObject response) {
        // Progress and the pending flag are cleared for every request type before filtering.
        hideProgress();
        needsRefresh = false;
        // Only type 14, the type requestPage sends, with a non-null body is processed; anything
        // else still reports the result as handled.
        if (requestType != 14 || response == null) {
            return true;
        }
        this.responseKey = url;
        fetchedJson = response;

        try {
            // The key is the page URL for the current currentPage, the same key fetchIfStale later
            // reads as the last fetch time in milliseconds.
            if (buildPageUrl() != null) {
                PreferenceStore.setLong(buildPageUrl(), System.currentTimeMillis(), activity);
                new RefreshCheckTask().execute();
            }
        } catch ( Exception sec) {
            sec.printStackTrace();
        }


        return true;
    }

    @Override
    public void onErrorResult(int requestType, String url, VolleyError volleyError) {
        super.onErrorResult(requestType, url, volleyError);
        // Failure leaves the list and cache as they were, only hiding progress and dropping the
        // pending flag.
        AppLogger.debug("SectionNewsFragment2", volleyError.getMessage());
        hideProgress();
        needsRefresh = false;
    }

    @SuppressLint("StaticFieldLeak")
    class RefreshCheckTask extends AsyncTask<Object, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(Object... params) {
            try {
                // With no cached page there is nothing to compare, so the result is true.
                if (cachedJson == null) {
                    return true;
                }
                ArrayList<CommonNewsModel> oldArray = parseNewsArray(cachedJson);
                ArrayList<CommonNewsModel> newArray = parseNewsArray(fetchedJson);
                // The first-id check is done only on page 0 with both lists non-empty; any other
                // case, or a parse exception, ends in false. Example: cached first id "a1",
                // fetched first id "b7" gives true; "A1" against "a1" gives false because case is
                // ignored.
                if (oldArray != null && oldArray.size() > 0 &&
                        newArray != null && newArray.size() > 0 &&
                        currentPage == 0) {

                    CommonNewsModel oldFirst = oldArray.get(0);
                    CommonNewsModel newFirst = newArray.get(0);

                    if (!newFirst.getId().equalsIgnoreCase(oldFirst.getId())) {
                        return true;
                    }

                }
            } catch ( Exception exp) {
                exp.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean refresh) {
            super.onPostExecute(refresh);
            // On page 0 the rows drawn from cache are removed first, so the fetched page replaces
            // them instead of being appended after them.
            if (currentPage == 0) {
                clearNews();
            }
            if (fetchedJson != null) {
                // The fetched rows are appended, and the cache entry for this URL is overwritten
                // with the fetched JSON so the next load of the same page draws it at once.
                applyPage(fetchedJson);
                CachedNewsResponse cachedNewsResponse = new CachedNewsResponse();
                cachedNewsResponse.setId(responseKey);
                cachedNewsResponse.setJson(fetchedJson.toString());
                RealmController.getInstance().setSectionNewsListData(cachedNewsResponse);
            }
        }
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycleView);

        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (CustomViewPager) view.findViewById(R.id.pager);
        viewPager.setOffscreenPageLimit(0);
        stickyAdsView = (LinearLayout) view.findViewById(R.id.stickyAdsView);

        // Gson target type for parseNewsArray; it is set here, before onActivityCreated issues the
        // first request that parses JSON.
        newsListType = new TypeToken<ArrayList<CommonNewsModel>>() {
        }.getType();

        swipRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipRefreshLayout);
        // Pull to refresh hides the spinner at once, empties the list, resets to page 0 and
        // requests again, which still draws a cached page 0 first if one exists.
        swipRefresh.setOnRefreshListener(() -> {
            swipRefresh.setRefreshing(false);
            clearNews();
            requestPage();
        });
        RatingHelper.checkAndSetActivityRate(activity, 1);

    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            sectionUrl = getArguments().getString("sectionUrl");
            TabNameModel tabNameModel = getArguments().getParcelable("tabNameModel");
            // A tab model's section URL takes precedence over the plain argument.
            if (tabNameModel != null) sectionUrl = WeltaViaUtils.getSectionUrl(tabNameModel);
            // A non-empty sub-section list switches to the tab and pager layout and no list
            // request is made; otherwise the list is shown and page 0 is requested.
            if (tabNameModel != null && tabNameModel.getSub_sections() != null && tabNameModel.getSub_sections().size() > 0) {
                tabName = tabNameModel.getTabName();
                ArrayList<Sections> sections = tabNameModel.getSub_sections();

                // Show or Hide views
                recyclerView.setVisibility(View.GONE);
                swipRefresh.setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                stickyAdsView.setVisibility(View.GONE);
                setupSubSections(sections);
            } else {
                viewPager.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                swipRefresh.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.GONE);
                // a recreated view starts again from page 0
                clearNews();
                requestPage();
            }
        }
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }
        // The sticky section banner is loaded for every app type except ZEE24GHANTA and ZEE24TAAS,
        // the same two addAdBanner skips.
        if (!WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.ZEE24GHANTA) && !WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.ZEE24TAAS)) {
            loadBannerAd();
        }
    }

    private void loadBannerAd() {
        // The ad type label comes from code 901 and the list position is passed as a string.
        showBanner(WeltaViaUtils.getAdsTypeLabel(901), activity, position + "");
    }

    private void setupSubSections(ArrayList<Sections> arrayList) {
        if (arrayList != null && arrayList.size() > 0) {
            setupTabs(arrayList);
        }
    }

    private void clearNews() {
        // The size is taken before clearing so notifyItemRangeRemoved covers exactly the rows that
        // were removed.
        int size = newsItems.size();
        newsItems.clear();
        RecyclerView.Adapter adapter = newsAdapter;
        if (adapter != null) {
            adapter.notifyItemRangeRemoved(0, size);
        }
        // Resetting both counters makes the next request page 0 and stops loadNextPage until a new
        // "totalpage" arrives.
        currentPage = 0;
        totalPages = 0;
    }


    private void setupSubTabs(ArrayList<Sections> sections) {
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(activity, getChildFragmentManager(), sections);
        viewPager.setAdapter(sectionsPagerAdapter);
        // Pager swipes restyle the newly selected tab; the TabLayoutOnPageChangeListener added in
        // setupTabs moves the tab selection itself.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Sections section = sections.get(position);
                System.out.print("");
                styleTab(true, Objects.requireNonNull(tabLayout.getTabAt(position)));
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab taps drive the pager, and unselected tabs are restyled in onTabUnselected,
                // so both tab states stay in step.
                viewPager.setCurrentItem(tab.getPosition());
                styleTab(true, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                styleTab(false, tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first tab was selected by TabLayout when it was added, before the selection listener
        // existed, so it is styled here by hand.
        viewPager.setCurrentItem(0);
        styleTab(true, Objects.requireNonNull(tabLayout.getTabAt(0)));
        // In TabLayout, gravity 1 is GRAVITY_CENTER and 0, used in setupTabs, is GRAVITY_FILL;
        // this later call is the one that stays.
        tabLayout.setTabGravity(1);
    }

    private void setupTabs(ArrayList<Sections> arrayList) {
        Sections sections = new Sections();
        sections.setSection_url(sectionUrl);
        sections.setTitle(tabName);
        // The parent section is put first as its own tab unless the first sub-section already has
        // the same title ignoring case; for tabName "Sports" with sub-sections "Cricket",
        // "Football" the tabs become Sports, Cricket, Football. The passed list is changed in
        // place and then given to the pager adapter.
        if (!tabName.equalsIgnoreCase(arrayList.get(0).getTitle())) {
            arrayList.add(0, sections);
        }
        // Tabs are added in list order so tab index i and pager page i show the same section.
        for (Sections subSection : arrayList) {
            TabLayout tabs = tabLayout;
            TabLayout.Tab tab = tabs.newTab();
            tab.setText(subSection.getTitle());
            tabs.addTab(tab);
        }
        styleTabTitles();
        tabLayout.setTabGravity(0);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        setupSubTabs(arrayList);
    }

    private void styleTabTitles() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (tabLayout.getTabAt(i) != null) {
                View tabView = LayoutInflater.from(activity).inflate(R.layout.sub_tab_layout, null);
                WeltaViaTextView weltaViaTextView = (WeltaViaTextView) tabView.findViewById(R.id.tabNameTV);
                weltaViaTextView.setText(Objects.requireNonNull(tabLayout.getTabAt(i)).getText());
                String text = weltaViaTextView.getText().toString();
                // Rewrites each title in sentence case, e.g. "CRICKET" becomes "Cricket"; a title
                // must be at least one character long for substring(0, 1).
                weltaViaTextView.setText(text.substring(0, 1).toUpperCase() + text.substring(1).toLowerCase());
                weltaViaTextView.setTextColor(activity.getResources().getColor(R.color.white));
                weltaViaTextView.setTypeface(WeltaViaApplication.getInstance().typeface);
                Objects.requireNonNull(tabLayout.getTabAt(i)).setCustomView(tabView);
            }
        }
    }

    /**
     * Selected tabs get the selected background, the sub_tab_unselect_style text appearance and
     * all caps; unselected tabs get the other background, white text and sentence case. Tabs
     * without a custom view are left untouched.
     */
    private void styleTab(boolean selected, TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            WeltaViaTextView weltaViaTextView = (WeltaViaTextView) customView.findViewById(R.id.tabNameTV);
            LinearLayout linearLayout = (LinearLayout) customView.findViewById(R.id.tabLL);
            if (selected) {
                linearLayout.setBackground(activity.getDrawable(R.drawable.sub_tab_selected_bg));
                weltaViaTextView.setTextAppearance(activity, R.style.sub_tab_unselect_style);
                weltaViaTextView.setAllCaps(true);
            } else {
                linearLayout.setBackground(activity.getDrawable(R.drawable.sub_tab_unselected_bg));
                weltaViaTextView.setTextColor(activity.getResources().getColor(R.color.white));
                weltaViaTextView.setAllCaps(false);
                String text = weltaViaTextView.getText().toString();
                weltaViaTextView.setText(text.substring(0, 1).toUpperCase() + text.substring(1).toLowerCase());
            }
            weltaViaTextView.setTypeface(WeltaViaApplication.getInstance().typeface);
            tab.setCustomView(customView);
        }
    }

    /**
     * Advances only when totalPages is known and currentPage is below it; with totalPages 3,
     * currentPage 2 becomes 3 and is requested, after which calls do nothing. Because page 0 is
     * the first page, pages 0 to totalPages can all be requested.
     */
    public void loadNextPage() {
        int i = totalPages;
        if (i != 0) {
            int i2 = currentPage;
            if (i2 < i) {
                currentPage = i2 + 1;
                Log.d("totalpage:::", "::::" + totalPages + "::>" + currentPage);
                requestPage();
            }
        }
    }

    private void requestPage() {
        String custonPaginationUrl = buildPageUrl();
        Log.d("getCustonPaginationUrl", "::::" + custonPaginationUrl);
        AppLogger.debug("SectionNewsFragment2", custonPaginationUrl);
        // Request type 14 is the one onJsonResult accepts; the progress flag asks for a loader
        // during the request.
        loadPageData(custonPaginationUrl, 14, true);
    }

    /**
     * A URL with "sectionid=" gets "&page=N", a ".php" URL without it gets "?page=N", and page 0
     * or any other URL is returned as is. Example: "list.php?sectionid=5" on page 2 gives
     * "list.php?sectionid=5&page=2"; "list.php" on page 2 gives "list.php?page=2".
     */
    private String buildPageUrl() {
        if (sectionUrl != null && sectionUrl.contains("sectionid=") && currentPage != 0) {
            return sectionUrl + "&page=" + currentPage;
        }
        if (sectionUrl == null || !sectionUrl.contains(".php") || currentPage == 0) {
            return sectionUrl;
        }
        return sectionUrl + "?page=" + currentPage;
    }

    Type newsListType;

    /**
     * Picks the array under "news", then "blognews", then "latestnews", and otherwise under the
     * first key the object yields; null is returned when that key is empty. An empty object makes
     * keys().next() throw, and both callers catch it.
     */
    private ArrayList<CommonNewsModel> parseNewsArray(JSONObject response) throws Exception {
        ArrayList<CommonNewsModel> arrayList = null;
        if (response.has("news")) {
            JSONArray newsArray = response.getJSONArray("news");
            return (ArrayList<CommonNewsModel>) gson.fromJson(newsArray.toString(), newsListType);
        } else if (response.has("blognews")) {
            JSONArray blogNewsArray = response.getJSONArray("blognews");
            return (ArrayList<CommonNewsModel>) gson.fromJson(blogNewsArray.toString(), newsListType);
        } else if (!response.has("latestnews")) {
            // Falls back to the first key of the response
            if (response.keys() != null && !TextUtils.isEmpty((String) response.keys().next())) {
                JSONArray firstArray = response.getJSONArray((String) response.keys().next());
                return (ArrayList<CommonNewsModel>) gson.fromJson(firstArray.toString(), newsListType);
            }
        } else {
            JSONArray latestNewsArray = response.getJSONArray("latestnews");
            return (ArrayList<CommonNewsModel>) gson.fromJson( latestNewsArray.toString(), newsListType);
        }
        return arrayList;
    }

    private void loadPageData(String url, int requestType, boolean showProgress) {
        loadFromCacheOrNetwork(url, requestType, showProgress);
    }

    /**
     * A cached page is drawn at once and progress hidden; only for page 0 with network is a
     * refetch then considered. Without a cache and with network the page is fetched and page 0
     * marks needsRefresh; without both nothing is requested.
     */
    private void loadFromCacheOrNetwork(String url, int requestType, boolean showProgress) {
        try {
            CachedNewsResponse cachedResponse = RealmController.getInstance().findSectionNewsById(url);
            if (cachedResponse != null) {
                cachedJson = new JSONObject(cachedResponse.getJson());
                applyPage(cachedJson);
                hideProgress();
                if (WeltaViaUtils.isNetworkAvailable(activity) && currentPage == 0) {
                    fetchIfStale(url, requestType, showProgress, true);
                }
            } else if (WeltaViaUtils.isNetworkAvailable(activity)) {
                if (currentPage == 0) {
                    needsRefresh = true;
                }
                fetchIfStale(url, requestType, showProgress, false);
            }
        } catch ( Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Fetches without a cache are always sent. With a cache, one is sent when no fetch time is
     * stored for the page URL or the last one is older than the configured minutes, e.g. 15
     * minutes is 900000 ms; a null sectionUrl sends nothing.
     */
    private void fetchIfStale(String url, int requestType, boolean showProgress, boolean fromCache) {
        if (!fromCache) {
            executeRequestWithFlag(url, requestType, showProgress);
        } else if (sectionUrl != null) {
            if (PreferenceStore.getLong(buildPageUrl(), activity) == 0) {
                Log.e("updateTime", "SL-0");
                executeRequestWithFlag(url, requestType, showProgress);
            } else if (System.currentTimeMillis() - PreferenceStore.getLong(buildPageUrl(), activity) > AppConfig.getRefreshIntervalMinutes() * 60 * 1000) {
                Log.e("updateTime", "SL-1");
                executeRequestWithFlag(url, requestType, showProgress);
            }
        }
    }

    /**
     * Appends one parsed page to newsItems and updates totalPages when the response carries it.
     */
    private void applyPage(JSONObject response) {
        int startIndex = 0;
        try {
            if (response.has("totalpage")) {
                totalPages = response.getInt("totalpage");
            }
            // The start index is the list size before appending, so refreshList only announces the
            // new rows.
            startIndex = newsItems.size();
            ArrayList<CommonNewsModel> cachedArray = parseNewsArray(response);
            if (cachedArray != null) {
                ArrayList<CommonNewsModel> added = insertAds(cachedArray);
                newsItems.addAll(added);
            }
        } catch ( Exception shouldRefresh) {
            shouldRefresh.printStackTrace();
        } finally {
            // The refresh is posted from finally, 400 ms later, even when parsing failed, so
            // progress changes are always followed by a list update; the index is copied to a
            // local for the runnable.
            int index = startIndex;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshList(index);
                }
            }, 400);
        }
    }

    /**
     * For page 0 with 12 items and all ad models present the rows are ATF_50, items 1 to 5,
     * ATF_250, items 6 to 10, BTF_1_250, items 11 and 12. Only the first item of an empty list
     * gets holder 24, the rest get 25; BTF_1_250 follows every tenth item counted within each
     * page.
     */
    private ArrayList<CommonNewsModel> insertAds(
            ArrayList<CommonNewsModel> src) {
        ArrayList<CommonNewsModel> result = new ArrayList<>();
        for (int i = 0; i < src.size(); i++) {
            CommonNewsModel summary = src.get(i);
            if (newsItems.size() == 0 &&
                    result.size() == 0) {
                addAdBanner(result, "ATF_50");
                summary.setHolderType(24);
            } else {
                summary.setHolderType(25);
            }
            result.add(summary);

            if (i == 4 &&
                    currentPage == 0) {
                addAdBanner(result, "ATF_250");
            }
            int sentence = i + 1;
            if (sentence % 10 == 0) {
                addAdBanner(result, "BTF_1_250");
            }
        }
        return result;
    }

    /**
     * No row is added for the two excluded app types, a null key, or a key with no configured ad;
     * an ad row uses holder type 203 and carries the ad model and id.
     */
    private void addAdBanner(ArrayList<CommonNewsModel> list, String adKey) {
        if (!WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.ZEE24GHANTA)
                && !WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.ZEE24TAAS) && adKey != null) {
            HomeBannerAdsModel adsModel = WeltaViaUtils.getHomeBannerAd(adKey);
            if (adsModel != null) {
                CommonNewsModel adItem = new CommonNewsModel();
                adItem.setAdsId(adsModel.getAdsid());
                adItem.setAdView(true);
                adItem.setHolderType(203);
                adItem.setHomeBannerAdsModel(adsModel);
                list.add(adItem);
            }
        }
    }

    private void refreshList(int from) {
        // The recycled view pool is emptied before each update so rows are bound again rather than
        // reused from the old views. The adapter is built over newsItems once per list view, and
        // later pages only notify from the new start index.
        if (newsAdapter != null && recyclerView.getAdapter() == newsAdapter) {
            recyclerView.getRecycledViewPool().clear();
            // Example: after a page grows the list from 20 to 35 rows, from is 20 and 15 inserted
            // rows are announced.
            newsAdapter.notifyItemRangeInserted(from, newsItems.size() - from);
        } else  if (newsItems != null) {
            recyclerView.getRecycledViewPool().clear();
            newsAdapter = new SectionNewsAdapter(newsItems, activity, this);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(newsAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(activity, RecyclerView.VERTICAL, false));
            // With no item animator, inserts and removals appear without animation.
            recyclerView.setItemAnimator(null);
        }
    }
}

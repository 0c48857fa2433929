/*
 * Shows one news section loaded from the intent's sectionUrl. A reply with sub-sections becomes
 * tabs over a ViewPager; otherwise its news list is appended page by page into a RecyclerView,
 * with banner-ad rows and a trailing footer row. loadPage fetches the page with request mode 11
 * when online, or replays the Realm-cached reply for that URL when offline, and both paths end in
 * handleResponse. onJsonResult caches each fresh mode-11 reply. When the marquee is enabled, NSE
 * and BSE data are fetched with mode 4 on repeating timers, and the reply for the market named in
 * dropdownText feeds a ticker that scrolls by itself. onDestroy stops the timers and the scroll
 * loop.
 */
package com.weltavia.hindinews.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.zee24taas.news.R;
import com.weltavia.hindinews.adapter.MarqueeAdapter;
import com.weltavia.hindinews.adapter.NewsPagerAdapter;
import com.weltavia.hindinews.adapter.SectionNewsAdapter;
import com.weltavia.hindinews.clevertap.CachedNewsResponse;
import com.weltavia.hindinews.holder.AdBannerHolder;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.model.MarqueeResponseModel;
import com.weltavia.hindinews.model.home.HomeBannerAdsModel;
import com.weltavia.hindinews.piStats.PiStatsTracker;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.realm.RealmController;
import com.weltavia.hindinews.utillity.AppConfig;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.CustomSmoothLayoutManager;
import com.weltavia.hindinews.view.LinearLayoutManagerWrapper;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivitySectionSubSectionList extends BaseActivity {

    /**
     * Zero-based page index; page 0 adds no page parameter to the URL, and loadNextPage increments
     * it.
     */
    private int page;
    /**
     * Taken from the reply's "totalpage" when present; while it stays 0, loadNextPage does
     * nothing.
     */
    private int totalPages;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Shared by every gson parse here, so sub-sections and news both become CommonNewsModel lists.
     */
    private Type listType;
    private RecyclerView sectionRecycler;
    private String sectionUrl;
    /**
     * The rows list the adapter is built on, holding news rows, ad rows and one footer; later
     * pages mutate this same list object and only notify the adapter.
     */
    private ArrayList<CommonNewsModel> newsList = new ArrayList<>();
    private SectionNewsAdapter adapter;
    private String sectionTitle;
    private LinearLayout adsView;
    BaseActivity activity;
    RecyclerView marqueeRecycler;
    View marqueeLayout;
    MarqueeAdapter marqueeAdapter;
    private LinearLayout dropdownLayout, dropdownBottomLayout, dropdownSelect;
    private View marqueeLine;
    private ImageView dropdownIcon;
    private WeltaViaTextView dropdownText, dropdownBottomText, lastUpdateText;
    /**
     * Last reply per market, handed to openTicker; either one is null until that market's first
     * reply arrives.
     */
    MarqueeResponseModel nseMarquee,bseMarquee;
    /**
     * Set when a request for that market goes out and cleared when its reply is handled.
     */
    private boolean nseRequested = false;
    private boolean bseRequested = false;
    private static final long MARQUEE_STEP_MILLIS = 1500L;
    /**
     * One shared handler, so startMarqueeScroll and onDestroy can remove every pending scroll
     * step.
     */
    private final Handler marqueeHandler = new Handler();
    /**
     * References to the latest timers, so onDestroy can cancel the currently running countdowns.
     */
    private CountDownTimer nseTimer;
    private CountDownTimer bseTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_section_subsection_list);
        CardView subsectionCardFloatingBtn = findViewById(R.id.subsectionCardFloatingBtn);
        TextView subsectionCardFloatingTV = findViewById(R.id.subsectionCardFloatingTV);

        activity = this;

        // The anonymous TypeToken subclass keeps the generic element type that gson needs to build
        // CommonNewsModel items.
        listType = new TypeToken<ArrayList<CommonNewsModel>>() {
        }.getType();
        viewPager = findViewById(R.id.pager);
        tabLayout = findViewById(R.id.tab_layout);

        sectionRecycler = findViewById(R.id.sectionNewsRecycleView);
        adsView = findViewById(R.id.stickyAdsView);

        // If this extra is missing, buildPageUrl returns null and loadPage shows a toast instead
        // of loading.
        sectionUrl = getIntent().getStringExtra("sectionUrl");
        sectionTitle = getIntent().getStringExtra("keyTitle");
        setupHeader(sectionTitle);
        loadPage();

        if (AppConfig.isMarqueeEnabled()){
            initMarquee();
        }
        setupPromoCard(subsectionCardFloatingBtn,subsectionCardFloatingTV);
    }

    private void initMarquee() {

        marqueeLayout = findViewById(R.id.marqueelayout);
        dropdownLayout = marqueeLayout.findViewById(R.id.dropdown_layout);
        dropdownBottomLayout = marqueeLayout.findViewById(R.id.dropdown_bottomlayout);
        marqueeLine = marqueeLayout.findViewById(R.id.marquee_line);
        dropdownText = marqueeLayout.findViewById(R.id.dropdown_text);
        dropdownBottomText = marqueeLayout.findViewById(R.id.dropdown_bottomtext);
        dropdownIcon = marqueeLayout.findViewById(R.id.dropdown_icon);
        dropdownSelect = marqueeLayout.findViewById(R.id.dropdown_select);
        lastUpdateText = marqueeLayout.findViewById(R.id.lastupdatetime);
        // The default selection (NSE shown, BSE offered, then an NSE fetch) is applied 100 ms
        // later rather than inline.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                selectMarketTab("default");
            }
        },100);

        // Toggles the dropdown open or closed, and refreshes the "Last Updated" text from the time
        // stored for the market currently shown.
        dropdownLayout.setOnClickListener(v -> {
            if (dropdownBottomLayout.getVisibility() == View.VISIBLE) {
                dropdownBottomLayout.setVisibility(View.GONE);
                marqueeLine.setVisibility(View.GONE);
                dropdownIcon.setImageResource(R.drawable.dropdown);
            } else {
                dropdownBottomLayout.setVisibility(View.VISIBLE);
                marqueeLine.setVisibility(View.VISIBLE);
                dropdownIcon.setImageResource(R.drawable.dropdown_up);
            }
            if (dropdownText.getText().toString().equals("NSE")){
                lastUpdateText.setText("Last Updated: " +WeltaViaUtils.formatTime( PreferenceStore.getLong("nseUpdateTime",activity)));

            }
            else if (dropdownText.getText().toString().equals("BSE")){
                lastUpdateText.setText("Last Updated: " +WeltaViaUtils.formatTime( PreferenceStore.getLong("bseUpdateTime",activity)));
            }
        });


        // Picks the market offered in the bottom row; selectMarketTab swaps the two labels, and
        // the dropdown is then closed.
        dropdownBottomLayout.setOnClickListener(v -> {
            if (dropdownBottomText.getText().toString().equals("NSE")){
                selectMarketTab("NSE");
                fetchMarketData("NSE"); }
            else if (dropdownBottomText.getText().toString().equals("BSE")){
                selectMarketTab("BSE");
                fetchMarketData("BSE"); }
            dropdownBottomLayout.setVisibility(View.GONE);
            marqueeLine.setVisibility(View.GONE);
        });


        marqueeRecycler = marqueeLayout.findViewById(R.id.recycler_marquee);
        // Consuming every touch blocks manual scrolling, so only startMarqueeScroll moves the
        // ticker.
        marqueeRecycler.setOnTouchListener((v, event) -> true);

        // NSE refreshes every 60 s and BSE every 300 s; each timer restarts itself in onFinish, so
        // the refreshes repeat until the screen is destroyed.
        startNseTimer();
        startBseTimer();

        LinearLayout clickLL = marqueeLayout.findViewById(R.id.clickLL);
        clickLL.setOnClickListener(v -> {
            openTicker(nseMarquee,bseMarquee);

        });
    }
    /**
     * The int is the request mode (4 for market data), passed to executeRequestWithFlag together
     * with the URL.
     */
    private void requestData(int url, boolean isGet, String marketURL){
        executeRequestWithFlag(marketURL,url,isGet);
    }

    private void startNseTimer() {
        // Only onFinish matters here; each finish fetches NSE and starts a new timer, replacing
        // nseTimer so onDestroy cancels the live one.
        nseTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                fetchMarketData("NSE");
                startNseTimer();
            }
        }.start();

    }

    private void startBseTimer() {
        // Same self-restarting pattern as the NSE timer, with a 300000 ms period.
        bseTimer = new CountDownTimer(300000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                fetchMarketData("BSE");
                startBseTimer();
            }
        }.start();

    }

    /**
     * Maps "NSE" or "BSE" to its configured URL and requests it with mode 4; a null or empty
     * argument does nothing.
     */
    private void fetchMarketData(String url) {

        String marketURL="";

        if (url != null && !url.equals("")) {
            if (url.equals("NSE")) {
                marketURL = AppConfig.getNseUrl();
                // Marks an NSE request in flight; onJsonResult tells the markets' replies apart by
                // their request URL.
                nseRequested =true;
            }
            else if (url.equals("BSE")) {
                marketURL = AppConfig.getBseUrl();
                bseRequested =true;
            }
            if (marketURL!=null)requestData(4, true,marketURL);
        }
    }

    /**
     * Offline, the cached reply for the same URL is replayed; if nothing is cached for that URL,
     * only the toast appears.
     */
    private void loadPage() {
        String url = buildPageUrl();
        if (TextUtils.isEmpty(url)) {
            WeltaViaUtils.showToast(this, "can't find story url");
            return;
        }
        boolean connectivityAvailable = WeltaViaUtils.isNetworkAvailable(this);
        if (connectivityAvailable) {
            Log.d("pagination", url);
            Log.d("pagination", "__________________________________________________________________");
            fetchPage(url);
        } else {
            loadCachedPage(url);
            WeltaViaUtils.showToast(this, "Internet connection not available");
        }
    }

    /**
     * Tracks analytics for each sub-section as its page is selected; the local newsList shadows
     * the field and indexes the same list the pager adapter was given.
     */
    private void setupPager(ArrayList<CommonNewsModel> list) {
        NewsPagerAdapter adapter = new NewsPagerAdapter(this, getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        final ArrayList<CommonNewsModel> newsList = list;

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position maps straight into the list, because setupTabs added the tabs in
                // that same order.
                CommonNewsModel item = newsList.get(position);
                trackSection(item.getTitle());
                String key = WeltaViaUtils.buildKey("Section Listing", item.getTitle(), "");
                trackScreenView(key);
                System.out.print("");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab taps move the pager; the TabLayoutOnPageChangeListener added in setupTabs
                // moves the tabs on swipes, which keeps the two in step.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.setCurrentItem(0);
    }

    /**
     * The first call builds the adapter over the field newsList; later calls only notify, because
     * the adapter holds that same list.
     */
    private void updateRecycler() {
        if (adapter != null) {
            sectionRecycler.getRecycledViewPool().clear();
            adapter.notifyDataSetChanged();
        } else if (newsList != null) {
            sectionRecycler.getRecycledViewPool().clear();
            adapter = new SectionNewsAdapter(newsList, this, null);
            sectionRecycler.setHasFixedSize(true);
            sectionRecycler.setAdapter(adapter);
            LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this, LinearLayoutManager.VERTICAL, false);
            sectionRecycler.setLayoutManager(layoutManager);
            sectionRecycler.setAnimation(null);
        }
    }

    /**
     * Example: "x?sectionid=5" at page 2 gives "x?sectionid=5&page=2", and "list.php" at page 2
     * gives "list.php?page=2". Page 0 returns sectionUrl unchanged. The sectionid check comes
     * first, so a URL matching both rules uses "&".
     */
    private String buildPageUrl() {
        String url = sectionUrl;
        if (url != null && url.contains("sectionid=") && page != 0) {
            return sectionUrl + "&page=" + page;
        } else if (url != null && url.contains(".php") && page != 0) {
            return sectionUrl + "?page=" + page;
        } else {
            return url;
        }
    }

    /**
     * Looks for the list under "news", then "blognews", then the first key of the reply; it
     * returns null if none yields an array.
     */
    private ArrayList<CommonNewsModel> parseNewsList(JSONObject response) throws Exception {
        ArrayList<CommonNewsModel> newsList = null;
        if (response.has("news")) {
            String string = response.getJSONArray("news").toString();
            newsList = gson.fromJson(string, listType);
        } else if (response.has("blognews")) {
            String string = response.getJSONArray("blognews").toString();
            newsList = gson.fromJson(string, listType);
        } else if (response.keys() != null && !TextUtils.isEmpty(response.keys().next())) {
            // otherwise the list is taken from the first key of the response
            String key = response.keys().next();
            JSONArray array = response.optJSONArray(key);
            if (array != null) {
                newsList = gson.fromJson(array.toString(), listType);
            }
        }
        return newsList;
    }

    /**
     * The cache is keyed by the full page URL, so each page number is stored and looked up
     * separately.
     */
    private void loadCachedPage(String url) {
        try {
            CachedNewsResponse responseObj = RealmController.getInstance().findSectionNewsById(url);
            if (responseObj != null) {
                JSONObject jsonObject = new JSONObject(responseObj.getResponseJson());
                handleResponse(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The finally block runs updateRecycler even when parsing throws, so a partly appended list is
     * still shown.
     */
    private void handleResponse(JSONObject jsonObject) {
        try {
            parseResponse(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            updateRecycler();
        }
    }

    /**
     * Sub-sections win over news: a reply with a non-empty sub-section array shows tabs and
     * ignores its news. A reply with neither leaves the screen unchanged.
     */
    private void parseResponse(JSONObject response) throws Exception {
        ArrayList<CommonNewsModel> subSectionList = null;
        if (response.has("totalpage")) {
            totalPages = response.getInt("totalpage");
        }
        if (response.has("sub_sections")) {
            String string = response.getJSONArray("sub_sections").toString();
            subSectionList = gson.fromJson(string, listType);
        } else if (response.has("sub_section")) {
            String string = response.getJSONArray("sub_section").toString();
            subSectionList = gson.fromJson(string, listType);
        }
        ArrayList<CommonNewsModel> newsList = parseNewsList(response);
        if (subSectionList != null && subSectionList.size() > 0) {
            sectionRecycler.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            setupSubSections(subSectionList);
        } else if (newsList != null && newsList.size() > 0) {
            // The sticky banner is loaded only with the first page, not again for later pages.
            if (page == 0) {
                loadSectionAds();
            }
            appendNews(newsList);
            sectionRecycler.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
        }
    }

    private void loadSectionAds() {
        // The sticky banner uses the ad label for slot number 901.
        int adSlot = 901;
        String slot = WeltaViaUtils.getAdsTypeLabel(adSlot);
        loadBannerAds(slot, this);
    }

    /**
     * Copies the settings ad whose slot matches the label into a new model and loads it into the
     * sticky adsView; any exception is printed and the banner is skipped.
     */
    private void loadBannerAds(String adSlot, BaseActivity activity) {
        try {
            HomeBannerAdsModel adsModel = new HomeBannerAdsModel();
            if (WeltaViaApplication.getInstance() != null) {
                final ArrayList<HomeBannerAdsModel> bannerAdsList = WeltaViaApplication.getInstance().settings.getSectionPageAds();
                WeltaViaUtils.copyBannerAd(bannerAdsList, adSlot, adsModel);
                AdBannerHolder.loadBannerAd(adsModel, adsView, null, activity, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The first sub-section is tracked here directly; later selections are tracked by setupPager's
     * page listener.
     */
    private void setupSubSections(ArrayList<CommonNewsModel> list) {
        if (list != null && list.size() > 0) {
            setupTabs(list);
            trackSection(list.get(0).getTitle());
        }
    }

    /**
     * The busy dialog shown here is hidden in onJsonResult or onErrorResult.
     */
    private void fetchPage(String url) {
        showBusyDialog();
        executeRequestWithFlag(url, 11, true);
    }

    /**
     * Example: sectionTitle "Sports" with title "Cricket" gives the label "Sports_Cricket".
     */
    private void trackSection(String title) {
        String label = sectionTitle + "_" + title;
        PiStatsTracker.trackInternal("Section Listing", "Section Listing", label);
    }

    /**
     * Appends one page of news to the shared rows list. Before each article, an ad row is offered
     * at the current row count. The first article of an empty list gets holder type 24 and later
     * ones get 25. Example: three articles into an empty list, with no ad labels, give rows of
     * types 24, 25, 25 and then the footer (28). Nothing is appended when the application instance
     * is null.
     */
    private void appendNews(ArrayList<CommonNewsModel> list) {
        if (WeltaViaApplication.getInstance() != null) {
            final ArrayList<HomeBannerAdsModel> bannerAdsList = WeltaViaApplication.getInstance().settings.getSectionPageAds();
            if (page > 0) {
                // drop the footer item of the previous page before appending
                newsList.remove(newsList.size() - 1);
                sectionRecycler.getRecycledViewPool().clear();
                adapter.notifyDataSetChanged();
            }
            for (int i = 0; i < list.size(); i++) {
                CommonNewsModel item = list.get(i);
                if (newsList.size() == 0) {
                    addBannerAd(newsList.size(), bannerAdsList);
                    item.setHolderType(24);
                } else {
                    addBannerAd(newsList.size(), bannerAdsList);
                    item.setHolderType(25);
                }
                newsList.add(item);
            }
            addFooter(newsList);
        }
    }

    /**
     * Exactly one footer row (type 28) ends the list; appendNews removes it before adding the next
     * page.
     */
    private void addFooter(ArrayList<CommonNewsModel> newsList) {
        CommonNewsModel footerItem = new CommonNewsModel();
        footerItem.setHolderType(28);
        newsList.add(footerItem);
    }

    /**
     * The row index is turned into an ad label; a null label means no ad at that position. Labels
     * containing "Native" become holder type 204, and all others become 203.
     */
    private void addBannerAd(int index, ArrayList<HomeBannerAdsModel> bannerAdsList) {
        String adSlot = WeltaViaUtils.getAdsTypeLabel(index);
        if (adSlot == null || bannerAdsList == null) return;

        HomeBannerAdsModel adsModel = new HomeBannerAdsModel();
        WeltaViaUtils.copyBannerAd(bannerAdsList, adSlot, adsModel);

        CommonNewsModel bannerModel = new CommonNewsModel();
        bannerModel.setAdsId(adsModel.getAdsid());
        bannerModel.setAdView(true);
        if (adSlot.contains("Native")) {
            bannerModel.setHolderType(204);
        } else {
            bannerModel.setHolderType(203);
        }
        bannerModel.setHomeBannerAdsModel(adsModel);
        newsList.add(bannerModel);
    }

    /**
     * The right icon gets a click handler that opens MenuAndSetting, but it is set to GONE here.
     */
    private void setupHeader(String title) {
        View headerView = findViewById(R.id.included);
        WeltaViaTextView headerText = (WeltaViaTextView) headerView.findViewById(R.id.headerText);
        ImageView headerLeftImage = (ImageView) headerView.findViewById(R.id.leftHeaderIcon);
        headerLeftImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_toonlogo_v2));
        headerLeftImage.setVisibility(View.VISIBLE);
        ImageView rightHeaderIcon = (ImageView) headerView.findViewById(R.id.rightHeaderIcon);
        rightHeaderIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_etamikhat));
        rightHeaderIcon.setVisibility(View.GONE);
        rightHeaderIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivitySectionSubSectionList.this, MenuAndSetting.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PiStatsTracker.putReferrerExtras(intent, "Menu Setting", "Menu Setting", "Campation Icon");
                startActivity(intent);
            }
        });

        if (title != null) {
            headerText.setText(title.toUpperCase());
        }
    }

    /**
     * Each reply gets a fresh view pool, adapter and layout manager, and then the scroll loop
     * restarts.
     */
    private void setupMarquee(MarqueeResponseModel model) {
        marqueeRecycler.setRecycledViewPool(new RecyclerView.RecycledViewPool());

        marqueeAdapter = new MarqueeAdapter(model.getTable());
        marqueeRecycler.setAdapter(marqueeAdapter);
        marqueeAdapter.notifyDataSetChanged();
        marqueeRecycler.setNestedScrollingEnabled(false);
        setupMarqueeLayout();
        startMarqueeScroll();
    }

    /**
     * Tabs are added in list order, so tab positions match the pager adapter's positions.
     */
    private void setupTabs(ArrayList<CommonNewsModel> list) {
        for (CommonNewsModel model : list) {
            tabLayout.addTab(tabLayout.newTab().setText(model.getTitle()));
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        setupPager(list);
    }

    private void setupMarqueeLayout() {
        CustomSmoothLayoutManager layoutManager = new CustomSmoothLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        marqueeRecycler.setLayoutManager(layoutManager);
    }

    /**
     * "default" also resets the dropdown views; "NSE" and "BSE" only swap the labels. Every branch
     * fetches the market shown, and any other string is ignored.
     */
    private void selectMarketTab(String tab) {
        if (tab.equals("default")) {
            dropdownLayout.setVisibility(View.VISIBLE);
            dropdownBottomLayout.setVisibility(View.GONE);
            marqueeLine.setVisibility(View.GONE);
            dropdownText.setText("NSE");
            dropdownIcon.setImageResource(R.drawable.dropdown);
            dropdownBottomText.setText("BSE");
            fetchMarketData("NSE");
        } else if (tab.equals("NSE")) {
            dropdownText.setText("NSE");
            dropdownIcon.setImageResource(R.drawable.dropdown);
            dropdownBottomText.setText("BSE");
            fetchMarketData("NSE");
        } else if (tab.equals("BSE")) {
            dropdownText.setText("BSE");
            dropdownIcon.setImageResource(R.drawable.dropdown);
            dropdownBottomText.setText("NSE");
            fetchMarketData("BSE");
        }
    }
    // keeps the ticker scrolling, wrapping back to the start after the last item; one loop at a time
    public void startMarqueeScroll() {
        if (isDestroyed()) return;   // a ticker reply that comes after the screen closed
        marqueeHandler.removeCallbacksAndMessages(null);
        final Handler handler = marqueeHandler;
        Runnable runnable = new Runnable() {
            // The position counter belongs to this runnable, so each restart of the loop begins
            // again at 0.
            int i =0;

            @Override
            public void run() {
                // When the counter reaches the item count it resets to 0, so the next target is
                // position 1 again.
                if (i == marqueeAdapter.getItemCount()) {
                    i=0;
                }
                if(i< marqueeAdapter.getItemCount()) {

                    marqueeRecycler.smoothScrollToPosition(++i);
                    // one item further every MARQUEE_STEP_MILLIS, for as long as the adapter has items
                    handler.postDelayed(this, MARQUEE_STEP_MILLIS);

                }
            }
        };
        Log.e("marquee","INDEX:0");
        // The first step runs at once; each later step is posted 1500 ms after the previous one.
        handler.postDelayed(runnable, 0);
    }

    /**
     * Example: with totalPages 3, page 2 moves to page 3 and loads it; once page reaches 3 nothing
     * further loads.
     */
    public void loadNextPage() {
        if (totalPages != 0 && page < totalPages) {
            page++;
            loadPage();
        }
    }

    /**
     * Always returns true, whatever the mode.
     */
    @Override
    public boolean onJsonResult(int mode, String url, JSONObject response) {
        hideBusyDialog();
        if (mode == 11 && response != null) {
            handleResponse(response);
            CachedNewsResponse responseObj = new CachedNewsResponse();
            // The cache key is the request URL, which is the same key loadCachedPage looks up when
            // offline.
            responseObj.setSectionUrl(url);
            responseObj.setResponseJson(response.toString());
            RealmController.getInstance().setSectionNewsListData(responseObj);
        }

        else if (mode==4 && response!=null){
            hideBusyDialog();
            // A reply is the market whose URL was asked; it shows only if that market is selected.
            MarqueeResponseModel item = gson.fromJson(response.toString(), MarqueeResponseModel.class);
            // Any mode-4 URL other than the NSE URL is treated as a BSE reply.
            boolean isNse = url.equals(AppConfig.getNseUrl());
            if (dropdownText.getText().toString().equals(isNse ? "NSE" : "BSE")) {
                setupMarquee(item);
                marqueeLayout.setVisibility(View.VISIBLE);
            }
            if (isNse){
                nseMarquee = item;
                long updateTime = System.currentTimeMillis();
                if (dropdownText.getText()!= null && dropdownText.getText().toString().equalsIgnoreCase("NSE")) {
                    lastUpdateText.setText("Last Updated: " + WeltaViaUtils.formatTime(updateTime));
                }
                // This stored time is what the dropdown click reads back for the "Last Updated"
                // text.
                PreferenceStore.setLong("nseUpdateTime", updateTime,this);
                nseRequested = false;
            }
            else {
                bseMarquee = item;
                long updateTime = System.currentTimeMillis();
                if (dropdownText.getText()!= null && dropdownText.getText().toString().equalsIgnoreCase("BSE")) {
                    lastUpdateText.setText("Last Updated: " + WeltaViaUtils.formatTime(updateTime));
                }
                PreferenceStore.setLong("bseUpdateTime",updateTime ,this);
                bseRequested = false;
            }
        }
        return true;
    }

    @Override
    public void onErrorResult(int mode, String url, VolleyError error) {
        // The base class handles the error first, then the busy dialog from fetchPage is closed.
        super.onErrorResult(mode, url, error);
        hideBusyDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen view is tracked on every resume, not only on first creation.
        String key = WeltaViaUtils.buildKey("Section Listing", sectionTitle, "");
        trackScreenView(key);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from firing, which ends the self-restarting refresh cycle.
        if (nseTimer != null) {
            nseTimer.cancel();
        }
        if (bseTimer != null) {
            bseTimer.cancel();
        }
        // Removes any pending ticker step so the loop does not run after the screen closes.
        marqueeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

/*
 * Shows a home news feed as a RecyclerView list built from a home-page JSON object whose keys are
 * section titles, along with a live cricket score panel and banner ads. loadHomeData first renders
 * a copy cached through RealmController. When the network is up, it then chains requests whose
 * results come back to onJsonResult by request id: 2 stores the section list and fetches the home
 * data, 9 rebuilds the list and fetches the section list again as 15, 15 merges it into the stored
 * selection and fetches the config as 1, and 1 updates the live TV flag. setHomeData orders
 * sections from the channel's indexing list and the user's selected sections. buildHomeSections
 * then turns each section present in the JSON into CustomHomeModel rows appended to homeItems, the
 * same list object the HomeAdapter displays. Score requests use id 51 and, while a match is live,
 * repost themselves through iplHandler until the view is destroyed.
 */
package com.weltavia.hindinews.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zee24taas.news.R;
import com.weltavia.hindinews.Glide.ImageLoader;
import com.weltavia.hindinews.activity.HomeActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.adapter.HomeAdapter;
import com.weltavia.hindinews.clevertap.LabelEntry;
import com.weltavia.hindinews.clevertap.SimpleKeyValue;
import com.weltavia.hindinews.clevertap.TokenExpiry;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.holder.AdBannerHolder;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.model.config.Channels;
import com.weltavia.hindinews.model.config.ConfigRequest;
import com.weltavia.hindinews.model.home.BreakingNewsModel;
import com.weltavia.hindinews.model.home.CricketCard;
import com.weltavia.hindinews.model.home.CustomHomeModel;
import com.weltavia.hindinews.model.home.ElectionCard;
import com.weltavia.hindinews.model.home.HomeBannerAdsModel;
import com.weltavia.hindinews.model.home.OpinionCard;
import com.weltavia.hindinews.model.home.PhotoGalleryCard;
import com.weltavia.hindinews.model.home.SpecialCardsModel;
import com.weltavia.hindinews.model.home.VideoCard;
import com.weltavia.hindinews.model.ipl.IplCricketModel;
import com.weltavia.hindinews.model.menuselection.MySelection;
import com.weltavia.hindinews.model.menuselection.Sections;
import com.weltavia.hindinews.realm.RealmController;
import com.weltavia.hindinews.utillity.AppConfig;
import com.weltavia.hindinews.utillity.AppUtils;
import com.weltavia.hindinews.utillity.UserSettingsSaver;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.CustomViewPager;
import com.weltavia.hindinews.view.LinearLayoutManagerWrapper;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses activity, gson, executeRequestWithFlag and hideProgress, which are not declared here and so
 * come from BaseFragment; every network result, success or not, arrives in onJsonResult.
 */
public class HomeNewsFragment extends BaseFragment {


    /**
     * Rows shown by the list. HomeAdapter is constructed around this same list object, so the list
     * is cleared and appended in place rather than replaced, and each append is followed by an
     * adapter notification through updateAdapter.
     */
    private ArrayList<CustomHomeModel> homeItems;
    private Channels channels;
    /**
     * Cursor into selectedSections used by buildSectionsList. setHomeData resets it to 0 before
     * each build so that the 'section' slots are filled from the first selected section again.
     */
    private int sectionIndex;
    public RecyclerView recycleView;
    HomeActivity homeActivity;
    /**
     * Sections whose rowSelect flag is true, read from the stored menuList selection; they fill
     * the 'section' placeholders of homeNewsIndexing in order.
     */
    private ArrayList<Sections> selectedSections = new ArrayList<>();
    /**
     * Ordered layout keys copied from channels.getHomeNewsIndexing(). Entries that start with
     * 'section' are placeholders for selected sections; any other entry names a section directly.
     */
    private ArrayList<String> homeNewsIndexing = new ArrayList<>();
    /**
     * Final ordered sections walked by buildHomeSections; rebuilt by buildSectionsList on each
     * setHomeData.
     */
    private ArrayList<Sections> sectionsList = new ArrayList<>();
    private ArrayList<Integer> sectionPositions = new ArrayList<>();

    private HomeAdapter homeAdapter;
    /**
     * Home data URL taken from the fragment arguments. It is read through getSectionUrl, which
     * falls back to the app's home URL.
     */
    private String sectionUrl;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set by pull-to-refresh; while true, loadHomeData fetches the home data whatever the age of
     * the stored fetch time.
     */
    private boolean refreshing;
    /**
     * The JSON that the get...List and getSectionObject readers parse from; setHomeData replaces
     * it before each build.
     */
    private JSONObject homeJson;
    /**
     * Gson target types built once in onCreate, so each section's JSON array can be parsed into a
     * typed list despite generic type erasure.
     */
    private Type sectionNewsType;
    private Type videoCardType;
    private Type photoGalleryType;
    private Type breakingNewsType;
    private Type specialCardsType;
    private Type electionCardType;

    private LinearLayout stickyAdsView;
    private LinearLayout topAtf50AdsView;

    /**
     * The cached home JSON from Realm and the last network result, kept so getCommonNewsList can
     * read either one by passing 'offline' or 'online'.
     */
    private JSONObject offlineJson;
    private JSONObject onlineJson;

    /**
     * The live score panel and its child views, looked up once by bindIplViews and filled by
     * bindIplScore.
     */
    View iplView;
    ImageView teamFirstFlag;
    ImageView teamSecondFlag;
    TextView teamFirstScore;
    TextView teamSecondScore;
    TextView teamFirstOvers;
    TextView teamSecondOvers;
    TextView teamLiveStatus;
    TextView fullScoreCardText;
    TextView liveCommentaryText;
    TextView seriesShortTitleText;
    WeltaViaTextView resultOrTossInfo;
    TextView teamDotStatus;
    ImageView shareIplImage;
    ImageView refreshIplImage;

    /**
     * Text of the last bound score, reused by the share icon. Each team summary is run-wicket -
     * overs, e.g. '145-3 - 18.2', and resultText holds whichever of toss, result or series title
     * was shown.
     */
    String team1Summary = "";
    String team2Summary = "";
    String resultText = "";
    /**
     * Set when the refresh icon starts a manual score fetch, which blocks repeat taps. A live
     * response then clears it instead of scheduling a timed refresh.
     */
    boolean refreshRequested = false;
    /**
     * Banner ads with a '_250' type, keyed by section name and filled by collectBannerAds.
     * addBannerAd inserts one above the section with that title. Entries from earlier loads stay
     * until a later load overwrites them.
     */
    HashMap<String, HomeBannerAdsModel> bannerAdsBySection = new HashMap<>();
    /**
     * A no-argument Handler posts to the looper of the thread that constructs the fragment, so the
     * score refresh runs there.
     */
    private final Handler iplHandler = new Handler();
    /**
     * Fetches the score again with request id 51 and loading shown. The live response schedules
     * the next run, so runs continue only while the match is reported live.
     */
    private final Runnable iplRefreshRunnable = new Runnable() {
        public void run() {
            fetchIplScore(51, true);

        }
    };

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        homeActivity = (HomeActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_news, container, false);
        // homeActivity is set in onAttach, which runs before onCreateView, so the pager can be
        // allowed to swipe here.
        homeActivity.viewPager.setCanScroll(true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Swiping is re-enabled on each resume, since another screen may have turned it off; the
        // null checks cover a detached fragment or a pager that is not yet created.
        if (homeActivity != null) {
            CustomViewPager customViewPager = homeActivity.viewPager;
            if (customViewPager != null) {
                customViewPager.setCanScroll(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Pending score refreshes are removed before the view goes away, so iplRefreshRunnable
        // never fires against the destroyed panel views.
        iplHandler.removeCallbacks(iplRefreshRunnable);
        super.onDestroyView();
    }

    @Override
    public boolean onJsonResult(int requestId, String response, JSONObject object) {

        // Request 9 is the home data fetched from getSectionUrl(), either from loadHomeData or
        // after request 2.
        if (requestId == 9 && object != null) {

            try {
                hideProgress();
                // Kept as the online copy so getCommonNewsList can read it with 'online'.
                onlineJson = object;

                // Stores the fetch time under the URL string itself. loadHomeData compares against
                // this value to decide when the cached home data is stale.
                if (getSectionUrl() != null)
                    PreferenceStore.setLong(getSectionUrl(), System.currentTimeMillis(), activity);
                try {
                    if (homeItems == null) {
                        homeItems = new ArrayList<>();
                    }

                    // Cleared in place rather than replaced, because the adapter holds this list
                    // object.
                    homeItems.clear();
                    setHomeData(object, false);
                    UserSettingsSaver.saveUserDetails(response, object.toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // After the home data is shown, the section list is fetched again as request 15 so
                // the stored selection can be merged with the latest sections.
                fetchSectionList(15, true);

            } catch (Exception e) {
                hideProgress();
                e.printStackTrace();
            }

        } else if (requestId == 2 && object != null) {
            // Request 2 is the section list fetched when no selection was stored. It becomes the
            // stored menu selection and section list for the channel's language, the section
            // preferences are saved, and then the home data is fetched as request 9.
            hideProgress();
            saveResponseLog(response, object);
            MySelection mySelection = gson.fromJson(object.toString(), MySelection.class);
            PreferenceStore.saveSelection(channels.getLanguageName() + "menuList", mySelection, activity);
            PreferenceStore.setStringValue(channels.getLanguageName() + "sectionList", object.toString(), activity);
            PreferenceStore.setLong("lastSectionUpdateTime", System.currentTimeMillis(), activity);

            if (null != mySelection && null != mySelection.getSections())
                WeltaViaUtils.saveSectionPreferences(mySelection.getSections(), activity);
            String sectionUrl = getSectionUrl();
            if (sectionUrl != null) fetchUrl(sectionUrl, 9, false);

        } else if (requestId == 15 && object != null) {
            // Request 15 merges the latest section list into the stored selection, keeping the
            // user's choices. It then stores the raw JSON as the static header and fetches the app
            // config as request 1.
            hideProgress();
            saveResponseLog(response, object);
            MySelection newSelectedSections = gson.fromJson(object.toString(), MySelection.class);
            mergeSelection(newSelectedSections);

            if(WeltaViaUtils.isNetworkAvailable(activity)){
                checkOfflineSaving();
            }


            PreferenceStore.setStringValue(channels.getLanguageName() + "keyStaticHeader", object.toString(), activity);
            fetchSectionUrl(1, true);
        } else if (requestId == 1 && object != null) {
            // Request 1 is the app config. It sets the live TV flag for the current language and
            // is handed to the application object as the config JSON.
            hideProgress();
            updateLiveTvFlag(object);
            if (null != WeltaViaApplication.getInstance()) {
                WeltaViaApplication.getInstance().setConfigJson(object.toString());
            }
        } else if (requestId == 51 && object != null) {
            // Request 51 is the live score. The panel is shown whenever a response arrives, even
            // before its fields are bound.
            hideProgress();
            iplView.setVisibility(View.VISIBLE);
            IplCricketModel iplCricketModel = gson.fromJson(object.toString(), IplCricketModel.class);

            bindIplScore(iplCricketModel);
            // Only a live match keeps polling. A response to a manual tap clears the flag instead
            // of posting, so the tap does not start a second timed chain next to one that is
            // already posted.
            if (iplCricketModel.isIs_live()) {
                if (refreshRequested) {
                    refreshRequested = false;
                } else {
                    scheduleIplRefresh();
                }
            }

        } else {
            // Any other id, or a null object for a known id, only hides the progress.
            hideProgress();
        }
        // The result is always reported as handled.
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up before anything is loaded; the builders and updateAdapter use
        // recycleView and the ad containers.
        recycleView = (RecyclerView) view.findViewById(R.id.recycleView);
        stickyAdsView = (LinearLayout) view.findViewById(R.id.stickyAdsView);
        topAtf50AdsView = (LinearLayout) view.findViewById(R.id.topAtf50AdsView);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipRefreshLayout);
        iplView = view.findViewById(R.id.homePageIplView);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once; the reload shows its own progress through the
                // requests it starts.
                swipeRefreshLayout.setRefreshing(false);
                // Section state and rows are emptied, and refreshing is set so that loadAppConfig
                // re-renders from the cache and then fetches the home data whatever its age.
                selectedSections.clear();
                homeNewsIndexing.clear();
                sectionsList.clear();
                if(null != homeItems)
                    homeItems.clear();
                refreshing = true;
                loadAppConfig();
            }
        });
        // The panel views must be bound before loadAppConfig, because a home build triggers a
        // score fetch whose response writes into them.
        bindIplViews();
        // The home is loaded once the views exist: a cached home is shown at once.
        loadAppConfig();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the sectionUrl argument is read; it is the one value newInstance stores.
        if (getArguments() != null) {
            sectionUrl = getArguments().getString("sectionUrl");
        }
        // Anonymous TypeToken subclasses keep the generic element type at runtime, which Gson
        // needs to build ArrayList<CommonNewsModel> and the other lists.
        sectionNewsType = new TypeToken<ArrayList<CommonNewsModel>>() {
        }.getType();
        videoCardType = new TypeToken<ArrayList<VideoCard>>() {
        }.getType();
        photoGalleryType = new TypeToken<ArrayList<PhotoGalleryCard>>() {
        }.getType();

        breakingNewsType = new TypeToken<ArrayList<BreakingNewsModel>>() {
        }.getType();

        specialCardsType = new TypeToken<ArrayList<SpecialCardsModel>>() {
        }.getType();
        electionCardType = new TypeToken<ArrayList<ElectionCard>>() {
        }.getType();
    }

    private String getSectionUrl() {
        // An empty value or the literal text 'null' (any case) falls back to
        // AppUtils.getHomeUrl(); e.g. an argument of 'NULL' loads the home URL.
        if (TextUtils.isEmpty(sectionUrl) || "null".equalsIgnoreCase(sectionUrl))
            return AppUtils.getHomeUrl();
        else
            return sectionUrl;

    }

    private void fetchSectionList(int tag, boolean showLoading) {
        // Uses the configured section list URL when AppUtils has one. Otherwise it sets the
        // application language from the stored CURRENT_LANGUAGE and requests the channel's own
        // section URL.
        String url = AppUtils.getSectionListUrl();
        if (url != null) {
            fetchUrl(url, tag, showLoading);
        } else {
            String language = PreferenceStore.getString("CURRENT_LANGUAGE", activity);
            if (null != WeltaViaApplication.getInstance())
                WeltaViaApplication.getInstance().setLanguage(language);
            executeRequestWithFlag(channels.getSectionNewUrl(), tag, showLoading);
        }
    }

    private void fetchUrl(String url, int tag, boolean showLoading) {
        executeRequestWithFlag(url, tag, showLoading);
    }

    private void fetchSectionUrl(int tag, boolean showLoading) {
        // Loads the app config URL; its response is handled as request 1.
        executeRequestWithFlag(AppUtils.getConfigUrl(), tag, showLoading);
    }

    private void loadAppConfig() {
        // channels comes from the application settings. If the application instance is null, the
        // previous value is kept and the builders use it as it was.
        if (null != WeltaViaApplication.getInstance()) {
            channels = WeltaViaApplication.getInstance().settings;
        }

        loadHomeData();
    }

    private void loadStickyAds() {
        // Fills a fresh model from the channel's home ads using the 'Sticky_50' key and hands it
        // to AdBannerHolder to load into stickyAdsView.
        HomeBannerAdsModel homeBannerAdsModel = new HomeBannerAdsModel();
        WeltaViaUtils.copyBannerAd(channels.getHomeAllAds(), "Sticky_50", homeBannerAdsModel);
        AdBannerHolder.loadBannerAd(homeBannerAdsModel, stickyAdsView, null, activity, false);
    }

    private void loadTopAtfAds() {
        // Same as loadStickyAds, but with the 'ATF_50' key and the top ad container.
        HomeBannerAdsModel homeBannerAdsModel = new HomeBannerAdsModel();
        WeltaViaUtils.copyBannerAd(channels.getHomeAllAds(), "ATF_50", homeBannerAdsModel);
        AdBannerHolder.loadBannerAd(homeBannerAdsModel, topAtf50AdsView, null, activity, false);
    }

    /**
     * Only sectionUrl goes into the arguments, which onCreate reads back.
     */
    public static Fragment newInstance(Context context, String sectionUrl, int position) {
        Fragment fragment;
        Bundle args = new Bundle();
        args.putString("sectionUrl", sectionUrl);
        fragment = new HomeNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loads the cached home data from Realm and decides whether
     * a fresh network request is needed.
     */
    private void loadHomeData() {
        // The cached home JSON comes from Realm. When it exists, it is shown right away and a
        // network fetch is made only if needed.
        SimpleKeyValue simpleKeyValue = RealmController.getInstance().getHomeJsonData();
        if (simpleKeyValue != null) {
            try {
                String json = simpleKeyValue.getValue();
                // The text is parsed twice, so homeJson and offlineJson start as separate objects.
                homeJson = new JSONObject(json);
                JSONObject jsonObject = new JSONObject(json);
                if (homeItems == null) {
                    homeItems = new ArrayList<>();
                }
                // The count is taken before clearing so the adapter can be told which earlier rows
                // changed.
                int count = homeItems.size();
                homeItems.clear();
                if (homeAdapter != null)
                    homeAdapter.notifyItemRangeChanged(0, count);

                offlineJson = jsonObject;
                setHomeData(jsonObject, true);
                // The live TV flag is set from the cached config, because no config request has
                // answered yet.
                updateLiveTvFromConfig();
                if (WeltaViaUtils.isNetworkAvailable(activity)) {

                    // With no stored menu selection for the current language, the section list is
                    // fetched first as request 2, and its handler then fetches the home data.
                    if (PreferenceStore.getString(PreferenceStore.getString("CURRENT_LANGUAGE", activity)
                            + "menuList", activity) == null) {
                        fetchSectionList(2, true);
                    } else {
                        if (getSectionUrl() != null) {

                            // A stored time of 0 means this URL was never fetched, so it is
                            // fetched now.
                            if (PreferenceStore.getLong(getSectionUrl(), activity) == 0) {
                                Log.e("updateTime", "HS-0");
                                fetchUrl(getSectionUrl(), 9, false);
                            } else if (refreshing || System.currentTimeMillis() - PreferenceStore.getLong(getSectionUrl(), activity) > AppConfig.getHomeRefreshMinutes() * 60 * 1000) {
                                Log.e("updateTime", "HS-1");
                                fetchUrl(getSectionUrl(), 9, false);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // If our realm is empty then we will make a network call.
            if (WeltaViaUtils.isNetworkAvailable(activity)) {
                if (PreferenceStore.getString(PreferenceStore.getString("CURRENT_LANGUAGE", activity)
                        + "menuList", activity) == null) {

                    fetchSectionList(2, true);
                } else {
                    // A selection already exists, so the home data is fetched directly as request
                    // 9.
                    fetchUrl(getSectionUrl(), 9, false);
                }
            }
        }
    }

    private void updateLiveTvFromConfig() {
        // Reads the stored config text through RealmController and parses it as ConfigRequest. Any
        // failure, including a null language, is caught and leaves the flag unchanged.
        try {
            if (null != WeltaViaApplication.getInstance()) {
                LabelEntry configEntry = RealmController.getInstance().getConfigData();
                HomeActivity homeActivity = (HomeActivity) activity;
                String language = PreferenceStore.getString("CURRENT_LANGUAGE", activity);
                if (configEntry != null) {
                    String simpleKeyValue = configEntry.getCode();
                    if (simpleKeyValue != null) {
                        Gson gson = new Gson();
                        ConfigRequest configRes = gson.fromJson(simpleKeyValue, ConfigRequest.class);
                        if (configRes != null) {
                            // The first channel whose language matches the current one and has
                            // live TV enables it and stops the loop. Each non-matching channel
                            // sets it false, so with no match the end state is disabled.
                            for (Channels channels : configRes.getChannels()) {
                                if (language.equalsIgnoreCase(channels.getLanguageName()) && channels.isIs_livetv()) {
                                    homeActivity.setLiveTvEnabled(true);
                                    return;
                                } else {
                                    homeActivity.setLiveTvEnabled(false);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void updateLiveTvFlag(JSONObject object) {
        // Applies the same live TV rule as updateLiveTvFromConfig to a freshly fetched config;
        // unlike that method, no exception is caught here.
        HomeActivity homeActivity = (HomeActivity) activity;
        String language = PreferenceStore.getString("CURRENT_LANGUAGE", activity);
        ConfigRequest configRes = gson.fromJson(object.toString(), ConfigRequest.class);
        if (configRes != null) {
            for (Channels channels : configRes.getChannels()) {
                if (language.equalsIgnoreCase(channels.getLanguageName()) && channels.isIs_livetv()) {
                    homeActivity.setLiveTvEnabled(true);
                    return;
                } else {
                    homeActivity.setLiveTvEnabled(false);
                }

            }
        }
    }

    /**
     * Rebuilds the home list from the given home page JSON.
     *
     * @param object Should have All Home Page Data Cards
     */
    private void setHomeData(JSONObject object, boolean isOfflineData) {
        // The cursor and lists are reset first; buildSectionsList depends on sectionIndex starting
        // at 0 and on empty lists.
        sectionIndex = 0;
        homeNewsIndexing.clear();
        selectedSections.clear();
        sectionsList.clear();
        System.gc();
        homeJson = object;
        // Order matters: the indexing keys and selected sections must be loaded before
        // buildSectionsList merges them, and buildHomeSections needs the merged list.
        homeNewsIndexing.addAll(channels.getHomeNewsIndexing());
        selectedSections = getSelectedSections(PreferenceStore.getString(channels.getLanguageName() + "menuList", activity));
        buildSectionsList();
        buildHomeSections(object);
    }

    // Iterates the ordered section list and adds a card for every section
    // whose title is present in the home data.

    private void buildHomeSections(JSONObject object) {

        // collectBannerAds runs before the loop, because addBannerAd reads its map while sections
        // are added.
        if (null == sectionPositions) {
            sectionPositions = new ArrayList<>();
        }
        sectionPositions.clear();
        collectBannerAds();

        // Each home build also starts a score fetch (request 51) or hides the panel.
        updateIplVisibility();

        for (int i = 0; i < sectionsList.size(); i++) {
            Sections sections = sectionsList.get(i);
            // A section is shown only when the home JSON has a key equal to its title; sections
            // not in the JSON add no rows.
            if (object.has(sections.getTitle())) {
                try {

                    // An unknown news type adds nothing. A null type throws NullPointerException
                    // in the string switch, which the catch below turns into a skipped section, as
                    // it does for any other failing section.
                    switch (sections.getNews_type()) {
                        case "featuredNews":
                            addCommonNewsSection(sections);
                            break;
                        case "special_card1":
                        case "special_card2":
                        case "special_card3":
                        case "special_card4":
                        case "special_card5":
                        case "special_card6":
                        case "special_card7":
                        case "special_card8":
                        case "special_card9":
                            addSpecialCardSection(sections);
                            break;
                        case "videos":
                            addVideoSection(sections);
                            break;
                        case "news":
                            addTitledNewsSection(sections);
                            break;
                        case "photogallery":
                            addPhotoGallerySection(sections);
                            break;
                        case "cricketCard":
                            addCricketCardSection(sections);
                            break;
                        case "electionCard":
                            addElectionCardSection(sections);
                            break;
                        case "opinionCard":
                            addOpinionCardSection(sections);
                            break;
                        case "breakingNews":
                            addBreakingNewsSection(sections);
                            break;
                    }

                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
        // Here we will add our end Marker
        addEndMarker(homeItems);

        // The top and sticky banners load unless appType is one of the two listed types; the same
        // two types also skip '_250' ads in collectBannerAds.
        if (!WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.ZEE24GHANTA) && !WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.ZEE24TAAS)) {
            loadTopAtfAds();
            loadStickyAds();
        }
    }

    private void checkOfflineSaving() {
        String currentSelectedLanguage = PreferenceStore.getString("CURRENT_LANGUAGE", activity);
        boolean isOfflineReadingOn = PreferenceStore.getBoolean(currentSelectedLanguage + "offlineSaving", activity);
        boolean wifi = PreferenceStore.getBoolean(currentSelectedLanguage + "wifiNetwork", activity);
        PreferenceStore.getBoolean(currentSelectedLanguage + "mobileNetwork", activity);
        // The settings and network type are read, but nothing is saved for either network type.
        if (homeItems != null) {
            if (isOfflineReadingOn) {
                String type = WeltaViaUtils.getNetworkType(activity);
                if (!"WIFI_NETWORK".equalsIgnoreCase(type) || !wifi) {
                    "MOBILE_NETWORK".equalsIgnoreCase(type);
                }
            }
        }

    }

    /**
     * @param title Section title whose breaking news list is read from the home data.
     * @return the parsed list, or null if the section is missing
     */
    private ArrayList<BreakingNewsModel> getBreakingNewsList(String title) {

        // Returns null when the key is missing or its value is not an array, since getJSONArray
        // throws JSONException in both cases.
        try {
            JSONArray jArray = homeJson.getJSONArray(title);
            return gson.fromJson(jArray.toString(), breakingNewsType);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The banner row, if any, is added even when the section turns out to have no items.
     */
    private void addBreakingNewsSection(Sections section) throws Exception {
        // Here we will add the banner ad first if we have one.
        addBannerAd(section.getTitle());
        ArrayList<BreakingNewsModel> breakingNewsModels = getBreakingNewsList(section.getTitle());
        if (breakingNewsModels != null && breakingNewsModels.size() > 0) {
            // The whole list goes into one row, so the section starts and ends at that single
            // index.
            int start = homeItems.size();

            CustomHomeModel homeModel = new CustomHomeModel();
            homeModel.setSectionIndexStart(start);
            homeModel.setSectionIndexEnd(start);
            homeModel.setBreakingNewsModelArrayList(breakingNewsModels);
            homeModel.setSectionName(section.getTitle());
            homeModel.setNewsType(section.getNews_type());
            // View type 21 is the adapter's row type for this breaking news list.
            homeModel.setViewType(21);
            homeItems.add(homeModel);
            updateAdapter(homeItems, homeItems.size());

        }
    }


    /**
     * Adds one card per news item, marking the first one as the section title.
     */
    private void addTitledNewsSection(Sections section) throws Exception {
        // Here the banner is added only after the list is known to be non-empty, unlike the
        // single-card sections.
        ArrayList<CommonNewsModel> commonNewsModels = getCommonNewsList(section.getTitle(), "");
        if (commonNewsModels != null && commonNewsModels.size() > 0) {
            addBannerAd(section.getTitle());
            int size = commonNewsModels.size();
            int start = homeItems.size();
            // All rows of the section share the same start and end indices; e.g. start 3 with 4
            // items gives end 6, for rows 3 to 6.
            int end = (size - 1) + start;
            for (int j = 0; j < size; j++) {
                CommonNewsModel commonNewsModel = commonNewsModels.get(j);
                if (commonNewsModel != null) {
                    CustomHomeModel homeModel = new CustomHomeModel();
                    homeModel.setSectionIndexStart(start);
                    homeModel.setSectionIndexEnd(end);
                    // Only the first item carries the section title flag; every row uses view type
                    // 20.
                    homeModel.setSetSectionTitle(j == 0);
                    homeModel.setCommonNewsModel(commonNewsModel);
                    homeModel.setSectionName(section.getTitle());
                    homeModel.setNewsType(section.getNews_type());
                    homeModel.setViewType(20);

                    homeItems.add(homeModel);
                    updateAdapter(homeItems, homeItems.size());
                }
            }
        }
    }

    /**
     * @param title Section title whose news list is read.
     * @param json  "offline" or "online" selects the cached or fetched data, anything else the current data.
     * @return the parsed list, or null if the section is missing
     */
    private ArrayList<CommonNewsModel> getCommonNewsList(String title, String json) {
        JSONArray jArray;

        try {
            // The comparison ignores case. Both callers here pass an empty string, so they read
            // homeJson.
            if (json.equalsIgnoreCase("offline")) {
                jArray = offlineJson.getJSONArray(title);
            } else if (json.equalsIgnoreCase("online")) {
                jArray = onlineJson.getJSONArray(title);
            } else {
                jArray = homeJson.getJSONArray(title);
            }

            // Gson builds the typed list using sectionNewsType; a missing or non-array key returns
            // null through the catch.
            return gson.fromJson(jArray.toString(), sectionNewsType);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Adds one card per news item; the first one is shown as the lead card.
     */
    private void addCommonNewsSection(Sections section) throws Exception {
        // Unlike addTitledNewsSection, no banner is inserted for this section type.
        ArrayList<CommonNewsModel> commonNewsModels = getCommonNewsList(section.getTitle(), "");
        if (commonNewsModels != null && commonNewsModels.size() > 0) {
            int size = commonNewsModels.size();
            int start = homeItems.size();
            int end = (size - 1) + start;
            for (int j = 0; j < size; j++) {
                CommonNewsModel commonNewsModel = commonNewsModels.get(j);
                if (commonNewsModel != null) {
                    CustomHomeModel homeModel = new CustomHomeModel();
                    // Runs on the whole news list, not only the current item, for every non-null
                    // item.
                    WeltaViaUtils.assignSectionsToNews(activity, commonNewsModels);
                    homeModel.setSectionIndexStart(start);
                    homeModel.setSectionIndexEnd(end);
                    homeModel.setCommonNewsModel(commonNewsModel);
                    homeModel.setSectionName(section.getTitle());
                    homeModel.setNewsType(section.getNews_type());
                    // The first item uses view type 2 and the rest use 17, so the first is drawn
                    // differently from the others.
                    if (j == 0) {
                        homeModel.setViewType(2);
                    } else {
                        homeModel.setViewType(17);
                    }
                    homeItems.add(homeModel);
                    updateAdapter(homeItems, homeItems.size());
                }
            }
        }
    }


    /**
     * @param title Section title whose election cards are read from the home data.
     * @return the parsed list, or null if the section is missing
     */
    private ArrayList<ElectionCard> getElectionCards(String title) {
        try {
            // Returns null when the key is missing or not an array.
            JSONArray jArray = homeJson.getJSONArray(title);
            return gson.fromJson(jArray.toString(), electionCardType);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * A single row of view type 16 holds the full election card list.
     */
    private void addElectionCardSection(Sections section) throws Exception {
        addBannerAd(section.getTitle());
        ArrayList<ElectionCard> electionCards = getElectionCards(section.getTitle());
        if (electionCards != null && electionCards.size() > 0) {
            int start = homeItems.size();
            CustomHomeModel homeModel = new CustomHomeModel();
            homeModel.setSectionIndexStart(start);
            homeModel.setSectionIndexEnd(start);
            homeModel.setArrElectionCard(electionCards);
            homeModel.setSectionName(section.getTitle());
            homeModel.setNewsType(section.getNews_type());
            homeModel.setViewType(16);
            homeItems.add(homeModel);
            updateAdapter(homeItems, homeItems.size());

        }
    }


    /**
     * @param title Section title whose object is read from the home data.
     * @return the section object, or null if it is missing
     */

    private JSONObject getSectionObject(String title) {
        try {
            // Returns null when the key is missing or its value is not a JSON object.
            return homeJson.getJSONObject(title);
        } catch (JSONException exception) {
            return null;
        }
    }

    private void addOpinionCardSection(Sections section) throws Exception {
        addBannerAd(section.getTitle());
        JSONObject object = getSectionObject(section.getTitle());
        // An empty object adds no card; the banner above has already been inserted.
        if (object != null && object.length() > 0) {
            OpinionCard opinionCard = gson.fromJson(object.toString(), OpinionCard.class);
            if (opinionCard != null) {
                int start = homeItems.size();
                CustomHomeModel homeModel = new CustomHomeModel();
                homeModel.setSectionIndexStart(start);
                homeModel.setSectionIndexEnd(start);
                homeModel.setOpinionCard(opinionCard);
                homeModel.setSectionName(section.getTitle());
                homeModel.setNewsType(section.getNews_type());
                homeModel.setViewType(15);
                homeItems.add(homeModel);
                updateAdapter(homeItems, homeItems.size());
            }
        }
    }

    /**
     * @param title Section title whose photo gallery cards are read from the home data.
     * @return the parsed list, or null if the section is missing
     */
    private ArrayList<PhotoGalleryCard> getPhotoGalleryCards(String title) {
        try {
            // Returns null when the key is missing or not an array.
            JSONArray jArray = homeJson.getJSONArray(title);
            return gson.fromJson(jArray.toString(), photoGalleryType);
        } catch (JSONException e) {
            return null;
        }

    }

    /**
     * A single row of view type 5 holds the whole gallery list.
     */
    private void addPhotoGallerySection(Sections section) throws Exception {
        addBannerAd(section.getTitle());
        ArrayList<PhotoGalleryCard> arrayList = getPhotoGalleryCards(section.getTitle());
        if (arrayList != null && arrayList.size() > 0) {
            int start = homeItems.size();
            CustomHomeModel homeModel = new CustomHomeModel();
            homeModel.setSectionIndexStart(start);
            homeModel.setSectionIndexEnd(start);
            homeModel.setArrListPhotoGalleryCard(arrayList);
            homeModel.setSectionName(section.getTitle());
            homeModel.setNewsType(section.getNews_type());
            homeModel.setViewType(5);
            homeItems.add(homeModel);
            updateAdapter(homeItems, homeItems.size());
        }
    }

    /**
     * @param title Section title whose video cards are read from the home data.
     * @return the parsed list, or null if the section is missing
     */
    private ArrayList<VideoCard> getVideoCards(String title) {
        try {
            // Returns null when the key is missing or not an array.
            JSONArray jArray = homeJson.getJSONArray(title);
            return gson.fromJson(jArray.toString(), videoCardType);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * A single row of view type 3 holds the whole video list.
     */
    private void addVideoSection(Sections section) throws Exception {
        addBannerAd(section.getTitle());
        ArrayList<VideoCard> arrayList = getVideoCards(section.getTitle());
        if (arrayList != null && arrayList.size() > 0) {
            int start = homeItems.size();
            CustomHomeModel homeModel = new CustomHomeModel();
            homeModel.setSectionIndexStart(start);
            homeModel.setSectionIndexEnd(start);
            homeModel.setArrListVideoCard(arrayList);
            homeModel.setSectionName(section.getTitle());
            homeModel.setNewsType(section.getNews_type());
            homeModel.setViewType(3);
            homeItems.add(homeModel);
            updateAdapter(homeItems, homeItems.size());
        }
    }

    /**
     * @param title Section title whose special cards are read from the home data.
     * @return the parsed list, or null if the section is missing
     */
    private ArrayList<SpecialCardsModel> getSpecialCards(String title) {
        try {
            // Returns null when the key is missing or not an array.
            JSONArray jArray = homeJson.getJSONArray(title);
            return gson.fromJson(jArray.toString(), specialCardsType);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Each of the nine special_card types comes here and becomes one row of view type 23.
     */
    private void addSpecialCardSection(Sections section) throws Exception {
        addBannerAd(section.getTitle());
        ArrayList<SpecialCardsModel> arrayList = getSpecialCards(section.getTitle());
        if (arrayList != null && arrayList.size() > 0) {
            int start = homeItems.size();
            CustomHomeModel homeModel = new CustomHomeModel();
            homeModel.setSectionIndexStart(start);
            homeModel.setSectionIndexEnd(start);
            homeModel.setSpecialCardArrayList(arrayList);
            homeModel.setSectionName(section.getTitle());
            homeModel.setNewsType(section.getNews_type());
            homeModel.setViewType(23);
            homeItems.add(homeModel);
            updateAdapter(homeItems, homeItems.size());
        }
    }

    private void addCricketCardSection(Sections section) throws Exception {
        addBannerAd(section.getTitle());
        JSONObject object = getSectionObject(section.getTitle());
        if (object != null && object.length() > 0) {
            CricketCard cricketCard = gson.fromJson(object.toString(), CricketCard.class);
            // A card is added only if the parsed object has at least one match; otherwise only the
            // banner remains.
            if (cricketCard != null && cricketCard.getMatch() != null && cricketCard.getMatch().size() > 0) {
                int start = homeItems.size();
                CustomHomeModel homeModel = new CustomHomeModel();
                homeModel.setSectionIndexStart(start);
                homeModel.setSectionIndexEnd(start);
                homeModel.setCricketCard(cricketCard);
                homeModel.setSectionName(section.getTitle());
                homeModel.setNewsType(section.getNews_type());
                homeModel.setViewType(14);
                homeItems.add(homeModel);
                updateAdapter(homeItems, homeItems.size());
            }
        }
    }


    private void buildSectionsList() {
        // Walks the indexing keys in order. E.g. ['breakingNews', 'section1', 'section2'] with one
        // selected section S gives [breakingNews, S]: the second placeholder is dropped because
        // the cursor has reached the end of selectedSections.
        for (String s1 : homeNewsIndexing) {
            Sections sections = null;

            if (s1.startsWith("section")) {
                if (sectionIndex < selectedSections.size()) {
                    sections = selectedSections.get(sectionIndex++);
                }
            } else {
                // A non-placeholder key becomes a section whose title and news type both equal the
                // key, so it matches both the JSON key and a switch case.
                sections = new Sections();
                sections.setTitle(s1);
                sections.setNews_type(s1);
            }

            if (sections != null)
                sectionsList.add(sections);
        }
    }

    /**
     * Copies each home ad whose type contains '_250' into a fresh model stamped with
     * System.nanoTime(). Exceptions are caught, so bad ad data only skips the banners.
     */
    public void collectBannerAds() {
        if (WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.ZEE24GHANTA) || WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.ZEE24TAAS)) {
        } else {
            try {
                ArrayList<HomeBannerAdsModel> homeAds = channels.getHomeAllAds();
                // With no home ads, the map is left as it is.
                if (homeAds == null || homeAds.size() == 0) return;
                for (HomeBannerAdsModel temp : homeAds) {
                    if (temp.getAdsType().contains("_250")) {
                        HomeBannerAdsModel homeBannerAdsModel = new HomeBannerAdsModel();
                        homeBannerAdsModel.setAdsid(temp.getAdsid());
                        homeBannerAdsModel.setAdsType(temp.getAdsType());
                        homeBannerAdsModel.setShowAds(temp.isShowAds());
                        homeBannerAdsModel.setAdsPosition(temp.getAdsPosition());
                        homeBannerAdsModel.setAdsHeight(temp.getAdsHeight());
                        homeBannerAdsModel.setAdsWidth(temp.getAdsWidth());
                        homeBannerAdsModel.setFulid(temp.isFulid());
                        homeBannerAdsModel.setShowAds(temp.isShowAds());
                        homeBannerAdsModel.setNanoTime(System.nanoTime());
                        homeBannerAdsModel.setSectionName(temp.getSectionName());
                        // Keyed by section name, so when two ads name the same section, the later
                        // one in the list wins.
                        bannerAdsBySection.put(temp.getSectionName(), homeBannerAdsModel);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void addEndMarker(ArrayList<CustomHomeModel> offlineItems) {
        // View type 28 is appended after all sections on every build, as the last row.
        CustomHomeModel homeModel = new CustomHomeModel();
        homeModel.setViewType(28);
        offlineItems.add(homeModel);
        updateAdapter(offlineItems, offlineItems.size());
    }

    private void mergeSelection(MySelection sections) {
        // Rebuilds the stored selection: sections known before keep their old order and rowSelect
        // but take the new fields; new sections are appended after them; sections missing from the
        // new list drop out.
        ArrayList<Sections> newSections = sections.getSections();
        String language = channels.getLanguageName();
        String previousSelected = PreferenceStore.getString(language + "menuList", activity);
        // With no stored selection, there is nothing to merge and the new list is not saved here.
        if (previousSelected == null || previousSelected.length() == 0) return;
        MySelection mySelection = gson.fromJson(previousSelected, MySelection.class);
        ArrayList<Sections> prevouslySelected = mySelection.getSections();

        ArrayList<Sections> newSectionSelected = new ArrayList<>();
        // Titles are compared ignoring case. E.g. stored [A(selected), B] and new [b, A, C] give
        // [A(selected), b, C], with b and C taking their fields from the new list.
        for (Sections prev : prevouslySelected) {
            for (Sections s : newSections) {
                if (s.getTitle().equalsIgnoreCase(prev.getTitle())) {
                    Sections sel = new Sections();
                    sel.setTitle(s.getTitle());
                    sel.setId(s.getId());
                    sel.setSection_url(s.getSection_url());
                    sel.setThumbnail_url(s.getThumbnail_url());
                    sel.setSection_s3_url(s.getSection_s3_url());
                    sel.setNews_type(s.getNews_type());
                    sel.setRowSelect(prev.isRowSelect());
                    newSectionSelected.add(sel);
                }
            }
        }
        // New sections whose titles were never stored are appended as received, with their own
        // rowSelect value.
        for (Sections s : newSections) {
            if (!containsSection(s, prevouslySelected)) {
                newSectionSelected.add(s);
            }
        }

        // An empty merge result leaves the stored selection untouched.
        if (newSectionSelected.size() > 0) {
            MySelection mySelection1 = new MySelection();
            mySelection1.setSections(newSectionSelected);
            mySelection1.setUpdate_time(sections.getUpdate_time());
            language = channels.getLanguageName();
            PreferenceStore.saveSelection(language + "menuList", mySelection1, activity);
        }

    }

    /**
     * Returns true if any section in the given list has the same title as the first argument,
     * ignoring case.
     */
    private boolean containsSection(Sections sections, ArrayList<Sections> newSections) {
        for (Sections s : newSections) {
            if (sections.getTitle().equalsIgnoreCase(s.getTitle())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends the selected sections to the selectedSections field and returns that same list.
     * setHomeData clears it first, and null data returns it unchanged.
     */
    private ArrayList<Sections> getSelectedSections(String data) {
        if (data != null) {
            MySelection mySelection = gson.fromJson(data, MySelection.class);
            ArrayList<Sections> sections = mySelection.getSections();
            for (Sections sec : sections) {
                if (sec.isRowSelect()) {
                    selectedSections.add(sec);
                }
            }
        }
        return selectedSections;
    }

    private void updateAdapter(ArrayList<CustomHomeModel> homeItems, int length) {
        // The first call, or the first after the view is recreated, sets up the RecyclerView and
        // the adapter around the shared homeItems list. Later calls only notify.
        if (homeAdapter == null || recycleView.getAdapter() == null) {
            recycleView.getRecycledViewPool().clear();
            homeAdapter = new HomeAdapter(activity, this, homeItems);
            recycleView.setHasFixedSize(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManagerWrapper(activity, RecyclerView.VERTICAL, false);
            recycleView.setLayoutManager(linearLayoutManager);
            recycleView.setItemAnimator(null);
            recycleView.setAdapter(homeAdapter);
        } else {
            // A length of -1 clears the recycled view pool and redraws all rows. Every call in
            // this class passes the list size, which notifies the last row instead.
            if (length == -1) {
                recycleView.getRecycledViewPool().clear();
                homeAdapter.notifyDataSetChanged();
            } else {
                // The row just appended is at index size - 1; e.g. after the fifth add, length 5
                // notifies position 4.
                homeAdapter.notifyItemChanged(length - 1);
            }
        }

    }

    /**
     * Adds a view type 22 row holding the '_250' ad mapped to this section title, only when the ad
     * has a non-empty id.
     */
    private synchronized void addBannerAd(String sectionType) {
        if (null != bannerAdsBySection && null != sectionType && bannerAdsBySection.containsKey(sectionType)) {
            HomeBannerAdsModel homeBannerAdsModel = bannerAdsBySection.get(sectionType);
            if (null != homeBannerAdsModel && !TextUtils.isEmpty(homeBannerAdsModel.getAdsid())) {
                CustomHomeModel homeModel = new CustomHomeModel();
                homeModel.setViewType(22);
                homeModel.setHomeBannerAdsModel(homeBannerAdsModel);
                homeItems.add(homeModel);
                updateAdapter(homeItems, homeItems.size());
            }
        }
    }

    /**
     * Stores the response JSON through RealmController with the current time; the first argument
     * becomes the entry's tag.
     */
    private void saveResponseLog(String sectionTitle, JSONObject jsonObject) {
        TokenExpiry expiry = new TokenExpiry();
        expiry.setTag(sectionTitle);
        expiry.setExpiresMs(System.currentTimeMillis());
        expiry.setToken(jsonObject.toString());
        RealmController.getInstance().setMySelection(expiry);
    }

    private void scheduleIplRefresh() {
        // With no view, nothing is posted, so no refresh outlives the view. The delay is in
        // seconds; e.g. 30 gives 30000 ms.
        if (getView() == null) return;
        iplHandler.postDelayed(iplRefreshRunnable, AppConfig.getIplRefreshSeconds() * 1000);
    }

    /**
     * All score fetches use this one fixed endpoint; the tag decides the onJsonResult branch.
     */
    private void fetchIplScore(int tag, boolean showLoading) {
        executeRequestWithFlag("https://scoreapi.newsportal.example/v1/ipl-2020-live-match.json", tag, showLoading);
    }

    private void updateIplVisibility() {

        // When score display is off, the panel is hidden and no request is made.
        if (AppConfig.isIplEnabled()) {
            fetchIplScore(51, true);
        } else {
            iplView.setVisibility(View.GONE);
        }
    }

    private void bindIplViews() {
        // All child views are looked up inside the panel view, which onViewCreated found.
        teamFirstFlag = (ImageView) iplView.findViewById(R.id.teamFirstFlagImg);
        teamSecondFlag = (ImageView) iplView.findViewById(R.id.teamSecondFlagImg);
        shareIplImage = (ImageView) iplView.findViewById(R.id.shareIplImg);
        refreshIplImage = (ImageView) iplView.findViewById(R.id.refreshIplImg);
        teamFirstScore = (TextView) iplView.findViewById(R.id.teamfirstScore);
        teamSecondScore = (TextView) iplView.findViewById(R.id.teamSecondScore);
        teamFirstOvers = (TextView) iplView.findViewById(R.id.teamfirstOvers);
        teamSecondOvers = (TextView) iplView.findViewById(R.id.teamSecondOvers);
        teamLiveStatus = (TextView) iplView.findViewById(R.id.teamLiveStatus);
        fullScoreCardText = (TextView) iplView.findViewById(R.id.fullScoreCardTV);
        liveCommentaryText = (TextView) iplView.findViewById(R.id.liveCommenataryTV);
        seriesShortTitleText = (TextView) iplView.findViewById(R.id.seriesShortTtileTV);
        resultOrTossInfo = (WeltaViaTextView) iplView.findViewById(R.id.resultOrTossInfo);
        teamDotStatus = (TextView) iplView.findViewById(R.id.teamdotStatus);
    }

    private void bindIplScore(IplCricketModel iplCricketModel) {
        if (iplCricketModel != null) {
            // Defaults shown when a team has no innings yet: 0/0 in 0.0 overs.
            String team1Run = "0";
            String team1Wicket = "0";
            String team1Over = "0.0";
            String team2Run = "0";
            String team2Wicket = "0";
            String team2Over = "0.0";
            int team1InningId = 0;
            // Flags and scores are updated only when at least one innings exists; otherwise the
            // panel keeps its previous scores.
            if (iplCricketModel.getInnings() != null && iplCricketModel.getInnings().size() > 0) {
                if (iplCricketModel.getTeam1_flag() != null) {
                    ImageLoader.loadImage(activity, iplCricketModel.getTeam1_flag(), teamFirstFlag);
                }
                if (iplCricketModel.getTeam2_flag() != null) {
                    ImageLoader.loadImage(activity, iplCricketModel.getTeam2_flag(), teamSecondFlag);
                }

                if (iplCricketModel.getInnings().size() > 0) {

                    // An innings with id '1' is treated as team 1's, and the second innings goes
                    // to team 2. Any other first id goes to team 2, and the second innings then
                    // fills team 1.
                    if (iplCricketModel.getInnings().get(0).getInning_id().equals("1")) {
                        team1InningId = 1;
                        team1Run = iplCricketModel.getInnings().get(0).getRun();
                        team1Wicket = iplCricketModel.getInnings().get(0).getWicket();
                        team1Over = iplCricketModel.getInnings().get(0).getOver();
                    } else {
                        team2Run = iplCricketModel.getInnings().get(0).getRun();
                        team2Wicket = iplCricketModel.getInnings().get(0).getWicket();
                        team2Over = iplCricketModel.getInnings().get(0).getOver();
                    }
                }

                if (iplCricketModel.getInnings().size() > 1) {
                    if (team1InningId == 0) {
                        team1Run = iplCricketModel.getInnings().get(1).getRun();
                        team1Wicket = iplCricketModel.getInnings().get(1).getWicket();
                        team1Over = iplCricketModel.getInnings().get(1).getOver();
                    } else {
                        team2Run = iplCricketModel.getInnings().get(1).getRun();
                        team2Wicket = iplCricketModel.getInnings().get(1).getWicket();
                        team2Over = iplCricketModel.getInnings().get(1).getOver();
                    }
                }

                // Example: run '145' and wicket '3' give '145/3'. Characters 0 to 4 ('145/') are
                // enlarged 1.5 times, the wicket is grayed, and the run is bold.
                String firstTeamScore = (team1Run + "/" + team1Wicket);
                Spannable wordtoSpan = new SpannableString(firstTeamScore);
                wordtoSpan.setSpan(new RelativeSizeSpan(1.5f), 0, team1Run.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                wordtoSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ipl_gray)), team1Run.length() + 1, firstTeamScore.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                wordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, team1Run.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                teamFirstScore.setText(wordtoSpan);
                teamFirstOvers.setText(team1Over + " Overs");
                // Saved for sharing in the run-wicket - overs form.
                team1Summary = team1Run + "-" + team1Wicket + " - " + team1Over;

                // Same formatting as team 1, applied to team 2's figures.
                String secondTeamScore = (team2Run + "/" + team2Wicket);
                Spannable wordtoSpan2 = new SpannableString(secondTeamScore);
                wordtoSpan2.setSpan(new RelativeSizeSpan(1.5f), 0, team2Run.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                wordtoSpan2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ipl_gray)), team2Run.length() + 1, secondTeamScore.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                wordtoSpan2.setSpan(new StyleSpan(Typeface.BOLD), 0, team2Run.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                teamSecondScore.setText(wordtoSpan2);
                teamSecondOvers.setText(team2Over + " Overs");
                team2Summary = team2Run + "-" + team2Wicket + " - " + team2Over;
            }

            // The series title is updated only when present, so the previous text stays otherwise.
            if (iplCricketModel.getSeries_short_title() != null) {
                seriesShortTitleText.setText(iplCricketModel.getSeries_short_title());
            }

            // A live match shows the live markers and refresh icon, and the status line shows the
            // toss or else the series title.
            if (iplCricketModel.isIs_live()) {
                teamLiveStatus.setVisibility(View.VISIBLE);
                teamDotStatus.setVisibility(View.VISIBLE);
                refreshIplImage.setVisibility(View.VISIBLE);
                if (iplCricketModel.getToss() != null && !TextUtils.isEmpty(iplCricketModel.getToss())) {
                    resultText = iplCricketModel.getToss();
                    resultOrTossInfo.setText(iplCricketModel.getToss());
                } else {
                    if (iplCricketModel.getSeries_short_title() != null && !TextUtils.isEmpty(iplCricketModel.getSeries_short_title())) {
                        resultText = iplCricketModel.getSeries_short_title();
                        resultOrTossInfo.setText(iplCricketModel.getSeries_short_title());
                    }
                }
            } else {
                teamLiveStatus.setVisibility(View.GONE);
                teamDotStatus.setVisibility(View.GONE);
                refreshIplImage.setVisibility(View.GONE);
                if (iplCricketModel.getResult() != null && !TextUtils.isEmpty(iplCricketModel.getResult())) {
                    resultText = iplCricketModel.getResult();
                    resultOrTossInfo.setText(iplCricketModel.getResult());
                } else {
                    if (iplCricketModel.getToss() != null && !TextUtils.isEmpty(iplCricketModel.getToss())) {
                        resultText = iplCricketModel.getToss();
                        resultOrTossInfo.setText(iplCricketModel.getToss());
                    } else if (iplCricketModel.getSeries_short_title() != null && !TextUtils.isEmpty(iplCricketModel.getSeries_short_title())) {
                        resultText = iplCricketModel.getSeries_short_title();
                        resultOrTossInfo.setText(iplCricketModel.getSeries_short_title());
                    }
                }
            }

            // The listeners are set again on each response, so they always use the latest model.
            fullScoreCardText.setOnClickListener(view -> {
                if (iplCricketModel.getFullscorecard_url() != null) {
                    activity.openWebView(activity, iplCricketModel.getFullscorecard_url(), "HOME", true);
                }
            });

            liveCommentaryText.setOnClickListener(view -> {
                if (iplCricketModel.getCommentary_url() != null) {
                    activity.openWebView(activity, iplCricketModel.getCommentary_url(), "HOME", true);
                }
            });
            shareIplImage.setOnClickListener(v -> {
                WeltaViaUtils.shareCricketScore(activity, iplCricketModel, resultText, team1Summary, team2Summary);
            });
            refreshIplImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores taps while a manual fetch is pending; the fetch runs without a
                    // loading indicator.
                    if (!refreshRequested) {
                        refreshRequested = true;
                        fetchIplScore(51, false);
                    }
                }
            });
        }
    }
}

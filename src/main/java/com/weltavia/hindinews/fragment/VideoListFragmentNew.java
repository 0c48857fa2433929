/*
 * Shows one section's videos as a scrolling list, filled from a paged JSON endpoint, with banner
 * ad rows placed among them. Loading runs reload, then loadSection. That shows any cached page at
 * once and requests the network copy when nothing is cached or the stored fetch time is older than
 * the refresh interval. The response reaches onJsonResult, a background ComparePageTask decides
 * whether to clear page 0, appendVideos merges the rows, and the cache entry is rewritten.
 * Playback follows scrolling: a chosen position goes through playItemAt to the application-wide
 * current view holder, whose shared player is paused, resumed and released with this fragment's
 * lifecycle.
 */
package com.weltavia.hindinews.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;

import com.google.gson.reflect.TypeToken;
import com.zee24taas.news.R;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.adapter.VideoGalleryAdapter;
import com.weltavia.hindinews.clevertap.CacheEntry;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.holder.AdBannerHolder;
import com.weltavia.hindinews.holder.PlayerViewHolder;
import com.weltavia.hindinews.holder.VideoCardHolder;
import com.weltavia.hindinews.holder.YoutubeVideoPlayItemHolder;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.model.home.HomeBannerAdsModel;
import com.weltavia.hindinews.rating.RatingHelper;
import com.weltavia.hindinews.realm.RealmController;
import com.weltavia.hindinews.utillity.AppConfig;
import com.weltavia.hindinews.utillity.ErrorLogger;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.CustomGridLayoutManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoListFragmentNew extends BaseFragment {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Both are assigned only in refreshAdapter when the adapter is first attached;
     * currentLayoutManager is read back from the RecyclerView, so it is the same instance as
     * gridLayoutManager.
     */
    CustomGridLayoutManager gridLayoutManager;
    CustomGridLayoutManager currentLayoutManager;

    /**
     * Adapter position of the item treated as playing; written by the scroll listener, playItemAt
     * and bindFirstVisibleItem, and advanced by scrollToNextItem.
     */
    int visiblePosition;
    private LinearLayout stickyAdsView;
    /**
     * Keyed by ad type, such as "ATF_250"; once copyAdsFromApp has run this holds a map, which is
     * empty when the app has no section ads.
     */
    public HashMap<String, HomeBannerAdsModel> adsByType = null;

    /**
     * Page 0 uses the bare section URL; any other page appends a query, so page 2 of section URL S
     * becomes S?page=2.
     */
    private String getUrl() {
        String url = sectionUrl;

        if (page != 0) {
            url = sectionUrl + "?page=" + page;
        }
        return url;
    }

    private String sectionUrl;
    private ArrayList<CommonNewsModel> videoList = new ArrayList<>();

    private VideoGalleryAdapter adapter;

    /**
     * clearList resets both to 0; totalPages is taken from the "totalpage" field of each parsed
     * response.
     */
    public int page = 0, totalPages = 0;

    /**
     * Parses the "Videos" array with listType, so onViewCreated must already have built that
     * token. A page-0 response replaces the current rows; other pages are appended. A response
     * without "Videos" leaves the list untouched, and any exception is printed rather than thrown.
     */
    private void appendVideos(JSONObject videoJson) {

        /**
         * reading videos data from videoJson
         */
        JSONArray videoArray = null;

        try {
            if (videoJson.has("Videos"))
                videoArray = videoJson.getJSONArray("Videos");

            if (videoJson.has("totalpage"))
                totalPages = videoJson.getInt("totalpage");

            if (videoJson.has("threshold"))
                videoJson.getInt("threshold");

            if (videoArray != null) {

                ArrayList<CommonNewsModel> list =
                        gson.fromJson(videoArray.toString(),
                                listType);

                // Items with an empty news type are given "videos", so every row added here
                // carries a type.
                for (CommonNewsModel item : list) {
                    if (TextUtils.isEmpty(item.getNews_type())) {
                        item.setNews_type("videos");
                    }
                }

                // The old size is captured before clearing because notifyItemRangeRemoved needs
                // the count that was removed.
                if (page == 0) {
                    int size = videoList.size();
                    videoList.clear();
                    if (adapter != null) {
                        adapter.notifyItemRangeRemoved(0, size);
                    }
                }

                // insertAds modifies list in place, so items holds the videos plus any ad row.
                ArrayList<CommonNewsModel> items = insertAds(list);

                // curSize marks where the new rows start. For example, 20 existing rows plus 10
                // videos and 1 ad gives an insert notification at 20 for 11 rows.
                int curSize = videoList.size();
                videoList.addAll(items);
                refreshAdapter(curSize);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing while the list is empty. The first time rows exist, or when the RecyclerView
     * holds a different adapter, it builds the adapter and layout manager. Otherwise it only
     * reports the appended range.
     */
    private void refreshAdapter(int curSize) {
        if (videoList != null && videoList.size() > 0) {

            if (adapter == null || recyclerView.getAdapter() != adapter) {

                // Clearing the pool keeps holders that were recycled under an earlier adapter or
                // layout from being reused for the new rows.
                recyclerView.getRecycledViewPool().clear();
                gridLayoutManager = new CustomGridLayoutManager(activity);
                adapter = new VideoGalleryAdapter(videoList, activity, this);
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(gridLayoutManager);

                currentLayoutManager =
                        (CustomGridLayoutManager) recyclerView.getLayoutManager();
                // With no item animator, inserted and removed rows appear at once instead of
                // animating.
                recyclerView.setItemAnimator(null);

                // The 2-second delay gives the RecyclerView time to lay out its children before
                // bindFirstVisibleItem reads child 0 and starts playback there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bindFirstVisibleItem();

                    }
                }, 2000);


            } else {

                recyclerView.getRecycledViewPool().clear();
                adapter.notifyItemRangeInserted(curSize, videoList.size() - curSize);
            }
        }
    }

    /**
     * Moves playback to the next item after a short delay.
     */
    public void scrollToNextItem() {

        // The position is advanced before any view work, so pauseItemAt and the delayed play both
        // target the next row.
        visiblePosition++;

        // With force set, pauseItemAt makes the next holder current even if it already is;
        // setCurrentViewHolder releases the previous player on the way.
        pauseItemAt(visiblePosition, true);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // While this flag is true, onScrollStateChanged does not call playItemAt for the
                // top item, so the smooth scroll cannot switch playback to an intermediate row; it
                // is cleared again one second later.
                ignoreScroll = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ignoreScroll = false;
                    }
                }, 1000);

                currentLayoutManager.
                        smoothScrollToPosition(recyclerView,
                                new RecyclerView.State(),
                                visiblePosition);

                playItemAt(visiblePosition, true);
            }
        }, 1000);
    }

    /**
     * Inserts ad items into the given list.
     *
     * @return the same list
     */
    private ArrayList<CommonNewsModel> insertAds(ArrayList<CommonNewsModel> list) {
        for (int i = 0; i < list.size(); i++) {
            if(i == 5 && page == 0) {
                insertAdAt(list, "ATF_250", i);
            } else if (i == 5 && page == 1) {
                insertAdAt(list, "BTF_1_250", i);
            }
        }
        return list;
    }

    /**
     * Adds nothing unless adsByType holds a non-null entry for the slot. Otherwise it inserts a
     * row flagged as an ad, with holder type 203 and the banner model attached, at index, shifting
     * later items by one.
     */
    private void insertAdAt(ArrayList<CommonNewsModel> list, String slotName, int index) {
        if (slotName != null) {
            if (this.adsByType != null) {
                if (this.adsByType.containsKey(slotName)) {
                    HomeBannerAdsModel atf250 = this.adsByType.get(slotName);
                    if (atf250 != null) {

                        CommonNewsModel ads = new CommonNewsModel();
                        ads.setAdsId(atf250.getAdsid());
                        ads.setAdView(true);
                        ads.setHolderType(203);
                        ads.setHomeBannerAdsModel(atf250);
                        list.add(index, ads);
                    }
                }
            }
        }
    }

    /**
     * Arguments go into a Bundle so they survive recreation of the fragment; onActivityCreated
     * reads "sectionUrl" back.
     */
    public static Fragment newInstance(Context context, String sectionUrl, String sectionS3Url, int position) {

        Bundle args = new Bundle();

        args.putInt("pos", position);
        args.putString("sectionUrl", sectionUrl);
        args.putString("sectionS3Url", sectionS3Url);

        Fragment fragment = new VideoListFragmentNew();

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * cachedJson is the page last read from the cache and networkJson the last network response;
     * ComparePageTask compares them. responseKey is the key that onJsonResult receives, and
     * onPostExecute writes the cache entry under it.
     */
    private JSONObject cachedJson, networkJson;
    private String responseKey;
    private Type listType;


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.sub_section_news_fragment, container, false);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must be a BaseActivity; any other host fails this cast during attach.
        activity = (BaseActivity) context;

    }

    /**
     * Runs before onActivityCreated, so the ads map and listType exist before the first reload
     * parses a page or inserts ads.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycleView);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.black));

        stickyAdsView = (LinearLayout) view.findViewById(R.id.stickyAdsView);


        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipRefreshLayout);

        listType = new TypeToken<ArrayList<CommonNewsModel>>() {
        }.getType();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull spinner is stopped at once; any loading indicator comes from
                // showProgress and hideProgress instead.
                swipeRefreshLayout.setRefreshing(false);
                // Pull-to-refresh drops all rows and restarts from page 0.
                clearList();
                reload();
            }
        });

        RatingHelper.checkAndSetActivityRate(activity, 1);
        copyAdsFromApp();
        onPlaceholder();

        if (activity != null) {
            activity.maybeShowInterstitial();
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // findFirstVisibleItemPosition returns -1 when nothing is laid out; the guard
                // below then skips playback.
                int visibleTopPosition = currentLayoutManager.findFirstVisibleItemPosition();
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(visibleTopPosition);

                if (holder != null && holder instanceof VideoCardHolder) {
                    VideoCardHolder videoCardHolder = (VideoCardHolder) holder;
                    // The overlay image of the top card is hidden once its window is visible, for
                    // both card holder types.
                    if (videoCardHolder.transparentImage.getWindowVisibility() == View.VISIBLE)
                        videoCardHolder.transparentImage.setVisibility(View.GONE);
                } else if (holder != null && holder instanceof YoutubeVideoPlayItemHolder) {
                    YoutubeVideoPlayItemHolder videoCardHolder = (YoutubeVideoPlayItemHolder) holder;
                    if (videoCardHolder.transparentImage.getWindowVisibility() == View.VISIBLE)
                        videoCardHolder.transparentImage.setVisibility(View.GONE);
                }

                gridLayoutManager.resetScrollState();

                // force is false here, so settling on the item that is already current does not
                // restart it.
                if (visibleTopPosition != -1 && !ignoreScroll) {
                    visiblePosition = visibleTopPosition;
                    playItemAt(visibleTopPosition, false);
                }
            }

        });
    }

    /**
     * Copies the section page ads of the app into a map keyed by ad type.
     */
    public void copyAdsFromApp() {
        if (WeltaViaApplication.getInstance() != null) {

            if (WeltaViaApplication.getInstance().settings != null) {
                ArrayList<HomeBannerAdsModel> sectionAds = WeltaViaApplication.getInstance().settings.getSectionPageAds();
                if (sectionAds != null && sectionAds.size() > 0) {
                    this.adsByType = new HashMap<>();

                    for (HomeBannerAdsModel item : sectionAds) {
                        HomeBannerAdsModel clone = new HomeBannerAdsModel();
                        clone.setAdsid(item.getAdsid());
                        clone.setAdsType(item.getAdsType());
                        clone.setShowAds(item.isShowAds());
                        clone.setAdsPosition(item.getAdsPosition());
                        clone.setAdsHeight(item.getAdsHeight());
                        clone.setAdsWidth(item.getAdsWidth());
                        clone.setFulid(item.isFulid());
                        clone.setShowAds(item.isShowAds());
                        clone.setNanoTime(System.nanoTime());
                        clone.setSectionName(item.getSectionName());

                        this.adsByType.put(item.getAdsType(), clone);
                    }

                } else
                    this.adsByType = new HashMap<>();
            } else
                this.adsByType = new HashMap<>();
        } else
            this.adsByType = new HashMap<>();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null)
            sectionUrl = getArguments().getString("sectionUrl");

        // a recreated view starts again from page 0
        clearList();
        reload();

    }

    private void onPlaceholder() {

    }

    /**
     * loadSection builds the page URL itself.
     */
    public void reload() {

        getUrl();

        loadSection();

    }

    /**
     * Shows the cached page first, then requests it from the network when the cache is stale
     * (always when nothing is cached).
     */
    private void loadSection() {
        // The cache lookup is keyed by the full page URL, including any page query. On a hit the
        // cached rows appear before any network call, and the freshness check runs only when a
        // network is available.
        try {

            String url = getUrl();
            CacheEntry entry = RealmController.getInstance().findPhotoById(url);
            if (entry != null) {

                cachedJson = new JSONObject(entry.getData());

                hideProgress();

                appendVideos(cachedJson);

                if (WeltaViaUtils.isNetworkAvailable(activity)) {
                    loadIfStale(url, true);
                }

            } else {
                loadIfStale(url, false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * With checkIfStale false the page is requested unconditionally. Otherwise the last fetch time
     * stored under sectionUrl decides, where 0 means no fetch was recorded. For example, a
     * 15-minute interval gives a threshold of 900000 ms, and a fetch 20 minutes old (1200000 ms)
     * triggers a request. If sectionUrl is null, nothing is requested. Request id 22 is the one
     * onJsonResult handles.
     */
    private void loadIfStale(String url, boolean checkIfStale) {
        if (!checkIfStale) {
            requestPage(url, 22, true, false);
        } else {

            if (sectionUrl != null) {
                long updateTime = PreferenceStore.getLong(sectionUrl, activity);
                if (updateTime == 0) {
                    Log.e("updateTime", "SL-0");
                    requestPage(url, 22, true, false);
                } else {
                    long diff = System.currentTimeMillis() - PreferenceStore.getLong(sectionUrl, activity);
                    long thresh = AppConfig.getRefreshIntervalMinutes() * 60 * 1000;
                    if (diff > thresh) {
                        Log.e("updateTime", "SL-1");
                        requestPage(url, 22, true, false);
                    }
                }
            }
        }
    }

    boolean pendingRefresh = false;

    /**
     * pendingRefresh is set only for a page-0 refresh; the flag passed on is the inverse of
     * isSilent, so a silent request passes false.
     */
    private void requestPage(String url, int requestId, boolean isSilent, boolean isRefresh) {

        if (page == 0 && isRefresh) {
            pendingRefresh = true;
        }
        executeRequestWithFlag(url, requestId, !isSilent);

    }

    @Override
    public void onDestroy() {
        // The shared player is released and then set to null, so later lifecycle callbacks skip
        // it.
        super.onDestroy();

        if (WeltaViaApplication.getInstance() != null && WeltaViaApplication.getInstance().videoPlayer != null) {
            Log.d("VideoListFragmentNew", "going to onPause ---- pause");
            WeltaViaApplication.getInstance().videoPlayer.release();
            WeltaViaApplication.getInstance().videoPlayer = null;
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // Pausing and resuming act on the player held by the application instance, not by this
        // fragment.
        if (WeltaViaApplication.getInstance() != null && WeltaViaApplication.getInstance().videoPlayer != null) {
            Log.d("VideoListFragmentNew", "going to onPause ---- pause");
            WeltaViaApplication.getInstance().videoPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (WeltaViaApplication.getInstance() != null && WeltaViaApplication.getInstance().videoPlayer != null) {
            Log.d("VideoListFragmentNew", "going to play");
            WeltaViaApplication.getInstance().videoPlayer.play(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (WeltaViaApplication.getInstance() != null && WeltaViaApplication.getInstance().videoPlayer != null) {
            Log.d("VideoListFragmentNew", "going to play");
            WeltaViaApplication.getInstance().videoPlayer.play(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (WeltaViaApplication.getInstance() != null && WeltaViaApplication.getInstance().videoPlayer != null) {
            Log.d("VideoListFragmentNew", "going to onPause ---- pause");
            WeltaViaApplication.getInstance().videoPlayer.pause();
        }
    }

    /**
     * A page-0 refresh that is still pending shows progress whenever the visibility hint changes;
     * onJsonResult and onErrorResult clear the flag.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (pendingRefresh) {
            showProgress();
        }
    }

    @Override
    public boolean onJsonResult(int requestId, String responseKey, JSONObject response) {
        pendingRefresh = false;
        hideProgress();

        if (requestId == 22 && response != null) {
            this.responseKey = responseKey;
            this.networkJson = response;
            try {
                if (sectionUrl != null) {
                    PreferenceStore.setLong(sectionUrl, System.currentTimeMillis(), activity);
                    new ComparePageTask().execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * The pending flag and progress are cleared on failure, and any rows shown from the cache stay
     * in place.
     */
    @Override
    public void onErrorResult(int requestId, String url, VolleyError error) {
        super.onErrorResult(requestId, url, error);
        pendingRefresh = false;
        hideProgress();
    }

    boolean ignoreScroll = false;

    /**
     * set current view holder
     *
     * @param holder
     */
    public void setCurrentViewHolder(RecyclerView.ViewHolder holder) {

        if (WeltaViaApplication.getInstance() != null) {
            if (WeltaViaApplication.getInstance().currentViewHolder != null) {
                if (WeltaViaApplication.getInstance().currentViewHolder instanceof PlayerViewHolder)
                    ((PlayerViewHolder) WeltaViaApplication.getInstance().currentViewHolder).releasePlayer();
            }
            WeltaViaApplication.getInstance().currentViewHolder = holder;

        }

    }

    /**
     * play video at specified position
     *
     * @param position
     * @param force
     */
    private void playItemAt(int position, boolean force) {

        try {

            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                int curPos = holder.getAdapterPosition();

                if (WeltaViaApplication.getInstance() != null &&
                        WeltaViaApplication.getInstance().currentViewHolder != null) {
                    int newPos = WeltaViaApplication.getInstance().currentViewHolder.getAdapterPosition();
                    if (!force) {
                        if (newPos == curPos)
                            return;
                    }
                }
                ignoreScroll = false;
                setCurrentViewHolder(holder);

                this.visiblePosition = curPos;

                // Guards videoList.get against a holder position beyond the list.
                if (curPos < videoList.size()) {
                    if (holder instanceof PlayerViewHolder) {


                        ((PlayerViewHolder) holder).
                                playVideo((PlayerViewHolder) holder,
                                        videoList.get(curPos), activity, this,
                                        curPos,
                                        recyclerView);

                    } else if (holder instanceof AdBannerHolder) {
                        int nextPos = position + 1;
                        playItemAt(nextPos, true);
                    }
                }
            }

        } catch (Exception e) {

            ErrorLogger.logException("VideoListFragmentNew", e);
        }

    }

    /**
     * Child 0 is the first attached view, which after scrolling need not be adapter position 0;
     * its holder becomes current and is played if it is a PlayerViewHolder.
     */
    private void bindFirstVisibleItem() {

        try {

            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(0));
            setCurrentViewHolder(holder);
            int finalPosition = holder.getAdapterPosition();
            this.visiblePosition = finalPosition;

            if (finalPosition < videoList.size()) {

                if (holder instanceof PlayerViewHolder) {
                    ((PlayerViewHolder) holder).
                            playVideo((PlayerViewHolder) holder, videoList.get(finalPosition),
                                    activity, this, finalPosition, recyclerView);
                }
            }

        } catch (Exception e) {
            ErrorLogger.logException("VideoListFragmentNew", e);
        }

    }

    /**
     * Nothing is paused directly. The holder at position becomes current through
     * setCurrentViewHolder, which releases the previously current player, and nothing is started.
     * Without force, it is a no-op when that holder is already current.
     */
    private void pauseItemAt(int position, boolean force) {

        try {

            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                int curPos = holder.getAdapterPosition();
                if (WeltaViaApplication.getInstance() != null &&
                        WeltaViaApplication.getInstance().currentViewHolder != null) {
                    int newPos = WeltaViaApplication.getInstance().currentViewHolder.getAdapterPosition();
                    if (!force) {
                        if (newPos == curPos)
                            return;

                    }
                }

                setCurrentViewHolder(holder);

            }

        } catch (Exception e) {

            ErrorLogger.logException("VideoListFragmentNew", e);
        }

    }

    /**
     * When the list is already empty, size stays 0 and the removal notification covers no rows.
     */
    private void clearList() {
        int size = 0;
        if (videoList != null) {
            size = videoList.size();
            videoList.clear();
        }
        if (adapter != null)
            adapter.notifyItemRangeRemoved(0, size);

        page = 0;
        totalPages = 0;
    }


    /**
     * Compares the first video of the network response with the cached one
     * and shows the network data.
     */
    @SuppressLint("StaticFieldLeak")
    class ComparePageTask extends AsyncTask<Object, Integer, Boolean> {
        /**
         * Runs off the UI thread. It returns true only on page 0 when both the cached and network
         * lists are non-empty and their first ids differ, ignoring case, so "a1" against "A1"
         * gives false. A network response without "Videos" leaves currArray null; the resulting
         * exception is caught and the result is false.
         */
        @Override
        protected Boolean doInBackground(Object... args) {

            JSONArray currArray = null, cachedArray = null;

            try {

                if (networkJson.has("Videos"))
                    currArray = networkJson.getJSONArray("Videos");

                if (cachedJson != null && cachedJson.has("Videos"))
                    cachedArray = cachedJson.getJSONArray("Videos");
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {

                ArrayList<CommonNewsModel> currList = gson.fromJson(currArray.toString(), listType);


                ArrayList<CommonNewsModel> cachedList = null;

                if (cachedArray != null)
                    cachedList = gson.fromJson(cachedArray.toString(), listType);

                if (cachedArray != null)
                    cachedList = gson.fromJson(cachedArray.toString(), listType);

                if (cachedList != null && cachedList.size() > 0 && currList != null &&
                        currList.size() > 0) {
                    if (page == 0) {
                        if (!currList.get(0).getId().equalsIgnoreCase(cachedList.get(0).getId())) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean status) {
            super.onPostExecute(status);

            if (status) {

                if (page == 0) {
                    clearList();
                }
            }
            if (networkJson != null) {
                appendVideos(networkJson);

                CacheEntry entry = new CacheEntry();
                entry.setKey(responseKey);
                entry.setData(networkJson.toString());
                RealmController.getInstance().setPhotoGalleryItem(entry);
            }
        }

    }

}

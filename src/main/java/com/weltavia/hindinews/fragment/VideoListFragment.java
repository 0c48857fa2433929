/*
 * Shows a paged list of video items for one section URL, reading a stored response through
 * RealmController before asking the network. onActivityCreated and a swipe refresh both call
 * refreshVideos, which runs loadPage. A stored copy is shown at once and, when online, refetched
 * only if the timestamp kept under sectionUrl is missing or older than
 * AppConfig.getCacheMinutes(); with no stored copy the request is sent directly. Responses with
 * request code 22 pass through CacheCompareTask, which shows the fresh items and stores the JSON.
 * parseVideos replaces the list on page 0 and appends on later pages, and videoList is the same
 * list the adapter was built on.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;

import com.zee24taas.news.R;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.adapter.VideoAdAdapter;
import com.weltavia.hindinews.clevertap.CacheEntry;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.rating.RatingHelper;
import com.weltavia.hindinews.realm.RealmController;
import com.weltavia.hindinews.utillity.AppConfig;
import com.weltavia.hindinews.utillity.AppLogger;
import com.weltavia.hindinews.utillity.WeltaViaUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoListFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Backing list passed to VideoAdAdapter itself, so each change needs a matching notify call on
     * the adapter.
     */
    private ArrayList<CommonNewsModel> videoList = new ArrayList<>();
    private String sectionUrl;
    /**
     * Zero-based page, turned into "?page=" by getCustomizedPaginationUrl; it is public, so other
     * classes can read or change it.
     */
    public int pageNumber = 0;
    /**
     * Taken from "totalpage"; it stays 0 until a response carries that field.
     */
    public int totalPages = 0;
    private Type elementType;
    private VideoAdAdapter adapter;
    /**
     * Parsed stored copy of the page; null when nothing was stored.
     */
    private JSONObject cachedJson;
    private JSONObject freshJson;
    private String cacheKey;
    /**
     * Raised only by loadFromNetwork and cleared by both result callbacks; setUserVisibleHint
     * shows progress while it is set.
     */
    boolean needsRefresh = false;


    /**
     * The sectionTitle parameter is stored under "sectionUrl", which onActivityCreated reads back
     * as the URL to load.
     */
    public static Fragment newInstance(Context context, String sectionTitle, String imageType, int position) {
        Bundle args = new Bundle();
        args.putInt("pos", position);
        args.putString("sectionUrl", sectionTitle);
        args.putString("sectionS3Url", imageType);

        Fragment fragment = new VideoListFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, or the cast throws ClassCastException.
        activity = (BaseActivity) context;
    }

    /**
     * Looks up the URL before loadPage, which calls getCustomizedPaginationUrl again.
     */
    public void refreshVideos() {
        getCustomizedPaginationUrl();
        loadPage();
    }

    /**
     * The size is read before clearing so the removal notice covers every row, and paging is reset
     * so the next URL is for page 0.
     */
    private void clearList() {
        int size = 0;
        if (videoList != null) {
            size = videoList.size();
            videoList.clear();
        }
        if (adapter != null) {
            adapter.notifyItemRangeRemoved(0, size);
        }
        pageNumber = 0;
        totalPages = 0;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sub_section_news_fragment, parent, false);
        return rootView;
    }

    /**
     * Accepts only request code 22, the code loadIfStale sends. The timestamp is saved under
     * sectionUrl rather than the page URL, so a response for any page marks the whole section as
     * fresh.
     */
    @Override
    public boolean onJsonResult(int requestCode, String cacheKey, JSONObject jsonObject) {
        needsRefresh = false;
        hideProgress();
        if (requestCode == 22 && jsonObject != null) {
            this.cacheKey = cacheKey;
            this.freshJson = jsonObject;
            try {
                if (sectionUrl != null) {
                    PreferenceStore.setLong(sectionUrl, System.currentTimeMillis(), activity);
                    new CacheCompareTask().execute();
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
        needsRefresh = false;
        hideProgress();
    }

    /**
     * Compares the stored and fresh responses off the main thread and applies the fresh data in
     * onPostExecute, on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    class CacheCompareTask extends AsyncTask<Object, Integer, Boolean> {
        @Override
        protected Boolean doInBackground(Object... params) {
            JSONArray oldVideoList = null;
            JSONArray currentVideoList = null;
            try {
                // If the fresh response has no "Videos" array, currentVideoList stays null, the
                // toString call below throws, and the task returns false.
                if (freshJson.has("Videos")) {
                    currentVideoList = freshJson.getJSONArray("Videos");
                }
                if (cachedJson != null) {
                    if (cachedJson.has("Videos")) {
                        oldVideoList = cachedJson.getJSONArray("Videos");
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                ArrayList<CommonNewsModel> newVideosParsedList = (ArrayList<CommonNewsModel>) gson.fromJson(currentVideoList.toString(), elementType);
                ArrayList<CommonNewsModel> oldVideoParsedList = null;
                if (oldVideoList != null) {
                    oldVideoParsedList = (ArrayList<CommonNewsModel>) gson.fromJson(oldVideoList.toString(), elementType);
                }
                if (oldVideoList != null) {
                    oldVideoParsedList = (ArrayList<CommonNewsModel>) gson.fromJson(oldVideoList.toString(), elementType);
                }

                if (oldVideoParsedList != null && oldVideoParsedList.size() > 0) {
                    if (newVideosParsedList != null && newVideosParsedList.size() > 0) {
                        // Past page 0 the result is false; on page 0 it is true when the first ids
                        // differ, ignoring case.
                        if (pageNumber != 0) {
                            return false;
                        }
                        CommonNewsModel commonNewsModel = newVideosParsedList.get(0);
                        CommonNewsModel oldModel = oldVideoParsedList.get(0);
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
            // A changed first item on page 0 clears the list and resets paging before the fresh
            // items go in.
            if (aBoolean) {
                if (pageNumber == 0)
                    clearList();
            }
            // parseVideos shows the fresh page, and the JSON is then saved through
            // setPhotoGalleryItem under the cacheKey from onJsonResult.
            if (freshJson != null) {
                parseVideos(freshJson);
                CacheEntry videoCache = new CacheEntry();
                videoCache.setCacheKey(cacheKey);
                videoCache.setJson(freshJson.toString());
                RealmController.getInstance().setPhotoGalleryItem(videoCache);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycleView);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.black));
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipRefreshLayout);
        // Captured generic type that lets Gson build an ArrayList of CommonNewsModel; parseVideos
        // and CacheCompareTask need it, and it is set before onActivityCreated loads.
        elementType = new TypeToken<ArrayList<CommonNewsModel>>() {

        }.getType();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The spinner is dismissed at once; clearList returns to page 0, and refreshVideos
                // reloads it through the stored copy first.
                swipeRefreshLayout.setRefreshing(false);
                clearList();
                refreshVideos();
            }
        });
        RatingHelper.checkAndSetActivityRate(activity, 1);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            sectionUrl = getArguments().getString("sectionUrl");
        }
        refreshVideos();
    }

    /**
     * Does nothing while the list is empty, so no adapter exists until some page has items. The
     * first non-empty call builds the adapter over videoList and shows all its rows. Later calls
     * announce the rows from fromIndex to the end; fromIndex 10 with 20 rows gives 10 inserted at
     * index 10.
     */
    private void refreshAdapter(int fromIndex) {
        if (videoList != null && videoList.size() > 0) {
            if (adapter == null) {
                recyclerView.getRecycledViewPool().clear();
                adapter = new VideoAdAdapter(videoList, activity, this);
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                recyclerView.setItemAnimator(null);
            } else {
                recyclerView.getRecycledViewPool().clear();
                adapter.notifyItemRangeInserted(fromIndex, videoList.size() - fromIndex);
            }
        }
    }

    /**
     * The request is always sent; needsRefresh is raised first only on page 0 when useCache is
     * true.
     */
    private void loadFromNetwork(String url, int requestCode, boolean autoUpdateUI, boolean useCache) {
        if (pageNumber == 0 && useCache)
            needsRefresh = true;
        executeRequestWithFlag(url, requestCode, autoUpdateUI);
    }

    /**
     * A stored copy for the page URL is shown at once and, when online, refetched only if stale;
     * with no stored copy the request is sent without checking connectivity. Exceptions, such as
     * stored text that is not valid JSON, are swallowed.
     */
    private void loadPage() {
        try {
            final String url = getCustomizedPaginationUrl();
            CacheEntry videoCache = RealmController.getInstance().findPhotoById(url);
            if (videoCache != null) {
                cachedJson = new JSONObject(videoCache.getJson());
                hideProgress();
                parseVideos(cachedJson);
                if (WeltaViaUtils.isNetworkAvailable(activity)) {
                    AppLogger.debug("VideoListFragment", url);
                    loadIfStale(url, true);
                }

            } else {
                AppLogger.debug("VideoListFragment", url);
                loadIfStale(url, false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The stored sectionUrl with "?page=" added on a nonzero page; sectionUrl itself stays as it
     * is.
     */
    private String getCustomizedPaginationUrl() {
        // For example, "…/videos" on page 2 becomes "…/videos?page=2".
        if (pageNumber != 0) {
            return sectionUrl + "?page=" + pageNumber;
        }
        return sectionUrl;
    }

    /**
     * Reads "Videos" and "totalpage", and gives any item with an empty news_type the value
     * "videos". On page 0 the list is emptied, with a removal notice, before the new items go in;
     * later pages append. Example: 10 rows on page 1 plus 10 new ones give from2 10 and an
     * insertion of 10 at index 10. Without a "Videos" array nothing changes.
     */
    private void parseVideos(JSONObject result) {
        JSONArray videos = null;
        try {
            if (result.has("Videos")) {
                videos = result.getJSONArray("Videos");
            }
            if (result.has("totalpage")) {
                totalPages = result.getInt("totalpage");
            }
            if (result.has("threshold")) {
                result.getInt("threshold");
            }
            if (videos != null) {
                // This local videoList shadows the field, which is why the field is reached as
                // this.videoList below.
                ArrayList<CommonNewsModel> videoList = (ArrayList<CommonNewsModel>) gson.fromJson(videos.toString(), elementType);
                for (CommonNewsModel commonNewsModel : videoList
                ) {
                    if (TextUtils.isEmpty(commonNewsModel.getNews_type())) {
                        commonNewsModel.setNews_type("videos");
                    }
                }
                int from2 = 0;
                if (pageNumber == 0) {
                    int size = this.videoList.size();
                    this.videoList.clear();
                    if (adapter != null)
                        adapter.notifyItemRangeRemoved(0, size);
                }
                from2 = this.videoList.size();
                this.videoList.addAll(videoList);
                refreshAdapter(from2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With useCache false the request is sent. Otherwise the timestamp under sectionUrl decides: 0
     * means never fetched, and an age over getCacheMinutes() minutes in milliseconds means stale.
     * Anything fresher sends nothing, and the stored copy stays.
     */
    private void loadIfStale(String url, boolean useCache) {
        if (!useCache) {
            loadFromNetwork(url, 22, true, false);
        } else {
            if (sectionUrl != null) {
                if (PreferenceStore.getLong(sectionUrl, activity) == 0) {
                    Log.e("updateTime", "SL-0");
                    loadFromNetwork(url, 22, true, false);
                } else if ((System.currentTimeMillis() - PreferenceStore.getLong(sectionUrl, activity)) > AppConfig.getCacheMinutes() * 60 * 1000) {
                    Log.e("updateTime", "SL-1");
                    loadFromNetwork(url, 22, true, false);
                }
            }
        }
    }

    /**
     * Shows progress when the fragment becomes visible while needsRefresh is set.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (needsRefresh) {
            showProgress();
        }
    }
}

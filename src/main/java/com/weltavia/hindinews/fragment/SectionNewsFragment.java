/*
 * Shows one section's photo gallery items, page by page, in a RecyclerView. On view creation or a
 * swipe, the list goes back to page 0: JSON cached under the page URL is shown first, and a
 * network request follows when there is no cache, no stored fetch time, or a fetch time older than
 * the configured interval. A network result stores the fetch time and starts FreshnessCheckTask,
 * which compares the first item IDs of the network and cached lists. If they differ on page 0, the
 * list is cleared before the network data is parsed, shown and cached under its URL. newsList
 * backs the adapter and is changed in place.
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
import com.weltavia.hindinews.adapter.PhotoGalleryListAdapter;
import com.weltavia.hindinews.clevertap.CachedResponse;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.rating.RatingHelper;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.realm.RealmController;
import com.weltavia.hindinews.utillity.AppConfig;
import com.weltavia.hindinews.utillity.WeltaViaUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SectionNewsFragment extends BaseFragment {

  private RecyclerView recyclerView;
  private PhotoGalleryListAdapter newsAdapter;
  private SwipeRefreshLayout swipeRefresh;
  public int page;
  /**
   * Backed by the adapter itself and only ever cleared or appended, so every change must be
   * followed by a matching notify call.
   */
  private ArrayList<CommonNewsModel> newsList = new ArrayList<>();
  /**
   * Last cached JSON shown by loadFromCache; FreshnessCheckTask compares its first photo with the
   * network's.
   */
  private JSONObject cachedResponse;
  /**
   * Held from onJsonResult until FreshnessCheckTask.onPostExecute, which parses it and caches it
   * under responseUrl.
   */
  private JSONObject networkResponse;
  private String sectionUrl;
  private Type listType;
  public int totalPages = 0;
  private String responseUrl;
  /**
   * While true, setUserVisibleHint shows the progress indicator; a result or an error clears it.
   */
  boolean refreshPending = false;

  /**
   * Marks a refresh as pending only for the first page when checkFreshness is set, then hands the
   * request to executeRequestWithFlag.
   */
  private void requestPage(String url, int resultCode, boolean saveToRealm, boolean checkFreshness) {
    if (page == 0 && checkFreshness) {
      refreshPending = true;
    }
    executeRequestWithFlag(url, resultCode, saveToRealm);
  }

  /**
   * A response without "Photos" leaves the list untouched; "totalpage", when present, updates
   * totalPages.
   */
  private void parsePhotos(JSONObject json) throws Exception {
    JSONArray photoList;
    if (json.has("Photos")) {
      photoList = json.getJSONArray("Photos");
    } else {
      photoList = null;
    }

    if (json.has("totalpage")) {
      totalPages = json.getInt("totalpage");
    }
    if (json.has("threshold")) {
      json.getInt("threshold");
    }

    if (photoList != null) {
      ArrayList<CommonNewsModel> parsedList = gson.fromJson(photoList.toString(), listType);

      for (CommonNewsModel photo : parsedList) {
        // Items with a blank type default to "photogallery".
        if (TextUtils.isEmpty(photo.getNews_type())) {
          photo.setNews_type("photogallery");
        }
      }

      // Page 0 replaces the whole list: with 10 items shown and 8 parsed, rows 0 to 9 are reported
      // removed and then rows 0 to 7 inserted.
      if (page == 0) {
        int previousSize = newsList.size();
        newsList.clear();
        if (newsAdapter != null)
          newsAdapter.notifyItemRangeRemoved(0, previousSize);
      }

      // start is the index of the first new row; with 20 rows and 10 parsed, rows 20 to 29 are
      // reported inserted.
      int start = newsList.size();
      newsList.addAll(parsedList);
      updateAdapter(start);

    }

  }

  private void updateAdapter(int start) {
    // The adapter is built over newsList itself, once per list view. Later changes to the list
    // only need notify calls.
    if (newsAdapter == null || recyclerView.getAdapter() != newsAdapter) {
      // Runs on first use and again after the view is recreated, when the new RecyclerView has no
      // adapter.
      recyclerView.getRecycledViewPool().clear();
      newsAdapter = new PhotoGalleryListAdapter(newsList, activity, this);
      recyclerView.setHasFixedSize(true);
      recyclerView.setAdapter(newsAdapter);
      recyclerView.setLayoutManager(new LinearLayoutManager(activity));
      recyclerView.setItemAnimator(null);

    } else {
      recyclerView.getRecycledViewPool().clear();
      newsAdapter.notifyItemRangeInserted(start, newsList.size() - start);
    }
  }

  /**
   * Looks up the cache under the current page's URL. With a cache hit, the cached data is shown
   * and a request is made only when online and stale; on a miss, requestIfStale always requests.
   * An exception, such as unparsable cached JSON, is printed and ends the load with no request.
   */
  private void loadFromCache() {
    String url = buildUrl();
    try {
      final CachedResponse cached = RealmController.getInstance().findPhotoGalleryById(url);
      if (cached != null) {
        cachedResponse = new JSONObject(cached.getData());
        handleResponse(cachedResponse);
        hideProgress();
        // a request shows the progress itself, so a fresh cache shows none
        if (WeltaViaUtils.isNetworkAvailable(activity)) {
          requestIfStale(url, true);
        }
      } else {
        requestIfStale(url, false);
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Stores the position and both URLs as arguments; loadSection later reads the section URL from
   * them.
   */
  public static Fragment newInstance(final Context mContext, String sectionUrl, String sectionS3Url, int position) {
    Bundle bundle = new Bundle();
    bundle.putInt("pos", position);
    bundle.putString("sectionUrl", sectionUrl);
    bundle.putString("sectionS3Url", sectionS3Url);
    Fragment fragment = new SectionNewsFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  public SectionNewsFragment() {

  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host must be a BaseActivity, or this cast throws ClassCastException.
    activity = (BaseActivity) context;
  }

  /**
   * Without arguments, sectionUrl keeps its previous value before the load starts.
   */
  public void loadSection() {
    if (getArguments() != null) {
      sectionUrl = getArguments().getString("sectionUrl");
    }
    if (getArguments() != null) {
      getArguments().getString("sectionS3Url");
    }
    loadContent();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.sub_section_news_fragment, container, false);
    return view;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (refreshPending) {
      showProgress();
    }
  }

  @Override
  public boolean onJsonResult(int resultCode, String url, JSONObject json) {
    hideProgress();
    if (resultCode == 21 && json != null) {
      refreshPending = false;
      networkResponse = json;
      responseUrl = url;
      try {

        if (sectionUrl != null) {
          PreferenceStore.setLong(sectionUrl, System.currentTimeMillis(), activity);
          FreshnessCheckTask task = new FreshnessCheckTask();
          task.execute();
        }

      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return true;
  }

  @Override
  public void onErrorResult(int resultCode, String url, VolleyError error) {
    // Clearing the flag keeps setUserVisibleHint from showing progress for a request that has
    // failed.
    super.onErrorResult(resultCode, url, error);
    refreshPending = false;
    hideProgress();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    recyclerView = (RecyclerView) view.findViewById(R.id.recycleView);
    recyclerView.setBackgroundColor(getResources().getColor(R.color.black));

    swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipRefreshLayout);
    listType = new TypeToken<ArrayList<CommonNewsModel>>() {
    }.getType();
    //Swipe functionality to referesh
    swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // The swipe spinner is stopped at once; loading progress is shown through showProgress and
        // hideProgress instead.
        swipeRefresh.setRefreshing(false);
        resetList();
        loadSection();
      }
    });

    RatingHelper.checkAndSetActivityRate(activity, 1);
    // the list is loaded once its view and list type exist; a recreated view starts from page 0
    resetList();
    loadSection();
  }

  /**
   * Reports the removal with the old size, then resets paging so buildUrl returns the bare section
   * URL.
   */
  private void resetList() {
    int previousSize = newsList.size();
    newsList.clear();
    if (newsAdapter != null)
      newsAdapter.notifyItemRangeRemoved(0, previousSize);
    page = 0;
    totalPages = 0;

  }

  /**
   * Page 0 gives sectionUrl; page 2 gives sectionUrl + "?page=2". The same string is used as the
   * cache key.
   */
  private String buildUrl() {

    String url = sectionUrl;
    if (page != 0) {
      url = sectionUrl + "?page=" + page;

    }
    return url;
  }

  private void handleResponse(JSONObject json) {
    try {
      parsePhotos(json);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  private void loadContent() {
    buildUrl();
    loadFromCache();
  }

  // Reports whether the newest item from the network differs from the newest cached one
  @SuppressLint("StaticFieldLeak")
  class FreshnessCheckTask extends AsyncTask<Object, Integer, Boolean> {

    @Override
    protected Boolean doInBackground(Object... voids) {
      JSONArray networkListJson = null;
      JSONArray cachedListJson = null;

      try {
        if (networkResponse.has("Photos")) {
          networkListJson = networkResponse.getJSONArray("Photos");
        } else {
          networkListJson = null;
        }

        if (cachedResponse != null && cachedResponse.has("Photos")) {
          cachedListJson = cachedResponse.getJSONArray("Photos");
        } else {
          cachedListJson = null;
        }

      } catch (Exception e) {
        e.printStackTrace();
      }

      try {
        ArrayList<CommonNewsModel> serverList = gson.fromJson(networkListJson.toString(), listType);
        ArrayList<CommonNewsModel> localList = null;

        if (cachedListJson != null) {
          localList = gson.fromJson(cachedListJson.toString(), listType);
        }

        if (localList != null && localList.size() > 0 && (serverList != null && serverList.size() > 0)
            && page == 0) {
          String latestServerId = serverList.get(0).getId();
          String latestLocalId = localList.get(0).getId();
          if (!latestServerId.equalsIgnoreCase(latestLocalId)) {
            return true;
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      return false;
    }

    @Override
    protected void onPostExecute(Boolean needRefresh) {
      super.onPostExecute(needRefresh);

      if (needRefresh && page == 0) {
        resetList();
      }

      if (networkResponse != null) {
        handleResponse(networkResponse);
        CachedResponse c = new CachedResponse();
        c.setId(responseUrl);
        c.setData(networkResponse.toString());
        RealmController.getInstance().setPhotoGalleryListData(c);
      }
    }
  }

  /**
   * Without a cache it always requests. With a cache it requests when no fetch time is stored (0)
   * or when more than the interval has passed: if the interval is 15 minutes, the limit is 900000
   * ms, so a fetch 10 minutes old triggers no request. With a cache and a null sectionUrl, no
   * request is made.
   */
  private void requestIfStale(String url, boolean cacheExists) {
    if (!cacheExists) {
      requestPage(url, 21, true, false);
    } else if (sectionUrl != null) {
      if (PreferenceStore.getLong(sectionUrl, activity) == 0) {
        Log.e("updateTime", "SL-0");
        requestPage(url, 21, true, false);
      } else if (System.currentTimeMillis() - PreferenceStore
          .getLong(sectionUrl, activity) > (AppConfig.getRefreshIntervalMinutes() * 60 * 1000)) {
        Log.e("updateTime", "SL-1");
        requestPage(url, 21, true, false);
      }
    }
  }
}

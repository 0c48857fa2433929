/*
 * Shows a swipeable pager of article pages, one per story URL, starting with the opened article
 * and followed by stories from a passed-in list or the app-wide news list. onCreate reads the
 * intent, then setupSlider takes a first batch of up to ten stories, turns them into URLs in
 * slideNewsUrls and hands that same list to the pager adapter. When the user swipes near the end,
 * the page listener takes the next batch and appends its URLs to the shared list before notifying
 * the adapter. While online, each batch is also stored as JSON through RealmController, and a
 * one-time swipe hint can be scheduled until the first swipe.
 */
package com.weltavia.hindinews.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.zee24taas.news.R;
import com.weltavia.hindinews.adapter.ArticleSlidePagerAdapter;
import com.weltavia.hindinews.clevertap.KeyValueEntry;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.realm.RealmController;
import com.weltavia.hindinews.state.ViewState;
import com.weltavia.hindinews.utillity.AppLogger;
import com.weltavia.hindinews.utillity.AppUtils;
import com.weltavia.hindinews.utillity.ListCache;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.ActiveView;
import com.weltavia.hindinews.view.CoachMarkNewsView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ArticleSlideActivity extends BaseActivity {

    public String newsTitle, referMedium, referOrigin, campaignId, newsDetailUrl;
    public int referIndex;
    public boolean isInitial = true;
    public String briefType;
    ViewPager articlePager;
    ArticleSlidePagerAdapter sliderAdapter;
    /**
     * Pager source list; index 0 holds newsDetailUrl when one was passed, and the shown code only
     * appends to it, so existing page positions stay put.
     */
    ArrayList<String> slideNewsUrls = new ArrayList<>();
    /**
     * Replaced by the intent's serialized list when present; it is the story source when briefType
     * is "article".
     */
    ArrayList<CommonNewsModel> nextArticleList = new ArrayList<>();
    /**
     * Stays -1 unless the intent carries another index.
     */
    Integer item_index = -1;
    /**
     * Stories taken so far from the source list, in source order, so its size is also the index of
     * the next story to take.
     */
    ArrayList<CommonNewsModel> loadedNews = new ArrayList<>();
    CoachMarkNewsView coachMarkView;
    /**
     * After a one-second delay, caps how many pages the pager keeps alive on each side: eight URLs
     * give a limit of 3, two URLs give 2. The adapter is then notified so it sees the current list
     * size.
     */
    private void updatePagerLimit() {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (slideNewsUrls != null && slideNewsUrls.size() > 3 && articlePager != null) {
                    articlePager.setOffscreenPageLimit(3);
                } else if (slideNewsUrls != null && articlePager != null) {
                    articlePager.setOffscreenPageLimit(slideNewsUrls.size());
                }
                if (sliderAdapter != null)
                    sliderAdapter.notifyDataSetChanged();
            }
        }, 1000L);
    }

    // Appends items from the given index until the loaded list reaches a multiple of ten.
    private void loadMoreNews(int currentIndex) {
        // briefType must be non-null here, so the "brief" extra is required. "article" pages
        // through the intent's list; any other value pages through the application's shared
        // newsList.
        if (briefType.equalsIgnoreCase("article")) {
            for (int i = currentIndex; i < nextArticleList.size(); i++) {
                loadedNews.add(nextArticleList.get(i));
                if (nextArticleList.get(i).getId() == null)
                    WeltaViaApplication.nullIdCount++;
                // Example: with 10 already loaded and currentIndex 10, items 10 to 19 are added
                // and the loop stops at size 20; if the source runs out first, fewer are added and
                // the next call starts from that shorter size.
                if (loadedNews.size() % 10 == 0)
                    break;
            }
        } else {
            for (int i = currentIndex; i < WeltaViaApplication.newsList.size(); i++) {
                loadedNews.add(WeltaViaApplication.newsList.get(i));
                if (WeltaViaApplication.newsList.get(i).getId() == null)
                    WeltaViaApplication.nullIdCount++;
                if (loadedNews.size() % 10 == 0)
                    break;
            }
        }


    }

    /**
     * Must run before setupSlider because it sets briefType, finds articlePager and seeds slide 0.
     * Missing string extras stay null and a missing referrer index becomes -1.
     */
    private void readIntentExtras(Intent intent_activity) {
        referMedium = intent_activity.getStringExtra("refferMedium");
        referOrigin = intent_activity.getStringExtra("refferOrigin");
        referIndex = intent_activity.getIntExtra("refferIndexing", -1);
        campaignId = intent_activity.getStringExtra("campaignId");
        newsDetailUrl = intent_activity.getStringExtra("keyNewsDetailUrl");
        if (getIntent().getSerializableExtra("keyArticleNextList") != null)
            nextArticleList = (ArrayList<CommonNewsModel>) getIntent().getSerializableExtra("keyArticleNextList");
        if (getIntent().getIntExtra("keyArticleItemIndex", -1) != -1) {
            item_index = getIntent().getIntExtra("keyArticleItemIndex", -1);
            AppLogger.debug("ArticleSlideActivity->>", "setSliderNews: slideNewsUrl list -->>POSITION " + item_index);

        }
        briefType = intent_activity.getStringExtra("brief");
        newsTitle = intent_activity.getStringExtra("keyTitle");
        articlePager = findViewById(R.id.articleSlidePager);
        articlePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Any swipe marks the hint as seen, so a pending scheduleCoachMark run finds the
                // flag set and does nothing.
                PreferenceStore.setBoolean("KEY_FIRST_SWIPE", true, ArticleSlideActivity.this);
                if (coachMarkView != null) coachMarkView.setVisibility(View.GONE);

                AppLogger.debug("ArticleSlideActivity->>", "setSliderNews: slideNewsUrl list -->>addMorenews tempSIZE::>>" + loadedNews.size() + "POS" + position);
                // Paging is triggered when the user lands three slides before the end, which
                // fetches the next batch of up to ten.
                if (slideNewsUrls.size() - 3 == position) {
                    // Example: with 10 slide URLs, landing on position 7 triggers; a list shorter
                    // than three gives a negative target, so it never pages.
                    int loaded = loadedNews.size();
                    loadMoreNews(loaded);
                    // Only the newly appended items are turned into slide URLs.
                    addMoreNews(loadedNews, newsDetailUrl, loaded, false);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        coachMarkView = findViewById(R.id.mCoachMarkNewsView);

        // The opened article becomes slide 0 ahead of any batch URLs.
        if (newsDetailUrl != null)
            slideNewsUrls.add(newsDetailUrl);
    }

    /**
     * Takes the first batch from index 0 and builds the adapter over the same slideNewsUrls list
     * that later batches extend.
     */
    private void setupSlider() {
        AppLogger.debug("ArticleSlideActivity->>", "setSliderNews: slideNewsUrlList list SIZE -->> " + slideNewsUrls.size());
        loadMoreNews(0);
        collectSliderUrls(loadedNews, newsDetailUrl, item_index);
        sliderAdapter = new ArticleSlidePagerAdapter(getSupportFragmentManager(), slideNewsUrls, nextArticleList, this, briefType);
        articlePager.setAdapter(sliderAdapter);
        sliderAdapter.notifyDataSetChanged();
        updatePagerLimit();
    }

    @Override
    public boolean onJsonResult(int success, String message, JSONObject jsonObject) {
        // Only result code 31 with a non-null body dismisses the busy dialog; other codes are
        // ignored, and true is returned in every case.
        if (success == 31) {
            try {
                if (jsonObject != null) {
                    handleResponse();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    // The activity sends no request of its own; an answer only ends the busy indicator.
    private void handleResponse() {
        hideBusyDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Runtime.getRuntime().freeMemory();
        Runtime.getRuntime().gc();
        // Empties the shared ListCache items before this screen builds its pages.
        ListCache.getInstance().items.clear();
        setContentView(R.layout.article_slide_activity);

        CardView floatingBtnView = findViewById(R.id.articledetailCardFloatingBtn);
        TextView floatingTv = findViewById(R.id.articledetailCardFloatingTV);
        Intent intent = getIntent();
        readIntentExtras(intent);

        // setupSlider relies on articlePager and briefType set by readIntentExtras just above.
        setupSlider();
        setupPromoCard(floatingBtnView, floatingTv);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActiveView model = ViewState.getInstance().activeView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackScreenView(WeltaViaUtils.buildKey("Article Slide", "", ""));
    }

    /**
     * While online, saves the whole array as JSON under the opened article's URL, then turns items
     * from position onward into slide URLs and notifies the adapter. Each item needs a non-null
     * news type; types other than "news" are left out.
     */
    public void addMoreNews(ArrayList<CommonNewsModel> newsArray, String keyNewsDetailUrl, int position, boolean isAddBanner) {
        ArrayList<CommonNewsModel> list = new ArrayList<>();
        if (WeltaViaUtils.isNetworkAvailable(this)) {
            Type collectionType = new TypeToken<List<CommonNewsModel>>() {
            }.getType();
            String newsData = new Gson().toJson(newsArray, collectionType);

            KeyValueEntry keyValueEntry = new KeyValueEntry();
            keyValueEntry.setKey(keyNewsDetailUrl);
            keyValueEntry.setValue(newsData);
            RealmController.getInstance().setVideoListData(keyValueEntry);
        }


        // Like collectSliderUrls, this loop skips the opened article's URL (slide 0).
        for (int i = position; i < newsArray.size(); i++) {
            CommonNewsModel model = newsArray.get(i);
            // A null story_s3_url falls back to a URL built from the story id; an empty result is
            // skipped below.
            String url = model.getStory_s3_url();
            if (url == null)
                url = AppUtils.getStoryUrl(model.getId());
            if (!TextUtils.isEmpty(url) && !url.equalsIgnoreCase(keyNewsDetailUrl) && model.getNews_type().equalsIgnoreCase("news"))
                slideNewsUrls.add(url);

        }


        AppLogger.debug("ArticleSlideActivity->>", "setSliderNews: slideNewsUrl list -->>addMorenews SIZE::" + slideNewsUrls.size());
        Log.d("RANDOM", "-------------------------------------------");

        sliderAdapter.notifyDataSetChanged();
        // After one second, a list of three or fewer URLs sets the offscreen limit to its size;
        // above three, the limit set earlier is left unchanged.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (slideNewsUrls != null && slideNewsUrls.size() > 3 && articlePager != null) {
                    Log.d("ArticleSlideActivity->>", "slideNewsUrl != null && slideNewsUrl.size() > 3 && articleSlidePager != null");

                } else if (slideNewsUrls != null && articlePager != null) {
                    articlePager.setOffscreenPageLimit(slideNewsUrls.size());
                }
                if (sliderAdapter != null)
                    sliderAdapter.notifyDataSetChanged();
            }
        }, 1000L);

    }

    /**
     * Builds the initial slide URLs from the first loaded batch. It skips the item whose URL
     * matches newsDetailUrl, because that URL is already slide 0. With a null newsDetailUrl no
     * item is skipped.
     */
    public void collectSliderUrls(ArrayList<CommonNewsModel> newsArray, String keyNewsDetailUrl, Integer position) {
        ArrayList<CommonNewsModel> list = new ArrayList<>();
        // Stores the batch only while a network is available; offline, nothing is written and only
        // the URLs are built.
        if (WeltaViaUtils.isNetworkAvailable(this)) {
            Type collectionType = new TypeToken<List<CommonNewsModel>>() {
            }.getType();
            String newsData = new Gson().toJson(newsArray, collectionType);

            KeyValueEntry keyValueEntry = new KeyValueEntry();
            keyValueEntry.setKey(keyNewsDetailUrl);
            keyValueEntry.setValue(newsData);
            RealmController.getInstance().setVideoListData(keyValueEntry);
        }

        AppLogger.debug("ArticleSlideActivity->>", "setSliderNews: slideNewsUrl list -->>addMorenews SIZE::" + slideNewsUrls.size());
        for (int i = 0; i < newsArray.size(); i++) {
            CommonNewsModel model = newsArray.get(i);
            String url = model.getStory_s3_url();
            if (url == null)
                url = AppUtils.getStoryUrl(model.getId());
            // Matching uses the field newsDetailUrl rather than the keyNewsDetailUrl argument and
            // ignores case; an item with a null URL passes this test and is then dropped by the
            // empty check.
            if (newsDetailUrl == null || !newsDetailUrl.equalsIgnoreCase(url)) {
                list.add(model);
                if (!TextUtils.isEmpty(url) && model.getNews_type().equalsIgnoreCase("news"))
                    slideNewsUrls.add(url);
            }
        }
    }

    /**
     * Shows the swipe hint at most once: it returns at once if the user has already swiped,
     * otherwise waits four seconds and checks again, since a swipe in between sets the same flag.
     */
    public void scheduleCoachMark() {
        if (PreferenceStore.getBoolean("KEY_FIRST_SWIPE", this)) {
            return;
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!PreferenceStore.getBoolean("KEY_FIRST_SWIPE", ArticleSlideActivity.this)) {
                    // Set before showing so the hint does not appear again on later visits.
                    PreferenceStore.setBoolean("KEY_FIRST_SWIPE", true, ArticleSlideActivity.this);

                    showCoachMark();
                }
            }
        }, 4000L);
    }

    private void showCoachMark() {
        if (coachMarkView != null) {
            coachMarkView.setVisibility(View.VISIBLE);
            coachMarkView.show();
        }
    }
}

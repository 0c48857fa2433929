/*
 * Shows one news article as a page in ArticleSlideActivity's pager and adds the related content
 * around it. onActivityCreated reads the story URL from the arguments and calls loadStory, which
 * either binds a fresh cached copy or sends request 31. The 31 response in onJsonResult renders
 * the article, adds tags and starts request 32 for the section URL; finishLoadingAds then adds the
 * comment view and the widget. onResume and onPause drive setUserVisibleHint, which tracks screen
 * views and ads and pauses or resumes the web view. This class reads newsModel, webView,
 * headerImageView, atfView and nativeAdView but never assigns them.
 */
package com.weltavia.hindinews.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;

import com.zee24taas.news.R;
import com.weltavia.hindinews.activity.ArticleSlideActivity;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.clevertap.TaggedToken;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.model.CommonSectionNewsModel;
import com.weltavia.hindinews.model.Tags;
import com.weltavia.hindinews.model.home.HomeBannerAdsModel;
import com.weltavia.hindinews.model.newsdetailmodel.NewsDetailModel;
import com.weltavia.hindinews.newsdetail.ArticleDetailBuilder;
import com.weltavia.hindinews.piStats.PiStatsTracker;
import com.weltavia.hindinews.rating.RatingHelper;
import com.weltavia.hindinews.realm.RealmController;
import com.weltavia.hindinews.taboola.TaboolaLoader;
import com.weltavia.hindinews.utillity.AppConfig;
import com.weltavia.hindinews.utillity.AppLogger;
import com.weltavia.hindinews.utillity.ArticleViewHelper;
import com.weltavia.hindinews.utillity.ListCache;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ArticleDetailFragment extends BaseFragment {

    /**
     * Supplies the id, section, title and website URL used for the header, sharing and tracking;
     * when it is null, bindNewsDetail stops after the builder call.
     */
    public CommonNewsModel newsModel;
    public ImageView headerImageView;
    /**
     * Assigned from newsModel.getId() in bindNewsDetail and used as the content id for share
     * analytics and ad tracking, so it stays null until an article binds.
     */
    public String storyId;
    /**
     * Same object as activity, since onAttach casts one context to both; kept with this type to
     * read the pager's newsTitle, isInitial, referral and briefType fields.
     */
    public ArticleSlideActivity slideActivity;
    public WebView webView;
    public View nativeAdView;
    public View atfView;
    /**
     * Created in onAttach; it appends the comment, related story, tag and separator views to
     * parentLayout.
     */
    private ArticleViewHelper relatedNewsHelper;
    private LinearLayout parentLayout;
    private LinearLayout errorLayout;
    /**
     * Header bar found in onCreateView; setupHeader fills it and makes it visible.
     */
    private View includedView;
    /**
     * Read from the arguments; the value "article" in any case skips request 32 for the section
     * URL.
     */
    private String comeFrom;
    private View stickyView;
    /**
     * Filled by the response to request 32, either from its "section" object or from its "news"
     * array.
     */
    private ArrayList<CommonNewsModel> moreNewsList;
    /**
     * The listener and the observer are both kept so that onDestroyView can detach the listener
     * from the same observer it was added to.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;
    private ViewTreeObserver scrollObserver;

    public ArticleDetailFragment() {

    }

    /**
     * Whether the channel's story page has an ATF ad to show.
     */
    public boolean isAtfAdEnabled() {
        ArrayList<HomeBannerAdsModel> ads = WeltaViaApplication.getInstance().settings.getStoryPageAds();
        if (ads != null) {
            for (HomeBannerAdsModel ad : ads) {
                // The first entry of type "ATF_50" with showing enabled returns true; a null list
                // or no match gives false.
                if ("ATF_50".equals(ad.getAdsType()) && ad.isShowAds()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only KEY_STORY_URL and comeFrom are read back, in onActivityCreated; the arguments Bundle
     * lets them survive recreation of the fragment.
     */
    public static Fragment newInstance(Context context, String storyUrl, ArrayList<CommonNewsModel> newsList, int newsIndex,
                                       String comeFrom) {
        System.gc();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_STORY_URL", storyUrl);
        bundle.putSerializable("keyArticleNextList", newsList);
        bundle.putInt("keyArticleIndex", newsIndex);
        bundle.putString("comeFrom", comeFrom);
        Fragment fragment = new ArticleDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs from the delayed task in bindNewsDetail. It returns without adding a listener when
     * there is no web view or no fragment view.
     */
    private void resumeWebViewOnVisible() {
        if (webView == null || getView() == null) {
            return;
        }

        Log.d("TestingAudio", "Pause manuale");

        // Pauses first, so the web view stays paused until a scroll event finds it on screen.
        webView.onPause();
        scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                Log.d("TestingAudio", "------------------------------");
                // The rect is only scratch space: each getLocalVisibleRect call overwrites it, so
                // the earlier getHitRect values are never read.
                Rect scrollBounds = new Rect();
                webView.getHitRect(scrollBounds);
                boolean isHeaderImageVisible = false;

                if (headerImageView != null) {
                    headerImageView.getHitRect(scrollBounds);
                    isHeaderImageVisible = headerImageView.getLocalVisibleRect(scrollBounds);
                }

                // The web view resumes only when it is on screen and the header image is not. For
                // example, a partly visible header image sets isHeaderImageVisible, so the web
                // view pauses even when it is in view.
                if (webView != null && webView.getLocalVisibleRect(scrollBounds) && !isHeaderImageVisible) {
                    //If webvIew is onViewPort
                    Log.d("TestingAudio", "onResume");
                    webView.onResume();
                } else {
                    if (webView != null) {
                        //If webvIew is offViewPort
                        Log.d("TestingAudio", "onPause");
                        webView.onPause();
                    }
                }
            }
        };
        scrollObserver = webView.getViewTreeObserver();
        scrollObserver.addOnScrollChangedListener(scrollChangedListener);
    }

    /**
     * element is the article's web URL and headerText its title, both used for sharing.
     * onErrorResult passes null for both, which leaves only the back button and logo. The call
     * returns early if the fragment is detached.
     */
    private void setupHeader(String section, final String headerText, final String element) {

        if (isDetached()) {
            return;
        }
        ImageView headerImg = (ImageView) includedView.findViewById(R.id.weltaViaHeaderImg);
        activity.loadHeaderLogo(headerImg);
        WeltaViaTextView heading = (WeltaViaTextView) this.includedView.findViewById(R.id.headerText);
        WeltaViaTextView commentNumber = (WeltaViaTextView) this.includedView.findViewById(R.id.commentNumber);

        ImageView leftIcon = (ImageView) includedView.findViewById(R.id.leftHeaderIcon);
        leftIcon.setImageDrawable(getResources().getDrawable(R.drawable.back_foreground));
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });

        final ImageView rightIcon = (ImageView) includedView.findViewById(R.id.rightHeaderIcon);
        rightIcon.setVisibility(View.VISIBLE);

        ImageView comentIcon = (ImageView) includedView.findViewById(R.id.commentIcon);
        comentIcon.setVisibility(View.GONE);

        // Consuming ACTION_DOWN lets the rest of the gesture reach this listener. Comments open on
        // up, scroll or cancel.
        comentIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    return true;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_SCROLL || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.openFacebookComments(activity, element, "News Article Screen");
                }
                return true;
            }
        });

        // On release it shares only when a URL exists, but it always logs the "share" analytics
        // event with storyId and calls the rating helper with 5.
        rightIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    return true;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (!TextUtils.isEmpty(element)) {
                        WeltaViaUtils.shareNews(activity, element, headerText);
                    }
                    Bundle clTapBundle = new Bundle();
                    clTapBundle.putString("content", storyId);
                    clTapBundle.putString("content_type", "Article");
                    WeltaViaApplication.getInstance().getAnalytics().logEvent("share", clTapBundle);
                    RatingHelper.checkAndSetActivityRate(activity, 5);
                }
                return true;
            }
        });

        // A null or empty URL hides both icons, overriding the VISIBLE set above.
        if (TextUtils.isEmpty(element)) {
            rightIcon.setVisibility(View.GONE);
            comentIcon.setVisibility(View.GONE);
        }

        includedView.setVisibility(View.VISIBLE);
    }

    /**
     * Second step after request 31. Unless comeFrom is "article", a non-empty section URL is
     * requested as 32 without a dialog, and that response or its error calls finishLoadingAds.
     * When the network is down, neither the request nor finishLoadingAds runs, so no comments or
     * widget are added.
     */
    private void handleSectionUrl(JSONObject jsonObject) {
        NewsDetailModel detailModel = gson.fromJson(jsonObject.toString(), NewsDetailModel.class);
        if (!comeFrom.equalsIgnoreCase("article")) {
            String sectionURL = null;
            if (detailModel.getNewsDetail().getSection_url() != null) {
                sectionURL = detailModel.getNewsDetail().getSection_url();
            }
            if (sectionURL != null && sectionURL.length() > 0) {
                if (WeltaViaUtils.isNetworkAvailable(slideActivity)) {
                    AppLogger.debug("TAG", "articleSlideMoreNews: requestCode ::" +
                            32 + " :: url :: " + sectionURL);
                    executeRequestWithFlag(sectionURL, 32, false);
                }
            } else {
                finishLoadingAds();
            }
        } else {
            finishLoadingAds();
        }
    }

    /**
     * Parses the JSON and hands the model to ArticleDetailBuilder, which renders into
     * parentLayout. The header, tracking and web-view handling that follow depend on newsModel.
     */
    private void bindNewsDetail(final JSONObject jsonObject, int requestCode) {
        if (jsonObject == null) {
            return;
        }
        NewsDetailModel detailModel = gson.fromJson(jsonObject.toString(), NewsDetailModel.class);
        if (detailModel != null) {
            ArticleDetailBuilder.getInstance().showNewsDetail(activity, ArticleDetailFragment.this,
                    detailModel, parentLayout);
        }
        if (newsModel != null) {
            storyId = newsModel.getId();
            String section = WeltaViaUtils.nullToEmpty(newsModel.getSection());


            String headerTitle = newsModel.getTitle();
            String headerElement = newsModel.getWebsiteurl();


            // The two branches differ only in the first argument: the app name is used when the
            // pager has no title.
            if (TextUtils.isEmpty(slideActivity.newsTitle)) {
                setupHeader(getString(R.string.app_name), headerTitle, headerElement);
            } else {
                setupHeader(section, headerTitle, headerElement);
            }
            Log.d("offScreenPage", "CurrentStoryId" + this.storyId);

            // The hint is true only between onResume and onPause, so sticky-ad and screen tracking
            // fire only for the page on screen. Two app types skip them.
            if (getUserVisibleHint()) {
                if (!WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.ZEE24GHANTA) &&
                        !WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.ZEE24TAAS)) {
                    ListCache.getInstance().trackAdView("Sticky_50", storyId, stickyView, activity);
                    activity.trackScreenView(WeltaViaUtils.buildKey("Article Detail:" + newsModel.getId(), section, ""));
                }
            }

            PiStatsTracker.trackScreenOrPush(newsModel.getId(), slideActivity.referOrigin,
                    slideActivity.referMedium, slideActivity.referIndex, slideActivity.campaignId);
            // For brief stories, a true flag is stored under the story's S3 URL.
            if ("brief".equalsIgnoreCase(slideActivity.briefType)) {
                PreferenceStore.setBoolean(newsModel.getStory_s3_url(), true, activity);
            }

            // 3 * 60 * 100 = 18000 ms, so the scroll-based web view pausing starts 18 seconds
            // after binding.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    resumeWebViewOnVisible();
                }
            }, 3 * 60 * 100);
        }
    }

    /**
     * The cache is keyed by URL, and expiresMs holds the save time set in onJsonResult, so
     * timeDiff is the entry's age. For example, with 5 cache minutes the limit is 300000 ms. An
     * entry 360000 ms old is refetched when online and still bound offline. Binding from cache
     * runs only bindNewsDetail, not the tag, separator or section steps of onJsonResult. With no
     * cache and no network nothing loads, and any exception, such as bad cached JSON, ends the
     * load.
     */
    private void loadStory(String url, int requestCode, boolean isShowDialog) {
        try {
            boolean isRefreshRequired = true;
            TaggedToken taggedToken = RealmController.getInstance().findArticleById(url);
            if (taggedToken != null) {
                String cachedSection = taggedToken.getToken();
                JSONObject jsonObject = new JSONObject(cachedSection);
                long currentTime = System.currentTimeMillis();
                long tokenSavedTime = taggedToken.getExpiresMs();
                long timeDiff = currentTime - tokenSavedTime;
                long cacheTimeOutMs = AppConfig.getCacheMinutes() * 60 * 1000;

                if (timeDiff > cacheTimeOutMs) {
                    isRefreshRequired = true;
                } else {
                    isRefreshRequired = false;
                }
                if (isRefreshRequired) {
                    if (WeltaViaUtils.isNetworkAvailable(activity)) {
                        executeRequestWithFlag(url, requestCode, isShowDialog);
                    } else {
                        bindNewsDetail(jsonObject, requestCode);
                    }
                } else {
                    bindNewsDetail(jsonObject, requestCode);
                }
            } else {
                if (WeltaViaUtils.isNetworkAvailable(activity)) {
                    executeRequestWithFlag(url, requestCode, isShowDialog);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds only the comment view, and only when AppConfig enables comments.
     */
    private void showStickyAds() {
        if (AppConfig.isCommentEnabled()) {
            relatedNewsHelper.addCommentView(parentLayout, activity, newsModel);
        }
    }

    /**
     * Adds related stories only when the list from request 32 is non-empty.
     */
    private void showMoreNews() {
        if (moreNewsList != null) {
            if (moreNewsList.size() > 0) {
                relatedNewsHelper.addRelatedStories(parentLayout, activity, moreNewsList);
            }
        }
    }

    private void showRelatedAds() {
        if (relatedNewsHelper != null) {
            relatedNewsHelper.addSeparatorLine(parentLayout, activity);
        }
    }

    /**
     * Reports each ATF, sticky and native view that exists under storyId, provided activity is
     * set. Two app types skip this.
     */
    private void trackViewability() {
        if (!WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.ZEE24GHANTA) &&
                !WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.ZEE24TAAS)) {
            if (atfView != null && activity != null) {
                ListCache.getInstance().trackAdView("ATF_50", storyId, atfView, activity);
            }
            if (stickyView != null && activity != null) {
                ListCache.getInstance().trackAdView("Sticky_50", storyId, stickyView, activity);
            }
            if (nativeAdView != null && activity != null) {
                ListCache.getInstance().trackAdView("Native", storyId, nativeAdView, activity);
            }
        }
    }

    /**
     * The widget is keyed by the article's web URL, or by an empty string when there is no model
     * or URL.
     */
    private void loadWebsiteAd() throws Exception {
        if (newsModel != null && newsModel.getWebsiteurl() != null) {
            TaboolaLoader.getInstance().loadWidget(parentLayout, newsModel.getWebsiteurl());
        } else {
            TaboolaLoader.getInstance().loadWidget(parentLayout, "");
        }
    }

    /**
     * Last step of the loading chain. Widget failures are caught here, so they don't reach
     * onJsonResult or onErrorResult.
     */
    private void finishLoadingAds() {
        showStickyAds();


        try {
            loadWebsiteAd();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the JSON again and adds tag stories when the list is non-empty. Its own catch keeps a
     * tag failure from skipping handleSectionUrl in onJsonResult.
     */
    private void showTags(JSONObject jsonObject, int requestCode) {
        AppLogger.debug("TAG", "TagStories: requestCode :: " + requestCode);
        try {
            NewsDetailModel detailModel = gson.fromJson(jsonObject.toString(), NewsDetailModel.class);
            if (detailModel != null) {
                ArrayList<Tags> tags = detailModel.getTags();
                Log.d("taglist", detailModel.toString());
                if (tags != null && tags.size() > 0) {
                    relatedNewsHelper.addTagStories(parentLayout, activity, tags);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The host must be an ArticleSlideActivity, or the second cast throws ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
        slideActivity = (ArticleSlideActivity) context;
        relatedNewsHelper = new ArticleViewHelper();
    }

    /**
     * An inflation failure is caught and null is returned, so there is no view and onViewCreated
     * does not run.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View rootView = null;
        try {
            rootView = inflater.inflate(R.layout.activity_news_detail, container, false);
            this.includedView = rootView.findViewById(R.id.included);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is already off the window here, so the listener is removed from the observer
        // it was added to.
        if (scrollObserver != null && scrollObserver.isAlive()) {
            scrollObserver.removeOnScrollChangedListener(scrollChangedListener);
        }
        scrollObserver = null;
        scrollChangedListener = null;
        Log.d("Tag", "ArticleSlideFragment.onDestroyView() has been called.");
    }

    // The pager resumes only the page on screen and never calls setUserVisibleHint itself.
    @Override
    public void onResume() {
        super.onResume();
        setUserVisibleHint(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A false hint pauses the web view when the page leaves the screen.
        setUserVisibleHint(false);
    }

    /**
     * A true hint with a bound newsModel tracks the screen view and ads and resumes the web view.
     * A true hint before binding falls to the else branch and pauses it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && newsModel != null) {
            String section = WeltaViaUtils.nullToEmpty(newsModel.getSection());
            activity.trackScreenView(WeltaViaUtils.buildKey("Article Detail:" + newsModel.getId(), section, ""));
            trackViewability();
            if (webView != null) {
                webView.onResume();
            }
        } else {
            if (webView != null) {
                webView.onPause();
            }
        }
    }

    /**
     * For request 31 the order is: bind, separator, tags, section request, cache save, then hide
     * progress and schedule the coach mark. A null JSON is ignored, and the method always returns
     * true.
     */
    @Override
    public boolean onJsonResult(int requestCode, String tag, JSONObject jsonObject) {
        try {
            if (requestCode == 31) {
                if (jsonObject != null) {
                    bindNewsDetail(jsonObject, requestCode);
                    showRelatedAds();
                    showTags(jsonObject, requestCode);
                    handleSectionUrl(jsonObject);

                    // The save time is stored in expiresMs; loadStory subtracts it from the
                    // current time to get the cache age.
                    TaggedToken articleToken = new TaggedToken();
                    articleToken.setTag(tag);
                    long now = System.currentTimeMillis();
                    articleToken.setExpiresMs(now);
                    articleToken.setToken(jsonObject.toString());
                    //Save Article
                    RealmController.getInstance().setArticleData(articleToken);

                    hideProgress();
                    ArticleSlideActivity articleSlideActivity = (ArticleSlideActivity) activity;
                    articleSlideActivity.scheduleCoachMark();
                }

            } else if (requestCode == 32) {
                if (jsonObject != null) {
                    AppLogger.debug("TAG", "onResponse: RELATED_NEWS_REQUEST::  "
                            + requestCode + " :: url :: " + tag);
                    try {
                        // A "section" object takes precedence over a "news" array. With neither,
                        // moreNewsList is left as it was. The inner catch lets finishLoadingAds
                        // still run after a parse error.
                        if (jsonObject.has("section")) {
                            JSONObject sectionObj = jsonObject.getJSONObject("section");
                            moreNewsList = gson.fromJson(sectionObj.toString(),
                                    CommonSectionNewsModel.class).getMoreNews();
                            showMoreNews();
                        } else if (jsonObject.has("news")) {
                            Type listType = new TypeToken<List<CommonNewsModel>>() {
                            }.getType();
                            moreNewsList = gson.fromJson(jsonObject.getJSONArray("news").toString(), listType);
                            showMoreNews();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finishLoadingAds();
                    hideProgress();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    /**
     * A failed article request (31) shows the error layout and a bare header. A failed section
     * request (32) still finishes loading, so comments and the widget appear without related
     * stories.
     */
    @Override
    public void onErrorResult(int requestCode, String tag, VolleyError volleyError) {
        super.onErrorResult(requestCode, tag, volleyError);
        try {
            if (requestCode == 31) {
                hideProgress();
                errorLayout.setVisibility(View.VISIBLE);
                setupHeader(getString(R.string.app_name), null, null);
            }
            if (requestCode == 32) {
                hideProgress();
                finishLoadingAds();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // parentLayout, errorLayout and stickyView must be found here, before any response
        // arrives, because every binding step writes into them.
        this.parentLayout = view.findViewById(R.id.parentLayout);
        this.errorLayout = view.findViewById(R.id.errorLayout);
        NestedScrollView scrollView = view.findViewById(R.id.nestedScrollView);
        stickyView = view.findViewById(R.id.spStickyView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String story_url = null;
        if (getArguments() != null) {
            story_url = getArguments().getString("KEY_STORY_URL");
            comeFrom = getArguments().getString("comeFrom");
        }

        if (story_url != null) {
            // The progress dialog is shown unless the pager marks this page as its initial one.
            // Without a URL no request is made, but the rating helper still runs with 1.
            loadStory(story_url, 31, !slideActivity.isInitial);
        }
        RatingHelper.checkAndSetActivityRate(slideActivity, 1);
    }
}

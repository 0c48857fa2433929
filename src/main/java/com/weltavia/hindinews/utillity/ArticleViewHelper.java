/*
 * Adds article extras to an article's LinearLayout: a comments entry, a separator, and horizontal
 * related-story and tag lists. It also provides a WebViewClient that routes clicked links. For tag
 * pages and story ids, link handling fetches a news model with NewsFetchTask and then opens
 * search, a news item or live TV, falling back to WebViewActivity. The fetch and click callbacks
 * cast the context to BaseActivity, so these paths expect to run inside one.
 */
package com.weltavia.hindinews.utillity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zee24taas.news.R;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.activity.WebViewActivity;
import com.weltavia.hindinews.adapter.RelatedStoriesAdapter;
import com.weltavia.hindinews.adapter.TagStoriesAdapter;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.model.Tags;
import com.weltavia.hindinews.network.NewsFetchTask;
import com.weltavia.hindinews.piStats.PiStatsTracker;
import com.weltavia.hindinews.rating.RatingHelper;
import com.weltavia.hindinews.view.LinearLayoutManagerWrapper;

import java.util.ArrayList;

public class ArticleViewHelper {

    /**
     * Returns the text between the last slash and the last dot, so "/tags/cricket.html" gives
     * "cricket". It returns null for empty input, or when substring throws, for example when there
     * is no dot or the last dot comes before the last slash.
     */
    private static String extractFileName(String filePath) {
        String fileName = null;
        try {
            if (!TextUtils.isEmpty(filePath)) {
                fileName = filePath.substring(filePath.lastIndexOf("/") + 1,
                        filePath.lastIndexOf("."));
            }
        } catch (Exception e) {

        }

        return fileName;
    }

    private static void openArticleOrTag(final Context context, final String url) {
        String fileName = extractFileName(url);
        // The tag URL is built even when fileName is null, but it is used only after the check
        // below passes.
        String fileUrl = AppUtils.getTagBaseUrl() + fileName;
        if (context != null && !TextUtils.isEmpty(fileName)) {
            new NewsFetchTask(new NewsFetchTask.NewsCallback() {

                @Override
                public CommonNewsModel onNewsLoaded(CommonNewsModel newsModel) {
                    // Search opens with the tag file name only when the fetched model asks for it.
                    // A null model, or one that does not ask, falls back to the web view.
                    if (newsModel != null && newsModel.isOpenSeachScreen()) {

                        ((BaseActivity) context).openSearch(fileName, newsModel);

                    } else {

                        openWebView(context, url);
                    }
                    return null;
                }
            }).execute(fileUrl);
        } else if (context != null) {
            openWebView(context, url);
        }
    }

    private static void openWebView(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // Tags the web view launch with fixed referrer values for a web link opened from the
        // article detail.
        PiStatsTracker.putReferrerExtras(intent, "Web View",
                "Article Detail", "Web Link");
        intent.putExtra("extra_url", url);
        context.startActivity(intent);

    }

    public void addCommentView(LinearLayout articleNewsLayout,
                               final BaseActivity activity, final CommonNewsModel newsModel) {
        // Inflating with a null parent discards the root's layout_ attributes, so the
        // LinearLayout's default params apply when the view is added.
        View view = LayoutInflater.from(activity).inflate(
                R.layout.article_comment_layout, null);

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The rating check runs on every tap, even when there is no website URL to open
                // comments for.
                RatingHelper.checkAndSetActivityRate(activity, 5);
                if (newsModel != null && newsModel.getWebsiteurl() != null)
                    activity.openFacebookComments(activity, newsModel.getWebsiteurl(), "News Article Screen");

            }
        });

        articleNewsLayout.addView(view);
    }

    public void addSeparatorLine(LinearLayout articleNewsLayout,
                                 Activity mActivity) {
        View view = LayoutInflater.from(mActivity).inflate(
                R.layout.separate_line_layout, null);
        articleNewsLayout.addView(view);
    }

    public void addRelatedStories(LinearLayout articleNewsLayout,
                                  final BaseActivity mActivity,
                                  ArrayList<CommonNewsModel> relatedstoriesList) {
        View view = LayoutInflater.from(mActivity).inflate(
                R.layout.article_related_stories, null);
        RecyclerView horizontalRecyclerView;

        horizontalRecyclerView = (RecyclerView) view.findViewById(R.id.relatedstories_rv);
        horizontalRecyclerView.getRecycledViewPool().clear();

        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RelatedStoriesAdapter(relatedstoriesList, mActivity);
        horizontalRecyclerView.setHasFixedSize(true);
        horizontalRecyclerView.setAdapter(adapter);

        LinearLayoutManagerWrapper llm = new LinearLayoutManagerWrapper(mActivity, LinearLayoutManager.HORIZONTAL, false);
        horizontalRecyclerView.setLayoutManager(llm);

        adapter.notifyDataSetChanged();


        // Only ACTION_DOWN is acted on, and false is always returned, so the horizontal list still
        // receives and handles every touch itself.
        horizontalRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Keep the parent from intercepting touches on the horizontal list.
                        recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {

            }
        });

        articleNewsLayout.addView(view);
    }

    public void addTagStories(LinearLayout articleNewsLayout, Activity mActivity,
                              ArrayList<Tags> tagList) {
        View tag_story_View = LayoutInflater.from(mActivity).inflate(
                R.layout.tag_story_layout, null);
        articleNewsLayout.addView(tag_story_View);
        RecyclerView tagRecyclerView;
        tagRecyclerView = (RecyclerView) tag_story_View.findViewById(R.id.tagRecycleView);

        TagStoriesAdapter tagAdapter = new TagStoriesAdapter(mActivity, tagList);
        tagRecyclerView.setHasFixedSize(true);
        tagRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        tagRecyclerView.setAdapter(tagAdapter);
    }

    public static class ArticleWebViewClient extends WebViewClient {
        /**
         * The progress bar is hidden when loading finishes; it must be non-null.
         */
        ProgressBar pb;

        public ArticleWebViewClient(ProgressBar pb) {
            this.pb = pb;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the bar after every finished page. Nothing here shows it again when a new page
            // starts.
            pb.setVisibility(View.GONE);
            Log.d("AddArticleCustomView", "onPageFinished URL: " + url + "  | timeMs: " + System.currentTimeMillis());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.d("AddArticleCustomView", "onPageStarted URL: " + url + "  | timeMs: " + System.currentTimeMillis());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, final String url) {

            final Context context = webView.getContext();
            // The id is looked up before any checks, so it is computed even for tag links and a
            // null context.
            String id = WeltaViaUtils.getIdFromUrl(url, context);
            // Tag links go through openArticleOrTag. Other links that yield a story id are fetched
            // and opened as a one-item list. Everything else opens in WebViewActivity.
            if (context != null && url != null && url.contains("/tags/")) {

                ArticleViewHelper.openArticleOrTag(context, url);

            } else if (context != null && id != null) {
                new NewsFetchTask(new NewsFetchTask.NewsCallback() {

                    @Override
                    public CommonNewsModel onNewsLoaded(CommonNewsModel newsModel) {
                        if (newsModel != null) {
                            ArrayList<CommonNewsModel> favList = new ArrayList<>();
                            // The fetched story is the only element of the list that is passed
                            // twice, and it opens at position 0.
                            favList.add(newsModel);
                            ((BaseActivity) context).openNewsItem(context, newsModel, "FavouriteNews", favList, 0, "WEB_VIEW",
                                    newsModel.getSection(), 0, favList);

                        } else if (url != null) {
                            // When the fetch returns no model, a live-tv link opens live TV if
                            // live TV is enabled. Any other link opens in the web view.
                            if (url.toLowerCase().contains("/live-tv") && AppUtils.isLiveTvEnabled())
                                ((BaseActivity) context).openLiveTv(false, "", "", "");
                            else
                                openWebView(context, url);

                        }
                        return null;
                    }
                }).execute(AppUtils.getStoryUrl(id));
            } else if (context != null) {
                openWebView(context, url);
            }


            // Returning true stops the WebView from loading the link itself. This holds even when
            // the context is null and nothing else opens.
            return true;
        }
    }
}

/*
 * Builds the article detail screen for one news item into a LinearLayout supplied by the caller.
 * showNewsDetail hands the model to addNewsDetailRow, which inflates one row and fills in the
 * title, byline, time, header image and HTML body. It also wires the bookmark toggle and the
 * header tap, and registers the header image, web view and ad view on the ArticleDetailFragment.
 * Highlights are drawn later by addBulletPoints through a 100 ms post on the activity's handler.
 * Bookmark state is a PreferenceStore boolean keyed by the news id, paired with a Realm favourite
 * record, and both setupBookmarkClick and updateBookmarkIcon read that same key.
 */
package com.weltavia.hindinews.newsdetail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zee24taas.news.R;
import com.weltavia.hindinews.Glide.ImageLoader;
import com.weltavia.hindinews.activity.ActivitySingleArticleDetail;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.display.ThemeManager;
import com.weltavia.hindinews.fragment.ArticleDetailFragment;
import com.weltavia.hindinews.fragment.BaseFragment;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.model.newsdetailmodel.NewsDetailModel;
import com.weltavia.hindinews.rating.RatingHelper;
import com.weltavia.hindinews.realm.RealmController;
import com.weltavia.hindinews.utillity.ArticleViewHelper;
import com.weltavia.hindinews.utillity.ListCache;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.CustomImageView;
import com.weltavia.hindinews.view.WeltaViaTextView;

public class ArticleDetailBuilder {


    /**
     * Shared instance, created on the first getInstance call; the check-and-create has no locking,
     * and the field is public, so other code can also replace it.
     */
    public static ArticleDetailBuilder instance;

    public static ArticleDetailBuilder getInstance() {
        if (instance == null) {
            instance = new ArticleDetailBuilder();
        }
        return instance;
    }


    /**
     * Rebuilds the highlights list by inflating one bullet row per usable entry, and shows the
     * divider once at least one row has been added. Entries are trimmed and dropped when they are
     * one character or shorter, so "  " and "-" produce nothing while "ab" gets a row. If no row
     * is added, the divider keeps whatever visibility it already had.
     */
    private void addBulletPoints(LinearLayout layout, String[] bulletPoints, Context context, ImageView bottomDivider) {

        // Clearing first keeps a repeated call from stacking a second copy of every bullet.
        layout.removeAllViews();

        // One LayoutParams object is shared by every row, and each row gets the same 18 dp top
        // margin, so changing it here changes all rows.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < bulletPoints.length; i++) {
            String s = bulletPoints[i].trim();
            if (s != null && !TextUtils.isEmpty(s) && s.length() > 1) {

                final View itemView = LayoutInflater.from(context).inflate(R.layout.article_detail_bullet_point,
                        null);
                WeltaViaTextView bulletPointTextView = itemView.findViewById(R.id.summaryTextArticle);
                ImageView redDotImageView = itemView.findViewById(R.id.redDotImageView);
                // addNewsDetailRow writes a default size when none is stored, in the same call
                // that posts this work with a 100 ms delay.
                int storedSize = PreferenceStore.getInt("textSize",context);
                bulletPointTextView.setStyledTextWithSize(s, ThemeManager.getInstance(context).primaryColor, ThemeManager.getInstance(context)
                        .backgroundColor, storedSize,1);
                params.setMargins(0, (int) WeltaViaUtils.dpToPx(18, context), 0, 0);
                itemView.setLayoutParams(params);
                // Only rows whose rendered text is longer than one character are attached; the
                // text is then applied again with 1.2x line spacing, and the red dot is shown.
                if (bulletPointTextView.getText().length() > 1) {
                    bulletPointTextView.setStyledTextWithSize(s, ThemeManager.getInstance(context).primaryColor, ThemeManager.getInstance(context)
                            .backgroundColor, storedSize,1);
                    bulletPointTextView.setLineSpacing(1f, 1.2f);
                    redDotImageView.setVisibility(View.VISIBLE);
                    layout.addView(itemView);
                    bottomDivider.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Toggles the bookmark on each tap, using the PreferenceStore flag keyed by the news id as the
     * current state. Adding saves the model to the database, refreshes the icon, shows a toast and
     * calls the rating check with 5. Removing shows a toast, deletes the Realm favourite, clears
     * the flag and refreshes the icon.
     */
    private void setupBookmarkClick(BaseActivity activity, CommonNewsModel n, ImageView bookMarkIcon) {

        bookMarkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!PreferenceStore.getBoolean(n.getId(), activity)) {
                    // The flag must be written before updateBookmarkIcon runs, because that method
                    // picks the drawable from this same key.
                    PreferenceStore.setBoolean(n.getId(), true, activity);

                    WeltaViaUtils.saveNewsToDb(n);
                    updateBookmarkIcon(n, activity, bookMarkIcon);
                    WeltaViaUtils.showFavouriteAddedToast(activity);
                    RatingHelper.checkAndSetActivityRate(activity,5);
                } else {
                    WeltaViaUtils.showFavouriteRemovedToast(activity);
                    RealmController mRealmController = RealmController.getInstance();
                    mRealmController.removeFavoriteByNewsId(n.getId());
                    PreferenceStore.setBoolean(n.getId(), false, activity);
                    updateBookmarkIcon(n, activity, bookMarkIcon);
                }

            }
        });
    }

    /**
     * Inflates and fills one article row and appends it to summaryLayout; fragments other than
     * ArticleDetailFragment get nothing. The header image view, web view and ATF ad view are
     * stored on the fragment so it can reach them after this returns.
     */
    private void addNewsDetailRow(final BaseActivity activity, final BaseFragment fragment, CommonNewsModel newsModel, final LinearLayout summaryLayout) {
        if(!(fragment instanceof ArticleDetailFragment)) return;
        ArticleDetailFragment articleFragment = (ArticleDetailFragment) fragment;
        final View itemView = LayoutInflater.from(activity).inflate(R.layout.article_news_detail_row,
                null);

        LinearLayout topLayout = itemView.findViewById(R.id.topLayout);
        ImageView secondSummaryDividerImageView = itemView.findViewById(R.id.secondSummaryDividerIcon);
        final ProgressBar progressBar = itemView.findViewById(R.id.progressBarWebView);
        LinearLayout cardLayout = itemView.findViewById(R.id.cardLayout);
        View atfAdsView = itemView.findViewById(R.id.articleAtfAdsView);
        articleFragment.atfView = atfAdsView;
        // The ATF ad is requested only when the fragment enables it and the app type is neither of
        // the two types excluded here.
        if(articleFragment.isAtfAdEnabled() && !WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.ZEE24GHANTA) && !WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.ZEE24TAAS)) {
            ListCache.getInstance().showAd("ATF_50",articleFragment.storyId,atfAdsView,activity);
        }
        LinearLayout mainSummaryLayout = itemView.findViewById(R.id.articleSummaylayout);
        if (newsModel.getHighlights_app() != null &&
                newsModel.getHighlights_app().length > 0) {

            // Highlights are added 100 ms later through the activity's handler, after this row has
            // already been attached; a null or empty highlights array skips the post.
            activity.handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    addBulletPoints(mainSummaryLayout, newsModel.getHighlights_app(),
                            activity, secondSummaryDividerImageView);

                }
            }, 100);
        }

        CustomImageView articleImageView = itemView.findViewById(R.id.articleImage);
        articleFragment.headerImageView = articleImageView;
        WeltaViaUtils.setDefaultImage(articleImageView, false);

        WeltaViaTextView titleTextView = itemView.findViewById(R.id.articleTitle);
        WeltaViaTextView mediaNameTextView = itemView.findViewById(R.id.mediaName);
        WeltaViaTextView dateTimeTextView = itemView.findViewById(R.id.articleTime);
        ImageView bookMarkImageView = itemView.findViewById(R.id.bookMarkIcon);
        WeltaViaTextView advertiseMentTextView = itemView.findViewById(R.id.advertisementText);
        LinearLayout favLinearLayout = itemView.findViewById(R.id.favLayout);

        // The listener is set first, then the icon is drawn from the stored flag, so a bookmarked
        // story opens with the filled icon.
        setupBookmarkClick(activity, newsModel, bookMarkImageView);
        updateBookmarkIcon(newsModel, activity, bookMarkImageView);

        ImageView dividerImageView = itemView.findViewById(R.id.dividerImage);
        WebView articleWebView = itemView.findViewById(R.id.webView);
        articleFragment.webView = articleWebView;

        ImageLoader.loadImageSafely(activity, newsModel.getThumbnail_url(), articleImageView);


        // Double taps are only logged and consumed. A confirmed single tap opens
        // ActivitySingleArticleDetail, passing the model through the application instance's
        // selectedNews field rather than the intent. If the application instance is null, the
        // activity still starts, just without the model.
        articleImageView.tapDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onDoubleTap(MotionEvent motionEvent) {
                Log.d("TAG", "onDoubleTap");
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent motionEvent) {
                Log.d("TAG", "onDoubleTapEvent");
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                Log.d("TAG", "onSingleTapConfirmed");

                Intent intent = new Intent(activity, ActivitySingleArticleDetail.class);
                if (!(WeltaViaApplication.getInstance() == null)) {
                    WeltaViaApplication.getInstance().selectedNews = newsModel;
                }
                activity.startActivity(intent);
                return true;
            }
        });

        titleTextView.setStyledText(newsModel.getTitle(), ThemeManager.getInstance(activity).primaryColor, ThemeManager.getInstance(activity).backgroundColor, 1);
        // The byline prefers the author and falls back to the source. When both are empty the view
        // is left untouched and the divider next to it is hidden.
        if (!TextUtils.isEmpty(newsModel.getAuthor())) {
            mediaNameTextView.setStyledText(newsModel.getAuthor(), ThemeManager.getInstance(activity).secondaryColor, ThemeManager.getInstance(activity)
                    .backgroundColor, 0);
        } else if (!TextUtils.isEmpty(newsModel.getSource())) {
            mediaNameTextView.setStyledText(newsModel.getSource(), ThemeManager.getInstance(activity).secondaryColor, ThemeManager.getInstance(activity)
                    .backgroundColor, 0);
        }

        if (TextUtils.isEmpty(newsModel.getAuthor()) && TextUtils.isEmpty(newsModel.getSource())) {
            dividerImageView.setVisibility(View.GONE);
        }

        dateTimeTextView.setText(newsModel.getTimestamp());
        // A stored size of 0 means none has been saved yet; the application's medium size is used
        // and written back, so later reads, including the bullet rows, agree.
        int storedSize = PreferenceStore.getInt("textSize",activity);
        if(storedSize == 0){
            storedSize = WeltaViaApplication.getInstance().mediumTextSize;
            PreferenceStore.setInt("textSize",WeltaViaApplication.getInstance().mediumTextSize,activity);
        }
        Resources resources1 = activity.getResources();
        float lineHeightDp1 = resources1.getDimension(R.dimen.news_detail_line_height);
        DisplayMetrics metrics1 = resources1.getDisplayMetrics();
        // getDimension returns pixels, so dividing by density gives back the dp number passed to
        // the HTML loader. For example, a 24 dp dimension on a density-2 screen is 48 px, and 48 /
        // 2 = 24.
        int lineHeight =  (int) (lineHeightDp1 / metrics1.density);

        String content = newsModel.getContent();
        // Null or empty content leaves the web view with no body loaded; otherwise autoplay is
        // stripped from the HTML before loading.
        if(!TextUtils.isEmpty(content)){
            WeltaViaUtils.loadArticleHtml(true,articleWebView,removeAutoplay(content),storedSize,lineHeight, ThemeManager.getInstance(activity).themeName,ThemeManager.getInstance(activity).backgroundColor);
        }


        articleWebView.setWebViewClient(new ArticleViewHelper.ArticleWebViewClient(progressBar));

        // The row is attached only after every view inside it has been configured.
        summaryLayout.addView(itemView);
    }

    /**
     * Replaces every "autoplay;" with a single space, so allow="autoplay; fullscreen" becomes
     * allow="  fullscreen"; content without the token is returned unchanged. content must be
     * non-null, and the only caller checks this first.
     */
    private String removeAutoplay(String content) {
        if (content.contains("autoplay;")) {
            return content.replace("autoplay;", " ");
        } else {
            return content;
        }
    }

    /**
     * Shows the filled drawable when the id's flag is set and the outline drawable otherwise; any
     * exception is printed and leaves the icon as it was.
     */
    private void updateBookmarkIcon(CommonNewsModel n, Context context, ImageView bookmarkImageView) {
        try {

            if (PreferenceStore.getBoolean(n.getId(), context)) {
                bookmarkImageView.setImageResource(R.drawable.fav_blue_fill);
            } else {
                bookmarkImageView.setImageResource(R.drawable.fav_blue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing when the detail model has no news item. After the row is built, the fragment's
     * newsModel is filled in only if it is still null, so an existing model is kept.
     */
    public void showNewsDetail(final BaseActivity activity, BaseFragment fragment, NewsDetailModel newsDetailModel, LinearLayout scrollView) {
        if (newsDetailModel.getNewsDetail() != null) {
            addNewsDetailRow(activity, fragment, newsDetailModel.getNewsDetail(), scrollView);
            ArticleDetailFragment articleDetailFragment = ((ArticleDetailFragment) fragment);
            if (articleDetailFragment.newsModel == null) {
                articleDetailFragment.newsModel = newsDetailModel.getNewsDetail();
            }
        }
    }
}

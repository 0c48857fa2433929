/*
 * Opens articles the ways the app does and checks what ArticleSlideActivity shows. Each test opens
 * the slider either from a home row or through BaseActivity.openNewsItem with the first served
 * India story, then builds it from the intent Robolectric recorded. Helpers find the resumed page,
 * wait until it holds its story, and read the title, the body HTML or the web view client from it.
 * The tests cover swiping to the next story, reopening with the server stopped and then
 * bookmarking into Realm, and where links in the body lead.
 */
package com.weltavia.hindinews.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.weltavia.hindinews.MainLooper.runUntil;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.fragment.ArticleDetailFragment;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.realm.RealmController;
import com.weltavia.hindinews.server.NewsServer;
import com.zee24taas.news.R;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Reading an article: from a home tap, swiping, from the cache, bookmarking, links in the body. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ArticleSlideActivityTest {
    /**
     * A served headline, looked up by its text on the home screen. The body check expects it
     * followed by ". This is the full report".
     */
    private static final String TAPPED = "Monsoon session of Parliament to begin on Monday";
    private final WeltaViaApplication app = WeltaViaApplication.getInstance();
    private NewsServer server;

    @Before
    public void englishWithServedConfig() throws Exception {
        server = new NewsServer(null);
        server.start(Uri.parse(app.getString(R.string.config_url)).getPort());
        PreferenceStore.setStringValue("CURRENT_LANGUAGE", "English", app);
        app.setConfigJson(server.served("config.json"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Depth-first search for the first TextView whose text equals the string. contentEquals
     * compares any CharSequence, so styled text matches too.
     */
    private static TextView shownText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The page on screen (the pager resumes only that one). */
    private static ArticleDetailFragment currentPage(ArticleSlideActivity slider) {
        for (Fragment page : slider.getSupportFragmentManager().getFragments()) {
            // The first resumed fragment is taken as the page and cast to ArticleDetailFragment.
            if (page.isResumed()) return (ArticleDetailFragment) page;
        }
        return null;
    }

    private static String shownTitle(ArticleSlideActivity slider) throws InterruptedException {
        // The title is read only once a page is resumed and its newsModel is set.
        runUntil(() -> currentPage(slider) != null && currentPage(slider).newsModel != null);
        return ((TextView) currentPage(slider).getView().findViewById(R.id.articleTitle)).getText().toString();
    }

    /** The article screen opened as a tap on the first India story opens it. */
    private ArticleSlideActivity openIndiaStory() throws Exception {
        BaseActivity base = Robolectric.buildActivity(BaseActivity.class).setup().get();
        JsonObject first = new Gson().fromJson(server.served("english/section/india.json"), JsonObject.class)
                .getAsJsonArray("news").get(0).getAsJsonObject();
        CommonNewsModel story = new Gson().fromJson(first, CommonNewsModel.class);
        ArrayList<CommonNewsModel> list = new ArrayList<>(Collections.singletonList(story));
        // Both list arguments are the same one-story list, and position 0 points at that story.
        base.openNewsItem(base, story, "SectionNews", list, 0, "Home", "India", 0, list);
        // This start is recorded on the application's shadow, so the intent is taken from there.
        Intent next = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ArticleSlideActivity.class, next).setup().get();
    }

    @Test
    public void homeTapShowsServedStoryAndSwipeShowsNext() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        runUntil(() -> shownText(home.getWindow().getDecorView(), TAPPED) != null);
        View row = shownText(home.getWindow().getDecorView(), TAPPED);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ArticleSlideActivity.class.getName(), next.getComponent().getClassName());

        ArticleSlideActivity slider = Robolectric.buildActivity(ArticleSlideActivity.class, next).setup().get();
        assertEquals(TAPPED, shownTitle(slider));
        WebView body = currentPage(slider).webView;
        // The body is checked through the HTML last passed to loadDataWithBaseURL, which
        // Robolectric's WebView records without rendering.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains(TAPPED + ". This is the full report"));

        slider.articlePager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // slideNewsUrls holds full URLs. Removing baseUrl and the slash after it gives the served
        // file path; for example, <base>/english/story/en-1006.json becomes
        // english/story/en-1006.json.
        JsonObject second = new Gson().fromJson(server.served(slider.slideNewsUrls.get(1).substring(server.baseUrl().length() + 1)), JsonObject.class);
        assertEquals(second.getAsJsonObject("NewsDetail").get("title").getAsString(), shownTitle(slider));
    }

    @Test
    public void cachedStoryOpensWithServerDownAndBookmarkSavesIt() throws Exception {
        // The first open loads the story while the server runs. After the server stops, the same
        // story must still open with the same title.
        String title = shownTitle(openIndiaStory());
        server.stop();
        ArticleSlideActivity offline = openIndiaStory();
        assertEquals(title, shownTitle(offline));

        currentPage(offline).getView().findViewById(R.id.bookMarkIcon).performClick();
        // The bookmark must appear as the first entry of the Realm news list.
        assertEquals(title, RealmController.getInstance().getNewsList().get(0).getTitle());
    }

    @Test
    public void storyLinkOpensStoryAndOutsideLinkOpensWebView() throws Exception {
        ArticleSlideActivity slider = openIndiaStory();
        shownTitle(slider);
        WebView body = currentPage(slider).webView;
        // Calls the web view client directly, as a tapped link would. A link to a served .html
        // page, such as /english/india/en-1006.html, must open a new article slider on
        // /english/story/en-1006.json.
        shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, server.baseUrl() + "/english/india/en-1006.html");
        // This start happens only after looper work, so the test waits for it. peek leaves the
        // intent queued for the read below.
        runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent story = shadowOf(app).getNextStartedActivity();
        assertEquals(ArticleSlideActivity.class.getName(), story.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/english/story/en-1006.json", story.getStringExtra("keyNewsDetailUrl"));

        // An outside link is read straight away, with no wait, and must start WebViewActivity.
        shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, "https://example.com/weather");
        Intent web = shadowOf(app).getNextStartedActivity();
        assertNotNull(web);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
    }
}

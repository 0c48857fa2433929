/*
 * Builds the home screen's tab pager, with the home feed always on page 0 followed by one page per
 * selected section. The sections come from the menu saved for the current language or, when none
 * is saved, from the section list fetched from the server. The pages and titles lists stay
 * index-aligned, and the anonymous adapter reads them directly, so pages added after setup must be
 * followed by notifyDataSetChanged, as onJsonResult does. Every launch intent, and every later one
 * through onNewIntent, is routed by openFromIntent to the notification hub, live TV, a web page or
 * a single story.
 */
package com.weltavia.hindinews.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.fragment.HomeNewsFragment;
import com.weltavia.hindinews.fragment.SectionNewsFragment;
import com.weltavia.hindinews.fragment.SectionNewsFragment2;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.fragment.VideoListFragmentNew;
import com.weltavia.hindinews.model.TabNameModel;
import com.weltavia.hindinews.model.menuselection.MySelection;
import com.weltavia.hindinews.model.menuselection.Sections;
import com.weltavia.hindinews.rating.RatingHelper;
import com.weltavia.hindinews.utillity.AppUtils;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.CustomViewPager;
import com.zee24taas.news.R;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The home screen: the header over the tabs and pager of the home feed and the user's sections.
 */
public class HomeActivity extends BaseActivity {

    public CustomViewPager viewPager;
    /** Whether the current channel has live TV (set from the served config). */
    public boolean liveTvEnabled;
    /**
     * Parallel to titles: the title at index i is the tab label of the fragment at index i, so
     * every add here is paired with an add there.
     */
    private final ArrayList<Fragment> pages = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setupHeader(getString(R.string.app_name), true);
        findViewById(R.id.rightHeaderIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMenuSetting(HomeActivity.this);
            }
        });
        findViewById(R.id.liveTvEntry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLiveTv(false, "", "", "Home");
            }
        });
        viewPager = (CustomViewPager) findViewById(R.id.viewPager);

        // Added first so the home feed is always tab 0; section fragments are then given
        // pages.size() as their position, so the first section gets 1.
        pages.add(HomeNewsFragment.newInstance(this, null, 0));
        titles.add(getString(R.string.home_tab_text));
        // the user's sections follow the home feed; before the first menu is saved, it is fetched here
        String menu = PreferenceStore.getString(PreferenceStore.getString("CURRENT_LANGUAGE", this) + "menuList", this);
        // The key is the current language followed by "menuList", so a language value "hindi"
        // reads "hindimenuList"; when nothing is stored, request code 2 is sent and its sections
        // are appended later in onJsonResult.
        if (menu != null) {
            addSections(gson.fromJson(menu, MySelection.class));
        } else {
            executeRequestWithFlag(AppUtils.getSectionListUrl(), 2, false);
        }
        // The adapter returns the already built fragment instances and creates none itself; with
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, and neighbouring
        // pages stay merely started.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
        // Runs after the pager and tabs are set up; onNewIntent repeats the same routing for
        // intents that reach an already running screen.
        openFromIntent(getIntent());
        WeltaViaUtils.showDozeModeNotice(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the passed intent is read here; this code does not replace the one returned by
        // getIntent.
        openFromIntent(intent);
    }

    /**
     * What a push or a link asks for: the notification hub, live TV, a web page, a story, or a
     * deep link (a story's page, live TV, else the web page).
     */
    private void openFromIntent(Intent intent) {
        String deepLink = intent.getStringExtra("deeplinking");
        String storyId = intent.getStringExtra("storyId");
        // The checks run in order, so the boolean flags win over a story id or a deep link; a
        // story id with "isLanuchNotificationHome" set is skipped and the deep-link branch is
        // tried instead.
        if (intent.getBooleanExtra("isLaunchNotificationCenter", false)) {
            startActivity(new Intent(this, ActivityNotificationHub.class));
        } else if (intent.getBooleanExtra("isLaunchLiveTV", false)) {
            openLiveTv(true, "", "", "Push");
        } else if (intent.getBooleanExtra("openWebView", false)) {
            openWebView(this, intent.getStringExtra("clickUrl"), "Push", false);
        } else if (storyId != null && !intent.getBooleanExtra("isLanuchNotificationHome", false)) {
            openStory(storyId, intent.getStringExtra("KEY_NEWS_TYPE"), intent.getStringExtra("KEY_FULLPOST_URL"),
                    intent.getStringExtra("videourl"), intent.getStringExtra("title"), "Push");
        } else if (!TextUtils.isEmpty(deepLink)) {
            String id = WeltaViaUtils.getIdFromUrl(deepLink, this);
            // A link with no extractable id, or with the IPL flag set, opens whole in the web
            // view; otherwise a "/live-tv" path (matched in lower case) opens live TV, and
            // anything else opens as a story whose URL is built from the id.
            if (intent.getBooleanExtra("webview_is_ipl_key", false) || id == null) {
                openWebView(this, deepLink, "DeepLink", false);
            } else if (deepLink.toLowerCase().contains("/live-tv")) {
                openLiveTv(false, "", "", "DeepLink");
            } else {
                openStory(id, "news", AppUtils.getStoryUrl(id), null, null, "DeepLink");
            }
        }
    }

    /**
     * Wraps one story in a one-item list so openNewsItem can open it at index 0 as if it came from
     * a list; values not supplied, such as the video URL and title of a deep link, stay null.
     */
    private void openStory(String id, String newsType, String storyUrl, String videoUrl, String title, String source) {
        CommonNewsModel news = new CommonNewsModel();
        news.setId(id);
        news.setNews_type(newsType);
        news.setStory_s3_url(storyUrl);
        news.setVideourl(videoUrl);
        news.setTitle(title);
        ArrayList<CommonNewsModel> list = new ArrayList<>();
        list.add(news);
        openNewsItem(this, news, source, list, 0, "Home", null, 0, list);
    }

    /**
     * A tab for each selected news and photo section of the menu.
     */
    private void addSections(MySelection selection) {
        // Sections become tabs in menu order, and only those with isRowSelect true; the type is
        // compared case-insensitively, and any type other than "news", "photogallery" or "videos"
        // is skipped.
        for (Sections section : selection.getSections()) {
            if (section.isRowSelect() && "news".equalsIgnoreCase(section.getNews_type())) {
                TabNameModel tab = new TabNameModel();
                tab.setTabName(section.getTitle());
                tab.setSectionUrl(section.getSection_url());
                tab.setSection_s3_url(section.getSection_s3_url());
                tab.setUiType(section.getNews_type());
                // The sub-sections are copied into a new list, and a null list stays null.
                tab.setSub_sections(section.getSub_sections() == null ? null : new ArrayList<>(section.getSub_sections()));
                // pages.size() is read before the add, so it equals this page's index in the
                // pager.
                pages.add(SectionNewsFragment2.newSectionFragmentWithTab(this, section.getSection_url(), section.getSection_s3_url(), tab, pages.size()));
                titles.add(section.getTitle());
            }
            if (section.isRowSelect() && "photogallery".equalsIgnoreCase(section.getNews_type())) {
                pages.add(SectionNewsFragment.newInstance(this, section.getSection_url(), section.getSection_s3_url(), pages.size()));
                titles.add(section.getTitle());
            }
            if (section.isRowSelect() && "videos".equalsIgnoreCase(section.getNews_type())) {
                pages.add(VideoListFragmentNew.newInstance(this, section.getSection_url(), section.getSection_s3_url(), pages.size()));
                titles.add(section.getTitle());
            }
        }
    }

    @Override
    public boolean onJsonResult(int requestCode, String url, JSONObject result) {
        super.onJsonResult(requestCode, url, result);
        // Code 2 is the section-list request sent from onCreate; a null result leaves only the
        // home tab, and notifyDataSetChanged lets the adapter and the tab strip pick up the
        // appended pages.
        if (requestCode == 2 && result != null) {
            addSections(gson.fromJson(result.toString(), MySelection.class));
            viewPager.getAdapter().notifyDataSetChanged();
        }
        return true;
    }

    /**
     * Keeps the flag and the live TV entry's visibility in step; GONE also frees the entry's
     * layout space.
     */
    public void setLiveTvEnabled(boolean enabled) {
        liveTvEnabled = enabled;
        findViewById(R.id.liveTvEntry).setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a story records the home screen view again.
        trackScreenView(WeltaViaUtils.buildKey("Home", "", ""));
        RatingHelper.checkForRating(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The rating prompt checked for in onResume is dismissed whenever the screen pauses.
        RatingHelper.dismissCommentPopup(this);
    }
}

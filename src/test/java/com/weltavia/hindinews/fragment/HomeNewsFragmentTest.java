/*
 * Runs HomeActivity under Robolectric against a local NewsServer and checks the fragments in its
 * pager: the row types of the home feed, a restart from cached data while the server is down,
 * pull-to-refresh, the feed after its page view is destroyed and rebuilt, a section tab refetched
 * over a stale cache, and a section loaded from its S3 URL. Setup makes English current and
 * installs the served config; one test restarts the server on a temporary copy of the stub data.
 * Waiting loops the paused main looper with short real sleeps until a condition holds.
 */
package com.weltavia.hindinews.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.weltavia.hindinews.MainLooper.runUntil;
import static com.weltavia.hindinews.MainLooper.activateServedRemoteConfig;

import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weltavia.hindinews.activity.HomeActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.server.NewsServer;
import com.zee24taas.news.R;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

/** The home feed: the served home in rows, a start from the cached home and saved config, pull-to-refresh; a section tab's URL. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeNewsFragmentTest {
    private final WeltaViaApplication app = WeltaViaApplication.getInstance();
    /**
     * Holds the copied stub data for the S3 test; JUnit deletes it after each test.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();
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

    /** Starts home and runs it until its feed shows rows (or 10 s pass). */
    private RecyclerView homeFeed() throws Exception {
        // setup runs the activity through resume, so the pager creates the home fragment.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView feed = null;
        // Stops once the feed shows two or more rows; after 100 rounds it returns whatever it
        // found, which may be null.
        for (int i = 0; i < 100 && (feed == null || feed.getAdapter() == null || feed.getAdapter().getItemCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            // The feed is looked up each round because the fragment's view may not exist yet.
            feed = home.findViewById(R.id.recycleView);
        }
        return feed;
    }

    @Test
    public void servedHomeGivesItsCardsAsRows() throws Exception {
        RecyclerView feed = homeFeed();
        Set<Integer> types = new HashSet<>();
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            // Collects the distinct view types over every row.
            types.add(feed.getAdapter().getItemViewType(i));
        }
        // top story, featured rows, section news, breaking news, special, cricket, election, opinion cards, photo slider, end marker
        for (int type : new int[] {2, 17, 20, 21, 23, 14, 16, 15, 5, 28}) {
            // The message lists the types found, so a missing one is plain.
            assertTrue("row type " + type + " in " + types, types.contains(type));
        }
    }

    @Test
    public void startWithCachedHomeShowsItAndPullToRefreshFetchesAgain() throws Exception {
        int rows = homeFeed().getAdapter().getItemCount();
        // From here on no request can be answered.
        server.stop();
        RecyclerView cached = homeFeed();   // the server is down: the cached home is shown
        // The cached home gives as many rows as the served one did.
        assertEquals(rows, cached.getAdapter().getItemCount());
        // with the saved config's live TV entry, though no config was asked for
        assertTrue(((HomeActivity) cached.getContext()).liveTvEnabled);

        // Restarted on the same port so the refresh can reach it.
        server.start(Uri.parse(app.getString(R.string.config_url)).getPort());
        // Time of the last request this server saw, compared after the refresh.
        long before = server.lastRequestMillis();
        // SwipeRefreshLayout keeps its listener in the private mListener field, so it is read by
        // reflection and called as a pull would.
        SwipeRefreshLayout swipe = ((android.app.Activity) cached.getContext()).findViewById(R.id.swipRefreshLayout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // A later request time proves the refresh fetched again.
        runUntil(() -> server.lastRequestMillis() > before);
        assertTrue(server.lastRequestMillis() > before);
    }

    @Test
    public void homeFeedShowsItsRowsAgainAfterSwipingAwayAndBack() throws Exception {
        RecyclerView feed = homeFeed();
        int rows = feed.getAdapter().getItemCount();
        HomeActivity home = (HomeActivity) feed.getContext();
        // Both moves skip the animation so they take effect at once.
        home.viewPager.setCurrentItem(3, false);   // the home page's view goes, its fragment stays
        home.viewPager.setCurrentItem(0, false);
        // The view is found through the fragment the adapter gives for position 0.
        RecyclerView again = ((FragmentStatePagerAdapter) home.viewPager.getAdapter()).getItem(0).getView().findViewById(R.id.recycleView);
        // The rebuilt view must show the same number of rows as before.
        runUntil(() -> again.getAdapter() != null && again.getAdapter().getItemCount() == rows);
    }

    @Test
    public void sectionTabFetchedAgainOverItsStaleCacheListsEachStoryOnce() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // More than one page means the section tabs have loaded.
        runUntil(() -> home.viewPager.getAdapter().getCount() > 1);
        // Position 1 is the India section, as the cache key below shows.
        Fragment india = ((FragmentStatePagerAdapter) home.viewPager.getAdapter()).getItem(1);
        runUntil(() -> india.getView() != null && ((RecyclerView) india.getView().findViewById(R.id.recycleView)).getAdapter() != null);
        int rows = ((RecyclerView) india.getView().findViewById(R.id.recycleView)).getAdapter().getItemCount();

        // The stored long per section URL is its cache time; 1 makes it very old, and the refetch
        // later writes a larger value.
        PreferenceStore.setLong(server.baseUrl() + "/english/section/india.json", 1L, app);   // its cached copy is stale
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        runUntil(() -> again.viewPager.getAdapter().getCount() > 1);
        Fragment refetched = ((FragmentStatePagerAdapter) again.viewPager.getAdapter()).getItem(1);
        // A larger stored value proves the section was fetched again.
        runUntil(() -> PreferenceStore.getLong(server.baseUrl() + "/english/section/india.json", app) > 1L);
        // Further rounds let the fresh list reach the adapter before counting.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // The same count as the first load shows the fresh list replaced the cached one instead of
        // adding to it.
        assertEquals(rows, ((RecyclerView) refetched.getView().findViewById(R.id.recycleView)).getAdapter().getItemCount());
    }

    @Test
    public void sectionTabLoadsItsS3UrlWhileTheLanguagesS3FlagIsOn() throws Exception {
        // this test's own data: the English S3 flag on, and only India's S3 URL serves its list
        Path data = folder.getRoot().toPath(), served = Paths.get("stubs/server/data");
        // Walks parents before children, so each folder is made before its files are copied.
        try (Stream<Path> files = Files.walk(served)) {
            for (Path f : (Iterable<Path>) files::iterator) Files.copy(f, data.resolve(served.relativize(f).toString()), StandardCopyOption.REPLACE_EXISTING);
        }
        // After the rename only the S3 URL can serve India's list.
        Files.move(data.resolve("english/section/india.json"), data.resolve("english/section/india-s3.json"));
        Path menu = data.resolve("english/menu.json"), remoteConfig = data.resolve("remote-config.json");
        // Points India's section_s3_url at the renamed file; the replace needs the stub's exact
        // text or nothing changes.
        Files.write(menu, new String(Files.readAllBytes(menu), StandardCharsets.UTF_8).replace("\"section_s3_url\": \"{base}/english/section/india.json\"", "\"section_s3_url\": \"{base}/english/section/india-s3.json\"").getBytes(StandardCharsets.UTF_8));
        // Inserts the english_s3_section flag as the first key of the top object; the brace is
        // escaped because replaceFirst takes a regex.
        Files.write(remoteConfig, new String(Files.readAllBytes(remoteConfig), StandardCharsets.UTF_8).replaceFirst("\\{", "{\"english_s3_section\": \"true\",").getBytes(StandardCharsets.UTF_8));
        server.stop();
        // The new server serves the edited copy.
        server = new NewsServer(data.toFile());
        server.start(Uri.parse(app.getString(R.string.config_url)).getPort());
        // Activated after the restart so the flag comes from the edited remote config.
        activateServedRemoteConfig();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        runUntil(() -> home.viewPager.getAdapter().getCount() > 1);
        Fragment india = ((FragmentStatePagerAdapter) home.viewPager.getAdapter()).getItem(1);
        runUntil(() -> india.getView() != null && ((RecyclerView) india.getView().findViewById(R.id.recycleView)).getAdapter() != null);
        // Any rows here can only have come from the S3 URL.
        assertTrue(((RecyclerView) india.getView().findViewById(R.id.recycleView)).getAdapter().getItemCount() > 0);
    }
}

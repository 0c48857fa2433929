package com.weltavia.hindinews.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.weltavia.hindinews.MainLooper.runUntil;

import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weltavia.hindinews.activity.HomeActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.server.NewsServer;
import com.zee24taas.news.R;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

/** The home feed: the served home in rows, a start from the cached home, pull-to-refresh. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeNewsFragmentTest {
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

    /** Starts home and runs it until its feed shows rows (or 10 s pass). */
    private RecyclerView homeFeed() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView feed = null;
        for (int i = 0; i < 100 && (feed == null || feed.getAdapter() == null || feed.getAdapter().getItemCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            feed = home.findViewById(R.id.recycleView);
        }
        return feed;
    }

    @Test
    public void servedHomeGivesItsCardsAsRows() throws Exception {
        RecyclerView feed = homeFeed();
        Set<Integer> types = new HashSet<>();
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            types.add(feed.getAdapter().getItemViewType(i));
        }
        // top story, featured rows, section news, breaking news, special, cricket, election, opinion cards, photo slider, end marker
        for (int type : new int[] {2, 17, 20, 21, 23, 14, 16, 15, 5, 28}) {
            assertTrue("row type " + type + " in " + types, types.contains(type));
        }
    }

    @Test
    public void startWithCachedHomeShowsItAndPullToRefreshFetchesAgain() throws Exception {
        int rows = homeFeed().getAdapter().getItemCount();
        server.stop();
        RecyclerView cached = homeFeed();   // the server is down: the cached home is shown
        assertEquals(rows, cached.getAdapter().getItemCount());

        server.start(Uri.parse(app.getString(R.string.config_url)).getPort());
        long before = server.lastRequestMillis();
        SwipeRefreshLayout swipe = ((android.app.Activity) cached.getContext()).findViewById(R.id.swipRefreshLayout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        runUntil(() -> server.lastRequestMillis() > before);
        assertTrue(server.lastRequestMillis() > before);
    }
}

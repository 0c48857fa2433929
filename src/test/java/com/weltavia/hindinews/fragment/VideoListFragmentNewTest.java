/*
 * Checks the home screen's video tab under Robolectric. A local NewsServer serves the config, the
 * feeds and the media. Each test builds HomeActivity and uses videoTab to select the tab and wait
 * until the list's top row is playing. It then reads player state through the application object's
 * videoPlayer and videoPlayerManager fields rather than through the views. Because the looper mode
 * is paused, nothing posted to the main looper runs until runUntil drives it, so every
 * asynchronous step is awaited explicitly.
 */
package com.weltavia.hindinews.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.weltavia.hindinews.MainLooper.runUntil;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.weltavia.hindinews.activity.ActivityVideoDetail2;
import com.weltavia.hindinews.activity.ActivityVideoDetailNew;
import com.weltavia.hindinews.activity.HomeActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.server.NewsServer;
import com.zee24taas.news.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLog;

/** The video tab of home: the served videos, the muted top row, pause and resume with the screen, a row to fetch, a YouTube row. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VideoListFragmentNewTest {
    /**
     * All the tests read player and list state through this application object, and the teardown
     * releases the players held on it.
     */
    private final WeltaViaApplication app = WeltaViaApplication.getInstance();
    private NewsServer server;

    @Before
    public void englishWithServedConfig() throws Exception {
        // The server is started on the port taken from the config_url resource, so the app's
        // requests to that URL reach it. It starts before any activity is built, because the
        // activity begins loading during setup.
        server = new NewsServer(null);
        server.start(Uri.parse(app.getString(R.string.config_url)).getPort());
        // The language is stored before home is created, so the feeds asked for and the tab titles
        // searched for below ("Videos") are the English ones.
        PreferenceStore.setStringValue("CURRENT_LANGUAGE", "English", app);
        // The config is handed over straight from the served file, so home can build its tabs from
        // it without first fetching it.
        app.setConfigJson(server.served("config.json"));
    }

    @After
    public void stopServer() {
        // Both players are null-checked because a test that fails early may never create one. They
        // are released before the server stops.
        if (app.videoPlayer != null) {
            app.videoPlayer.release();
        }
        if (app.videoPlayerManager != null) {
            app.videoPlayerManager.release();
        }
        server.stop();
    }

    /** Home with its video tab selected, run until the list's top row plays; returns the tab's list. */
    private RecyclerView videoTab(ActivityController<HomeActivity> controller) throws Exception {
        HomeActivity home = controller.get();
        // With a paused looper, the config-driven tabs only appear once runUntil has run the main
        // looper, so more than one page means the tabs are in.
        runUntil(() -> home.viewPager.getAdapter().getCount() > 1);
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) home.viewPager.getAdapter();
        // The video tab's position comes from the served config, so it is found by its title. The
        // loop has no upper bound and depends on such a tab existing.
        int tab = 0;
        while (!"Videos".equals(pages.getPageTitle(tab))) {
            tab++;
        }
        home.viewPager.setCurrentItem(tab);
        // Selecting the tab makes the list start its top row on the app-wide videoPlayer. Waiting
        // for STATE_READY means the list is bound and playing before it is returned.
        runUntil(() -> app.videoPlayer != null && app.videoPlayer.getPlaybackState() == Player.STATE_READY);
        return pages.getItem(tab).getView().findViewById(R.id.recycleView);
    }

    @Test
    public void videoTabListsServedVideosPlaysTopRowMutedAndPausesWithTheScreen() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        RecyclerView list = videoTab(controller);
        // The served English video section yields six rows.
        assertEquals(6, list.getAdapter().getItemCount());
        SimpleExoPlayer player = (SimpleExoPlayer) app.videoPlayer.getPlayer();
        assertEquals(Player.STATE_READY, player.getPlaybackState());
        // A volume of 0 with playWhenReady set means the top row autoplays muted.
        assertEquals(0f, player.getVolume(), 0f);
        assertTrue(player.getPlayWhenReady());
        assertTrue(player.getCurrentMediaItem().playbackProperties.uri.toString().endsWith("/media/en-1201.aac"));

        // Pausing and resuming the activity only toggles playWhenReady. The same player object is
        // checked after resume, so it is not released and rebuilt.
        controller.pause();
        assertFalse(player.getPlayWhenReady());
        controller.resume();
        assertTrue(player.getPlayWhenReady());
    }

    @Test
    public void rowWithoutVideoUrlOpensDetailThatFetchesAndPlaysIt() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        RecyclerView list = videoTab(controller);
        // A RecyclerView only has holders for rows that have been laid out, so the row is scrolled
        // to and the looper is run until row 4 is bound before it is clicked.
        list.scrollToPosition(4);
        runUntil(() -> list.findViewHolderForAdapterPosition(4) != null);
        list.findViewHolderForAdapterPosition(4).itemView.performClick();

        // Robolectric records started intents instead of launching them, so the test builds the
        // detail activity itself from the recorded intent.
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ActivityVideoDetailNew.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(ActivityVideoDetailNew.class, started).setup();
        // The detail screen plays on videoPlayerManager, a different application field from the
        // list's videoPlayer, so the wait is on that field.
        runUntil(() -> app.videoPlayerManager != null && app.videoPlayerManager.getPlaybackState() == Player.STATE_READY);
        SimpleExoPlayer player = (SimpleExoPlayer) app.videoPlayerManager.getPlayer();
        // The media path belongs to item 1205, so the detail fetched that item and is playing its
        // media.
        assertEquals("/media/en-1205.aac", player.getCurrentMediaItem().playbackProperties.uri.getPath());
        assertEquals(1, app.videoNewsList.size());
    }

    @Test
    public void tapOnYouTubeRowOpensCardListThatCuesItsId() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        RecyclerView list = videoTab(controller);
        list.scrollToPosition(5);
        runUntil(() -> list.findViewHolderForAdapterPosition(5) != null);
        list.findViewHolderForAdapterPosition(5).itemView.performClick();

        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ActivityVideoDetail2.class.getName(), started.getComponent().getClassName());
        // The log is cleared first, so the checks below see only lines written by the detail
        // activity.
        ShadowLog.clear();
        Robolectric.buildActivity(ActivityVideoDetail2.class, started).setup();
        // The YouTube player reports through Log under the tag "YouTubePlayer". The test waits for
        // "play", then requires that the cue for id ytSample001 was also logged.
        runUntil(() -> ShadowLog.getLogsForTag("YouTubePlayer").stream().anyMatch(l -> l.msg.equals("play")));
        assertTrue(ShadowLog.getLogsForTag("YouTubePlayer").stream().anyMatch(l -> l.msg.equals("cueVideo ytSample001")));
    }
}

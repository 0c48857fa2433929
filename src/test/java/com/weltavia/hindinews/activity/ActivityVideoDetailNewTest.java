/*
 * Robolectric tests, run with a paused main looper, open the video detail screen from the home
 * feed's video slider and check what it plays against a local NewsServer. Each test starts the
 * server and loads the served config in setup. It then builds HomeActivity, scrolls to the slider
 * and taps a page. The intent that HomeActivity records is used to build ActivityVideoDetailNew.
 * The tests share the application singleton, so teardown releases its player manager before
 * stopping the server.
 */
package com.weltavia.hindinews.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.weltavia.hindinews.MainLooper.runUntil;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.weltavia.hindinews.adapter.HomeVideoPagerAdapter;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.server.NewsServer;
import com.zee24taas.news.R;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

/** A home video opens the video detail screen: the served video plays, the related list, a tap on a row. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityVideoDetailNewTest {
    /**
     * One application instance serves every test, so fields set on it (player manager, video list,
     * config) outlast a test unless teardown clears them.
     */
    private final WeltaViaApplication app = WeltaViaApplication.getInstance();
    private NewsServer server;

    @Before
    public void englishWithServedConfig() throws Exception {
        server = new NewsServer(null);
        // The server listens on the port of the app's config_url, which lets requests built from
        // that URL reach it.
        server.start(Uri.parse(app.getString(R.string.config_url)).getPort());
        PreferenceStore.setStringValue("CURRENT_LANGUAGE", "English", app);
        app.setConfigJson(server.served("config.json"));
    }

    @After
    public void stopServer() {
        // The player manager stays null in tests that never start playback, such as the empty-list
        // test; releasing it keeps one test's player out of the next.
        if (app.videoPlayerManager != null) {
            app.videoPlayerManager.release();
        }
        server.stop();
    }

    /**
     * Depth-first search for the first ViewPager whose adapter is a HomeVideoPagerAdapter,
     * returning null if none exists; for a non-ViewGroup view the loop condition fails at once, so
     * leaves end the recursion.
     */
    private static ViewPager videoSlider(View view) {
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() instanceof HomeVideoPagerAdapter) {
            return (ViewPager) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewPager found = videoSlider(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // scrolls the home feed down to its video slider
    private static ViewPager homeVideoSlider(HomeActivity home) throws Exception {
        RecyclerView feed = home.findViewById(R.id.recycleView);
        runUntil(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 2);
        ViewPager slider = null;
        // A RecyclerView only creates views for rows near the visible window, so the slider can't
        // be found until its row is scrolled in and bound; the 100 ms idle lets that layout pass
        // run; the result is null if no row holds it.
        for (int i = 0; slider == null && i < feed.getAdapter().getItemCount(); i++) {
            feed.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            slider = videoSlider(feed);
        }
        return slider;
    }

    private static String playing(SimpleExoPlayer player) {
        // Only the URI path is compared, so the server's host and port never enter the assertions,
        // e.g. "/media/en-2001.aac".
        return player.getCurrentMediaItem().playbackProperties.uri.getPath();
    }

    @Test
    public void homeVideoPlaysWithRelatedListAndRowTapPlaysThatOne() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager slider = homeVideoSlider(home);
        assertNotNull(slider);
        // Under Robolectric the click only records the started intent, and the next line reads it
        // back.
        slider.getChildAt(0).findViewById(R.id.videoTopLayout).performClick();

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityVideoDetailNew.class.getName(), started.getComponent().getClassName());
        ActivityController<ActivityVideoDetailNew> controller = Robolectric.buildActivity(ActivityVideoDetailNew.class, started).setup();
        ActivityVideoDetailNew detail = controller.get();
        // The player manager appears and reaches READY asynchronously, so the looper is run until
        // both hold before the player is read.
        runUntil(() -> app.videoPlayerManager != null && app.videoPlayerManager.getPlaybackState() == Player.STATE_READY);
        SimpleExoPlayer player = (SimpleExoPlayer) app.videoPlayerManager.getPlayer();
        assertEquals(Player.STATE_READY, player.getPlaybackState());
        assertEquals("/media/en-2001.aac", playing(player));

        // the related list: the home videos, the one playing collapsed
        RecyclerView related = detail.findViewById(R.id.videoListRecycleView);
        assertEquals(3, related.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = related.findViewHolderForAdapterPosition(1);
        assertEquals("Explained: how the new metro fare works", ((TextView) row.itemView.findViewById(R.id.newsTitle)).getText().toString());
        // Tapping row 1, whose title was just checked, must switch playback to the second served
        // file.
        row.itemView.findViewById(R.id.topLayout).performClick();
        runUntil(() -> app.videoPlayerManager.getPlaybackState() == Player.STATE_READY);
        player = (SimpleExoPlayer) app.videoPlayerManager.getPlayer();
        assertEquals("/media/en-2002.aac", playing(player));
        assertEquals(Player.STATE_READY, player.getPlaybackState());

        // Pausing the activity must clear playWhenReady on the same player instance that was
        // playing.
        controller.pause();
        assertFalse(player.getPlayWhenReady());
    }

    @Test
    public void rowPlayedEarlierShowsAgainAfterNextRowPlays() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager slider = homeVideoSlider(home);
        slider.getChildAt(0).findViewById(R.id.videoTopLayout).performClick();
        ActivityVideoDetailNew detail = Robolectric.buildActivity(ActivityVideoDetailNew.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView related = detail.findViewById(R.id.videoListRecycleView);
        // Row 2's holder exists only once the list has been laid out, so the clicks wait for it.
        runUntil(() -> related.findViewHolderForAdapterPosition(2) != null);

        // play row 1, then row 2: rows 0 and 1 are no longer playing and show again
        related.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.topLayout).performClick();
        // One second of idle time lets each tap finish switching playback and updating rows before
        // the next tap or the height checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        related.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.topLayout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A height above zero means the row is displayed again rather than collapsed.
        assertTrue(related.findViewHolderForAdapterPosition(0).itemView.getHeight() > 0);
        assertTrue(related.findViewHolderForAdapterPosition(1).itemView.getHeight() > 0);
    }

    @Test
    public void screenWithoutVideosOpensAndNewIntentPastTheLastVideoKeepsIt() {
        // With an empty video list and an intent without extras, both creation and a later new
        // intent must leave the screen open.
        app.videoNewsList = new ArrayList<>();
        ActivityController<ActivityVideoDetailNew> controller = Robolectric.buildActivity(ActivityVideoDetailNew.class).setup();
        controller.newIntent(new Intent());
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void homeButtonPutsThePlayingVideoInPictureInPictureWithoutOpeningHome() throws Exception {
        // The shadow package manager must report picture-in-picture support, or the screen has no
        // such mode to enter.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        homeVideoSlider(home).getChildAt(0).findViewById(R.id.videoTopLayout).performClick();
        ActivityController<ActivityVideoDetailNew> controller = Robolectric.buildActivity(ActivityVideoDetailNew.class, shadowOf(home).getNextStartedActivity()).setup();
        runUntil(() -> app.videoPlayerManager != null);

        // the device's Home button: the video goes on in a small window, the app stays behind
        controller.userLeaving();
        assertTrue(controller.get().isInPictureInPictureMode());
        assertFalse(controller.get().isFinishing());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}

package app.livetv.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.weltavia.hindinews.activity.ActivityLiveTvVideoNew;
import com.weltavia.hindinews.activity.HomeActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.server.NewsServer;
import com.zee24taas.news.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.livetv.core.util.PrefsHelper;
import app.livetv.state.AppState;

/** The live TV screen on the served channel: play, error overlay and retry, audio mode, quality, midroll. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveTvPlayerTest {
    private final WeltaViaApplication app = WeltaViaApplication.getInstance();
    private NewsServer server;
    private ActivityController<ActivityLiveTvVideoNew> controller;

    @Before
    public void freshSdkState() {
        AppState.configReadingCompleted = false;
        AppState.channels.clear();
    }

    @After
    public void stop() {
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    private void serve(File data, String language) throws Exception {
        server = new NewsServer(data);
        server.start(Uri.parse(app.getString(R.string.config_url)).getPort());
        String config = new String(Files.readAllBytes(new File("stubs/server/data/config.json").toPath()), StandardCharsets.UTF_8);
        PreferenceStore.setStringValue("CURRENT_LANGUAGE", language, app);
        app.setConfigJson(config.replace("{base}", server.baseUrl()));
    }

    private static boolean runUntil(BooleanSupplier done, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        return done.getAsBoolean();
    }

    private ActivityLiveTvVideoNew open(Intent intent) {
        controller = Robolectric.buildActivity(ActivityLiveTvVideoNew.class, intent).setup();
        return controller.get();
    }

    private static Player player(ActivityLiveTvVideoNew live) {
        return ((PlayerView) live.findViewById(R.id.vid_player_view)).getPlayer();
    }

    private static boolean ready(ActivityLiveTvVideoNew live) {
        return player(live) != null && player(live).getPlaybackState() == Player.STATE_READY;
    }

    private ActivityLiveTvVideoNew openPlaying() throws Exception {
        serve(null, "English");
        ActivityLiveTvVideoNew live = open(new Intent(app, ActivityLiveTvVideoNew.class));
        assertTrue("the live stream did not get ready", runUntil(() -> ready(live), 20));
        return live;
    }

    @Test
    public void liveTvFromHomePlaysTheServedStream() throws Exception {
        serve(null, "English");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View entry = home.findViewById(R.id.liveTvEntry);
        assertTrue("no live TV entry", runUntil(() -> entry.getVisibility() == View.VISIBLE, 10));
        entry.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityLiveTvVideoNew.class.getName(), started.getComponent().getClassName());

        ActivityLiveTvVideoNew live = open(started);
        assertTrue("the live stream did not get ready", runUntil(() -> ready(live), 20));
        long position = player(live).getCurrentPosition();
        runUntil(() -> false, 2);
        assertTrue("position did not advance", player(live).getCurrentPosition() > position);
        ViewPager pager = live.findViewById(R.id.videoPagerLayout).findViewById(R.id.videoScrollpager);
        assertTrue("no more-videos row", runUntil(() -> pager.getAdapter() != null, 10));
        assertEquals(4, pager.getAdapter().getCount());
    }
}

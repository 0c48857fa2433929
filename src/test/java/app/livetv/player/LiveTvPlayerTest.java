/*
 * Robolectric tests that run the live TV screens against a local NewsServer that stands in for the
 * config host. serve starts the server on the port of the app's config URL, stores the language
 * and hands the served config to the application; each test then opens an activity and polls with
 * runUntil until the player or its overlays reach the expected state. The looper is paused, so
 * runUntil advances the main looper in 100 ms steps while also sleeping in real time for player
 * and network threads. Static SDK state is reset and a Wi-Fi network is set before each test;
 * @After stops the activity and the server.
 */
package app.livetv.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.evvolin.activity.LiveTVFullScreenActivity;
import com.weltavia.hindinews.activity.ActivityLiveTvVideoNew;
import com.weltavia.hindinews.activity.HomeActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.server.NewsServer;
import com.zee24taas.news.R;

import java.io.File;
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
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import app.livetv.core.PlayerIds;
import app.livetv.core.util.PrefsHelper;
import app.livetv.state.AppState;

/** The live TV screen on the served channel: play, error overlay and retry, audio mode, quality, midroll. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveTvPlayerTest {
    /**
     * The single application instance is shared by all tests, so state set on it carries over
     * unless it is reset here.
     */
    private final WeltaViaApplication app = WeltaViaApplication.getInstance();
    private NewsServer server;
    private ActivityController<ActivityLiveTvVideoNew> controller;

    @Before
    public void freshSdkStateOnWifi() {
        // These statics survive between tests, so they are cleared before each test to make the
        // config be read again.
        AppState.configReadingCompleted = false;
        AppState.channels.clear();
        // Robolectric's default network is a 2G (EDGE) one, on which the player skips ads and polling
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void stop() {
        // Tearing down in order pause, stop, destroy lets the player release its resources through
        // the activity's normal lifecycle.
        if (controller != null) controller.pause().stop().destroy();
        // Every test calls serve, so the server is always set when this runs.
        server.stop();
    }

    /**
     * Most tests pass null for data; the token test passes a copied folder.
     */
    private void serve(File data, String language) throws Exception {
        server = new NewsServer(data);
        // Listening on the port of config_url makes the app's requests reach this server.
        server.start(Uri.parse(app.getString(R.string.config_url)).getPort());
        PreferenceStore.setStringValue("CURRENT_LANGUAGE", language, app);
        // The config is handed over directly, so tests do not wait for the app to fetch it.
        app.setConfigJson(server.served("config.json"));
    }

    /**
     * This makes up to seconds*10 rounds of 100 ms each, so 20 seconds allows 200 rounds. It stops
     * early once done is true.
     */
    private static boolean runUntil(BooleanSupplier done, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // The condition is checked once more, so a state reached in the last round still counts.
        return done.getAsBoolean();
    }

    private ActivityLiveTvVideoNew open(Intent intent) {
        // setup drives create, start, resume and visible, so the player begins loading at once.
        controller = Robolectric.buildActivity(ActivityLiveTvVideoNew.class, intent).setup();
        return controller.get();
    }

    private static Player player(ActivityLiveTvVideoNew live) {
        return ((PlayerView) live.findViewById(R.id.vid_player_view)).getPlayer();
    }

    /**
     * The player is null until the screen has built it, so it is checked before its state is read.
     */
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
        // The entry appears only after the config has loaded, so the test waits for it instead of
        // clicking at once.
        assertTrue("no live TV entry", runUntil(() -> entry.getVisibility() == View.VISIBLE, 10));
        entry.performClick();
        // The click is expected to start the live screen; the test then opens that same intent
        // itself, because Robolectric does not launch it.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityLiveTvVideoNew.class.getName(), started.getComponent().getClassName());

        ActivityLiveTvVideoNew live = open(started);
        assertTrue("the live stream did not get ready", runUntil(() -> ready(live), 20));
        long position = player(live).getCurrentPosition();
        // Rising playback position proves that media frames are actually being played, not only
        // that the player reached READY.
        assertTrue("position did not advance", runUntil(() -> player(live).getCurrentPosition() > position, 20));
        ViewPager pager = live.findViewById(R.id.videoPagerLayout).findViewById(R.id.videoScrollpager);
        assertTrue("no more-videos row", runUntil(() -> pager.getAdapter() != null, 10));
        // The served data is expected to give four pages in the more-videos row.
        assertEquals(4, pager.getAdapter().getCount());
    }

    @Test
    public void failedTokenShowsErrorOverlayAndATapRetries() throws Exception {
        // The data is copied without token.json, so the token request fails.
        Path data = Files.createTempDirectory("live-data");
        Path source = new File("stubs/server/data").toPath();
        try (java.util.stream.Stream<Path> files = Files.walk(source)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                // Files.walk lists a folder before its contents, so each directory is copied,
                // which creates it, before the files inside it.
                if (!f.equals(source) && !f.endsWith("token.json")) Files.copy(f, data.resolve(source.relativize(f).toString()));
            }
        }
        serve(data.toFile(), "Marathi");   // the marathi channel asks for a token: not served yet
        ActivityLiveTvVideoNew live = open(new Intent(app, ActivityLiveTvVideoNew.class));
        // The manager and its views are private fields, so the test reads them by reflection.
        LiveTvPlayerManager manager = ReflectionHelpers.getField(live, "playerController");
        assertTrue("no error overlay", runUntil(() -> {
            TextView error = ReflectionHelpers.getField(manager, "errorText");
            return error != null && error.getVisibility() == View.VISIBLE;
        }, 20));
        TextView error = ReflectionHelpers.getField(manager, "errorText");
        assertEquals("Error while loading LiveTV", error.getText().toString());

        // The token is put back before the tap, so the retry can succeed.
        Files.copy(source.resolve("livetv/token.json"), data.resolve("livetv/token.json"));
        error.performClick();
        // The overlay hides at once on click, before the retry has finished.
        assertEquals(View.GONE, error.getVisibility());
        assertTrue("the retry did not play", runUntil(() -> ready(live), 20));
    }

    @Test
    public void audioButtonSwitchesToAudioModeAndBack() throws Exception {
        ActivityLiveTvVideoNew live = openPlaying();
        View audio = live.findViewById(R.id.liveAudioLL);
        View video = live.findViewById(R.id.liveVideoLL);
        audio.performClick();
        // videoMode is static on the manager, so it reflects the mode of the last screen that used
        // it.
        assertFalse(LiveTvPlayerManager.videoMode);
        assertEquals(View.GONE, audio.getVisibility());
        assertEquals(View.VISIBLE, video.getVisibility());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Audio mode counts as working only when the player is ready and a notification has been
        // posted.
        assertTrue("no live audio", runUntil(() -> ready(live) && !shadowOf(notifications).getAllNotifications().isEmpty(), 20));

        video.performClick();
        assertTrue(LiveTvPlayerManager.videoMode);
        assertEquals(View.VISIBLE, audio.getVisibility());
        assertEquals(View.GONE, video.getVisibility());
        assertTrue("video did not come back", runUntil(() -> ready(live), 20));
    }

    @Test
    public void qualityDialogListsTheVariantsAndTheChoiceIsAppliedAndRemembered() throws Exception {
        ActivityLiveTvVideoNew live = openPlaying();
        // The ids come from PlayerIds because the quality views belong to the player package, not
        // to the app's R.
        live.findViewById(PlayerIds.stream_quality_icon).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(PlayerIds.list_rate);
        // This expects Auto plus the two variants served.
        assertEquals(3, list.getAdapter().getCount());
        String[] rows = new String[3];
        for (int i = 0; i < 3; i++) {
            rows[i] = ((TextView) list.getAdapter().getView(i, null, list).findViewById(com.pellenex.app.PlayerIds.bitrate)).getText().toString();
        }
        assertEquals("Auto,360p,720p", String.join(",", rows));
        // Row 2 is 720p.
        list.performItemClick(null, 2, 2);
        // The choice is stored under "selected_val" so a later screen can apply it.
        assertEquals("720p", PrefsHelper.getString(live, "selected_val"));
        LiveTvPlayerManager manager = ReflectionHelpers.getField(live, "playerController");
        // Choosing 720p makes the selector override renderer 0 to track 1.
        assertEquals(1, overriddenTrack(manager));

        // The first screen is destroyed before a new one is opened, so only the saved preference
        // can carry the choice over.
        controller.pause().stop().destroy();
        ActivityLiveTvVideoNew again = open(new Intent(app, ActivityLiveTvVideoNew.class));
        LiveTvPlayerManager second = ReflectionHelpers.getField(again, "playerController");
        // The new screen applies the saved quality only after its tracks are known, so the test
        // waits for the override.
        assertTrue("the saved quality was not applied", runUntil(() -> overriddenTrack(second) == 1, 20));
    }

    /** The track of renderer 0 that the selector is told to play, or -1. */
    private static int overriddenTrack(LiveTvPlayerManager manager) {
        DefaultTrackSelector selector = ReflectionHelpers.getField(manager, "trackSelector");
        // Before the tracks are mapped there is nothing to override, and this returns -1.
        if (selector == null || selector.getCurrentMappedTrackInfo() == null) return -1;
        DefaultTrackSelector.SelectionOverride override = selector.getParameters()
                .getSelectionOverride(0, selector.getCurrentMappedTrackInfo().getTrackGroups(0));
        return override == null ? -1 : override.tracks[0];
    }

    @Test
    public void pollingAnswerStartsAndEndsAMidrollBreak() throws Exception {
        ActivityLiveTvVideoNew live = openPlaying();
        LiveTvPlayerManager manager = ReflectionHelpers.getField(live, "playerController");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));   // polling starts 15 s after READY
        // midrollActive is expected to become true once the polling answer starts a break.
        assertTrue("no midroll break", runUntil(() -> manager.midrollActive, 10));
        TextView label = ReflectionHelpers.getField(manager, "midrollLabel");
        assertNotNull(label);
        assertEquals("Ad break", label.getText().toString());
        // The same polling is expected to end the break, and playback must then reach READY again.
        assertTrue("the break did not end", runUntil(() -> !manager.midrollActive, 10));
        assertTrue("live did not resume", runUntil(() -> ready(live), 20));
    }

    @Test
    public void sdkFullScreenScreenPlaysTheNamedChannel() throws Exception {
        serve(null, "English");
        // The SDK screen picks its channel from the channelName extra, here "marathi", whatever
        // language serve stored.
        Intent intent = new Intent(app, LiveTVFullScreenActivity.class).putExtra("channelName", "marathi");
        ActivityController<LiveTVFullScreenActivity> screen = Robolectric.buildActivity(LiveTVFullScreenActivity.class, intent).setup();
        // This screen is not held in controller, so @After would not close it; it is torn down
        // here even when the check fails.
        try {
            assertTrue("the full-screen player did not play", runUntil(() -> {
                Player p = ((PlayerView) screen.get().findViewById(PlayerIds.vid_player_view_fullscreen)).getPlayer();
                return p != null && p.getPlaybackState() == Player.STATE_READY;
            }, 20));
        } finally {
            screen.pause().stop().destroy();
        }
    }
}

/*
 * Runs the launch activity Splash under Robolectric and follows where each start leads: a local
 * NewsServer serves the config on the config_url port, and runUntilNextActivity builds an activity
 * and idles the main looper until any next activity is started. The tests cover first and later
 * launches, a dynamic link with no language, a minimum version above the app's, and no server at
 * all, checking the target screen, the saved preferences and the update dialog. Each test starts
 * its own server so one can serve an edited config, and teardown stops it only when one was
 * started.
 */
package com.weltavia.hindinews.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.server.NewsServer;
import com.zee24taas.news.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start: Splash with the served config, the update gate, the language pick, home. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SplashTest {
    /**
     * Holds the edited config for the update-gate test; JUnit deletes it after each test.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private final Context app = RuntimeEnvironment.getApplication();
    private NewsServer server;

    @Before
    public void signApp() {
        // an installed app is signed (Splash logs its key hashes); Robolectric's package has no signature
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("0123")};
    }

    private void startServer(File data) throws Exception {
        // Either null or a folder of replaced files, as the update-gate test passes.
        server = new NewsServer(data);
        server.start(Uri.parse(app.getString(R.string.config_url)).getPort());
    }

    @After
    public void stopServer() {
        // serverDownStillMovesOn never starts a server, so server may be null here.
        if (server != null) server.stop();
    }

    /** Runs the activity until it starts another one (or 10 s of waiting pass). */
    private Intent runUntilNextActivity(Class<? extends BaseActivity> cls, Intent intent) throws Exception {
        // setup runs create, start and resume, so Splash begins its work at once.
        Robolectric.buildActivity(cls, intent).setup();
        // Each round advances the paused main looper by 200 ms and sleeps 50 ms of real time so
        // threads doing network work can answer; after 100 rounds with nothing started it returns
        // null.
        for (int i = 0; i < 100; i++) {
            // Starts are recorded on the application's shadow, which catches a start made from any
            // context.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        return null;
    }

    private Intent launcher() {
        // The intent Android sends for a launch from the home screen.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, Splash.class);
    }

    @Test
    public void firstStartOpensMarathiHomeAndLaterStartGoesStraightHome() throws Exception {
        startServer(null);
        Intent next = runUntilNextActivity(Splash.class, launcher());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // No language was saved before, yet the start saves Marathi in preferences and in the
        // application's settings alike.
        assertEquals("Marathi", PreferenceStore.getString("CURRENT_LANGUAGE", app));
        assertEquals("Marathi", WeltaViaApplication.getInstance().settings.getLanguageName());

        // the config is saved now: the next start checks for an update first, then goes home
        next = runUntilNextActivity(Splash.class, launcher());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // A later start leaves a LASTUPDATE stamp in preferences.
        assertNotNull(PreferenceStore.getString("LASTUPDATE", app));

        // a saved config newer than the server's is kept, and the start goes on
        PreferenceStore.setStringValue("LASTUPDATE", "2030-01-01 00:00:00", app);
        // The stored stamp is later than the server's, and the start still reaches home.
        next = runUntilNextActivity(Splash.class, launcher());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void dynamicLinkWithoutLanguageOpensServedLanguageListAndPickGoesHome() throws Exception {
        startServer(null);
        // A dynamic-link URL whose link parameter is URL-encoded and whose path names no language.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://news.page.link/?link=http%3A%2F%2F127.0.0.1%2Fsome%2Fstory")).setClass(app, Splash.class);
        Intent next = runUntilNextActivity(Splash.class, link);
        assertEquals(SelectChannel.class.getName(), next.getComponent().getClassName());

        SelectChannel select = Robolectric.buildActivity(SelectChannel.class, next).setup().get();
        RecyclerView list = select.findViewById(R.id.channelList);
        list.measure(0, 0);
        // Layout binds the holders so the row at position 1 can be clicked.
        list.layout(0, 0, 480, 800);
        // The served config lists two languages.
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();   // English (listed last)
        // The click changes the selection; idling and laying out again rebinds the rows before the
        // button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        select.findViewById(R.id.channelButton).performClick();

        next = shadowOf(select).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("English", PreferenceStore.getString("CURRENT_LANGUAGE", app));
        // Picking a language also sets isLogin.
        assertTrue(PreferenceStore.getBoolean("isLogin", app));
    }

    @Test
    public void versionBelowMinimumIsStoppedByTheUpdateGate() throws Exception {
        File data = folder.newFolder("data");
        // The path is relative to the working directory the tests run in.
        String config = new String(Files.readAllBytes(new File("stubs/server/data/config.json").toPath()), StandardCharsets.UTF_8);
        // Raises minimumSupportedVersionCode from 100 to 200; replace needs the stub's exact
        // spacing, or the config stays unchanged and the test fails.
        Files.write(new File(data, "config.json").toPath(),
                config.replace("\"minimumSupportedVersionCode\": 100", "\"minimumSupportedVersionCode\": 200").getBytes(StandardCharsets.UTF_8));
        startServer(data);
        // Null means nothing was started within the polling window: the gate held the start.
        assertNull(runUntilNextActivity(Splash.class, launcher()));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog shows the unsupported_version string.
        assertEquals(app.getString(R.string.unsupported_version), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void serverDownStillMovesOn() throws Exception {
        // No server answers, so every request fails; the start still reaches home.
        Intent next = runUntilNextActivity(Splash.class, launcher());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}

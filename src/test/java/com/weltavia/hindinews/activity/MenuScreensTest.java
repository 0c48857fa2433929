/*
 * Robolectric tests drive the menu's screens against a local NewsServer with a paused main looper,
 * using the stored language and served config from setup. Most tests build a screen, locate a list
 * row by its displayed text, click a control in it, and check stored preferences, started intents,
 * toasts or log output. The row helper forces the list into a tall fixed layout so that rows are
 * bound before lookup. loadedMenu waits for the menu list's adapter, since the menu data arrives
 * asynchronously. Preferences a screen reads at creation are stored before it is built.
 */
package com.weltavia.hindinews.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.weltavia.hindinews.MainLooper.runUntil;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.model.notification.NotificationSettingModel;
import com.weltavia.hindinews.piStats.PiStatsTracker;
import com.weltavia.hindinews.server.NewsServer;
import com.zee24taas.news.R;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The menu's screens: search, a section row, notification topics, read offline, feedback, logout. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MenuScreensTest {
    /**
     * A single application instance is shared by all tests and is used both as the preference
     * context and to read resources.
     */
    private final WeltaViaApplication app = WeltaViaApplication.getInstance();
    private NewsServer server;

    @Before
    public void englishWithServedConfig() throws Exception {
        server = new NewsServer(null);
        // The port comes from config_url, so URLs built from that setting reach this server.
        server.start(Uri.parse(app.getString(R.string.config_url)).getPort());
        PreferenceStore.setStringValue("CURRENT_LANGUAGE", "English", app);
        app.setConfigJson(server.served("config.json"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lays the list out and gives the row whose text view (by id) shows this text. */
    private static View row(RecyclerView list, int textId, String text) {
        // Pending looper work runs first so adapter updates land. Measuring with zero
        // (unspecified) specs and laying out into 480 by 4000 pixels makes the list bind every row
        // that fits. Matching is exact, so "SPORTS" would not match "Sports". If no row matches,
        // an AssertionError naming the text is thrown.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView t = row.findViewById(textId);
            if (t != null && text.equals(t.getText().toString())) return row;
        }
        throw new AssertionError("no row " + text);
    }

    private static RecyclerView loadedMenu(MenuAndSetting menu) throws InterruptedException {
        RecyclerView list = menu.findViewById(R.id.menuList);
        // The menu's adapter is set only after its data loads, so callers wait for it.
        runUntil(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void searchListsServedResultsAndEmptyQueryShowsPrompt() throws Exception {
        ActivitySearchView searchView = Robolectric.buildActivity(ActivitySearchView.class).setup().get();
        EditText input = searchView.findViewById(R.id.searchText);
        // Text of only spaces counts as empty: the screen shows the prompt toast and starts
        // nothing.
        input.setText("   ");
        searchView.findViewById(R.id.searchIcon).performClick();
        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(searchView).getNextStartedActivity());

        input.setText("new national");
        searchView.findViewById(R.id.searchIcon).performClick();
        Intent intent = shadowOf(searchView).getNextStartedActivity();
        ActivitySearch search = Robolectric.buildActivity(ActivitySearch.class, intent).setup().get();
        TextView count = search.findViewById(R.id.resultText);
        // The result count is filled in once the served search answers, so the test waits for
        // non-empty text; "1 results" means one match came back.
        runUntil(() -> count.getText().length() > 0);
        assertEquals("1 results", count.getText().toString());
        RecyclerView results = search.findViewById(R.id.serchNewsRecycleView);
        row(results, R.id.newsTitle, "Star sprinter sets new national record");
    }

    @Test
    public void sectionRowOpensThatSection() throws Exception {
        MenuAndSetting menu = Robolectric.buildActivity(MenuAndSetting.class).setup().get();
        // The row is found by its sub-title text, and that same text view receives the click.
        row(loadedMenu(menu), R.id.menuSubTitleText, "SPORTS").findViewById(R.id.menuSubTitleText).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(ActivitySectionSubSectionList.class.getName(), intent.getComponent().getClassName());
        // The expected URL puts the lowercase language and section name under the server's base
        // URL.
        assertEquals(server.baseUrl() + "/english/section/sports.json", intent.getStringExtra("sectionUrl"));
    }

    @Test
    public void notificationTopicSwitchedOffIsSavedAndUnsubscribed() throws Exception {
        PreferenceStore.setBoolean("allnotification", true, app);
        ActivityController<NotificationsSetting> controller = Robolectric.buildActivity(NotificationsSetting.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.settingList);
        row(list, R.id.textSizeTextView, "BREAKING NEWS").findViewById(R.id.switchButton).performClick();
        // The checks come after pause, by which point the screen must have saved the switch states
        // and logged the topic update.
        controller.pause();

        for (NotificationSettingModel topic : PiStatsTracker.getNotificationSetting().getArrayList()) {
            // Only rows of type 2 are topics; each must stay on except "Breakingnews", and the
            // topic name is the failure message.
            if (topic.getRowType() == 2) assertEquals(topic.getTopicName(), !"Breakingnews".equals(topic.getTopicName()), topic.isNotificationOn());
        }
        String update = null;
        // The last "update topics" message under the PiStats tag wins. It is split at
        // "unsubscribe=", and the topic must appear after that marker and not before it.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PiStats")) {
            if (item.msg.startsWith("update topics")) update = item.msg;
        }
        assertTrue(update, update.substring(update.indexOf("unsubscribe=")).contains("englishBreakingnewsAndroid"));
        assertFalse(update, update.substring(0, update.indexOf("unsubscribe=")).contains("englishBreakingnewsAndroid"));
    }

    @Test
    public void readOfflineSwitchIsSaved() throws Exception {
        // The screen reads the stored section list and the offline flag when it is created, so
        // both are set first; per-section keys join the language and the lowercase title.
        PreferenceStore.setStringValue("EnglishmenuList", "{\"sections\":[{\"title\":\"India\"},{\"title\":\"Sports\"}]}", app);
        PreferenceStore.setBoolean("EnglishofflineSaving", true, app);
        ReadOffline screen = Robolectric.buildActivity(ReadOffline.class).setup().get();
        row(screen.findViewById(R.id.settingList), R.id.textSizeTextView, "SPORTS").findViewById(R.id.switchButton).performClick();
        assertTrue(PreferenceStore.getBoolean("Englishsports", app));
        // Only the tapped row is saved, so the untouched India section stays false.
        assertFalse(PreferenceStore.getBoolean("Englishindia", app));
    }

    @Test
    public void logoutPostsToServerAndMenuShowsLoginAgain() throws Exception {
        PreferenceStore.setStringValue("login_token", "token-1", app);
        PreferenceStore.setStringValue("login_session", "session-1", app);
        MenuAndSetting menu = Robolectric.buildActivity(MenuAndSetting.class).setup().get();
        // With a token stored, the menu hides the login view.
        assertEquals(View.GONE, menu.findViewById(R.id.user_login).getVisibility());
        row(loadedMenu(menu), R.id.menuSubTitleText, "LOGOUT").findViewById(R.id.menuSubTitleText).performClick();
        // Logout is answered asynchronously, so the test waits until the token is cleared; the
        // session must go with it and the menu restarts itself.
        runUntil(() -> PreferenceStore.getString("login_token", app) == null);
        assertNull(PreferenceStore.getString("login_session", app));
        assertEquals(MenuAndSetting.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        MenuAndSetting again = Robolectric.buildActivity(MenuAndSetting.class).setup().get();
        // A freshly built menu reflects the cleared token: the login view shows and a LOGIN row is
        // listed.
        assertEquals(View.VISIBLE, again.findViewById(R.id.user_login).getVisibility());
        row(loadedMenu(again), R.id.menuSubTitleText, "LOGIN");
    }

    @Test
    public void menuSearchFieldTakesTypedKeysAndBackKeyLeavesOnce() throws Exception {
        MenuAndSetting menu = Robolectric.buildActivity(MenuAndSetting.class).setup().get();
        EditText search = menu.findViewById(R.id.searchText);
        // A typed key is a down event followed by an up event, and the pair must insert exactly
        // one character.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        assertEquals("a", search.getText().toString());

        // after a change of sections, back opens home: one press, one home
        menu.saveMenuSelection(new ArrayList<>());
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(HomeActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        // A second lookup returning null proves the back press started home once, not once per key
        // event.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void feedbackKeepsTypedTextAfterLeavingAndSendsItByMail() {
        ActivityController<Feedback> controller = Robolectric.buildActivity(Feedback.class).setup();
        Feedback feedback = controller.get();
        ((EditText) feedback.findViewById(R.id.subjectEditText)).setText("Font size");
        ((EditText) feedback.findViewById(R.id.messageEditText)).setText("Larger text please");
        // The full pause, stop, restart cycle keeps the same activity instance, and the typed
        // subject and message must survive it.
        controller.pause().stop().restart().start().resume();

        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "org.mail";
        mailApp.activityInfo.name = "org.mail.Compose";
        // A mail handler is registered for SEND with message/rfc822, so the submit click has an
        // activity to resolve to.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("message/rfc822"), mailApp);
        feedback.findViewById(R.id.submitButton).performClick();
        Intent mail = shadowOf(feedback).getNextStartedActivity();
        assertEquals("Font size", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // startsWith lets the screen append more after the typed message.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Larger text please"));
    }

    @Test
    public void logoutAnsweredByAnErrorPageKeepsTheUserSignedIn() {
        PreferenceStore.setStringValue("login_token", "token-1", app);
        MenuAndSetting menu = Robolectric.buildActivity(MenuAndSetting.class).setup().get();
        byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes();
        // Request code 47 and the logout URL string simulate a failed logout call answered by a
        // 502 HTML page; the stored token must remain.
        menu.onErrorResult(47, app.getString(R.string.user_logout), new VolleyError(new NetworkResponse(502, page, false, 0, new ArrayList<>())));
        assertEquals("token-1", PreferenceStore.getString("login_token", app));
    }
}

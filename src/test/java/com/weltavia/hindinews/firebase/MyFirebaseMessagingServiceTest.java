/*
 * Feeds push messages to MyFirebaseMessagingService under Robolectric and follows what they
 * produce: shown notifications and their taps, rows in ActivityNotificationHub, and the
 * NotificationService that shows IPL scores. Setup serves the config from a local NewsServer,
 * makes Marathi current and places quiet hours one to two hours ahead. Each push is built as a
 * data map, handed to onMessageReceived on a newly created service, and followed by a fixed run of
 * the main looper so background work can finish. Notification views are checked by flattening the
 * text of their inflated RemoteViews.
 */
package com.weltavia.hindinews.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.weltavia.hindinews.activity.ActivityNotificationHub;
import com.weltavia.hindinews.activity.ArticleSlideActivity;
import com.weltavia.hindinews.activity.HomeActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.clevertap.NewsArticle;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.realm.RealmController;
import com.weltavia.hindinews.server.NewsServer;
import com.zee24taas.news.R;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Pushes: a news push and its tap, the language filter, CleverTap pushes in the hub, the IPL score service. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MyFirebaseMessagingServiceTest {
    private final WeltaViaApplication app = WeltaViaApplication.getInstance();
    /**
     * Robolectric's shadow of this manager records each notification posted, giving the counts
     * asserted below.
     */
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);
    private NewsServer server;

    @Before
    public void marathiWithServedConfigOutsideQuietHours() throws Exception {
        server = new NewsServer(null);
        server.start(Uri.parse(app.getString(R.string.config_url)).getPort());
        PreferenceStore.setStringValue("CURRENT_LANGUAGE", "Marathi", app);
        app.setConfigJson(server.served("config.json"));
        // quiet hours from one to two hours from now: a push now is not held back
        SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm");
        // HH:mm strings one and two hours ahead; near midnight they wrap, so at 23:30 the window
        // runs from 00:30 to 01:30.
        PreferenceStore.setStringValue("pushNotificationTime", hhmm.format(new Date(System.currentTimeMillis() + 3600000)), app);
        PreferenceStore.setStringValue("pushNotificationEndTime", hhmm.format(new Date(System.currentTimeMillis() + 7200000)), app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static Map<String, String> push(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        // Pairs each key with the value after it, so push("a", "1") maps a to 1; an odd count
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) data.put(keysAndValues[i], keysAndValues[i + 1]);
        return data;
    }

    private void deliver(Map<String, String> data) throws Exception {
        // A fresh service per push; the sender address only fills the message's required target.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("app@fcm.example").setData(data).build());
        // There is no condition to wait for, so ten rounds of 100 ms looper time and 50 ms real
        // sleeps let posted and network work finish.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static String texts(View view) {
        // A TextView gives its text plus a | separator, so a layout holding two texts gives
        // Policy|New education policy|.
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            // Children are visited depth-first in their order, so the texts come in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void newsPushForCurrentLanguageIsShownAndItsTapOpensTheStory() throws Exception {
        // A push for English while Marathi is current is not shown.
        deliver(push("storyId", "mr-1001", "language", "english", "alert", "Other language", "contentType", "news"));
        assertEquals(0, shadowOf(notifications).size());

        deliver(push("storyId", "mr-1001", "language", "marathi", "alert", "Rain warning", "contentType", "news"));
        assertEquals(1, shadowOf(notifications).size());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        // contentView is the custom RemoteViews; inflated into a FrameLayout, its first text must
        // be the alert.
        assertTrue(texts(shown.contentView.apply(app, new FrameLayout(app))).startsWith("Rain warning|"));

        // Sending the PendingIntent records the start on the application's shadow.
        shown.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, tap).setup().get();
        // Home, opened with the tap's extras, goes on to the story slider.
        Intent story = shadowOf(home).getNextStartedActivity();
        assertEquals(ArticleSlideActivity.class.getName(), story.getComponent().getClassName());

        ArticleSlideActivity slider = Robolectric.buildActivity(ArticleSlideActivity.class, story).setup().get();
        String title = "";
        // Polls up to 100 rounds until the title holds part of the served story's title; the view
        // may not exist before the story loads, hence the empty fallback.
        for (int i = 0; i < 100 && !title.contains("मुसळधार पावसाचा इशारा"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            TextView titleView = slider.findViewById(R.id.articleTitle);
            title = titleView == null ? "" : titleView.getText().toString();
        }
        assertEquals("किनारपट्टीच्या जिल्ह्यांना मुसळधार पावसाचा इशारा", title);
    }

    @Test
    public void cleverTapPushIsListedInHubAndOneOlderThanThreeDaysIsDropped() throws Exception {
        NewsArticle old = new NewsArticle();
        old.setSubtitle("Old message");
        // updatedMs is given in seconds here, set four days back, past the three-day limit the
        // test names.
        old.setUpdatedMs(System.currentTimeMillis() / 1000 - 4 * 24 * 3600);
        // The insert is asynchronous; the looper rounds in deliver give it time to commit.
        Realm.getDefaultInstance().executeTransactionAsync(realm -> realm.insert(old));

        // wzrk_pn marks a CleverTap push; nt and nm become the row's two texts and wzrk_dl its
        // deep link.
        deliver(push("wzrk_pn", "true", "wzrk_id", "1_1", "nt", "Policy", "nm", "New education policy",
                "wzrk_dl", server.baseUrl() + "/marathi/story/mr-1003"));

        ActivityNotificationHub hub = Robolectric.buildActivity(ActivityNotificationHub.class).setup().get();
        RecyclerView list = hub.findViewById(R.id.notificationHubRecView);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());   // shown once more, then dropped
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Policy|New education policy|", texts(newest));
        // Only the new push remains stored afterwards: the old one went once the hub had read it.
        assertEquals(1, RealmController.getInstance().getNotificationList().size());

        newest.performClick();
        Intent story = shadowOf(hub).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), story.getComponent().getClassName());
        // The tap passes the push's deep link to home as the deeplinking extra.
        assertEquals(server.baseUrl() + "/marathi/story/mr-1003", story.getStringExtra("deeplinking"));
    }

    @Test
    public void iplPushStartsScoreServiceShowingServedScoreAndStopPushStopsIt() throws Exception {
        // IPL value 1 starts the score service.
        deliver(push("wzrk_pn", "true", "wzrk_id", "2_2", "IPL", "1"));
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), start.getComponent().getClassName());
        // The default passed is true, so false proves the extra was set to false.
        assertEquals(false, start.getBooleanExtra("is_silent_ipl_notification", true));

        NotificationService service = Robolectric.buildService(NotificationService.class, start).create().get();
        // Called directly, because buildService with create does not deliver the start command.
        service.onStartCommand(start, 0, 1);
        Notification score = null;
        for (int i = 0; i < 100 && score == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            // The score comes as the service's foreground notification.
            score = shadowOf(service).getLastForegroundNotification();
        }
        assertNotNull("no score notification", score);
        View view = score.bigContentView.apply(app, new FrameLayout(app));
        String shown = texts(view);
        // Both innings of the served score must appear with their overs.
        assertTrue(shown, shown.contains("187/5|20.0 Overs|") && shown.contains("121/3|14.3 Overs|"));
        // The applied views keep their PendingIntent click handlers, so a click starts the page
        // whose deeplinking extra is checked.
        view.findViewById(R.id.noti_score_full).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra("deeplinking").endsWith("-scorecard.html"));
        view.findViewById(R.id.noti_score_commentry).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra("deeplinking").endsWith("-commentary.html"));

        // Android reports the running foreground service; the stop push stops it
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, NotificationService.class);
        running.foreground = true;
        // The shadow ActivityManager reports only the services set here.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        // IPL value 2 is the stop push.
        deliver(push("wzrk_pn", "true", "wzrk_id", "3_3", "IPL", "2"));
        Intent stop = shadowOf(app).getNextStoppedService();
        assertNotNull("the stop push stopped nothing", stop);
        assertEquals(NotificationService.class.getName(), stop.getComponent().getClassName());
        // The stop push must not start the service again.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void scoreShareBeforeTheMatchStartsOpensTheShareSheet() throws Exception {
        // Cached match data for a match not live yet, which the share action reads.
        PreferenceStore.setStringValue("ipl_cache_data", "{\"is_live\":false,\"series_short_title\":\"IPL 2020, Match 12\","
                + "\"team1_full_name\":\"Mumbai\",\"team2_full_name\":\"Chennai\"}", app);
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        // The share action goes straight to onStartCommand on a bare service.
        service.onStartCommand(new Intent(app, NotificationService.class).setAction("action.sharescorecard"), 0, 1);
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share subject is the series short title from the cache.
        assertEquals("IPL 2020, Match 12", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}

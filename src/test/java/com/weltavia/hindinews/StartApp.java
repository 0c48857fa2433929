/*
 * Runs the app under Robolectric as a scripted user. start prepares the server, the tap queue and
 * the screens folder, and run launches the first screen. follow then walks the activity stack: it
 * settles each screen and captures it, then pushes the screen it started, pops a finished one,
 * applies the next queued tap, or stops. deliverPush replays pushes through the app's messaging
 * service and hands the tapped notification back to follow. The taps queue and the shot counter
 * are shared by all of these, so taps are used in order across screens and image numbers keep
 * rising.
 */
package com.weltavia.hindinews;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.weltavia.hindinews.server.NewsServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * The start launcher (README: mvn -B test -Pstart), not a test: it plays the host's part. It starts
 * the news-server stand-in on the port of the app's server setting (string resource config_url),
 * launches Splash, lets time pass, follows every activity the app starts, and for each screen
 * prints its shown texts and saves target/screens/NN-Activity.png.
 * System properties: newsserver.data (data folder), start.link (a link to open: ACTION_VIEW data),
 * start.tap ("A;B;..." user taps, one on each settled screen, in turn: a shown text clicks that view or
 * its clickable row, "@name" the view with that id, "back" the back key). A shown WebView prints its
 * URL, or the start of the HTML body the app gave it.
 * start.push (files of sample pushes, comma-separated: after the start, each is delivered, its
 * notification shown and tapped).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp") // a tall screen: a tap reaches the rows of long lists (the menu's settings, home's sliders)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartApp {
    private static final String FIRST_SCREEN = "com.weltavia.hindinews.activity.Splash";
    private static final long STEP_MS = 100;        // real and simulated time per idle step
    private static final long QUIET_MS = 5000;      // no new screen and no server request for this long: settled
    private static final long MAX_WAIT_MS = 60000;  // bound per screen
    /**
     * Caps loop iterations in one follow call, not just distinct screens: a tap that leaves the
     * same screen on top also uses one.
     */
    private static final int MAX_SCREENS = 30;

    private final Application app = RuntimeEnvironment.getApplication();
    private final File screens = new File("target/screens");
    private NewsServer server;
    /**
     * One counter numbers both screen and notification images, so their NN prefixes interleave in
     * capture order.
     */
    private int shot;
    /**
     * Filled once in start. settle peeks at it to wait for the next tap's view, and follow polls
     * it.
     */
    private final Deque<String> taps = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        // getIdentifier returns 0 for a missing resource, hence the check below.
        int configUrlId = app.getResources().getIdentifier("config_url", "string", app.getPackageName());
        if (configUrlId == 0) throw new IllegalStateException("no string resource config_url (the app's server setting)");
        String configUrl = app.getString(configUrlId);
        // Uri.getPort gives -1 for a URL without an explicit port, and that value is passed to the
        // server as is.
        int port = Uri.parse(configUrl).getPort();
        String data = System.getProperty("newsserver.data");
        server = new NewsServer(data != null ? new File(data) : null);
        server.start(port);
        System.out.println("[start] server " + server.baseUrl() + ", config " + configUrl);
        // Example: "Menu; @settings ;back" gives the taps Menu, @settings and back. Empty pieces,
        // such as those from ";;", are dropped.
        for (String tap : System.getProperty("start.tap", "").split(";")) {
            if (!tap.trim().isEmpty()) taps.add(tap.trim());
        }
        screens.mkdirs();
        for (File old : screens.listFiles()) old.delete();   // this run's screens only
        // an installed app is signed (Splash logs its key hashes); Robolectric's package has no signature
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new android.content.pm.Signature[] {new android.content.pm.Signature("0123")};
        try {
            run();
        } finally {
            server.stop();
        }
    }

    private void run() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        String link = System.getProperty("start.link");
        // A link replaces the launcher intent, but the component is still forced to Splash below,
        // so the link reaches Splash as its data.
        if (link != null && !link.isEmpty()) intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.setComponent(new ComponentName(app, FIRST_SCREEN));
        follow(intent);
        String push = System.getProperty("start.push");
        // Pushes are delivered only after the first walk has stopped. Each tapped notification
        // starts a fresh follow with its own stack.
        if (push != null && !push.isEmpty()) {
            for (String file : push.split(",")) {
                Intent tap = deliverPush(file);
                if (tap != null) follow(tap);
            }
        }
        System.out.println("[start] done; screens in " + screens.getAbsolutePath());
    }

    /** Launches the intent's screen and follows the screens it starts until one waits for the user. */
    private void follow(Intent intent) throws Exception {
        // Live controllers, top first. Each follow call starts empty, so screens from an earlier
        // walk are never resumed here.
        Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        stack.push(launch(intent));
        for (int n = 0; n < MAX_SCREENS && !stack.isEmpty(); n++) {
            ActivityController<? extends Activity> top = stack.peek();
            Activity activity = top.get();
            Intent next = settle(activity);
            // Captured after settling, so the image shows the screen as it stood when it started
            // the next one or went quiet.
            capture(activity);
            if (next != null) {
                top.pause();
                ActivityController<? extends Activity> started = launch(next);
                top.stop(); // Android's order: the old screen pauses, the new one comes up, the old one stops
                // A screen that finished while starting another is destroyed and dropped, so a
                // finish of the new screen returns to the one below.
                if (activity.isFinishing()) {
                    top.destroy();
                    stack.remove(top);
                }
                stack.push(started);
            } else if (activity.isFinishing()) {
                // finished without starting anything: back to the screen below it
                System.out.println("[start] " + name(activity) + " finished");
                top.pause().stop().destroy();
                stack.pop();
                // The screen below comes back through restart and resume, the lifecycle of a
                // stopped activity returning to the front.
                if (!stack.isEmpty()) stack.peek().restart().resume();
            } else if (!taps.isEmpty()) {
                // Only one tap per iteration. The loop then settles again to see what the tap
                // caused.
                tap(activity, taps.poll());
            } else {
                break; // settled and waiting for the user
            }
        }
    }

    /**
     * start.push: FCM's part. Delivers the JSON object in the file ({base}: the server's address) as
     * a data message to the service the manifest registers for MESSAGING_EVENT, starts the services
     * the app starts (as Android would), prints and saves the notification it posts, then taps
     * it: returns the screen its content intent starts, or null.
     */
    private Intent deliverPush(String file) throws Exception {
        // {base} is replaced throughout the raw text before parsing, so URLs in the payload point
        // at this run's server.
        String json = new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8).replace("{base}", server.baseUrl());
        Map<String, String> data = new LinkedHashMap<>();
        // Each top-level value is read with getAsString, so the file must hold a flat object of
        // primitives: a nested object or array makes it throw. Key order is kept.
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            data.put(e.getKey(), e.getValue().getAsString());
        }
        System.out.println("[start] push " + file + " " + data);
        // Finds the app's own service for the MESSAGING_EVENT action, limited to this package.
        ResolveInfo ri = app.getPackageManager().resolveService(new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        FirebaseMessagingService fcm = (FirebaseMessagingService) Robolectric.buildService(
                Class.forName(ri.serviceInfo.name).asSubclass(Service.class)).create().get();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Ids already shown before delivery. Only notifications with new ids count as posted by
        // this push.
        List<Integer> before = new ArrayList<>();
        for (StatusBarNotification shown : manager.getActiveNotifications()) before.add(shown.getId());
        fcm.onMessageReceived(new RemoteMessage.Builder("app@fcm.example").setData(data).build());
        Notification posted = null;
        boolean service = false; // a started service: up to MAX_WAIT_MS for the notification it posts
        // Runs for at least QUIET_MS of real time. Once a service has been started, it continues
        // until a notification appears or MAX_WAIT_MS passes. Example: a push handled inline ends
        // after about 5 s, while one that starts a service may run up to 60 s.
        for (long begin = System.currentTimeMillis(), now = begin; now - begin < QUIET_MS || service && posted == null && now - begin < MAX_WAIT_MS;
                Thread.sleep(STEP_MS), now = System.currentTimeMillis()) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            // Robolectric only records startService calls, so each recorded service is built,
            // created and given one start command here. From then on, service is true.
            for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; service = true) {
                System.out.println("[start] start service " + started);
                Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started)
                        .create().startCommand(0, 1);
            }
            for (StatusBarNotification shown : manager.getActiveNotifications()) {
                // If several new notifications appear, the last one in the list is kept.
                if (!before.contains(shown.getId())) posted = shown.getNotification();
            }
        }
        if (posted == null) {
            System.out.println("[start] no notification posted (the app drops a push for another language, and all pushes in its quiet hours, 23:30-7:30)");
            return null;
        }
        String shot = String.format(java.util.Locale.ROOT, "%02d-notification", ++this.shot);
        System.out.println("[" + shot + "]");
        for (String key : new String[] {Notification.EXTRA_TITLE, Notification.EXTRA_TEXT}) {
            if (posted.extras.getCharSequence(key) != null) System.out.println("  " + posted.extras.getCharSequence(key));
        }
        // The expanded layout is preferred. A notification with neither custom view prints only
        // its title and text.
        RemoteViews views = posted.bigContentView != null ? posted.bigContentView : posted.contentView;
        if (views != null) {
            View view = views.apply(app, new FrameLayout(app));
            // Exactly 480 px wide with unbounded height, so the layout takes its natural height
            // before it is drawn.
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            printViewTexts(view);
            save(view, shot);
        }
        if (posted.contentIntent == null) return null;
        System.out.println("[start] tap the notification");
        // Robolectric records the activity start instead of running it. The recorded intent is
        // taken back and resolved to one of the app's screens.
        posted.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        return tap == null ? null : resolve(tap);
    }

    private void printViewTexts(View view) {
        // Checks each view's own visibility rather than isShown, because the applied notification
        // layout is not attached to any window. Texts print depth first.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printViewTexts(((ViewGroup) view).getChildAt(i));
        }
    }

    private ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        // The class comes from the component, so the intent must be explicit, and resolve sees to
        // that. setup brings the activity through create, start and resume and makes it visible.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("[start] start " + cls.getName() + " " + intent);
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** The app's activity an intent starts (explicit, or resolved in the manifest), else null. */
    private Intent resolve(Intent intent) {
        if (intent.getComponent() == null) {
            // An implicit intent is matched in the manifest, and a match is kept only if it
            // belongs to this app.
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            if (ri != null && ri.activityInfo != null && app.getPackageName().equals(ri.activityInfo.packageName)) {
                intent.setComponent(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));
            }
        }
        // Anything left without a component, or pointing into another package, returns null, so
        // follow never tries to launch it.
        if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
            System.out.println("[start] not a screen of the app, not followed: " + intent);
            return null;
        }
        return intent;
    }

    /**
     * Lets time pass (main looper and simulated clock, while background threads run) until the
     * activity starts another of the app's screens, finishes, or nothing new happens for QUIET_MS
     * and the next tap's view is shown.
     */
    private Intent settle(Activity activity) throws InterruptedException {
        // Both the quiet period and the MAX_WAIT_MS cap are measured in wall-clock time, while
        // each step also advances the looper's simulated time.
        long begin = System.currentTimeMillis();
        while (true) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            Intent next = null;
            // Every recorded start is drained each step. The first one that resolves to an app
            // screen is followed.
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) { // most recent first
                started = resolve(started);
                if (next == null) next = started;
                else if (started != null) System.out.println("[start] also started, not followed: " + started);
            }
            long now = System.currentTimeMillis();
            // A start or a finish ends the wait at once, before any quiet check.
            if (next != null || activity.isFinishing()) return next;
            // Quiet only counts once the next queued tap has something to hit. "back" needs no
            // view.
            boolean shown = taps.isEmpty() || taps.peek().equalsIgnoreCase("back") || target(activity, taps.peek()) != null; // the next tap's view
            // Quiet is measured from the later of the wait's start and the server's last request.
            // Example: last request at 3 s and now 8.2 s gives 5.2 s > 5 s, so it has settled if
            // the tap's view shows. The 60 s cap applies whether or not it does.
            if (now - Math.max(begin, server.lastRequestMillis()) > QUIET_MS && shown || now - begin > MAX_WAIT_MS) return null;
            Thread.sleep(STEP_MS);
        }
    }

    private void capture(Activity activity) throws Exception {
        // Example: with shot at 2 on Splash, the file is 03-Splash.
        String file = String.format(java.util.Locale.ROOT, "%02d-%s", ++shot, name(activity));
        System.out.println("[screen " + file + "]");
        View decor = activity.getWindow().getDecorView();
        printTexts(decor);
        save(decor, file);
        // Only the latest dialog Robolectric saw is checked. It is printed only if it is showing
        // and its context unwraps to this activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && activityOf(dialog.getContext()) == activity) {
            System.out.println("[dialog]");
            printTexts(dialog.getWindow().getDecorView());
            save(dialog.getWindow().getDecorView(), file + "-dialog");
        }
    }

    private void printTexts(View root) {
        for (TextView tv : shown(root, TextView.class)) {
            CharSequence text = tv.getText();
            if (text != null && text.toString().trim().length() > 0) {
                // Line breaks become " / " so each text stays on one output line.
                System.out.println("  " + text.toString().trim().replace("\n", " / "));
            }
        }
        for (WebView webView : shown(root, WebView.class)) { // Robolectric's WebView draws nothing
            ShadowWebView web = shadowOf(webView);
            // loadDataWithBaseURL data is preferred over loadData. A URL is printed only when
            // neither gave HTML.
            String html = web.getLastLoadDataWithBaseURL() != null ? web.getLastLoadDataWithBaseURL().data
                    : web.getLastLoadData() != null ? web.getLastLoadData().data : null;
            if (html != null) {
                // Starts at the first "<body", or at 0 when indexOf gives -1, collapses
                // whitespace, and prints at most 400 characters.
                html = html.substring(Math.max(0, html.indexOf("<body"))).replaceAll("\\s+", " ");
                System.out.println("  [webview html] " + html.substring(0, Math.min(400, html.length())));
            } else if (web.getLastLoadedUrl() != null) {
                System.out.println("  [webview url] " + web.getLastLoadedUrl());
            }
        }
    }

    private void save(View view, String file) throws Exception {
        // A view that has not been laid out has zero size and is skipped, since createBitmap
        // rejects zero dimensions.
        if (view.getWidth() == 0 || view.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(screens, file + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * start.tap: "back" presses the back key; "@name" touches the view with that id (a click, or a
     * tap's down and up where it has no click listener); other text clicks the shown view with
     * that text, or its clickable row.
     */
    private void tap(Activity activity, String tap) {
        System.out.println("[start] tap " + tap + " on " + name(activity));
        if (tap.equalsIgnoreCase("back")) {
            // The activity may finish here, and the next settle returns at once so follow can pop
            // it.
            activity.onBackPressed();
            return;
        }
        View view = target(activity, tap);
        if (view == null) {
            System.out.println("[start] tap: nothing shown for " + tap);
        } else if (view.hasOnClickListeners()) {
            view.performClick();
        } else {
            // Views without a click listener get a synthetic down and up, 50 ms apart, at (1,1) in
            // the view's own coordinates.
            long t = android.os.SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        }
    }

    /** The view a tap names on the activity's screen, or null. */
    private View target(Activity activity, String tap) {
        View decor = activity.getWindow().getDecorView();
        View view = null;
        if (tap.startsWith("@")) {
            int id = app.getResources().getIdentifier(tap.substring(1), "id", app.getPackageName());
            // The first shown view with that id, depth first, wins. An unknown name gives id 0 and
            // so no match.
            for (View v : shown(decor, View.class)) if (view == null && id != 0 && v.getId() == id) view = v;
        } else {
            for (TextView tv : shown(decor, TextView.class)) {
                // Compared trimmed and case-insensitively. The first match, depth first, wins.
                if (view == null && tv.getText().toString().trim().equalsIgnoreCase(tap)) view = tv;
            }
            while (view != null && !view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        }
        return view;
    }

    private static <T extends View> List<T> shown(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Pre-order and depth first. A root that is not shown, because it or an ancestor is hidden
        // or it is detached, yields nothing, and neither do its children.
        if (!root.isShown()) return found;
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) found.addAll(shown(group.getChildAt(i), type));
        }
        return found;
    }

    private static Activity activityOf(Context context) {
        // A dialog's context may wrap the activity. Base contexts are unwrapped until an Activity
        // appears, or null is returned at a non-wrapper.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static String name(Activity activity) {
        return activity.getClass().getSimpleName();
    }
}

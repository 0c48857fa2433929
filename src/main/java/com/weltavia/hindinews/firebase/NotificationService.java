/*
 * Keeps a foreground notification showing a live cricket scorecard and refreshes it by polling a
 * score URL. onStartCommand dispatches on the intent action. The start action builds the channel
 * and RemoteViews and then calls fetchScores, whose Volley listeners are given request code 51,
 * the only code onJsonResult and onErrorResult act on. Each result is parsed with Gson, saved to
 * preferences for the share action, drawn into both RemoteViews by renderScores and posted through
 * startForeground. While the match is live, scheduleNextPoll queues the next fetch on pollHandler,
 * and onDestroy ends that chain by setting destroyed and clearing the handler.
 */
package com.weltavia.hindinews.firebase;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import com.bumptech.glide.RequestBuilder;
import com.zee24taas.news.R;
import com.weltavia.hindinews.activity.HomeActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.network.ApiCallback;
import com.weltavia.hindinews.network.ErrorResponseListener;
import com.weltavia.hindinews.network.StringResponseListener;
import com.weltavia.hindinews.model.ipl.InningsModel;
import com.weltavia.hindinews.model.ipl.IplCricketModel;
import com.weltavia.hindinews.utillity.AppLogger;
import com.weltavia.hindinews.utillity.AppConfig;
import com.weltavia.hindinews.utillity.WeltaViaUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class NotificationService extends Service implements
        ApiCallback {
    /**
     * Opens HomeActivity when the notification body is tapped. It is built once in initRemoteViews
     * and passed to every showNotification call.
     */
    PendingIntent contentIntent;
    /**
     * Collapsed layout. Each render adds its updates to this object, so both views must exist
     * before the first result arrives; the start action creates them.
     */
    RemoteViews smallView;
    /**
     * Expanded layout, which also carries the exit, refresh, share and deep-link buttons.
     */
    RemoteViews bigView;
    Notification notification;
    /** The score JSON (a setting: the string resource score_url). */
    String scoreUrl;
    /**
     * Counts code-51 responses handled without an exception; onJsonResult queues its extra 200 ms
     * fetch only while this is still 0.
     */
    int refreshCount = 0;
    /**
     * Per-inning text such as "145-3 / 18.2", or "-" until that inning is seen. Both renderScores
     * and shareScorecard write these, and only the share text reads them, so an inning missing
     * from a later response keeps its earlier text.
     */
    String firstInningsSummary = "-";
    String secondInningsSummary = "-";
    /**
     * Stays false until checkWicketFall has recorded one count, so the first reading never plays
     * the wicket sound.
     */
    boolean wicketSeen = false;
    /**
     * Holds the last wicket count read for the current inning, not an inning id; checkWicketFall
     * compares each new count against it.
     */
    int lastInningId;
    /**
     * True from a manual refresh until the next scheduleNextPoll call consumes it.
     */
    boolean refreshPending = false;
    /**
     * Created while the service is constructed, so posted fetches run on that thread's looper;
     * onDestroy removes every pending one.
     */
    Handler pollHandler = new Handler();
    boolean destroyed = false;

    // region Common Methods
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is driven only by started intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Read once here and reused by every fetch, including those posted later on pollHandler.
        scoreUrl = getString(R.string.score_url);
    }

    @Override
    public void onDestroy() {
        // Set before the handler is cleared so that a response already in flight when the service
        // dies is dropped by the code-51 checks in the callbacks.
        destroyed = true;
        pollHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as in a sticky restart, or one with no action returns without fetching,
        // so polling does not resume until a new start intent arrives.
        if (intent != null && intent.getAction() != null ) {
            // Only this action, and a refresh that is not already pending, reach the fetch at the
            // end of this block; every other action returns early.
            if (intent.getAction().equals("startforeground")) {
                createChannel();
                initRemoteViews();
                // The start sound plays when the extra is missing or false and is skipped only
                // when the extra is true.
                if (!intent.hasExtra("is_silent_ipl_notification") || !intent.getBooleanExtra("is_silent_ipl_notification", false)) {
                    playStartSound();
                }
            } else if (intent.getAction().equals("action.livecommentary")) {
                Log.i("NotificationService", "LIVE_COMMENTARY_ACTION");
                return START_STICKY;
            } else if (intent.getAction().equals("action.livescorecard")) {
                Log.i("NotificationService", "LIVE_SCORECARD_ACTION ");
                return START_STICKY;
            } else if (intent.getAction().equals("action.refreshscorecard")) {
                Log.i("NotificationService", "REFRESH_SCORECARD_ACTION ");
                // A second refresh tap while one is pending returns without sending another
                // request.
                if(refreshPending) {
                    return START_STICKY;
                } else {
                    // This flag is cleared in onJsonResult, which then skips scheduling another
                    // poll. Without that, each manual refresh would add a second polling chain.
                    refreshPending = true;
                }
            } else if (intent.getAction().equals("action.sharescorecard")) {
                Log.i("NotificationService", "SHARE_SCORECARD_ACTION ");
                // Builds the share text from the cached model, without a network call.
                shareScorecard();
                return START_STICKY;
            } else if (intent.getAction().equals("actions.topforeground")) {

                Log.i("NotificationService",
                        "Received Stop Foreground Intent");
                // Passing true also removes the ongoing notification.
                stopForeground(true);
                // Leads to onDestroy, which stops any pending polls.
                stopSelf();
                return START_STICKY;
            } else {
                return START_STICKY;
            }

            // Request code 51 is the only code onJsonResult handles. Any other code would be
            // logged and dropped.
            fetchScores(scoreUrl, 51);
        }

        return START_STICKY;
    }

    //endregion

    @SuppressLint("NewApi")
    private void initRemoteViews() {
        // Recreating both views here discards actions added by earlier renders, including
        // previously loaded flag bitmaps.
        smallView = new RemoteViews(getPackageName(), R.layout.ipl_noti_scorecard_small);
        bigView = new RemoteViews(getPackageName(), R.layout.notification_scorecard);

        //region Notify click Intent
        Intent notificationIntent = new Intent(this, HomeActivity.class);
        notificationIntent.setAction("action.main");
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contentIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        //endregion

        //region Exit From Receving notification
        Intent exitIntent = new Intent(this,
                NotificationService.class);
        exitIntent.setAction("actions.topforeground");
        // All three service PendingIntents use request code 0. They stay separate only because
        // their actions differ, since PendingIntent matching compares the action but not the
        // extras; giving two of them the same action would merge their buttons.
        PendingIntent exitPIntent = PendingIntent.getService(
                this, 0, exitIntent, PendingIntent.FLAG_IMMUTABLE);
        // Only the expanded layout has the exit, refresh and share buttons.
        bigView.setOnClickPendingIntent(R.id.exitNotiService, exitPIntent);
        //endregion

        //region Refresh notification
        Intent refreshservice = new Intent(this,
                NotificationService.class);
        refreshservice.setAction("action.refreshscorecard");
        PendingIntent refreservicePIntent = PendingIntent.getService(
                this, 0, refreshservice, PendingIntent.FLAG_IMMUTABLE);
        bigView.setOnClickPendingIntent(R.id.noti_refresh,
                refreservicePIntent);
        //endregion

        //region Share Notification
        Intent sharescorecard = new Intent(this,
                NotificationService.class);
        sharescorecard.setAction("action.sharescorecard");
        PendingIntent sharescorecardPIntent = PendingIntent.getService(
                this, 0, sharescorecard, PendingIntent.FLAG_IMMUTABLE);
        bigView.setOnClickPendingIntent(R.id.noti_share,
                sharescorecardPIntent);
        //endregion

    }

    //region Private methods
    private void showNotification(PendingIntent contentIntent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The builder sets only the channel; content comes from the legacy fields assigned
            // below.
            notification = new Notification.Builder(this, "ForegroundServiceChannel").build();
        } else {
            notification = new androidx.core.app.NotificationCompat.Builder(this, "ForegroundServiceChannel").build();
        }

        // Assign default sound and vibration to null.
        notification.contentView = smallView;
        notification.bigContentView = bigView;

        // Assigning the flag replaces any flags the builder set and makes the notification
        // ongoing, so the user cannot swipe it away.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notification.icon = R.drawable.app_icon;

        notification.contentIntent = contentIntent;
        notification.sound  = null;
        notification.vibrate  = null;
        // The same id 101 is used on every call, so each render replaces the shown notification
        // instead of adding one; the first call puts the service in the foreground.
        startForeground(101, notification);

    }

    private void createChannel() {
        // On Android O and later, showNotification posts to this channel id, so the channel must
        // exist first. Re-creating it on each start keeps an existing channel's settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel("ForegroundServiceChannel",
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            // The channel is silent, so the start and wicket sounds come only through MediaPlayer.
            serviceChannel.setSound(null, null);
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }

    /**
     * Both deep-link intents target the same component with no action, so request codes 0 here and
     * 1 in setCommentaryIntent keep them apart. Under FLAG_UPDATE_CURRENT, a shared code would let
     * one link's extras overwrite the other's.
     */
    private void setScorecardIntent(RemoteViews rv, String link) {
        Intent i = new Intent(this, HomeActivity.class);
        i.putExtra("deeplinking", link);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.putExtra("isFromDynamicLink", true);
        i.putExtra("webview_is_ipl_key", true);
        rv.setOnClickPendingIntent(R.id.noti_score_full, PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
    }

    private void setCommentaryIntent(RemoteViews rv, String link) {
        Intent i = new Intent(this, HomeActivity.class);
        i.putExtra("deeplinking", link);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.putExtra("isFromDynamicLink", true);
        i.putExtra("webview_is_ipl_key", true);
        rv.setOnClickPendingIntent(R.id.noti_score_commentry, PendingIntent.getActivity(this, 1, i, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Shares a text summary of the last cached match data through an ACTION_SEND activity.
     */
    private void shareScorecard() {

        String title = "";
        String innningAndScores = "";

        String shareBody = "";
        IplCricketModel iplCricketModel = null;
        try {
            // Reads the JSON that cacheModel stores after each response. If the data is missing or
            // does not parse, the model stays null and the share still starts, with an empty body
            // and subject.
            String iploriginaldata = PreferenceStore.getString(
                    "ipl_cache_data",
                    this);
            Gson gson = new Gson();
            iplCricketModel = gson.fromJson(iploriginaldata, IplCricketModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (iplCricketModel != null) {
            if (iplCricketModel.getSeries_short_title() != null) {
                title = iplCricketModel.getSeries_short_title();
            }
            String result = "";
            // The result text wins when it is non-empty; otherwise the toss text is used, even if
            // it is empty.
            if (iplCricketModel.getResult() != null && (!iplCricketModel.getResult().equals(""))) {
                result = iplCricketModel.getResult();
            }else if( iplCricketModel.getToss() != null  ){
                result = iplCricketModel.getToss();
            }
            String firstTeam = "";
            String secondTeam = "";
            if (iplCricketModel.getTeam1_full_name() != null) {
                firstTeam = iplCricketModel.getTeam1_full_name();
            }
            if (iplCricketModel.getTeam2_full_name() != null) {
                secondTeam = iplCricketModel.getTeam2_full_name();
            }

            int toBat = 0;
            if (iplCricketModel.getInnings() != null && iplCricketModel.getInnings().size() > 0) {
                // Runs the same wicket check as a render, so sharing also updates the wicket
                // tracker.
                updateWicketState(iplCricketModel);

                    // An inning_id of "1" at index 0 fills the first team's summary and sets
                    // toBat; any other id fills the second team's summary, and index 1 then fills
                    // the slot index 0 left empty.
                    if (iplCricketModel.getInnings().get(0)
                            .getInning_id().equals("1")) {
                        toBat = 1;
                        String firstInningTeamRun = iplCricketModel.getInnings().get(0)
                                .getRun();
                        String firstInningTeamWicket = iplCricketModel.getInnings().get(0)
                                .getWicket();
                        String firstInningTeamOvers = iplCricketModel.getInnings().get(0)
                                .getOver();
                        // For example, run "145", wicket "3" and over "18.2" give "145-3 / 18.2".
                        firstInningsSummary = firstInningTeamRun + "-" + firstInningTeamWicket + " / " + firstInningTeamOvers;

                    } else {
                        String secondInningTeamRun = iplCricketModel.getInnings().get(0)
                                .getRun();
                        String secondInningTeamWicket = iplCricketModel.getInnings().get(0)
                                .getWicket();
                        String secondInningTeamOvers = iplCricketModel.getInnings().get(0)
                                .getOver();

                        secondInningsSummary = secondInningTeamRun + "-" + secondInningTeamWicket + " - " + secondInningTeamOvers;
                    }
            }

            // With two innings, index 1 fills the slot that index 0 did not, chosen by toBat.
            if (iplCricketModel.getInnings() != null && iplCricketModel.getInnings().size() > 1) {
                String secondInningTeamRun = iplCricketModel.getInnings().get(1)
                        .getRun();
                if (toBat == 0) {
                    String firstInningTeamWicket = iplCricketModel.getInnings().get(1)
                            .getWicket();

                    String firstInningTeamOvers = iplCricketModel.getInnings().get(1)
                            .getOver();
                    firstInningsSummary = secondInningTeamRun + "-" + firstInningTeamWicket + " - " + firstInningTeamOvers;
                } else {
                    String secondInningTeamWicket = iplCricketModel.getInnings().get(1)
                            .getWicket();

                    String secondInningTeamOvers = iplCricketModel.getInnings().get(1)
                            .getOver();

                    secondInningsSummary = secondInningTeamRun + "-" + secondInningTeamWicket + " / " + secondInningTeamOvers;
                }
            }

            // The layout is result, team one and its summary, team two and its summary, then the
            // download text, app link and share tagline, with blank lines between blocks.
            innningAndScores = firstTeam + "\n" + firstInningsSummary;
            innningAndScores += "\n\n";
            innningAndScores += secondTeam + "\n" + secondInningsSummary;

            shareBody += result;
            shareBody += "\n\n" + innningAndScores;
            shareBody += "\n\n" + getString(R.string.download_news_app_text);
            shareBody += "\n" + getString(R.string.app_url);
            shareBody += "\n\n" + getString(R.string.share_by_zee);
        }

        // No chooser is used. FLAG_ACTIVITY_NEW_TASK is needed because the activity is started
        // from a service context.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        startActivity(sharingIntent);

    }

    /**
     * Draws one model into both RemoteViews and always ends by re-posting the notification.
     */
    private void renderScores(IplCricketModel iplCricketModel) {

        try {
            if (iplCricketModel != null) {
                if (iplCricketModel.getInnings() != null) {
                    if (iplCricketModel.getInnings().size() > 0) {
                        //Update flags for both version
                        if (iplCricketModel.getTeam1_flag() != null) {
                            // Each view gets its own request: bitmap size 38 for the expanded view
                            // and 34 for the collapsed one.
                            loadTeamFlag(R.id.teamFirstFlagImg, iplCricketModel.getTeam1_flag(), bigView,38);
                            loadTeamFlag(R.id.teamFirstFlagImg, iplCricketModel.getTeam1_flag(), smallView,34);
                        }

                        if (iplCricketModel.getTeam2_flag() != null) {
                            loadTeamFlag(R.id.teamSecondFlagImg, iplCricketModel.getTeam2_flag(), bigView,38);
                            loadTeamFlag(R.id.teamSecondFlagImg, iplCricketModel.getTeam2_flag(), smallView,34);
                        }

                        // Defaults stand for an inning not yet present, which shows "0/0" and "0.0
                        // Overs".
                        String firstTeamWicket = "0";
                        String firstTeamRun = "0";
                        String firstTeamOvers = "0.0";

                        String secondTeamWicket = "0";
                        String secondTeamRun = "0";
                        String secondTeamOvers = "0.0";
                        int teamABat = 0;
                        if (iplCricketModel.getInnings().size() > 0) {
                            updateWicketState(iplCricketModel);
                            // Slot choice matches shareScorecard: an inning_id of "1" at index 0
                            // goes to team one; otherwise index 0 goes to team two and index 1 to
                            // team one.
                            if (iplCricketModel.getInnings().get(0)
                                    .getInning_id().equals("1")) {
                                teamABat = 1;
                                firstTeamRun = iplCricketModel.getInnings().get(0)
                                        .getRun();
                                firstTeamWicket = iplCricketModel.getInnings().get(0)
                                        .getWicket();
                                firstTeamOvers = iplCricketModel.getInnings().get(0)
                                        .getOver();
                                // Writing the shared summaries here keeps the share text in step
                                // with the latest render.
                                firstInningsSummary = firstTeamRun + "-" + firstTeamWicket + " / " + firstTeamOvers;
                            } else {
                                secondTeamRun = iplCricketModel.getInnings().get(0)
                                        .getRun();
                                secondTeamWicket = iplCricketModel.getInnings().get(0)
                                        .getWicket();
                                secondTeamOvers = iplCricketModel.getInnings().get(0)
                                        .getOver();

                                secondInningsSummary = secondTeamRun + "-" + secondTeamWicket + " / " + secondTeamOvers;
                            }

                        }

                        if (iplCricketModel.getInnings().size() > 1) {
                            if (teamABat == 0) {
                                firstTeamRun = iplCricketModel.getInnings().get(1)
                                        .getRun();
                                firstTeamWicket = iplCricketModel.getInnings().get(1)
                                        .getWicket();
                                firstTeamOvers = iplCricketModel.getInnings().get(1)
                                        .getOver();

                                firstInningsSummary = firstTeamRun + "-" + firstTeamWicket + " / " + firstTeamOvers;
                            } else {
                                secondTeamRun = iplCricketModel.getInnings().get(1)
                                        .getRun();
                                secondTeamWicket = iplCricketModel.getInnings().get(1)
                                        .getWicket();
                                secondTeamOvers = iplCricketModel.getInnings().get(1)
                                        .getOver();

                                secondInningsSummary = secondTeamRun + "-" + secondTeamWicket + " / " + secondTeamOvers;
                            }

                        }


                        //Update Run for both the teams
                        //first Team
                        String versusStringFirst = firstTeamRun + "/"
                                + firstTeamWicket;

                        // For "145/3", the 1.5x size covers indices 0 to 3 ("145/"), the gray
                        // colour covers "3", and bold covers "145".
                        SpannableString sstr = new SpannableString(
                                versusStringFirst);

                        sstr.setSpan(new RelativeSizeSpan(1.5f), 0,
                                (firstTeamRun.length() + 1),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        sstr.setSpan(
                                new ForegroundColorSpan(getResources().getColor(
                                        R.color.ipl_gray)),
                                (firstTeamRun.length() + 1), versusStringFirst.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sstr.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,
                                firstTeamRun.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // The same styled text goes to both layouts, whose view ids match.
                        bigView.setTextViewText(R.id.teamfirstScore, sstr);
                        bigView.setTextViewText(R.id.teamfirstOvers, firstTeamOvers + " Overs");

                        smallView.setTextViewText(R.id.teamfirstScore, sstr);
                        smallView.setTextViewText(R.id.teamfirstOvers, firstTeamOvers + " Overs");

                        //Second Team
                        String versusStringSecond = secondTeamRun + "/" + secondTeamWicket;

                        SpannableString sstrSecond = new SpannableString(versusStringSecond);

                        sstrSecond.setSpan(new RelativeSizeSpan(1.5f), 0,
                                (secondTeamRun.length() + 1),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        sstrSecond.setSpan(
                                new ForegroundColorSpan(getResources().getColor(
                                        R.color.ipl_gray)),
                                (secondTeamRun.length() + 1), versusStringSecond.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sstrSecond.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,
                                secondTeamRun.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        bigView.setTextViewText(R.id.teamSecondScore, sstrSecond);
                        bigView.setTextViewText(R.id.teamSecondOvers, secondTeamOvers + " Overs");

                        smallView.setTextViewText(R.id.teamSecondScore, sstrSecond);
                        smallView.setTextViewText(R.id.teamSecondOvers, secondTeamOvers + " Overs");

                    }

                }
            }

            // A live match shows the refresh button, the "LIVE" label and the dot; otherwise all
            // three are hidden.
            if (iplCricketModel != null && iplCricketModel.isIs_live()) {
                bigView.setViewVisibility(R.id.noti_refresh,
                        View.VISIBLE);

                bigView.setViewVisibility(R.id.teamLiveStatus,
                        View.VISIBLE);

                smallView.setViewVisibility(R.id.teamLiveStatus,
                        View.VISIBLE);

                bigView.setTextViewText(R.id.teamLiveStatus,
                        "LIVE");

                smallView.setTextViewText(R.id.teamLiveStatus,
                        "LIVE");

                bigView.setViewVisibility(R.id.teamdotStatus,
                        View.VISIBLE);

                smallView.setViewVisibility(R.id.teamdotStatus,
                        View.VISIBLE);
                // While live, the info line prefers the toss, then the series title, and is hidden
                // when both are empty.
                if (iplCricketModel.getToss() != null && !TextUtils.isEmpty(iplCricketModel.getToss())) {
                    bigView.setTextViewText(R.id.resultOrTossInfo, iplCricketModel.getToss());
                } else if (iplCricketModel.getSeries_short_title() != null && !TextUtils.isEmpty(iplCricketModel.getSeries_short_title())) {
                    bigView.setTextViewText(R.id.resultOrTossInfo, iplCricketModel.getSeries_short_title());
                } else {
                    bigView.setViewVisibility(R.id.resultOrTossInfo, View.INVISIBLE);
                }

            } else {
                bigView.setViewVisibility(R.id.noti_refresh,
                        View.INVISIBLE);

                bigView.setViewVisibility(R.id.teamdotStatus,
                        View.INVISIBLE);

                smallView.setViewVisibility(R.id.teamdotStatus,
                        View.INVISIBLE);

                bigView.setViewVisibility(R.id.teamLiveStatus,
                        View.INVISIBLE);

                smallView.setViewVisibility(R.id.teamLiveStatus,
                        View.INVISIBLE);
                // When not live, the info line prefers the result, then the toss, then the series
                // title.
                if (iplCricketModel != null && iplCricketModel.getResult() != null && !TextUtils.isEmpty(iplCricketModel.getResult())) {
                    bigView.setTextViewText(R.id.resultOrTossInfo, iplCricketModel.getResult());
                } else if (iplCricketModel != null && iplCricketModel.getToss() != null && !TextUtils.isEmpty(iplCricketModel.getToss())) {
                    bigView.setTextViewText(R.id.resultOrTossInfo, iplCricketModel.getToss());
                } else if (iplCricketModel != null && iplCricketModel.getSeries_short_title() != null && !TextUtils.isEmpty(iplCricketModel.getSeries_short_title())) {
                    bigView.setTextViewText(R.id.resultOrTossInfo, iplCricketModel.getSeries_short_title());
                } else {
                    bigView.setViewVisibility(R.id.resultOrTossInfo, View.INVISIBLE);
                }


            }

            // Deep links are attached only to the expanded view, and only when their URL is
            // non-null.
            if (iplCricketModel != null && iplCricketModel.getFullscorecard_url() != null) {
                setScorecardIntent(bigView, iplCricketModel.getFullscorecard_url());
            }
            if (iplCricketModel != null && iplCricketModel.getCommentary_url() != null) {
                setCommentaryIntent(bigView, iplCricketModel.getCommentary_url());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Placed after the catch, so the notification is posted even when rendering throws partway
        // through, with whatever updates were applied before the exception.
        showNotification(contentIntent);

    }

    private void playStartSound() {
        try {
            // MediaPlayer.create returns null when the resource cannot be prepared, hence the null
            // check.
            MediaPlayer mPlayer = MediaPlayer.create(this, R.raw.ipl_notification);
            if(mPlayer!=null) {
                mPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playWicketSound() {
        try {
            MediaPlayer mPlayer = MediaPlayer.create(this, R.raw.wicket_drop);
            if(mPlayer!=null){
                mPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cacheModel(IplCricketModel mObject) {
        try {
            // Written under the key shareScorecard reads, so a share reflects the latest response.
            PreferenceStore.setStringValue(
                    "ipl_cache_data",
                    new Gson().toJson(mObject), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a team flag with Glide and sets it as a circular bitmap on the given view. Loading is
     * asynchronous, so a bitmap that arrives after renderScores has posted appears when a later
     * render re-posts the same RemoteViews object.
     */
    private void loadTeamFlag(int id, String teamUrl, RemoteViews bigView, int size) {
        RequestBuilder<Bitmap> builder = com.bumptech.glide.Glide.with(this)
                .asBitmap();
        builder.load(teamUrl);
        builder.centerCrop().circleCrop().into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(Drawable placeholder) {
                Log.d("NotificationService","onLoadCleared ");
            }

            @Override
            public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> glideAnimation) {
                Log.d("NotificationService","Onresponse Ready");
                if (bigView != null) {
                    // Here bigView is the parameter, which may be either layout, not the field of
                    // that name.
                    bigView.setImageViewBitmap(id, WeltaViaUtils.getCircularBitmap(bitmap, size));
                }
            }
        });
    }

    /**
     * Plays the wicket sound when the current inning's wicket count rises. For example, readings
     * of 2 and then 3 play it once on the second reading; the first reading only records 2.
     */
    private void checkWicketFall(String inningId, String wicket, String currentInning) {
        try {
            // Only the inning matching current_inning is tracked. A null inningId throws here, and
            // the exception is caught.
            if (inningId.equalsIgnoreCase(currentInning)) {
                // A non-numeric count throws NumberFormatException, which is caught, leaving the
                // tracker unchanged.
                int currentWicket = Integer.parseInt(wicket);
                if (lastInningId < currentWicket && wicketSeen) {
                    playWicketSound();
                }
                // Stored even when the count drops, so moving from 10 wickets to a new inning's 0
                // plays nothing and tracks from 0.
                lastInningId = currentWicket;
                wicketSeen = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // endregion

    // region Service Call-Backs
    @Override
    public boolean onJsonResult(int requestCode, String url, JSONObject response) {
        AppLogger.debug("NotificationService", "onResponse 2 " + requestCode + " :: url :: " + url);
        // Ignores other request codes and any response that arrives after onDestroy.
        if (requestCode == 51 && !destroyed) {

            try {
                Gson gson = new Gson();
                IplCricketModel iplCricketModel = gson.fromJson(response.toString(), IplCricketModel.class);
                // The model is cached before rendering, so shareScorecard sees the same data the
                // notification shows.
                cacheModel(iplCricketModel);
                renderScores(iplCricketModel);
                // A finished or not-yet-live match schedules no further timed poll, so updates
                // stop until a start or refresh intent arrives.
                if (iplCricketModel.isIs_live()) {
                    scheduleNextPoll();
                }
                // Only the first handled response queues one extra fetch 200 ms later;
                // refreshCount is incremented after this check, so later responses skip it.
                if(refreshCount < 1){
                    pollHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fetchScores(scoreUrl, 51);
                        }
                    }, 200);
                }
                refreshCount+=1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Always returns false whether or not the response was handled.
        return false;
    }

    @Override
    public void onErrorResult(int requestCode, String url, VolleyError error) {
        AppLogger.debug("NotificationService", "onError 1 " + requestCode + " :: url :: " + url);
        // An error schedules the next poll whatever the match state, so a failing connection is
        // retried once per interval.
        if (requestCode == 51 && !destroyed) {
            scheduleNextPoll();
        }
    }

    // The next poll after the configured interval, unless this answered a manual refresh, whose
    // poll chain is already scheduled.
    private void scheduleNextPoll() {
        // The flag is consumed by the first scheduleNextPoll call after a refresh, whichever
        // request that call answers.
        if (refreshPending) {
            refreshPending = false;
        } else {
            pollHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchScores(scoreUrl, 51);
                }
            }, AppConfig.getIplRefreshSeconds() * 1000);
        }
    }

    @Override
    public boolean onStringResult(int requestCode, String url, String response) {
        // Plain string results are only logged.
        AppLogger.debug("NotificationService", "onResponse 1 " + requestCode + " :: url :: " + url);
        return false;
    }

    // endregion

    private void fetchScores(String fullScorecardUrl, int requestCode) {
        // Passes both arguments through to requestScores in reversed order.
        requestScores(requestCode, fullScorecardUrl);
    }

    /**
     * Callers must ensure the innings list is non-empty; both index-0 and index-1 innings go
     * through the check, but only the one matching current_inning updates the tracker.
     */
    private void updateWicketState(IplCricketModel iplCricketModel) {
        try {
            String currentInning = iplCricketModel.getCurrent_inning();
                checkWicketFall(iplCricketModel.getInnings().get(0).getInning_id(), iplCricketModel.getInnings().get(0).getWicket(), currentInning);
                if (iplCricketModel.getInnings().size() > 1) {
                    checkWicketFall(iplCricketModel.getInnings().get(1).getInning_id(), iplCricketModel.getInnings().get(1).getWicket(), currentInning);
                }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a GET to url with listeners tied to requestID and this service, and sets a timeout and
     * retry policy.
     */
    private void requestScores(int requestID, String url) {
        AppLogger.debug("NotificationService", "executeGetRequest: requestCode :: " + requestID + " :: url :: " + url);
        StringResponseListener scoreRequestSuccessListener = new StringResponseListener(requestID, url, this);
        ErrorResponseListener scoreRequestErrorListener = new ErrorResponseListener(requestID, url, this);

        // 0 is the GET method
        StringRequest request = new StringRequest(0, url, scoreRequestSuccessListener, scoreRequestErrorListener) {

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Failed parses are returned unchanged; only a successful response is rebuilt
                // below.
                Response<String> ret = super.parseNetworkResponse(response);
                //only do stuff if there is no error
                if (ret.isSuccess()) {
                    long currtime = System.currentTimeMillis();
                    Cache.Entry cacheEntry = ret.cacheEntry; //parsedEntry;

                    //if parsedEntry is null, let's create one
                    if (cacheEntry == null) {
                        // If Volley produced no cache entry, one is built from the raw body and
                        // headers.
                        cacheEntry = new Cache.Entry();
                        cacheEntry.data = response.data;
                        cacheEntry.responseHeaders = response.headers;
                    }
                    //cache with TTL of 1 hr
                    cacheEntry.ttl = currtime + 3600000L;

                    String rawJsonResponse;
                    try {
                        // The body is decoded as UTF-8 whatever charset the headers name; if
                        // decoding fails, an empty string is passed on.
                        rawJsonResponse = new String(cacheEntry.data, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        AppLogger.error("NotificationService", "parseNetworkResponse: ", e);
                        rawJsonResponse = "";
                    }

                    // Overwrites the one-hour TTL set above, so the returned entry expires 25000
                    // ms after now.
                    cacheEntry.ttl = currtime + 25000L;
                    //return the new cacheEntry, using rawJsonResponse again
                    ret = Response.success(rawJsonResponse, cacheEntry);
                }

                return ret;
            }

        };
        // Keeps the request out of Volley's cache.
        request.setShouldCache(false);
        // Uses the application's timeout or 15000 ms, with one retry and a backoff multiplier of
        // 1.
        request.setRetryPolicy(new DefaultRetryPolicy(null!=WeltaViaApplication.getInstance()?WeltaViaApplication.getInstance().requestTimeout:15000,
                1, 1));
        // With no application instance, nothing is queued and no callback arrives, so the poll
        // chain ends here.
        if(null!=WeltaViaApplication.getInstance()) {
            WeltaViaApplication.getInstance().addToRequestQueue(request);
        }
    }
}

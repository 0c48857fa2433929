/*
 * Drives the rating prompt on home under Robolectric, after the served config and the served
 * remote config are activated. The test forces the prompt to be due, then cycles home through
 * pause and resume so the star dialog appears. It gives three stars, waits for the star dialog to
 * close, and checks that the comment dialog refuses an empty submit and closes on a filled one.
 * Finally it checks that the latest dialog shows the thank-you text. The dialogs are read from
 * RatingHelper's static fields rather than found on screen.
 */
package com.weltavia.hindinews.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.weltavia.hindinews.MainLooper.runUntil;
import static com.weltavia.hindinews.MainLooper.activateServedRemoteConfig;

import android.app.AlertDialog;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.weltavia.hindinews.activity.HomeActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.server.NewsServer;
import com.weltavia.hindinews.utillity.AppConfig;
import com.zee24taas.news.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/** The rating prompt on home: stars, then a comment for fewer than five, then thanks. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RatingPromptTest {
    private final WeltaViaApplication app = WeltaViaApplication.getInstance();
    private NewsServer server;

    @Before
    public void englishWithServedRemoteConfig() throws Exception {
        server = new NewsServer(null);
        server.start(Uri.parse(app.getString(R.string.config_url)).getPort());
        PreferenceStore.setStringValue("CURRENT_LANGUAGE", "English", app);
        app.setConfigJson(server.served("config.json"));
        // Activation comes last, after the language and config are in place and before home is
        // built, so home reads the served remote values.
        activateServedRemoteConfig();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void enoughActivityThenHomeAsksStarsThenCommentThenThanks() throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();

        // The count passed is AppConfig's rating counter itself, which the test relies on being
        // enough activity for the prompt.
        RatingHelper.checkAndSetActivityRate(home.get(), AppConfig.getRatingCounter());
        // The star dialog is read only after this pause and resume, so the prompt is shown on the
        // way back to resumed, not by the call above.
        home.pause().resume();
        AlertDialog stars = RatingHelper.ratingStarDialog;
        ((RatingBar) stars.findViewById(R.id.ratingBar)).setRating(3f);
        // Three stars, fewer than five, closes the star dialog. Its closing is awaited before the
        // comment dialog is read.
        runUntil(() -> !stars.isShowing());

        AlertDialog comment = RatingHelper.ratingCommentDialog;
        // Submitting with the message still empty leaves the comment dialog showing.
        comment.findViewById(R.id.submitLayout).performClick();
        assertTrue(comment.isShowing());
        ((EditText) comment.findViewById(R.id.messageEditText)).setText("Bigger text, please");
        // With text entered, the same submit closes the comment dialog.
        comment.findViewById(R.id.submitLayout).performClick();
        assertFalse(comment.isShowing());
        // The thank-you is the newest dialog, and its content view is a single TextView holding
        // the rating_thank_you string.
        TextView thanks = (TextView) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
        assertEquals(app.getString(R.string.rating_thank_you), thanks.getText().toString());
    }
}

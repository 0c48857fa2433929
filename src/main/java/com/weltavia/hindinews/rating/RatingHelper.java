/*
 * Decides when to ask the user for an app rating and runs the dialogs for it. Its state lives in
 * PreferenceStore: an activity counter, the time of the last prompt, a wait in days, and a flag
 * set after a rating above 4. Callers add to the counter with checkAndSetActivityRate and call
 * checkForRating to possibly show the star dialog. A rating above 4 opens the Play Store rating; a
 * lower one opens a comment dialog. Closing either dialog, or submitting a comment, only postpones
 * the next prompt.
 */
package com.weltavia.hindinews.rating;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.zee24taas.news.R;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.activity.HomeActivity;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.utillity.AppConfig;
import com.weltavia.hindinews.utillity.WeltaViaUtils;

public class RatingHelper {

    static String TAG = "RatingUtils---------";

    /**
     * These hold the most recently shown dialogs so that later calls and delayed runnables can
     * check isShowing and dismiss them. Being static, they are shared by every activity that uses
     * this helper.
     */
    static AlertDialog ratingStarDialog;
    static AlertDialog ratingCommentDialog;

    /**
     * value may be any int and is added to the stored counter. Nothing in this class resets the
     * counter.
     */
    public static void checkAndSetActivityRate(Activity activity, int value) {
        Log.d(TAG,"inside checkAndSetAppActivityRate");
        incrementAppActivityCount(activity,value);
    }

    public static void checkForRating(BaseActivity activity) {

        Log.d(TAG, "Inside checkForRating");

        if(AppConfig.isRatingEnabled()){
            // Every condition must hold. A zero counter or a zero threshold from AppConfig never
            // shows the prompt. Example: threshold 10 with counter 12 passes; counter 9 does not.
            if (getAppActivityCount(activity) != 0 && AppConfig.getRatingCounter() != 0 && getAppActivityCount(activity) >= AppConfig.getRatingCounter()) {
                if(shouldShowRatingPopup(activity)) {
                    // Once a rating above 4 has set this flag, no later call shows the star
                    // dialog.
                    if(!isAlreadyShowedPopup(activity)) {
                        showStarPopup(activity);
                    }
                }
            }
        }else {
            Log.d(TAG, "getAppActivityCount---------: " + getAppActivityCount(activity));
            Log.d(TAG, "getRatingCounter---------: " + AppConfig.getRatingCounter());
        }
    }

    private static int getAppActivityCount(Activity activity) {
        return PreferenceStore.getInt("appRatingCounter", activity);
    }

    private static int getNextTimePopupShowInDays(Activity activity) {
        return PreferenceStore.getInt("nextTimePopupShowInDays", activity);
    }

    private static long getLastRatingPopupTime(Activity activity){
        return PreferenceStore.getTimestamp("lastRatingPopupTimeInMs", activity);

    }

    private static boolean isAlreadyShowedPopup(Activity activity) {
        return PreferenceStore.getBoolean("alreadyShowedPopupInPast", activity);
    }

    /**
     * Applies the same 15-day postponement as the comment dialog's close image. It does nothing
     * when no comment dialog is showing.
     */
    public static void dismissCommentPopup(final BaseActivity activity){
        if(ratingCommentDialog != null && ratingCommentDialog.isShowing()){
            saveLastRatingPopupTime(activity);
            setNextTimePopupShowInDays(activity, 15);
            ratingCommentDialog.dismiss();
        }
    }

    private static void dismissStarPopupAndShowComment(final BaseActivity activity, final int ratingValue){
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the UI thread. The switch to the comment dialog happens 500 ms after
        // the rating change.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!activity.isFinishing()){
                    ratingStarDialog.dismiss();
                    showCommentPopup(activity,ratingValue);
                }
            }
        },500);

    }

    private static void finishStarPopupFlow(final HomeActivity activity){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only the dismissal depends on the activity state. The flag is still saved and
                // the Play Store is still opened either way.
                if(!activity.isFinishing()){
                    ratingStarDialog.dismiss();
                }
                // The flag is saved before the store opens, so the user is not prompted again even
                // if they leave the store without rating.
                markPopupShown(activity);
                WeltaViaUtils.openPlayStoreRating(activity);
            }
        },500);

    }

    private static void markPopupShown(Activity activity) {
        PreferenceStore.setBoolean("alreadyShowedPopupInPast", true, activity);
    }

    private static void incrementAppActivityCount(Activity activity , int rateValue) {

        Log.d(TAG,"activityRate--------: " + rateValue);
        int temp = PreferenceStore.getInt("appRatingCounter", activity);
        Log.d(TAG,"Previous Activity count--------: " + temp);
        // Example: a stored 3 plus a rateValue of 2 gives 5. An absent key reads as 0, so the
        // first call stores rateValue itself.
        temp = temp + rateValue;
        Log.d(TAG,"New Activity count--------: " + temp);
        PreferenceStore.setInt("appRatingCounter", temp, activity);
    }

    private static void setNextTimePopupShowInDays(Activity activity , int days) {
        PreferenceStore.setInt("nextTimePopupShowInDays", days, activity);
    }

    private static void saveLastRatingPopupTime(Activity activity){
        PreferenceStore.setTimestamp("lastRatingPopupTimeInMs", System.currentTimeMillis(), activity);
    }

    private static boolean shouldShowRatingPopup(Activity activity){

        boolean isToShow = false;
        long currentTime = System.currentTimeMillis();
        long lastTimeShowpopup = getLastRatingPopupTime(activity);

        Log.d(TAG,"current MS: "+currentTime);
        Log.d(TAG,"lastTimeShowpopupMs MS: "+lastTimeShowpopup);
        int nextRatingPopupTimeInDays = getNextTimePopupShowInDays(activity);
        Log.d(TAG,"nextRatingPopupTimeInDays day: "+nextRatingPopupTimeInDays);

        Log.d(TAG,"currentMs - lastTimeShowpopupMs MS: "+(currentTime - lastTimeShowpopup));
        Log.d(TAG,"(nextRatingPopupTimeInDays * 24 * 3600 * 1000) MS: "+(nextRatingPopupTimeInDays * 24 * 3600 * 1000));
        // Example: with nothing stored, the last time and the day count are both 0, so any current
        // time passes. After the star dialog's close image, the day count is 5 and the prompt
        // waits for more than 432,000,000 ms. The product uses int arithmetic, and the 5 and 15
        // day values give 432,000,000 and 1,296,000,000, both within int range.
        if((currentTime - lastTimeShowpopup)> (nextRatingPopupTimeInDays * 24 * 3600 * 1000)){
            isToShow = true;
        }

        return isToShow;
    }

    private static void showCommentPopup(final BaseActivity activity,final int ratingValue) {
        final View alertView = activity.getLayoutInflater().inflate(R.layout.rating_comment_popup, null);
        AlertDialog.Builder dialogBoxBuilderweb = new AlertDialog.Builder(activity);
        dialogBoxBuilderweb.setView(alertView);
        // The static reference now points to this dialog, so dismissCommentPopup and the listeners
        // below act on it.
        ratingCommentDialog = dialogBoxBuilderweb.show();
        // With these settings the dialog closes only through the close image, a submit with text,
        // or dismissCommentPopup.
        ratingCommentDialog.setCanceledOnTouchOutside(false);
        ratingCommentDialog.setCancelable(false);
        ratingCommentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final EditText etComment = (EditText) alertView.findViewById(R.id.messageEditText);
        LinearLayout ll_Submit = (LinearLayout) alertView.findViewById(R.id.submitLayout);
        ImageView crossImg  = (ImageView) alertView.findViewById(R.id.crossImg);

        crossImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveLastRatingPopupTime(activity);
                setNextTimePopupShowInDays(activity, 15);
                ratingCommentDialog.dismiss();

            }
        });
        ll_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String message = etComment.getText().toString();
                // An empty comment does nothing: the dialog stays open and no time or event is
                // saved.
                if(!TextUtils.isEmpty(message)){
                    ratingCommentDialog.dismiss();
                    saveLastRatingPopupTime(activity);
                    setNextTimePopupShowInDays(activity, 15);
                    activity.trackEventWithLog("UserRating", "feedback", message, 0L);
                    // The thank-you dialog appears only if the activity is still alive. The
                    // dismissal, the saved time and the event happen either way.
                    if (!activity.isFinishing()) {
                        showThankYouPopup(activity);
                    }
                }
            }
        });
    }

    private static void showStarPopup(final BaseActivity activity) {
        // Returning for any other activity keeps the HomeActivity casts in the listeners below
        // valid.
        if (activity == null || !(activity instanceof HomeActivity)) {
            return;
        }

        // Repeated checks while the star dialog is visible return here, so no second star dialog
        // opens.
        if (ratingStarDialog != null && ratingStarDialog.isShowing()) {
            return;
        }else {
            final View alertView = activity.getLayoutInflater().inflate(R.layout.rating_star_popup, null);
            AlertDialog.Builder dialogBoxBuilderweb = new AlertDialog.Builder(activity);
            dialogBoxBuilderweb.setView(alertView);
            ratingStarDialog = dialogBoxBuilderweb.show();
            ratingStarDialog.setCanceledOnTouchOutside(false);
            ratingStarDialog.setCancelable(false);
            ratingStarDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            final RatingBar ratingBar = (RatingBar) alertView.findViewById(R.id.ratingBar);
            // The touch listener reads the rating on release, so releasing on a value above 4
            // takes the Play Store path even when the rating never changed from this starting
            // value.
            ratingBar.setRating(5.0f);
            ratingBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        int ratingValue = (int) ratingBar.getRating();
                        if(ratingValue > 4){
                            activity.trackEventWithLog("UserRating", "ACTION_RATE", "NA", 0L);
                            finishStarPopupFlow((HomeActivity) activity);
                        }

                    }
                    return false;
                }
            });
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    int ratingValue = (int) rating;
                    // The int cast truncates, so 4.5 becomes 4 and goes to the comment dialog.
                    // Only values of 5 or above go to the store.
                    if(ratingValue > 4){
                        activity.trackEventWithLog("UserRating", "ACTION_RATE", "NA", 0L);
                        finishStarPopupFlow((HomeActivity) activity);
                    }else{
                        dismissStarPopupAndShowComment(activity,ratingValue);
                    }
                }
            });
            ImageView crossImg = (ImageView) alertView.findViewById(R.id.crossImg);
            crossImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveLastRatingPopupTime(activity);
                    // Closing the star dialog postpones the next prompt by 5 days, shorter than
                    // the 15 days the comment dialog sets.
                    setNextTimePopupShowInDays(activity, 5);
                    if(!activity.isFinishing()){
                        ratingStarDialog.dismiss();
                    }
                }
            });
        }
    }

    private static void showThankYouPopup(BaseActivity activity) {
        final View alertView = activity.getLayoutInflater().inflate(R.layout.thankyou_rating_popup, null);
        AlertDialog.Builder dialogBoxBuilderweb = new AlertDialog.Builder(activity);
        dialogBoxBuilderweb.setView(alertView);
        final AlertDialog alertDialog = dialogBoxBuilderweb.show();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The thank-you dialog closes itself after 1500 ms. Until then it ignores back presses and
        // outside touches.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                alertDialog.dismiss();
            }
        }, 1500);
    }
}

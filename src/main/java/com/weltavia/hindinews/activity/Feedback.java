/*
 * Feedback form screen: the user types a name, subject and message, and the send action hands them
 * to an email app through an ACTION_SEND intent of type message/rfc822. Touching the top layout or
 * the email label hides the keyboard, and onStop hides it as well when a focused view with a
 * window token exists. Each resume records a screen-view event.
 */
package com.weltavia.hindinews.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.zee24taas.news.R;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.util.ArrayList;
import java.util.List;

public class Feedback extends BaseActivity {



    EditText nameField;
    EditText subjectField;
    EditText messageField;
    WeltaViaTextView emailText;
    LinearLayout  topLayout;
    NestedScrollView scrollView;
    Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_user);


        nameField = (EditText) findViewById(R.id.nameEditText);
        subjectField= (EditText) findViewById(R.id.subjectEditText);
        messageField = (EditText) findViewById(R.id.messageEditText);
        emailText = (WeltaViaTextView) findViewById(R.id.eMailIdText);
        topLayout = (LinearLayout) findViewById(R.id.topLayout);
        scrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        submitButton = (Button) findViewById(R.id.submitButton);

        // The typeface is applied only when the application instance exists; otherwise the button
        // keeps its layout font.
        if(WeltaViaApplication.getInstance() != null)
            submitButton.setTypeface(WeltaViaApplication.getInstance().typeface);

        topLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch (View arg0, MotionEvent arg1){
               hideKeyboard();
                // Returning false leaves the touch unconsumed, so the event still goes on to the
                // view's normal handling.
                return false;
            }
        });

        emailText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch (View arg0, MotionEvent arg1){
                hideKeyboard();
                return false;
            }
        });
    }

            @Override
    protected void onResume () {
        super.onResume();
        trackScreenView(WeltaViaUtils.buildKey("FeedBack", "", ""));

    }

    @Override
    protected void onStop () {
        super.onStop();
        try {
            // Wrapped in try/catch so a failure while hiding the keyboard cannot break stopping
            // the activity; each null check guards one step of the focus-to-token chain.
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (getWindow() != null && getWindow().getCurrentFocus() != null)
                if (getWindow().getCurrentFocus().getWindowToken() != null) {
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                    }
                }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



        /**
         * Reads the three fields as typed, with no empty check, and asks the package manager which
         * apps accept an rfc822 send intent. Apps other than one excluded package are collected;
         * if none remain, nothing is started. Otherwise one generic intent is launched, leaving
         * the app choice to the system, with the name added as a sign-off: message "Hi" and name
         * "N" give "Hi\n\n\n\nThanks, \nN".
         */
        public void sendFeedbackEmail()
        {
            String receiverName = nameField.getEditableText().toString();
            String feedbackTitle = subjectField.getEditableText().toString();
            String feedbackDetails = messageField.getEditableText().toString();
            final List<Intent> emailIntent = new ArrayList<Intent>();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("message/rfc822");
            final PackageManager pm = getPackageManager();
            final List<ResolveInfo> matches = pm.queryIntentActivities(shareIntent, 0);
            for (final ResolveInfo info : matches)
            {
                final String packageName = info.activityInfo.packageName;

                if(!packageName.equals("com.whatsapp")) {
                    Intent feedbackIntent = new Intent(android.content.Intent.ACTION_SEND);
                    feedbackIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                    feedbackIntent.putExtra(Intent.EXTRA_SUBJECT,    feedbackTitle);
                    feedbackIntent.putExtra(Intent.EXTRA_TEXT,       feedbackDetails);
                    feedbackIntent.putExtra(Intent.EXTRA_REFERRER_NAME, receiverName);
                    feedbackIntent.setType("message/rfc822");
                    feedbackIntent.setPackage(packageName);
                    emailIntent.add( feedbackIntent);
                }
            }


            if (!emailIntent.isEmpty())
            {
                Intent finalIntent = new Intent(android.content.Intent.ACTION_SEND);
                finalIntent.setType("message/rfc822");
                finalIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                finalIntent.putExtra(Intent.EXTRA_SUBJECT,    feedbackTitle);

                finalIntent.putExtra(Intent.EXTRA_TEXT,       feedbackDetails + "\n\n\n\n" + "Thanks, " + "\n" + receiverName);
                startActivity( finalIntent);
            }
        }


    /**
     * Does nothing when no view has focus, since there is then no window token to pass.
     */
    private void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Click entry point; the View argument is not read.
     */
    public void performSend(View view)
    {
       sendFeedbackEmail();
    }


}

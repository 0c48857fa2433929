/*
 * Shows a prompt that cannot be cancelled, with a custom message and two buttons, and records the
 * user's choice in PreferenceStore. Later stores a flag and the current time in milliseconds. OK
 * starts the given intent, marks the prompt as completed and clears the Later flag.
 */
package com.weltavia.hindinews.utillity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.zee24taas.news.R;
import com.weltavia.hindinews.display.PreferenceStore;

import java.util.Date;

public class AutoStartDialog extends Dialog {
    /**
     * Used for the preference writes and for starting the intent from the OK button.
     */
    private Context context;

    public AutoStartDialog(Context context, String customMessage, final Intent intent) {
        super(context);

        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_autostart_dialog_c);
        setupContent(customMessage, intent);

    }

    private void setupContent(String message, final Intent intent) {

        TextView laterBtn = (TextView) findViewById(R.id.buttonLater);
        TextView okBtn = (TextView) findViewById(R.id.buttonOk);
        TextView messageTextView = (TextView) findViewById(R.id.messageMain);
        SwitchCompat switchButton = (SwitchCompat) findViewById(R.id.switchButton);
        messageTextView.setText(message);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        laterBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Stores the tap time in epoch milliseconds alongside the Later flag, so code that
                // reads these keys can tell when Later was chosen.
                Date currentDate = new Date();
                PreferenceStore.setBoolean("AUTO_START_FOR_LATER_TIME", true, context);
                PreferenceStore.setTimestamp("AUTO_START_LATER_COUNT", currentDate.getTime(), context);
                dismiss();
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The intent starts before any flag is written. If startActivity throws, no flag
                // is set and the dialog stays open.
                context.startActivity(intent);
                // remember that the auto start dialog has been completed
                PreferenceStore.setBoolean("IS_AUTO_START_DIALOG_SHOWN_COMPLETED", true, context);
                PreferenceStore.setBoolean("AUTO_START_FOR_LATER_TIME", false, context);

                dismiss();
            }
        });

    }

}

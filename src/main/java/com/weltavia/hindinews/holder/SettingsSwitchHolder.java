/*
 * Binds one SwitchCompat setting row either to the IPL notification preference or to night mode,
 * and saves each toggle in PreferenceStore. A night mode change resets ThemeManager, applies the
 * AppCompat default night mode and relaunches HomeActivity with task-clearing flags.
 */
package com.weltavia.hindinews.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zee24taas.news.R;
import com.weltavia.hindinews.activity.HomeActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.display.ThemeManager;
import com.weltavia.hindinews.firebase.NotificationService;
import com.weltavia.hindinews.model.MenuAndSettingModel;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.WeltaViaTextView;

public class SettingsSwitchHolder extends RecyclerView.ViewHolder {

    SwitchCompat toggleSwitch;
    WeltaViaTextView subtitleText;

    public SettingsSwitchHolder(View itemView) {
        super(itemView);
        subtitleText = (WeltaViaTextView) itemView.findViewById(R.id.menuSubTitleText);
        toggleSwitch = (SwitchCompat) itemView.findViewById(R.id.switchButtonipl);
    }

    /**
     * Maps the stored "nightmode" flag to the process-wide AppCompat default night mode.
     */
    public void applyNightMode(Context context) {
        if (PreferenceStore.getBoolean("nightmode", context)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    /**
     * Starts HomeActivity with the deep link and dynamic-link extras, using CLEAR_TOP and
     * CLEAR_TASK flags.
     */
    public void openHomeWithDeepLink(Context context, String deepLink, boolean isFromDynamicLink) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("deeplinking", deepLink);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("isFromDynamicLink", isFromDynamicLink);
        context.startActivity(intent);
    }

    /**
     * The preference stores the switch-off state, so the switch is checked when
     * "isIPLNotificationSwitchOFF" is false. Turning the switch on only clears that flag. Turning
     * it off sets the flag and stops the foreground service when NotificationService is running.
     */
    public void bindIplSwitch(final SettingsSwitchHolder holder, MenuAndSettingModel menuAndSettingModel, Context context) {
        String rowName = menuAndSettingModel.getRowName();
        subtitleText.setText(rowName);
        boolean isServiceAlredyRunning = !PreferenceStore.getBoolean("isIPLNotificationSwitchOFF", context);
        toggleSwitch.setChecked(isServiceAlredyRunning);
        toggleSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SwitchCompat compat = (SwitchCompat) v;
                if (compat.isChecked()) {
                    PreferenceStore.setBoolean("isIPLNotificationSwitchOFF", false, context);
                } else {
                    PreferenceStore.setBoolean("isIPLNotificationSwitchOFF", true, context);
                    if (WeltaViaUtils.isServiceRunningInForeground(context, NotificationService.class)) {
                        WeltaViaUtils.stopForegroundService(context);
                    }
                }
            }
        });
    }

    /**
     * On each tap, ThemeManager is reset before the new flag is stored. The application is then
     * marked as theme-changed, the night mode is applied, and HomeActivity is relaunched with no
     * deep link so screens rebuild under the new mode.
     */
    public void bindNightModeSwitch(final SettingsSwitchHolder holder, final Context context) {
        holder.toggleSwitch.setChecked(PreferenceStore.getBoolean("nightmode", context));
        holder.toggleSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SwitchCompat compat = (SwitchCompat) v;

                ThemeManager.getInstance(context).reset();
                PreferenceStore.setBoolean("nightmode", compat.isChecked(), context);

                if (WeltaViaApplication.getInstance() != null) {
                    WeltaViaApplication.getInstance().themeChanged = true;
                }

                applyNightMode(context);
                openHomeWithDeepLink(context, null, false);

            }
        });
    }
}

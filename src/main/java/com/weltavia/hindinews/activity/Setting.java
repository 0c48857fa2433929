/*
 * Shows the settings screen with links to notification and offline-reading screens, a night-mode
 * switch and three text-size icons, and saves each choice in PreferenceStore. onCreate looks up
 * the views through setupViews and then restores the stored text-size icon and night-mode state.
 * That order is required because the icon and switch fields are null until setupViews runs.
 * onClickView is the single handler for these controls, telling them apart by view ID. Text size
 * is stored twice: the chosen icon's view ID, used to restore the highlight, and the size value
 * taken from the application object.
 */
package com.weltavia.hindinews.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zee24taas.news.R;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.display.ThemeManager;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.WeltaViaTextView;

public class Setting extends BaseActivity{

    WeltaViaTextView notificationText;
    WeltaViaTextView readOfflineText;
    WeltaViaTextView nightModeText;
    WeltaViaTextView textSizeText;
    SwitchCompat nightModeSwitch;
    ImageView smallTextIcon, mediumTextIcon, largeTextIcon;
    RecyclerView settingList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_setting);

        settingList = (RecyclerView) findViewById(R.id.settingList);

        setupHeader(getResources().getString(R.string.settings_text), false);

        setupViews();

        // The saved value is a view ID, not a size. It is compared with each icon's ID, and the
        // matching icon is clicked programmatically so its click handling runs again as if tapped.
        // If no icon matches, none is clicked.
        int textSizeIconId = PreferenceStore.getInt("textSizeIcon", Setting.this);
        if (textSizeIconId == smallTextIcon.getId()) {
            smallTextIcon.performClick();
        } else if (textSizeIconId == mediumTextIcon.getId()) {
            mediumTextIcon.performClick();
        } else if (textSizeIconId == largeTextIcon.getId()) {
            largeTextIcon.performClick();
        }

        // setChecked fires no click, so restoring the switch here does not run the night-mode
        // branch of onClickView or reopen the home screen.
        nightModeSwitch.setChecked(PreferenceStore.getBoolean("nightmode", Setting.this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackScreenView(WeltaViaUtils.buildKey("Setting","",""));
    }

    /**
     * Binds the labels, switch and icons to fields and applies styled text to each label; onCreate
     * and onClickView read the fields set here, so it must run first.
     */
    public void setupViews() {
        notificationText = (WeltaViaTextView) findViewById(R.id.notificationText);
        notificationText.setStyledText(getResources().getString(R.string.notification_text), 1);

        readOfflineText = (WeltaViaTextView) findViewById(R.id.readOffLineText);
        readOfflineText.setStyledText(getResources().getString(R.string.read_offline_text), 1);

        nightModeText = (WeltaViaTextView) findViewById(R.id.nightModetextView);
        nightModeText.setStyledText(getResources().getString(R.string.night_mode_text), 1);

        nightModeText = (WeltaViaTextView) findViewById(R.id.nightModetextView);
        nightModeText.setStyledText(getResources().getString(R.string.night_mode_text), 1);

        textSizeText = (WeltaViaTextView) findViewById(R.id.textSizeTextView);
        textSizeText.setStyledText(getResources().getString(R.string.text_size_text), 1);

        nightModeSwitch = (SwitchCompat) findViewById(R.id.switchButton);

        smallTextIcon = (ImageView) findViewById(R.id.smallTextIcon);
        mediumTextIcon = (ImageView) findViewById(R.id.mediumTextIcon);
        largeTextIcon = (ImageView) findViewById(R.id.largeTextIcon);

        ImageView notiNextIcon = (ImageView) findViewById(R.id.nextIconNoti);
        ImageView readOffNextIcon = (ImageView) findViewById(R.id.nextIconreadOffline);
        // The chevron icons use a white variant when night mode is stored as on and the default
        // one otherwise, fixed when the screen is built.
        if (PreferenceStore.getBoolean("nightmode", Setting.this)) {
            notiNextIcon.setImageResource(R.drawable.next_white);
            readOffNextIcon.setImageResource(R.drawable.next_white);
        } else {
            notiNextIcon.setImageResource(R.drawable.next);
            readOffNextIcon.setImageResource(R.drawable.next);
        }
    }

    /**
     * Dispatches by view ID; a view with any other ID is ignored.
     */
    public void onClickView(View v) {
        if (v.getId() == R.id.notificationText) {
            openNotificationSettings();
        } else if (v.getId() == R.id.readOffLineText) {
            openReadOffline();
        } else if (v.getId() == R.id.switchButton) {
            SwitchCompat switchCompat = (SwitchCompat)v;
            // Toggling night mode resets the theme manager, stores the switch's new checked state,
            // and then opens the home activity.
            ThemeManager.getInstance(Setting.this).reset();
            PreferenceStore.setBoolean("nightmode", switchCompat.isChecked(), Setting.this);
            openHomeActivity(Setting.this, null, false);
        } else if (v.getId() == R.id.smallTextIcon) {
            // Each size choice first clears all three highlights and then selects one icon, so
            // exactly one shows as selected. It saves that icon's ID for restoring the highlight,
            // and the matching size from the application object under textSize.
            resetTextSizeIcons();
            smallTextIcon.setImageResource(R.drawable.small_text_select);
            PreferenceStore.setInt("textSizeIcon", smallTextIcon.getId(), Setting.this);
            PreferenceStore.setInt("textSize", WeltaViaApplication.getInstance().smallTextSize, Setting.this);
        } else if (v.getId() == R.id.mediumTextIcon) {
            resetTextSizeIcons();
            mediumTextIcon.setImageResource(R.drawable.medium_text_select);
            PreferenceStore.setInt("textSizeIcon", mediumTextIcon.getId(), Setting.this);
            PreferenceStore.setInt("textSize", WeltaViaApplication.getInstance().mediumTextSize, Setting.this);
        } else if (v.getId() == R.id.largeTextIcon) {
            resetTextSizeIcons();
            largeTextIcon.setImageResource(R.drawable.large_text_select);
            PreferenceStore.setInt("textSizeIcon", largeTextIcon.getId(), Setting.this);
            PreferenceStore.setInt("textSize", WeltaViaApplication.getInstance().largeTextSize, Setting.this);
        }
    }

    /**
     * Puts all three text-size icons in their unselected image; callers set the selected one
     * afterwards.
     */
    public void resetTextSizeIcons() {
        smallTextIcon.setImageResource(R.drawable.small_text_unselect);
        mediumTextIcon.setImageResource(R.drawable.medium_text_unselect);
        largeTextIcon.setImageResource(R.drawable.large_text_unselect);
    }
}

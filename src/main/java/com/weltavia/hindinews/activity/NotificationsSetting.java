/*
 * The setting comes from PiStatsTracker's saved copy or, when none is saved, is built from the
 * configured channels for the current language. The adapter shows its rows and reports edits back
 * through saveNotificationList and disableAllNotifications. The master switch is stored under
 * "allnotification" and sets hasChanges, which onPause reads to decide whether to touch topic
 * subscriptions at all.
 */
package com.weltavia.hindinews.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltavia.hindinews.adapter.NotificationSettingAdapter;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.model.notification.NotificationSetting;
import com.weltavia.hindinews.model.notification.NotificationSettingModel;
import com.weltavia.hindinews.piStats.PiStatsTracker;
import com.weltavia.hindinews.utillity.ConfigBuilder;
import com.weltavia.hindinews.view.WeltaViaTextView;
import com.zee24taas.news.R;

import java.util.ArrayList;

/**
 * Notification topics of the current language: the master switch ("allnotification") and one
 * switch per topic, saved through PiStatsTracker. Leaving the screen after a change updates the
 * topic subscriptions.
 */
public class NotificationsSetting extends BaseActivity {

    /**
     * Set by a master switch click; onPause acts only while it is true and clears it, so pausing
     * again without a new change sends nothing.
     */
    public boolean hasChanges;
    private NotificationSetting setting;
    private NotificationSettingAdapter adapter;
    private SwitchCompat masterSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_list_layout);
        setupHeader(getString(R.string.notification_text), false);
        ((WeltaViaTextView) findViewById(R.id.masterText)).setText(R.string.all_notification_text);

        setting = PiStatsTracker.getNotificationSetting();
        if (setting == null) {
            setting = ConfigBuilder.buildNotificationSetting(WeltaViaApplication.getInstance().configRequest.getChannels(),
                    PreferenceStore.getString("CURRENT_LANGUAGE", this));
        }
        adapter = new NotificationSettingAdapter(this, setting.getArrayList());
        RecyclerView list = findViewById(R.id.settingList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        masterSwitch = findViewById(R.id.masterSwitch);
        masterSwitch.setChecked(PreferenceStore.getBoolean("allnotification", this));
        masterSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hasChanges = true;
                PreferenceStore.setBoolean("allnotification", masterSwitch.isChecked(), NotificationsSetting.this);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Replaces the rows in the held setting object and saves the whole object, so the next visit
     * reads this list instead of rebuilding it from the config.
     */
    public void saveNotificationList(ArrayList<NotificationSettingModel> notificationSettings) {
        setting.setArrayList(notificationSettings);
        PiStatsTracker.saveNotificationSetting(setting);
    }

    /**
     * Turns the master switch off in both the view and the preference without setting hasChanges,
     * so on its own it triggers no subscription update in onPause.
     */
    public void disableAllNotifications() {
        masterSwitch.setChecked(false);
        PreferenceStore.setBoolean("allnotification", false, this);
        adapter.notifyDataSetChanged();
    }

    /**
     * With the master switch on, the switched-on topics are subscribed and the others
     * unsubscribed; with it off, every topic is unsubscribed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Returns before any subscription call when nothing changed since the last pause.
        if (!hasChanges) {
            return;
        }
        hasChanges = false;
        String language = PreferenceStore.getString("CURRENT_LANGUAGE", this);
        if (masterSwitch.isChecked()) {
            PiStatsTracker.subscribeNotificationTopics(null, language, this);
        } else {
            // Topic names are the lower-cased language, the topic name, then "Android": language
            // "Hindi" and topic "Sports" give "hindiSportsAndroid"; rows of any type other than 2
            // are skipped.
            ArrayList<String> topics = new ArrayList<>();
            for (NotificationSettingModel model : setting.getArrayList()) {
                if (model.getRowType() == 2) {
                    topics.add(language.toLowerCase() + model.getTopicName() + "Android");
                }
            }
            PiStatsTracker.unsubscribeTopics(null, topics, this);
        }
    }
}

package com.weltavia.hindinews.utillity;

import com.weltavia.hindinews.model.config.Channels;
import com.weltavia.hindinews.model.notification.NotificationSetting;
import com.weltavia.hindinews.model.notification.NotificationSettingModel;

import java.util.ArrayList;

/**
 * Builds the app's setting lists from the served config.
 */
public class ConfigBuilder {

    private static final String[] NOTIFICATION_TOPICS = {"Breakingnews", "Dailybrief", "Businessupdates"};

    /**
     * The first notification setting of a language: its title row, then every topic switched on.
     */
    public static NotificationSetting buildNotificationSetting(ArrayList<Channels> channels, String languageName) {
        ArrayList<NotificationSettingModel> rows = new ArrayList<>();
        for (Channels channel : channels) {
            if (!channel.getLanguageName().equalsIgnoreCase(languageName)) {
                continue;
            }
            NotificationSettingModel title = new NotificationSettingModel();
            title.setRowType(1);
            title.setTopicName(channel.getName());
            title.setChannelLanguage(channel.getLanguageName());
            rows.add(title);
            for (String topic : NOTIFICATION_TOPICS) {
                NotificationSettingModel row = new NotificationSettingModel();
                row.setRowType(2);
                row.setTopicName(topic);
                row.setChannelLanguage(channel.getLanguageName());
                row.setNotificationOn(true);
                rows.add(row);
            }
        }
        NotificationSetting setting = new NotificationSetting();
        setting.setArrayList(rows);
        return setting;
    }
}

/*
 * Turns the served config into two flat row lists that screens bind by row type. One is the
 * notification settings of a language, made of a title row per matching channel followed by its
 * topic rows. The other is the full menu and settings list, which is rebuilt in place into a list
 * the caller owns. Both are pure builders: they read only their arguments, the IPL flag and the
 * stored login token.
 */
package com.weltavia.hindinews.utillity;

import android.content.Context;

import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.model.MenuAndSettingModel;
import com.weltavia.hindinews.model.config.Channels;
import com.weltavia.hindinews.model.menuselection.Sections;
import com.weltavia.hindinews.model.notification.NotificationSetting;
import com.weltavia.hindinews.model.notification.NotificationSettingModel;
import com.zee24taas.news.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Builds the app's setting lists from the served config.
 */
public class ConfigBuilder {

    /**
     * These are the topic names given to every channel's topic rows, in this order.
     */
    private static final String[] NOTIFICATION_TOPICS = {"Breakingnews", "Dailybrief", "Businessupdates"};

    /**
     * The first notification setting of a language: its title row, then every topic switched on.
     */
    public static NotificationSetting buildNotificationSetting(ArrayList<Channels> channels, String languageName) {
        ArrayList<NotificationSettingModel> rows = new ArrayList<>();
        for (Channels channel : channels) {
            // The language match ignores case, so "hindi" and "Hindi" pick the same channels;
            // channels of other languages add no rows.
            if (!channel.getLanguageName().equalsIgnoreCase(languageName)) {
                continue;
            }
            NotificationSettingModel title = new NotificationSettingModel();
            // rowType 1 marks a channel title row, and rowType 2 below marks a topic row under it.
            title.setRowType(1);
            title.setTopicName(channel.getName());
            title.setChannelLanguage(channel.getLanguageName());
            rows.add(title);
            for (String topic : NOTIFICATION_TOPICS) {
                NotificationSettingModel row = new NotificationSettingModel();
                row.setRowType(2);
                row.setTopicName(topic);
                row.setChannelLanguage(channel.getLanguageName());
                // Every topic starts switched on. For example, two channels in the chosen language
                // give 2 titles plus 2x3 topics, which makes 8 rows.
                row.setNotificationOn(true);
                rows.add(row);
            }
        }
        NotificationSetting setting = new NotificationSetting();
        setting.setArrayList(rows);
        return setting;
    }

    /**
     * The rows of the menu & settings screen, rebuilt into rows (cleared first): the language row,
     * the section title with its Edit/DONE switch and one row per section (ticked and dragged in
     * edit mode), then the settings and the app's own pages. The menu's holders act on a row by its
     * rowType and uniqId, and the text rows (rowType 4) by their exact names.
     */
    public static void applySections(ArrayList<MenuAndSettingModel> rows, LinkedHashSet<Sections> sections, Context context) {
        // Clearing first lets the caller keep the same list instance, which an adapter can hold on
        // to, and refill it on every call.
        rows.clear();
        // The language row and the section title share rowType 1 and are told apart only by uniqId
        // 5 or 6.
        rows.add(menuRow(1, 5, context.getString(R.string.select_language)));
        rows.add(menuRow(1, 6, context.getString(R.string.menu_sections_text)));
        for (Sections section : sections) {
            // Each section becomes a rowType 2 row with uniqId 7, and the sections keep the
            // insertion order of the LinkedHashSet.
            MenuAndSettingModel row = menuRow(2, 7, section.getTitle());
            row.setRowSelect(section.isRowSelect());
            row.setNews_type(section.getNews_type());
            row.setSection_url(section.getSection_url());
            row.setSection_s3_url(section.getSection_s3_url());
            row.setThumbnail_url(section.getThumbnail_url());
            rows.add(row);
        }
        // rowType 3 rows are group headers, here the settings group and later the "more" group.
        rows.add(menuRow(3, 0, context.getString(R.string.settings_text)));
        rows.add(menuRow(4, 0, "Notification"));
        rows.add(menuRow(4, 0, "Read Offline"));
        rows.add(menuRow(6, 0, context.getString(R.string.night_mode_text)));
        rows.add(menuRow(7, 0, context.getString(R.string.text_size_text)));
        // The IPL notification row, rowType 9, is only present when the config enables IPL, so
        // later rows shift by one position.
        if (AppConfig.isIplEnabled()) {
            rows.add(menuRow(9, 0, context.getString(R.string.ipl_notification_text)));
        }
        rows.add(menuRow(4, 0, "My Favourite"));
        rows.add(menuRow(3, 0, context.getString(R.string.menu_more_text)));
        rows.add(menuRow(4, 0, "SHARE THIS APP"));
        rows.add(menuRow(4, 0, "RATE THIS APP"));
        rows.add(menuRow(4, 0, "FEEDBACK"));
        rows.add(menuRow(4, 0, "Contact Us"));
        rows.add(menuRow(4, 0, "Terms of use"));
        rows.add(menuRow(4, 0, "Privacy Policy"));
        // The same stored token decides the user block above the list (MenuAndSetting.bindUserInfo).
        rows.add(menuRow(4, 0, PreferenceStore.getString("login_token", context) != null ? "LOGOUT" : "LOGIN"));
        rows.add(menuRow(4, 0, "VERSION"));
    }

    /**
     * This is the common part of every row; any field not set here keeps the model's default.
     */
    private static MenuAndSettingModel menuRow(int rowType, int uniqId, String rowName) {
        MenuAndSettingModel row = new MenuAndSettingModel();
        row.setRowType(rowType);
        row.setUniqId(uniqId);
        row.setRowName(rowName);
        return row;
    }
}

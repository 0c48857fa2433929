/*
 * Builds the notification settings list from title rows and switch rows, chosen by each model's
 * row type. Switch rows show an uppercased, friendlier topic name. When the "allnotification"
 * preference is on, they mirror and edit each model's on flag. Every toggle marks the hosting
 * NotificationsSetting activity as changed, saves the full list through it, and asks it to disable
 * all notifications once no entry is on, so the context passed in must be that activity.
 */
package com.weltavia.hindinews.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zee24taas.news.R;
import com.weltavia.hindinews.activity.NotificationsSetting;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.model.notification.NotificationSettingModel;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.util.ArrayList;

public class NotificationSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    /**
     * Owned by the caller; toggles update these models in place, and the same list is handed back
     * for saving.
     */
    private ArrayList<NotificationSettingModel> notificationSettings;

    public NotificationSettingAdapter(Context context, ArrayList<NotificationSettingModel> notificationSettings) {
        this.context = context;
        this.notificationSettings = notificationSettings;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final NotificationSettingModel setting = notificationSettings.get(position);
        // Only switch rows are bound here; title rows keep their inflated layout.
        if (holder.getItemViewType() == 2) {
            SwitchViewHolder switchViewHolder = (SwitchViewHolder) holder;
            String topic = WeltaViaUtils.nullToEmpty(setting.getTopicName());
            switchViewHolder.titleView.setText(formatTopicName(topic).toUpperCase());
            // With the master preference off, every switch shows unchecked and ignores taps,
            // whatever the model says.
            if (PreferenceStore.getBoolean("allnotification", context)) {
                switchViewHolder.toggleSwitch.setChecked(setting.isNotificationOn());
                switchViewHolder.toggleSwitch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((NotificationsSetting) context).hasChanges = true;
                        SwitchCompat superSwitch = (SwitchCompat) view;
                        // Both lines set the same flag: once on the model captured at bind time,
                        // and once on whatever entry holds this position when tapped.
                        setting.setNotificationOn(superSwitch.isChecked());
                        notificationSettings.get(position).setNotificationOn(superSwitch.isChecked());
                        ((NotificationsSetting) context).saveNotificationList(notificationSettings);

                        // Runs after saving, so the saved list already has every entry off when
                        // the activity disables notifications.
                        if (allNotificationsOff()) {
                            ((NotificationsSetting) context).disableAllNotifications();
                        }
                    }
                });
            } else {
                switchViewHolder.toggleSwitch.setChecked(false);
                switchViewHolder.toggleSwitch.setClickable(false);
            }
        }

    }

    /**
     * Matches three topic keys ignoring case, so "dailybrief" gives "DAILY BRIEF"; any other name
     * is returned as is and only uppercased by the caller.
     */
    private String formatTopicName(String topicSubname) {
        String topicName;
        if (topicSubname.equalsIgnoreCase("Breakingnews")) {
            topicName = "BREAKING NEWS";
        } else if (topicSubname.equalsIgnoreCase("Dailybrief")) {
            topicName = "DAILY BRIEF";
        } else if (topicSubname.equalsIgnoreCase("Businessupdates")) {
            topicName = "BUSINESS UPDATE";
        } else {
            topicName = topicSubname;
        }
        return topicName;
    }

    /**
     * Checks every entry, title rows included; an empty list counts as all off and returns true.
     */
    private boolean allNotificationsOff() {
        int count = notificationSettings.size();
        for (int i = 0; i < count; i++) {
            if (notificationSettings.get(i).isNotificationOn()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Only types 1 and 2 get a holder; type 3, type 0 and anything else return null.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.notification_title, parent, false);
            return new TitleViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.notification_subtitle, parent, false);
            return new SwitchViewHolder(view);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return notificationSettings.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Row types 1, 2 and 3 pass through unchanged; anything else becomes 0.
        if (1 == notificationSettings.get(position).getRowType()) {
            return 1;
        } else if (2 == notificationSettings.get(position).getRowType()) {
            return 2;
        } else if (3 == notificationSettings.get(position).getRowType()) {
            return 3;
        } else {
            return 0;
        }
    }

    /**
     * Holds a title row's views; this adapter never writes to them.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        WeltaViaTextView titleView;
        ImageView nextIconView;

        TitleViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.titleText);
            nextIconView = itemView.findViewById(R.id.nextIcon);
        }
    }

    public static class SwitchViewHolder extends RecyclerView.ViewHolder {

        WeltaViaTextView titleView;
        SwitchCompat toggleSwitch;

        SwitchViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.textSizeTextView);
            toggleSwitch = itemView.findViewById(R.id.switchButton);

        }
    }

}

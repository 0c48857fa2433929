/*
 * Shows stored notifications in a list, newest first, or a message view when there are none.
 * onCreate reads the list from the Realm store, reverses it, then sorts it by updatedMs in
 * descending order and hands it to the adapter. After that it deletes old entries from the store.
 * Any exception along the way is ignored.
 */
package com.weltavia.hindinews.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zee24taas.news.R;
import com.weltavia.hindinews.adapter.NotificationHubAdapter;
import com.weltavia.hindinews.clevertap.NewsArticle;
import com.weltavia.hindinews.realm.RealmController;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ActivityNotificationHub extends BaseActivity {
    RecyclerView recyclerView;
    WeltaViaTextView messageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_hub);
        recyclerView = (RecyclerView) findViewById(R.id.notificationHubRecView);
        messageText = (WeltaViaTextView) findViewById(R.id.messageText);
        setupHeader("NOTIFICATION HUB", false);

        try {
            final RealmController mNotificationRealmController = RealmController.getInstance();
            ArrayList<NewsArticle> notificationList = mNotificationRealmController.getNotificationList();
            if (notificationList != null) {
                // Reversing before sorting matters because Collections.sort is stable: entries
                // with equal updatedMs keep their reversed store order.
                Collections.reverse(notificationList);

                Collections.sort(notificationList, new Comparator<NewsArticle>() {
                    @Override
                    public int compare(NewsArticle newsArticle2, NewsArticle newsArticle1) {
                        // Parameters are swapped against their names, so this sorts by the stored
                        // time (updatedMs, read by realmGet$updatedMs()) descending: 300, 200, 100.
                        return Long.compare(newsArticle1.realmGet$updatedMs(), newsArticle2.realmGet$updatedMs());
                    }
                });

                showNotifications(notificationList);
                // Old entries are pruned only after the adapter has been given the list.
                refreshNotificationStore();
            }
        } catch (Exception ignored) {

        }

    }

    private void refreshNotificationStore() {
        final RealmController mNotificationRealmController = RealmController.getInstance();
        mNotificationRealmController.deleteOldNotifications();
    }

    private void showNotifications(ArrayList<NewsArticle> notificationList) {
        // A null or empty list shows the message view with empty black text instead of the list.
        if (notificationList != null && notificationList.size() > 0) {
            NotificationHubAdapter notificationHubAdapter = new NotificationHubAdapter(notificationList, this);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(notificationHubAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            messageText.setVisibility(View.GONE);
        } else {
            messageText.setText("");
            messageText.setVisibility(View.VISIBLE);
            messageText.setTextColor(getResources().getColor(R.color.black));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Screen tracking runs on every resume, not only on first open.
        trackScreenView(WeltaViaUtils.buildKey("Notification Hub", "", ""));
    }
}

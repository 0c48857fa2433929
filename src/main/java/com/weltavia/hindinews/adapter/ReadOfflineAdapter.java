/*
 * Lists the sections that can be saved for offline reading, each with a switch. State lives in
 * PreferenceStore under keys prefixed by the current language. A master flag, the language
 * followed by "offlineSaving", decides whether the switches work at all. The hosting context must
 * be the ReadOffline activity, because the click handler casts to it to check and turn off saving.
 */
package com.weltavia.hindinews.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zee24taas.news.R;
import com.weltavia.hindinews.activity.ReadOffline;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.model.readoffline.ReadOffLineModel;
import com.weltavia.hindinews.model.readoffline.ReadOffLineSet;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.util.ArrayList;

public class ReadOfflineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<ReadOffLineModel> models = new ArrayList<>();


    public ReadOfflineAdapter(Context context, ArrayList<ReadOffLineModel> models) {
        this.context = context;
        this.models = models;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_subtitle, parent, false);
        return new ReadOfflineViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Read on every bind, so the keys track the language stored at bind time.
        final String language = PreferenceStore.getString("CURRENT_LANGUAGE", context);
        ReadOffLineModel model = models.get(position);
        ReadOfflineViewHolder viewHolder = (ReadOfflineViewHolder) holder;
        String name = WeltaViaUtils.nullToEmpty(model.getRowName());
        viewHolder.title.setText(name.toUpperCase());
        // With offline saving enabled, the switch mirrors the model and each toggle writes
        // straight to preferences.
        if (PreferenceStore.getBoolean(language + "offlineSaving", context)) {
            viewHolder.offlineSwitch.setChecked(model.isReadOffline());
            viewHolder.offlineSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final SwitchCompat mSwitch = (SwitchCompat) v;
                    model.setReadOffline(mSwitch.isChecked());
                    ReadOffLineSet set = new ReadOffLineSet();
                    set.setArrayList(models);
                    // The per-section key is the language plus the lower-cased row name. For
                    // language "en" and row "Sports", the key is "ensports". getRowName is not
                    // null-guarded here, unlike the title above.
                    PreferenceStore.setBoolean(language + model.getRowName().toLowerCase(), mSwitch.isChecked(), context);
                    // When the last section is switched off, the activity is told to turn offline
                    // saving off entirely.
                    if (!((ReadOffline) context).hasAnySectionSaved()) {
                        ((ReadOffline) context).turnOffSaving();
                    }
                }
            });
        } else {
            // With saving disabled, every switch is shown off and made non-clickable.
            viewHolder.offlineSwitch.setChecked(false);
            viewHolder.offlineSwitch.setClickable(false);

        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public static class ReadOfflineViewHolder extends RecyclerView.ViewHolder {

        WeltaViaTextView title;
        SwitchCompat offlineSwitch;

        ReadOfflineViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.textSizeTextView);
            offlineSwitch = view.findViewById(R.id.switchButton);
        }
    }

}

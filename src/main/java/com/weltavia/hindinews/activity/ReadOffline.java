/*
 * Rows are built once in onCreate from the menu stored for the current language, one per section
 * in menu order, each preset from its saved flag. With no stored menu the list is empty. The
 * adapter works on the same models list that hasAnySectionSaved scans, and it can turn the master
 * switch off through turnOffSaving.
 */
package com.weltavia.hindinews.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltavia.hindinews.adapter.ReadOfflineAdapter;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.model.menuselection.MySelection;
import com.weltavia.hindinews.model.menuselection.Sections;
import com.weltavia.hindinews.model.readoffline.ReadOffLineModel;
import com.weltavia.hindinews.view.WeltaViaTextView;
import com.zee24taas.news.R;

import java.util.ArrayList;

/**
 * Read offline: the master switch "<lang>offlineSaving" and one switch "<lang><section>" per
 * section of the language's menu.
 */
public class ReadOffline extends BaseActivity {

    private final ArrayList<ReadOffLineModel> models = new ArrayList<>();
    private ReadOfflineAdapter adapter;
    private SwitchCompat masterSwitch;
    /**
     * Read once in onCreate; every preference key on this screen starts with it.
     */
    private String language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_list_layout);
        setupHeader(getString(R.string.read_offline_text), false);
        ((WeltaViaTextView) findViewById(R.id.masterText)).setText(R.string.offline_saving_text);

        language = PreferenceStore.getString("CURRENT_LANGUAGE", this);
        MySelection selection = gson.fromJson(PreferenceStore.getString(language + "menuList", this), MySelection.class);
        if (selection != null) {
            for (Sections section : selection.getSections()) {
                ReadOffLineModel model = new ReadOffLineModel();
                model.setRowName(section.getTitle());
                // The key is the language followed by the lower-cased title, so "hindi" and
                // "Sports" give "hindisports".
                model.setReadOffline(PreferenceStore.getBoolean(language + section.getTitle().toLowerCase(), this));
                models.add(model);
            }
        }
        adapter = new ReadOfflineAdapter(this, models);
        RecyclerView list = findViewById(R.id.settingList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        masterSwitch = findViewById(R.id.masterSwitch);
        masterSwitch.setChecked(PreferenceStore.getBoolean(language + "offlineSaving", this));
        masterSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes the switch's new state straight to the preference, then redraws the rows
                // against it.
                PreferenceStore.setBoolean(language + "offlineSaving", masterSwitch.isChecked(), ReadOffline.this);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Scans the in-memory rows, not the preferences, and returns on the first one switched on; an
     * empty list gives false.
     */
    public boolean hasAnySectionSaved() {
        for (ReadOffLineModel model : models) {
            if (model.isReadOffline()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only ever switches saving off, and leaves each section's own flag as it is.
     */
    public void turnOffSaving() {
        masterSwitch.setChecked(false);
        PreferenceStore.setBoolean(language + "offlineSaving", false, this);
        adapter.notifyDataSetChanged();
    }
}

/*
 * Realm model with a single string field holding the settings JSON, and no primary key.
 */
package com.weltavia.hindinews.clevertap;

import io.realm.RealmObject;

/**
 * The notification topic settings, kept as one JSON string (PiStatsTracker). RealmController keeps
 * a single row of it.
 */
public class PrefUpdateRequest extends RealmObject {

    public void setSettingsJson(String _settingsJson) {
        settingsJson = _settingsJson;
    }

    public String getSettingsJson() {
        return settingsJson;
    }

    private String settingsJson;
}

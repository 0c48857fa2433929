package com.weltavia.hindinews.clevertap;

import io.realm.n0;

/**
 * The notification topic settings, kept as one JSON string (PiStatsTracker). RealmController keeps
 * a single row of it.
 */
public class PrefUpdateRequest extends n0 {

    public void setSettingsJson(String _settingsJson) {
        settingsJson = _settingsJson;
    }

    public String getSettingsJson() {
        return settingsJson;
    }

    private String settingsJson;
}

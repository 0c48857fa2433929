/*
 * Checks that the stub config file parses through Gson into ConfigRequest, and that
 * PreferenceStore.saveMergedSelection folds a new menu selection into a stored one. Robolectric
 * runs it only to give the preferences a Context.
 */
package com.weltavia.hindinews.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.weltavia.hindinews.model.config.ConfigRequest;
import com.weltavia.hindinews.model.menuselection.MySelection;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void servedConfigParsesIntoConfigRequest() throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data/config.json")), StandardCharsets.UTF_8);
        // Reads the same file the local NewsServer serves to the other tests.
        ConfigRequest config = new Gson().fromJson(json, ConfigRequest.class);
        assertEquals("Marathi", config.getChannels().get(1).getLanguageName());
        // 100 is the value SplashTest raises to trigger the update gate.
        assertEquals(100, config.getConfig().getAndroid().getMinimumSupportedVersionCode());
    }

    @Test
    public void mergedSelectionKeepsEarlierRowChoiceByTitle() {
        Gson gson = new Gson();
        // The earlier choice: Sports off, City on.
        PreferenceStore.saveSelection("Marathimenu", gson.fromJson(
                "{\"sections\":[{\"title\":\"Sports\",\"isRowSelect\":false},{\"title\":\"City\",\"isRowSelect\":true}]}",
                MySelection.class), context);
        // In the merged result SPORTS matches Sports despite the case and keeps its earlier false,
        // World keeps its own true, and the stored list holds two sections.
        PreferenceStore.saveMergedSelection("Marathimenu", gson.fromJson(
                "{\"sections\":[{\"title\":\"SPORTS\",\"isRowSelect\":true},{\"title\":\"World\",\"isRowSelect\":true}]}",
                MySelection.class), context);

        MySelection stored = gson.fromJson(PreferenceStore.getString("Marathimenu", context), MySelection.class);
        assertEquals(2, stored.getSections().size());
        assertFalse(stored.getSections().get(0).isRowSelect());
        assertTrue(stored.getSections().get(1).isRowSelect());
    }
}

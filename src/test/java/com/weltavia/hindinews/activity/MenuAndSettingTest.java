/*
 * Opens the menu on the served config, finds the section rows, and walks through Edit, untick
 * Sports and DONE. It then reads the choice the menu stored under EnglishmenuList and expects all
 * four sections, with only Sports deselected. Finally it builds a new HomeActivity whose tabs must
 * leave Sports out. row() lays the list out again before every lookup, because the clicks change
 * the rows.
 */
package com.weltavia.hindinews.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.weltavia.hindinews.MainLooper.runUntil;

import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.model.menuselection.MySelection;
import com.weltavia.hindinews.model.menuselection.Sections;
import com.weltavia.hindinews.server.NewsServer;
import com.zee24taas.news.R;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The menu: the served sections as rows; Edit, untick, DONE saves the choice, and home drops the tab. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MenuAndSettingTest {
    private final WeltaViaApplication app = WeltaViaApplication.getInstance();
    private NewsServer server;

    @Before
    public void englishWithServedConfig() throws Exception {
        server = new NewsServer(null);
        server.start(Uri.parse(app.getString(R.string.config_url)).getPort());
        PreferenceStore.setStringValue("CURRENT_LANGUAGE", "English", app);
        app.setConfigJson(server.served("config.json"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lays the list out again and gives the view of the row showing this text. */
    private static android.view.View row(RecyclerView list, String text) {
        // Idles the looper and lays the list out at 480x2000 so every row has a bound holder. The
        // title is read from menuSubTitleText when a row has one, otherwise from titleText. Throws
        // when no row matches.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            android.view.View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView t = row.findViewById(R.id.menuSubTitleText) != null ? row.findViewById(R.id.menuSubTitleText) : row.findViewById(R.id.titleText);
            if (t != null && text.equals(t.getText().toString())) return row;
        }
        throw new AssertionError("no menu row " + text);
    }

    @Test
    public void servedSectionsListedAndUntickedSectionSavedAndGoneFromHomeTabs() throws Exception {
        MenuAndSetting menu = Robolectric.buildActivity(MenuAndSetting.class).setup().get();
        RecyclerView list = menu.findViewById(R.id.menuList);
        runUntil(() -> list.getAdapter() != null);
        // Finding each row is itself the check, since row() throws for a missing one.
        for (String section : new String[] {"INDIA", "SPORTS", "PHOTOS", "VIDEOS"}) row(list, section);

        row(list, "SECTIONS").findViewById(R.id.doneText).performClick();          // Edit
        row(list, "SPORTS").findViewById(R.id.checkboxIcon).performClick();       // untick
        // The SECTIONS row is looked up again after the untick, so the label is read from the row
        // as it is bound now.
        TextView done = row(list, "SECTIONS").findViewById(R.id.doneText);
        assertEquals("DONE", done.getText().toString());
        done.performClick();

        MySelection saved = menu.gson.fromJson(PreferenceStore.getString("EnglishmenuList", app), MySelection.class);
        assertEquals(4, saved.getSections().size());
        // Every section except Sports must still be selected, with the section title as the
        // assertion message.
        for (Sections s : saved.getSections()) assertEquals(s.getTitle(), !"Sports".equals(s.getTitle()), s.isRowSelect());

        TabLayout tabs = Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());   // Home, India, Photos, Videos
        // Tab 1 must be India, the section that followed Home before Sports was removed.
        assertTrue("India".contentEquals(tabs.getTabAt(1).getText()));
    }
}

/*
 * Opens the section screen for two served sections, one with sub-sections and one without, and
 * checks which layout it shows. open() builds the intent from the server's base URL and the
 * section name. It then advances the paused main looper in 100 ms steps until either tabs or a row
 * adapter appears. The Sports screen is checked for its tabs and pager. The India screen is
 * checked by counting rows of two view types.
 */
package com.weltavia.hindinews.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.server.NewsServer;
import com.zee24taas.news.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** A section's own screen: sub-section tabs when the served section has them, else its news rows. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivitySectionSubSectionListTest {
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

    /** Opens a served section's screen and runs it until its reply is shown (or 10 s pass). */
    private ActivitySectionSubSectionList open(String section, String title) throws Exception {
        // The URL is baseUrl + /english/section/<section>.json, so open("india", "India") requests
        // /english/section/india.json.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySectionSubSectionList.class)
                .putExtra("sectionUrl", server.baseUrl() + "/english/section/" + section + ".json").putExtra("keyTitle", title);
        ActivitySectionSubSectionList screen = Robolectric.buildActivity(ActivitySectionSubSectionList.class, intent).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        RecyclerView rows = screen.findViewById(R.id.sectionNewsRecycleView);
        // Either signal ends the wait: tab count above zero, or a row adapter set. After 100
        // rounds the loop stops regardless, and the caller's assertions report what is missing.
        for (int i = 0; i < 100 && tabs.getTabCount() == 0 && rows.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // idleFor only moves the main looper's clock, so a real sleep also gives the server's
            // reply time to arrive.
            Thread.sleep(50);
        }
        return screen;
    }

    @Test
    public void sectionWithSubSectionsShowsTheirTabsAndOneWithoutShowsItsNews() throws Exception {
        ActivitySectionSubSectionList sports = open("sports", "Sports");
        TabLayout tabs = sports.findViewById(R.id.tab_layout);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals("Cricket", tabs.getTabAt(0).getText().toString());
        // The Sports pager is expected to hold exactly 2 pages.
        assertEquals(2, ((ViewPager) sports.findViewById(R.id.pager)).getAdapter().getCount());

        ActivitySectionSubSectionList india = open("india", "India");
        RecyclerView rows = india.findViewById(R.id.sectionNewsRecycleView);
        assertEquals(View.VISIBLE, rows.getVisibility());
        // Only rows of view types 24 and 25 are counted, so any other rows the adapter mixes in
        // don't change the total of 12.
        int news = 0;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            int type = rows.getAdapter().getItemViewType(i);
            if (type == 24 || type == 25) news++;
        }
        assertEquals(12, news);   // the served section's 12 stories
    }
}

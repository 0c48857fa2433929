/*
 * Checks the market ticker under Robolectric against a local NewsServer: a section screen's strip
 * fills from the served NSE table, a tap on it opens TickerDetailActivity, whose table starts with
 * NSE rows and switches to BSE rows from its tab. Setup makes English current, installs the served
 * config and activates the served remote config before any screen is built, and teardown stops the
 * server.
 */
package com.weltavia.hindinews.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.weltavia.hindinews.MainLooper.runUntil;
import static com.weltavia.hindinews.MainLooper.activateServedRemoteConfig;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.server.NewsServer;
import com.zee24taas.news.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** The market ticker: the strip of a section's screen, as the served remote config turns it on, and its tables. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TickerDetailActivityTest {
    private final WeltaViaApplication app = WeltaViaApplication.getInstance();
    private NewsServer server;

    @Before
    public void englishWithServedConfigs() throws Exception {
        server = new NewsServer(null);
        server.start(Uri.parse(app.getString(R.string.config_url)).getPort());
        PreferenceStore.setStringValue("CURRENT_LANGUAGE", "English", app);
        app.setConfigJson(server.served("config.json"));
        // The strip follows the remote config, so it is activated from the served file before any
        // screen exists.
        activateServedRemoteConfig();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static String firstName(RecyclerView table) {
        // Reads the name in the first bound row; callers first wait for that holder, since a null
        // holder here would throw.
        return ((TextView) table.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tickerName)).getText().toString();
    }

    @Test
    public void stripTapOpensTheTickerWithBothMarketsRows() throws Exception {
        // The intent carries this server's India section URL and title, as the section screen
        // expects.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySectionSubSectionList.class)
                .putExtra("sectionUrl", server.baseUrl() + "/english/section/india.json").putExtra("keyTitle", "India");
        ActivitySectionSubSectionList section = Robolectric.buildActivity(ActivitySectionSubSectionList.class, intent).setup().get();
        RecyclerView strip = section.findViewById(R.id.recycler_marquee);
        // Five rows is the size of the served NSE table, so the strip has its data.
        runUntil(() -> strip.getAdapter() != null && strip.getAdapter().getItemCount() == 5);   // the NSE table

        // A click on clickLL opens the ticker.
        section.findViewById(R.id.clickLL).performClick();
        Intent opened = shadowOf(section).getNextStartedActivity();
        assertEquals(TickerDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The recorded intent is built into the ticker activity by hand, since Robolectric does
        // not launch it.
        TickerDetailActivity ticker = Robolectric.buildActivity(TickerDetailActivity.class, opened).setup().get();
        RecyclerView table = ticker.findViewById(R.id.tickerRecycleView);
        runUntil(() -> table.getAdapter() != null && table.findViewHolderForAdapterPosition(0) != null);
        assertEquals("RELIANCE", firstName(table));

        // the screen fetches both markets again; the BSE tab shows the BSE table
        runUntil(() -> ticker.bseData != null);
        ticker.findViewById(R.id.bseSelectedLL).performClick();
        // Idling applies the tab switch before the table is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The served BSE table has four rows, SENSEX first.
        assertEquals(4, table.getAdapter().getItemCount());
        assertEquals("SENSEX", firstName(table));
    }
}

/*
 * Opens Live TV with English and the served config. After the token request fails, the pager must
 * still receive an adapter holding the four served videos. The server listens on config_url's port
 * and is stopped in finally, so a failed assertion doesn't leave it bound.
 */
package com.weltavia.hindinews.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.weltavia.hindinews.MainLooper.runUntil;

import android.net.Uri;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.server.NewsServer;
import com.zee24taas.news.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Live TV: the served token URL fails (the data has no token), and the served video list fills the pager. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityLiveTvVideoTest {
    @Test
    public void failedTokenRequestLoadsServedVideosIntoPager() throws Exception {
        WeltaViaApplication app = WeltaViaApplication.getInstance();
        NewsServer server = new NewsServer(null);
        server.start(Uri.parse(app.getString(R.string.config_url)).getPort());
        try {
                PreferenceStore.setStringValue("CURRENT_LANGUAGE", "English", app);
            app.setConfigJson(server.served("config.json"));

            ActivityLiveTvVideo live = Robolectric.buildActivity(ActivityLiveTvVideo.class).setup().get();
            ViewPager pager = live.findViewById(R.id.videoPagerLayout).findViewById(R.id.videoScrollpager);
            // Drives the paused main looper until the adapter appears. If it never does, the
            // assertNotNull that follows is what fails.
            runUntil(() -> pager.getAdapter() != null);
            assertNotNull("no video list after the failed token request", pager.getAdapter());
            assertEquals(4, pager.getAdapter().getCount());   // english/livetv.json's 4 videos
        } finally {
            server.stop();
        }
    }
}

/*
 * Saves the first story of the served India section to the Realm store, and checks that a freshly
 * opened My Favourites lists it in the STORIES tab with its title and is empty after removal.
 * Before each test a NewsServer listens on config_url's port so the app's configured URLs reach
 * it, English is chosen, and the served config is loaded. The server is stopped after each test.
 */
package com.weltavia.hindinews.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.fragment.FavouriteNewsFragment;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.realm.RealmController;
import com.weltavia.hindinews.server.NewsServer;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.zee24taas.news.R;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** My Favourites: a saved story is a STORIES row, kept across a store restart, gone once removed. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityFavTest {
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


    /** The rows of the STORIES tab of a freshly opened My Favourites. */
    private static RecyclerView storiesTab() {
        // setup() takes the activity through create, start and resume. Idling the paused main
        // looper then runs the work its fragments posted.
        ActivityFav fav = Robolectric.buildActivity(ActivityFav.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment page : fav.getSupportFragmentManager().getFragments()) {
            // My Favourites holds more than one FavouriteNewsFragment, and the uiType argument
            // picks the STORIES one.
            if (page instanceof FavouriteNewsFragment && "FAV_STORIES".equals(page.getArguments().getString("uiType"))) {
                RecyclerView list = page.getView().findViewById(R.id.recycleView);
                // The list is measured and laid out by hand at 480x800 so it binds view holders;
                // findViewHolderForAdapterPosition below needs them.
                list.measure(0, 0);
                list.layout(0, 0, 480, 800);
                return list;
            }
        }
        throw new AssertionError("no STORIES tab");
    }

    @Test
    public void savedStoryListedAfterStoreRestartAndRemovedEmptiesList() throws Exception {
        JsonObject first = new Gson().fromJson(server.served("english/section/india.json"), JsonObject.class).getAsJsonArray("news").get(0).getAsJsonObject();
        CommonNewsModel story = new Gson().fromJson(first, CommonNewsModel.class);
        WeltaViaUtils.saveNewsToDb(story);

        RealmController.getInstance().initRealm(app);   // the store is read again from its files
        RecyclerView list = storiesTab();
        assertEquals(1, list.getAdapter().getItemCount());
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.newsTitle);
        assertEquals(story.getTitle(), title.getText().toString());

        // storiesTab() opens a new activity on every call, so this count reflects the store after
        // the removal, not the list shown earlier.
        RealmController.getInstance().removeFavoriteByNewsId(story.getId());
        assertEquals(0, storiesTab().getAdapter().getItemCount());
    }
}

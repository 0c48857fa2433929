/*
 * Walks photo galleries under Robolectric against a local NewsServer that serves the config and
 * feeds. The first test goes from a gallery card in the home feed to the story screen, lets the
 * story advance one image by itself, then opens full screen and compares its pages with the story.
 * The second selects the Photos tab and waits until the list holds the first page plus the second
 * page. With a paused looper, every asynchronous step is awaited through runUntil. Activities are
 * started by taking the intent Robolectric recorded and building the target from it in next.
 */
package com.weltavia.hindinews.photodetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.weltavia.hindinews.MainLooper.runUntil;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.weltavia.hindinews.activity.HomeActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.server.NewsServer;
import com.zee24taas.news.R;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Photo galleries: from a home card to the story view and full screen; the photo tab's list. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PhotoGalleryTest {
    private final WeltaViaApplication app = WeltaViaApplication.getInstance();
    private NewsServer server;

    @Before
    public void englishWithServedConfig() throws Exception {
        // The server listens on the config_url port so the app's requests reach it. The language
        // is set before home is built, so the English feeds and the "Photos" title are the ones
        // used.
        server = new NewsServer(null);
        server.start(Uri.parse(app.getString(R.string.config_url)).getPort());
        PreferenceStore.setStringValue("CURRENT_LANGUAGE", "English", app);
        app.setConfigJson(server.served("config.json"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper (and lets the server answer) until done holds, or 10 s pass. */

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call to next consumes one
        // start. A start that did not happen fails assertNotNull rather than building the wrong
        // screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the new activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(View screen, int id) {
        // An id that is not a TextView throws ClassCastException, and a missing one throws
        // NullPointerException, either of which fails the test.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void homeGalleryTapOpensStoryThatMovesOnAndFullScreenShowsTheSameImages() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A one-element array lets the lambda store the recycler it finds, since a lambda can only
        // capture effectively final locals.
        RecyclerView[] feed = new RecyclerView[1];
        // Waits until the home feed's list exists, has an adapter and holds more than two rows.
        runUntil(() -> (feed[0] = home.findViewById(R.id.recycleView)) != null && feed[0].getAdapter() != null && feed[0].getAdapter().getItemCount() > 2);
        // Finds the first row of view type 5, whose item view holds the videoScrollpager pager
        // used next.
        int slider = 0;
        while (feed[0].getAdapter().getItemViewType(slider) != 5) slider++;
        feed[0].scrollToPosition(slider);
        // slider changes inside the loop, so its value is copied into an effectively final local
        // that the lambda can capture.
        int row = slider;
        runUntil(() -> feed[0].findViewHolderForAdapterPosition(row) != null);
        // The first card of the row's pager is clicked. Its title is kept so the story screen can
        // be checked against it.
        View card = ((ViewPager) feed[0].findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.videoScrollpager)).getChildAt(0);
        String title = ((TextView) card.findViewById(R.id.videoText)).getText().toString();
        card.performClick();

        ActivityMultiplePhotoDetail story = next(home, ActivityMultiplePhotoDetail.class);
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // this tag finds the story's first page.
        String firstPage = "android:switcher:" + R.id.pager + ":0";
        // The title is filled in asynchronously, so the test waits for the fragment, its view and
        // a non-empty title, not just for the fragment.
        runUntil(() -> story.getSupportFragmentManager().findFragmentByTag(firstPage) != null
                && story.getSupportFragmentManager().findFragmentByTag(firstPage).getView() != null
                && text(story.getSupportFragmentManager().findFragmentByTag(firstPage).getView(), R.id.newsTitleTxt).length() > 0);
        View gallery = story.getSupportFragmentManager().findFragmentByTag(firstPage).getView();
        assertEquals(title, text(gallery, R.id.newsTitleTxt));
        assertTrue(text(gallery, R.id.imageNewsContent).startsWith("Picture 1 of "));
        // imageNumberText reads "current/count". The story advances by itself, so the wait is for
        // it to show image 2.
        runUntil(() -> text(gallery, R.id.imageNumberText).startsWith("2/"));   // 5 s per image
        assertTrue(text(gallery, R.id.imageNewsContent).startsWith("Picture 2 of "));

        gallery.findViewById(R.id.fullScreenImg).performClick();
        ActivitySinglePhotoDetail fullScreen = next(story, ActivitySinglePhotoDetail.class);
        ViewPager pages = fullScreen.findViewById(R.id.pagerZoomableImage);
        // The count is the part after the slash, so for example "2/7" gives 7, and the full-screen
        // pager must hold that many pages.
        int count = Integer.parseInt(text(gallery, R.id.imageNumberText).split("/")[1]);
        assertEquals(count, pages.getAdapter().getCount());
        // Full screen opens at the image the story was showing, which is index 1, the second
        // image.
        assertEquals(1, pages.getCurrentItem());
        // Running the looper lets the pager lay out its pages, so its children exist before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        Set<String> captions = new HashSet<>();
        // A ViewPager only keeps the current page and its near neighbours as children, so pages 0
        // and 1 are among them. 13 is the length of "Picture 1 of ", and a caption shorter than
        // that would throw.
        for (int i = 0; i < pages.getChildCount(); i++) {
            captions.add(text(pages.getChildAt(i), R.id.imageContent).substring(0, 13));
        }
        // The set is passed as the message, so a failure shows which captions were found.
        assertTrue(captions.toString(), captions.contains("Picture 1 of ") && captions.contains("Picture 2 of "));
    }

    @Test
    public void photoTabListsTheServedGalleriesAndLoadsTheNextPage() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager tabs = home.findViewById(R.id.viewPager);
        // The tabs come from the served config, so the test waits until there is more than one
        // before searching them by title.
        runUntil(() -> tabs.getAdapter().getCount() > 1);
        int photos = 0;
        while (!"Photos".equals(tabs.getAdapter().getPageTitle(photos).toString())) photos++;
        tabs.setCurrentItem(photos);
        Fragment tab = ((FragmentStatePagerAdapter) tabs.getAdapter()).getItem(photos);
        RecyclerView[] list = new RecyclerView[1];
        // the section's 6 galleries, then the 3 of its second page
        runUntil(() -> tab.getView() != null && (list[0] = tab.getView().findViewById(R.id.recycleView)).getAdapter() != null
                && list[0].getAdapter().getItemCount() == 9);
        // A count of 9 means both pages are bound, so row 0 has a laid-out holder here.
        View first = list[0].findViewHolderForAdapterPosition(0).itemView;
        assertEquals("In pictures: winter morning across the capital", ((TextView) first.findViewById(R.id.newsTitle)).getText().toString());
    }
}

/*
 * Full-screen, zoomable gallery over the application's photoGalleryImages, opened at the
 * "position" extra. On each selection the current page index is written back into this activity's
 * own intent, and showCaptionAt falls back to it when given -1. Caption visibility is a field that
 * GalleryPagerAdapter reads while building pages; changing it re-sets the adapter so every page is
 * rebuilt. Half a second after setup, a synthetic touch event is sent to the current page's image,
 * and the adapter turns it into a caption-hiding rebuild.
 */
package com.weltavia.hindinews.photodetail;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.zee24taas.news.R;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.model.newsdetailmodel.GalleryImages;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.TouchImageView;

import java.util.ArrayList;

public class ActivitySinglePhotoDetail extends BaseActivity {

    ImageView crossIcon;
    private int startPosition;
    /**
     * Read by GalleryPagerAdapter as it inflates each page, to decide whether the caption starts
     * visible.
     */
    boolean showCaption;
    GalleryPagerAdapter pagerAdapter;

    ViewPager viewPager;

    ArrayList<GalleryImages> images = new ArrayList<>();
    FrameLayout.LayoutParams fullLayoutParams;

    /**
     * In portrait only, sets the pager height to the application's screen height minus 50 px, so
     * 1920 becomes 1870; landscape keeps the height from the layout.
     */
    private void adjustPagerHeight() {
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            fullLayoutParams.height = WeltaViaApplication.getInstance().screenHeight - 50;
            viewPager.setLayoutParams(fullLayoutParams);
        }
    }

    private void setupPager(ArrayList<GalleryImages> images) {
        adjustPagerHeight();
        pagerAdapter = new GalleryPagerAdapter(this, images);
        viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the image count, so every page stays instantiated once it is
        // built.
        viewPager.setOffscreenPageLimit(images.size());
        viewPager.setCurrentItem(startPosition);
       applyCrossIconMargin();
        adjustPagerHeight();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
                // Storing the page here lets showCaptionAt with -1 fall back to the page last
                // swiped to.
                getIntent().putExtra("position", i);
            }
        });
        resetZoomDelayed();
    }

    /**
     * Pads the close icon on the left, right and bottom only in landscape (ORIENTATION_LANDSCAPE
     * is 2), when deviceType is 0 and the stored screen height exceeds 1281. The dimension is
     * turned from pixels back into its dp number, which is then used as pixel padding: 20 dp on a
     * density-3 screen is 60 px, 60 / 3 = 20, so the padding is 20 px.
     */
    private void applyCrossIconMargin(){
        int orientation = this.getResources().getConfiguration().orientation;
        int deviceType = WeltaViaApplication.getInstance().deviceType;
        Resources resources = getResources();
        float lineHeightDp1 = resources.getDimension(R.dimen.cross_button_lanscape_margin);
        DisplayMetrics metrics1 = resources.getDisplayMetrics();
        int marginDP =  (int) (lineHeightDp1 / metrics1.density);
        if(orientation == 2){
            if(deviceType == 0){
                int screenHeight = WeltaViaApplication.getInstance().screenHeight;
                if(screenHeight > 1281){
                    if(crossIcon != null){
                        crossIcon.setPadding(marginDP,0,marginDP,marginDP);
                    }
                }
            }
        }
    }

    /**
     * After 500 ms, takes the pager child at the current item's index and, if it holds the
     * zoomable image, sends it the reset event; missing views are skipped silently.
     */
    private void resetZoomDelayed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int currentItem = viewPager.getCurrentItem();
                View viewAtPosition = viewPager.getChildAt(currentItem);
                if(viewAtPosition != null){
                    TouchImageView imageView = viewAtPosition.findViewById(R.id.zoomabeImagel);
                    if(imageView != null){
                        sendResetEvent(imageView);
                    }
                }
            }
        },500);
    }

    /**
     * The event sits at (0,0) with an event time 100 ms after its down time, and
     * dispatchTouchEvent delivers it synchronously to the image's touch listener.
     */
    private void sendResetEvent(TouchImageView imageView) {
        long downTime = SystemClock.uptimeMillis();
        long eventTime = SystemClock.uptimeMillis() + 100;
        // custom action code, handled by the gallery adapter's touch listener
        int action = 22;
        float x = 0.0f;
        float y = 0.0f;
        int metaState = 0;
        MotionEvent motionEvent = MotionEvent.obtain(
                downTime,
                eventTime,
                action,
                x,
                y,
                metaState
        );
        imageView.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        // The padding is reapplied only when rotating into landscape.
        if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyCrossIconMargin();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_single_zoomable_photo_detail);
        fullLayoutParams =  new FrameLayout
                .LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        trackScreenView(WeltaViaUtils.buildKey("Photo Gallery Landscape", "", ""));
        startPosition = getIntent().getIntExtra("position", 0);
        viewPager = (ViewPager) findViewById(R.id.pagerZoomableImage);
        crossIcon = findViewById(R.id.crossIcon);
        crossIcon.setVisibility(View.VISIBLE);

        images = WeltaViaApplication.getInstance().photoGalleryImages;
        // A null list skips setup, leaving the pager empty.
        if (images != null) {
            setupPager(images);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sets the caption flag and reassigns the same adapter, which makes the pager drop and rebuild
     * its pages so each one reads the new flag, then returns to pos. A position of -1 is replaced
     * by the intent's "position" extra, and stays -1 if that extra is absent.
     */
    public void showCaptionAt(boolean show, int position) {
        int pos = position;
        if(pos == -1){
            pos = getIntent().getIntExtra("position", position);
        }
        showCaption = show;
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(pos);
    }

}

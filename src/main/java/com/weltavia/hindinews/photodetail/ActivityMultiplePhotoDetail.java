/*
 * Shows a swipeable photo-story pager over WeltaViaApplication.newsList, with referral extras read
 * from the launching intent and handed to the pager adapter. Every page that becomes visible,
 * including the first one shown at setup, is reported as a screen view and to PiStatsTracker with
 * the same referral data. A custom transformer fades and shifts pages as they scroll.
 */
package com.weltavia.hindinews.photodetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.zee24taas.news.R;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.display.LocalizedStrings;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.piStats.PiStatsTracker;
import com.weltavia.hindinews.utillity.WeltaViaUtils;

import java.util.ArrayList;

public class ActivityMultiplePhotoDetail extends BaseActivity {


    public ViewPager pager;
    public String referOrigin, referMedium, brief;
    public ArrayList<CommonNewsModel> models = new ArrayList<>();
    String section, campaignId;
    int referIndex;

    /**
     * The adapter takes the referral values, so they must already be read from the intent, as
     * onCreate does before calling setupPager.
     */
    private void setupAdapter(ArrayList<CommonNewsModel> newsModels) {
        PhotoDetailPagerAdapter mPhotoDetailPagerAdapter = new PhotoDetailPagerAdapter(this, getSupportFragmentManager(), newsModels,
                referMedium, referOrigin, referIndex, campaignId);
        pager.setAdapter(mPhotoDetailPagerAdapter);
    }


    /**
     * Requires a non-empty models list because it reads index 0, which onCreate checks. The first
     * page is tracked here because the page-change listener reports only later selections.
     */
    private void setupPager() {
        setupAdapter(models);
        final CommonNewsModel model = models.get(0);
        String label = WeltaViaUtils.buildKey("Photo Gallery Detail:" + model.getId(), model.getSection(), "");
        trackScreenView(label);
        PiStatsTracker.trackScreenOrPush(model.getId(), referOrigin, referMedium, referIndex, campaignId);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
                final CommonNewsModel model = models.get(i);
                String label = WeltaViaUtils.buildKey("Photo Gallery Detail:" + model.getId(), model.getSection(), "");
                trackScreenView(label);
                PiStatsTracker.trackScreenOrPush(model.getId(), referOrigin, referMedium, referIndex, campaignId);
            }
        });
        // Alpha falls linearly with distance from the centre, and scrollX is pageWidth times
        // position, truncated toward zero, on either side. With a width of 1000, position -0.25
        // gives alpha 0.75 and scrollX -250, and position 0.5 gives alpha 0.5 and scrollX 500.
        pager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View view, float position) {
                int pageWidth = view.getWidth();
                view.setAlpha(1 - Math.abs(position));

                if (position < 0) {
                    view.setScrollX((int) (pageWidth * position));
                } else if (position > 0) {
                    view.setScrollX(-(int) (pageWidth * -position));
                } else {
                    view.setScrollX(0);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_photo_detail);
        setKeepScreenOn(true);
        // The header uses the localized photo label, replaced by the photos label from
        // WeltaViaUtils when the app was opened from a push that carried data.
        section = LocalizedStrings.getInstance().photoLabel;
        if (WeltaViaApplication.openedFromPush && WeltaViaApplication.getInstance().pushData != null) {
            section = WeltaViaUtils.getPhotosLabel();
        }
        setupHeader(section, false);
        Intent intent = getIntent();
        // The extra keys are spelled as shown; a missing index becomes -1.
        referMedium = intent.getStringExtra("refferMedium");
        referOrigin = intent.getStringExtra("refferOrigin");
        referIndex = intent.getIntExtra("refferIndexing", -1);
        campaignId = intent.getStringExtra("campaignId");
        brief = getIntent().getStringExtra("brief");
        pager = findViewById(R.id.pager);
        // The pager works on the application's list object itself; a null or empty list leaves the
        // pager without an adapter.
        models = WeltaViaApplication.newsList;
        if (models != null && models.size() > 0) {
            setupPager();
        }
    }

    /**
     * Adds or clears the window's keep-screen-on flag; onCreate turns it on for the whole gallery.
     */
    public void setKeepScreenOn(boolean flag) {
        if (flag) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}

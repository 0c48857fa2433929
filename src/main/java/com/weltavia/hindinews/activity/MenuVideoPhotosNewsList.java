/*
 * Shows one photo or video section list on a screen of its own. open packs the title, the type and
 * both section URLs into the intent, and onCreate reads them back to set the header and add the
 * matching list fragment.
 */
package com.weltavia.hindinews.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weltavia.hindinews.fragment.SectionNewsFragment;
import com.weltavia.hindinews.fragment.VideoListFragmentNew;
import com.zee24taas.news.R;

/**
 * A video or photo section on its own screen, opened from the menu's section rows and from the
 * home sliders' headers: the header with the section's title over the section's list.
 */
public class MenuVideoPhotosNewsList extends BaseActivity {

    /**
     * These extra keys must match the ones onCreate reads; a newsType other than "photogallery" or
     * "videos" (in any case) gives a screen with only the header.
     */
    public static void open(Context context, String title, String newsType, String sectionUrl, String sectionS3Url) {
        Intent intent = new Intent(context, MenuVideoPhotosNewsList.class);
        intent.putExtra("keyTitle", title);
        intent.putExtra("newsType", newsType);
        intent.putExtra("sectionUrl", sectionUrl);
        intent.putExtra("sectionS3Url", sectionS3Url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_video_photos_list);
        Intent intent = getIntent();
        setupHeader(intent.getStringExtra("keyTitle"), false);
        // Fragments are added only on a fresh start; after recreation savedInstanceState is
        // non-null and the fragment manager restores the existing list, so adding again would
        // stack a second one.
        if (savedInstanceState == null && "photogallery".equalsIgnoreCase(intent.getStringExtra("newsType"))) {
            getSupportFragmentManager().beginTransaction().add(R.id.sectionListContainer,
                    SectionNewsFragment.newInstance(this, intent.getStringExtra("sectionUrl"), intent.getStringExtra("sectionS3Url"), 0)).commit();
        }
        if (savedInstanceState == null && "videos".equalsIgnoreCase(intent.getStringExtra("newsType"))) {
            getSupportFragmentManager().beginTransaction().add(R.id.sectionListContainer,
                    VideoListFragmentNew.newInstance(this, intent.getStringExtra("sectionUrl"), intent.getStringExtra("sectionS3Url"), 0)).commit();
        }
    }
}

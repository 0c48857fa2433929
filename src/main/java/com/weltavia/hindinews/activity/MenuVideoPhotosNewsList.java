package com.weltavia.hindinews.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weltavia.hindinews.fragment.VideoListFragmentNew;
import com.zee24taas.news.R;

/**
 * A whole video section on its own screen, as the menu's section row and a home slider's header
 * open it: the header over the section's paged list.
 */
public class MenuVideoPhotosNewsList extends BaseActivity {

    public static void open(Context context, String title, String sectionUrl, String sectionS3Url, String newsType) {
        Intent intent = new Intent(context, MenuVideoPhotosNewsList.class);
        intent.putExtra("keyTitle", title);
        intent.putExtra("sectionUrl", sectionUrl);
        intent.putExtra("sectionS3Url", sectionS3Url);
        intent.putExtra("newsType", newsType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_video_photos_news_list);
        setupHeader(getIntent().getStringExtra("keyTitle"), false);
        String sectionUrl = getIntent().getStringExtra("sectionUrl");
        String sectionS3Url = getIntent().getStringExtra("sectionS3Url");
        if (savedInstanceState == null && "videos".equalsIgnoreCase(getIntent().getStringExtra("newsType"))) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.sectionContainer, VideoListFragmentNew.newInstance(this, sectionUrl, sectionS3Url, 0)).commit();
        }
    }
}

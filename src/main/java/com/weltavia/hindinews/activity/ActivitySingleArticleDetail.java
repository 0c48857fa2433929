/*
 * onCreate removes the title bar and sets the full-screen flags before setContentView. It then
 * reads the selected item from the application singleton. If an item is present, showImage loads
 * the item's thumbnail into a zoomable view and shows the item's HTML title as a caption. A tap on
 * the unzoomed image hides or shows the caption.
 */
package com.weltavia.hindinews.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zee24taas.news.R;
import com.weltavia.hindinews.Glide.ImageLoader;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.TouchImageView;
import com.weltavia.hindinews.view.WeltaViaTextView;

/**
 * Full-screen image viewer for the news item stored in WeltaViaApplication.selectedNews.
 */
public class ActivitySingleArticleDetail extends BaseActivity {

    /**
     * Stays null when there is no application instance or no selected item, and then the screen
     * shows nothing.
     */
    CommonNewsModel newsItem ;
    ImageView crossIcon;
    @SuppressLint("ClickableViewAccessibility")
    private void showImage(final CommonNewsModel model)
    {
        final TouchImageView zoomImage = (TouchImageView) findViewById(R.id.zoomabeImagel);
        final WeltaViaTextView imageContent = (WeltaViaTextView) findViewById(R.id.imageContent);
        crossIcon = findViewById(R.id.crossIcon);
        crossIcon.setVisibility(View.VISIBLE);
        // A null title is turned into an empty string before Html.fromHtml parses it.
        String title = WeltaViaUtils.nullToEmpty(model.getTitle());
        imageContent.setText(Html.fromHtml(title));
        ImageLoader.loadImageSafely(ActivitySingleArticleDetail.this, model.getThumbnail_url(), zoomImage);
        zoomImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP acts, so each tap toggles once. While the image is zoomed, taps
                // leave the caption as it is.
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    if (!zoomImage.isZoomed())
                    {
                        if (imageContent.getVisibility()==View.VISIBLE){
                            imageContent.setVisibility(View.GONE);
                        }
                        else {
                            imageContent.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return true;
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, which is why it comes first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.article_detail_zoomable_row);
        if (WeltaViaApplication.getInstance()!=null){
            newsItem = WeltaViaApplication.getInstance().selectedNews;
        }
        if (newsItem!=null){
            showImage(newsItem);
        }


    }


    /**
     * Adds nothing beyond the base class's onDestroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

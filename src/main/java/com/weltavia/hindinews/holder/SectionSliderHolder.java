/*
 * Binds one horizontally paged home-page section, made of either photo-gallery cards or video
 * cards, into a RecyclerView row. Each bind method sets an upper-cased bold header and wires the
 * header and arrow taps to open the section with the list's first card. It then installs a pager
 * adapter over the list, styles the circle indicator and sizes the pager. The pager's height,
 * six-dp margins and one-sided padding come from values on the application singleton. The padding
 * sits at the end by default and moves to the start whenever the page listener's last-page test
 * matches.
 */
package com.weltavia.hindinews.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zee24taas.news.R;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.adapter.HomeVideoPagerAdapter;
import com.weltavia.hindinews.adapter.PhotoGalleryPagerAdapter;
import com.weltavia.hindinews.model.home.PhotoGalleryCard;
import com.weltavia.hindinews.model.home.VideoCard;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.CirclePageIndicator;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.util.ArrayList;

/**
 * Views are looked up once in the constructor, and each bind call reconfigures them for the
 * section being shown.
 */
public class SectionSliderHolder extends RecyclerView.ViewHolder {

    public ViewPager viewPager;
    public CirclePageIndicator pageIndicator;
    private TextView headerText;
    private ImageView headerLine;
    private ImageView rightArrowImage;
    /**
     * Shared layout params for the pager: both padding helpers overwrite its height and all four
     * margins before applying it, so nothing from an earlier bind carries over.
     */
    private FrameLayout.LayoutParams layoutParams;

    public SectionSliderHolder(View itemView) {
        super(itemView);

        viewPager = (ViewPager) itemView.findViewById(R.id.videoScrollpager);
        pageIndicator = (CirclePageIndicator) itemView.findViewById(R.id.pagerIndicater);
        headerText = (WeltaViaTextView) itemView.findViewById(R.id.headerText);
        headerLine = itemView.findViewById(R.id.headerLine);
        rightArrowImage = itemView.findViewById(R.id.hpSectionRightArrowImg);
        // WRAP_CONTENT is only a starting value, since the height is replaced by the
        // application-wide pager height on every padding change.
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);


    }

    private void styleIndicator(final SectionSliderHolder holder, final Context context) {
        holder.pageIndicator.setPageColor(context.getResources().getColor(R.color.white));
        // getDimension returns pixels, and dividing by density gives the value in dp units; for
        // example, 12px on a 2.0-density screen gives 6. The stroke width below is passed in
        // pixels without this division.
        float radius = context.getResources().getDimension(R.dimen.indicater_radius) / context.getResources().getDisplayMetrics().density;
        holder.pageIndicator.setRadius(radius);
        holder.pageIndicator.setStrokeWidth(context.getResources().getDimension(R.dimen.stock_width));
        holder.pageIndicator.setStrokeColor(context.getResources().getColor(R.color.pager_indicater_color));
        holder.pageIndicator.setFillColor(context.getResources().getColor(R.color.pager_indicater_color));
    }

    /**
     * Height and padding are read from the singleton on each call, so a change there shows on the
     * next bind or page selection.
     */
    private void applyPagerPaddingEnd(final SectionSliderHolder holder, final Context context) {
        holder.layoutParams.height = WeltaViaApplication.getInstance().viewPagerHeight;
        int margin = (int) (context.getResources().getDimension(R.dimen.six_dp));
        holder.layoutParams.setMargins(
                margin,
                margin,
                margin,
                margin
        );
        int padValue = WeltaViaApplication.getInstance().viewPagerPadding;
        // setPadding takes left, top, right, bottom, so only the right edge is padded here.
        holder.viewPager.setPadding(0, 0, padValue, 0);
        holder.viewPager.setBackgroundResource(R.color.gray_light);
        holder.viewPager.setLayoutParams(layoutParams);
    }

    private void applyPagerPaddingStart(final SectionSliderHolder holder, final Context context) {
        holder.layoutParams.height = WeltaViaApplication.getInstance().viewPagerHeight;
        int margin = (int) (context.getResources().getDimension(R.dimen.six_dp));
        holder.layoutParams.setMargins(
                margin,
                margin,
                margin,
                margin
        );
        int padValue = WeltaViaApplication.getInstance().viewPagerPadding;
        // Mirror of the end variant: the left edge gets the padding when the selected page passes
        // the last-page test.
        holder.viewPager.setPadding(padValue, 0, 0, 0);
        holder.viewPager.setBackgroundResource(R.color.gray_light);
        holder.viewPager.setLayoutParams(layoutParams);
    }

    public void bindPhotoGallery(final BaseActivity baseActivity,
                                 final SectionSliderHolder holder,
                                 int position,
                                 String sectionTitle,
                                 final ArrayList<PhotoGalleryCard> homePhotoGalleryCardArrayList) {

        // nullToEmpty keeps toUpperCase from failing on a missing title, and the result is
        // captured by both click listeners.
        final String upperTitle = WeltaViaUtils.nullToEmpty(sectionTitle).toUpperCase();
        holder.headerText.setText(upperTitle);
        holder.headerLine.setVisibility(View.VISIBLE);

        holder.headerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // get(0) runs at tap time, so an empty list only fails when the header is tapped,
                // not when the row is bound.
                baseActivity.openHomeSection(baseActivity, upperTitle, homePhotoGalleryCardArrayList.get(0), "come for home");

            }
        });

        holder.headerText.setTypeface(holder.headerText.getTypeface(), Typeface.BOLD);

        holder.headerText.setVisibility(View.VISIBLE);

        final PagerAdapter adapter = new PhotoGalleryPagerAdapter(baseActivity, homePhotoGalleryCardArrayList);
        holder.viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The offscreen limit equals the card count, so every page, once built, is kept; with 5
        // cards the pager retains up to 5 pages on each side.
        holder.viewPager.setOffscreenPageLimit(homePhotoGalleryCardArrayList.size());
        styleIndicator(holder, baseActivity);
        // The indicator gets the card count for its dots and is tied to the pager, and page
        // changes are observed through a listener registered on the indicator.
        holder.pageIndicator.setViewPager(homePhotoGalleryCardArrayList.size(), viewPager);
        // Initial state is end padding, which matches a first page that is not the last.
        applyPagerPaddingEnd(holder, baseActivity);
        holder.pageIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // On the last page the side padding moves to the start.
                if (position == holder.viewPager.getChildCount() - 1) {
                    // The test compares against the pager's attached child view count rather than
                    // the list size. For example, with 4 child views, selecting position 3 shifts
                    // the padding to the start, and any other position restores it to the end.
                    applyPagerPaddingStart(holder, baseActivity);
                } else {
                    applyPagerPaddingEnd(holder, baseActivity);
                }
            }
        });

        // setLanguageIcon chooses the arrow image, and the arrow then opens the same section as
        // the header.
        WeltaViaUtils.setLanguageIcon(baseActivity, holder.rightArrowImage);
        holder.rightArrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseActivity.openHomeSection(baseActivity, upperTitle, homePhotoGalleryCardArrayList.get(0), "come for home");
            }
        });

    }


    /**
     * Same flow as the photo variant, but the video adapter also receives this holder and the row
     * position. No notifyDataSetChanged call follows setAdapter here.
     */
    public void bindVideoCards(BaseActivity baseActivity, SectionSliderHolder holder, int position, String sectionTitle, ArrayList<VideoCard> video2CardArrayList) {

        final String upperTitle = WeltaViaUtils.nullToEmpty(sectionTitle).toUpperCase();
        holder.headerText.setText(upperTitle);
        holder.headerLine.setVisibility(View.VISIBLE);

        holder.headerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseActivity.openHomeSection(baseActivity, upperTitle, video2CardArrayList.get(0), "come for home");
            }
        });

        holder.headerText.setTypeface(holder.headerText.getTypeface(), Typeface.BOLD);

        holder.headerText.setVisibility(View.VISIBLE);

        HomeVideoPagerAdapter adapter = new HomeVideoPagerAdapter(baseActivity, holder, position, video2CardArrayList);
        holder.viewPager.setAdapter(adapter);
        styleIndicator(holder, baseActivity);
        holder.viewPager.setOffscreenPageLimit(video2CardArrayList.size());
        holder.pageIndicator.setViewPager(video2CardArrayList.size(), viewPager);
        applyPagerPaddingEnd(holder, baseActivity);
        holder.pageIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // On the last page the side padding moves to the start.
                if (position == holder.viewPager.getChildCount() - 1) {
                    applyPagerPaddingStart(holder, baseActivity);
                } else {
                    applyPagerPaddingEnd(holder, baseActivity);
                }
            }
        });

        WeltaViaUtils.setLanguageIcon(baseActivity, holder.rightArrowImage);
        holder.rightArrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseActivity.openHomeSection(baseActivity, upperTitle, video2CardArrayList.get(0), "come for home");
            }
        });
    }
}

/*
 * Finds the header and pager views once when the holder is built. Each bind then writes the
 * section name as the header and gives the pager a new adapter over that bind's list. The holder,
 * its list position and the list go to BreakingNewsPagerAdapter, which builds the cards.
 */
package com.weltavia.hindinews.holder;

import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zee24taas.news.R;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.adapter.BreakingNewsPagerAdapter;
import com.weltavia.hindinews.model.home.BreakingNewsModel;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.util.ArrayList;

/**
 * Home row with the breaking-news cards in a horizontal pager under a section header.
 */
public class BreakingNewsHolder extends RecyclerView.ViewHolder {

    public ViewPager viewPager;
    private WeltaViaTextView headerText;

    public BreakingNewsHolder(View itemView) {
        super(itemView);
        viewPager = itemView.findViewById(R.id.videoScrollpager);
        headerText = itemView.findViewById(R.id.headerText);
    }

    public void bindBreakingNews(BaseActivity activity, BreakingNewsHolder holder, int position, String sectionName, ArrayList<BreakingNewsModel> breakingNewsList) {
        // Upper-casing uses the default locale, which LanguageSetup.applyLanguage sets to the
        // chosen news language.
        holder.headerText.setText(WeltaViaUtils.nullToEmpty(sectionName).toUpperCase());
        // Passing the current typeface keeps its family and only adds bold.
        holder.headerText.setTypeface(holder.headerText.getTypeface(), Typeface.BOLD);

        // A new adapter on every bind means a recycled holder never keeps the cards of the row it
        // showed before.
        BreakingNewsPagerAdapter adapter = new BreakingNewsPagerAdapter(activity, holder, position, breakingNewsList);
        holder.viewPager.setAdapter(adapter);
    }
}

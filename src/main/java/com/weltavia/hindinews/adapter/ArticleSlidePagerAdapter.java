/*
 * Serves each article in a swipe pager as its own detail fragment, and the number of pages follows
 * the id list. Each fragment receives the whole article list, its position and the category, so it
 * can find its neighbours. No pager state is saved or restored.
 */
package com.weltavia.hindinews.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.weltavia.hindinews.activity.ArticleSlideActivity;
import com.weltavia.hindinews.fragment.ArticleDetailFragment;
import com.weltavia.hindinews.model.CommonNewsModel;

import java.util.ArrayList;

public class ArticleSlidePagerAdapter extends FragmentStatePagerAdapter {

    private ArticleSlideActivity activity;
    private ArrayList<String> articleIds;
    private ArrayList<CommonNewsModel> articles;
    private String category;


    public ArticleSlidePagerAdapter(FragmentManager fm, ArrayList<String> articleIds, ArrayList<CommonNewsModel> articles, ArticleSlideActivity activity, String category) {
        // With this behaviour only the page on screen is moved to the resumed state; neighbouring
        // fragments stay started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
        this.articleIds = articleIds;
        this.articles = articles;
        this.category = category;
    }

    @Override
    public int getCount() {
        return articleIds.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The position indexes articleIds, while the full articles list is passed through
        // unchanged, so the two lists are expected to line up.
        return ArticleDetailFragment.newInstance(activity, articleIds.get(position), articles, position, category);
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null here, together with the empty restoreState above, means page fragments
        // are rebuilt from getItem rather than from saved state.
        return null;
    }

}

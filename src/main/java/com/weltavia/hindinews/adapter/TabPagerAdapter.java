/*
 * Backs the favourites ViewPager: the page count and titles come from the tab list, and each page
 * is a FavouriteNewsFragment made for that tab's ui type.
 */
package com.weltavia.hindinews.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.weltavia.hindinews.activity.ActivityFav;
import com.weltavia.hindinews.fragment.FavouriteNewsFragment;
import com.weltavia.hindinews.model.TabNameModel;

import java.util.ArrayList;

/**
 * Pages of My Favourites, one FavouriteNewsFragment per tab; the tab's ui type picks the stories,
 * photos or videos of the favourites.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<TabNameModel> tabs;
    private ActivityFav activity;

    public TabPagerAdapter(FragmentManager fragmentManager, ArrayList<TabNameModel> tabs, ActivityFav activity) {
        super(fragmentManager);
        this.tabs = tabs;
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so a
        // new instance is not made on every swipe.
        return FavouriteNewsFragment.newInstance(tabs.get(position).getUiType());
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTabName();
    }
}

/*
 * Favourites screen with three tabs for stories, photos and videos, shown through a ViewPager and
 * TabPagerAdapter. newsList holds the saved favourites read from RealmController. It is loaded in
 * onCreate and reloaded on each resume, after which the adapter is reattached and the last
 * selected tab restored. filterByType and getVideoNews are public filters that return the entries
 * of one type from that list.
 */
package com.weltavia.hindinews.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zee24taas.news.R;
import com.weltavia.hindinews.adapter.TabPagerAdapter;
import com.weltavia.hindinews.display.LocalizedStrings;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.model.TabNameModel;
import com.weltavia.hindinews.realm.RealmController;
import com.weltavia.hindinews.utillity.WeltaViaUtils;

import java.util.ArrayList;

public class ActivityFav extends BaseActivity {
    private TabPagerAdapter tabPagerAdapter;
    private ViewPager viewPager;
    int currentTab;
    ArrayList<CommonNewsModel> newsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_layout);
        String header = getIntent().getStringExtra("appinfoname");
        setupHeader(header,false);
        viewPager = (ViewPager) findViewById(R.id.pager);
        // Replaces the initial empty list with the stored favourites.
        newsList=RealmController.getInstance().getNewsList();

        ArrayList<TabNameModel> tabNameArrayList = new ArrayList<>();
        tabNameArrayList.clear();
        addTabs(tabNameArrayList);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        for (TabNameModel tab : tabNameArrayList) {
            String tabName = tab.getTabName();
            TabLayout.Tab tabView = tabLayout.newTab();
            tabView.setText(tabName);
            tabLayout.addTab(tabView);
        }

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The adapter receives the same tab list as the TabLayout, so page i corresponds to tab i.
        tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),tabNameArrayList,this);

        viewPager.setAdapter(tabPagerAdapter);
        // Swiping a page selects the matching tab. The listener below does the reverse and records
        // currentTab for restoring on resume.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                currentTab=tab.getPosition();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        // The limit equals the tab count, 3, so every page stays alive while neighbours are shown.
        viewPager.setOffscreenPageLimit(tabLayout.getTabCount());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading happens only while newsList is non-null. After a null result, later resumes
        // skip it.
        if(newsList!=null) {
            newsList.clear();
            newsList = RealmController.getInstance().getNewsList();
            for (CommonNewsModel news : newsList) {
                Log.d("CommentNewsModel","Title:- "+news.getTitle());
            }
            if (newsList != null) {
                // Setting the same adapter again makes the ViewPager rebuild its pages so they
                // read the new list. That also resets the position to 0, so the saved tab is
                // selected again afterwards.
                viewPager.setAdapter(tabPagerAdapter);
                viewPager.setCurrentItem(currentTab);
            }
        }
        trackScreenView(WeltaViaUtils.buildKey("My Favourite","",""));
    }

    private void addTabs(ArrayList<TabNameModel> tabNameArrayList) {
        TabNameModel storiesTab = new TabNameModel();
        storiesTab.setTabName(LocalizedStrings.getInstance().storiesTabLabel);
        storiesTab.setUiType("FAV_STORIES");
        tabNameArrayList.add(storiesTab);

        TabNameModel photosTab = new TabNameModel();
        photosTab.setTabName(LocalizedStrings.getInstance().photosTabLabel);
        photosTab.setUiType("FAV_PHOTOS");
        tabNameArrayList.add(photosTab);

        TabNameModel videosTab = new TabNameModel();
        videosTab.setTabName(LocalizedStrings.getInstance().videosTabLabel);
        videosTab.setUiType("FAV_VIDEOS");
        tabNameArrayList.add(videosTab);

    }

    /**
     * Matches getNews_type against newsType ignoring case, so "photos" keeps an entry typed
     * "Photos". Returns null if newsList is null and an empty list if nothing matches.
     */
    public ArrayList<CommonNewsModel> filterByType(String newsType){

        if(newsList==null)
            return null;

        final ArrayList<CommonNewsModel> storiesNewsList = new ArrayList<>();

        for(CommonNewsModel newsModel : newsList){
            if(newsType.equalsIgnoreCase(newsModel.getNews_type()))
                storiesNewsList.add(newsModel);
        }

        return storiesNewsList;
    }

    /**
     * Keeps entries typed "videos" or "video" in any case. Returns null when newsList is null.
     */
    public ArrayList<CommonNewsModel> getVideoNews(){

        if(newsList==null)
            return null;

        final ArrayList<CommonNewsModel> videoNewsList = new ArrayList<>();

        for(CommonNewsModel newsModel : newsList){
            if("videos".equalsIgnoreCase(newsModel.getNews_type()) || "video".equalsIgnoreCase(newsModel.getNews_type()))
                videoNewsList.add(newsModel);
        }

        return videoNewsList;
    }
}

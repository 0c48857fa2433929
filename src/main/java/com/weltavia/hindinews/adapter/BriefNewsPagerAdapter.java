/*
 * Feeds a ViewPager2 with one BriefNewsFragment per news item, tied to the activity's lifecycle.
 * Each fragment gets a bundle holding the item under "briefnewsitem" as the string returned by
 * c.c.d.f_2().t, the whole list under "briefnewslist", and its own index under "position".
 */
package com.weltavia.hindinews.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.fragment.BriefNewsFragment;
import com.weltavia.hindinews.model.CommonNewsModel;

import java.util.ArrayList;

public class BriefNewsPagerAdapter extends FragmentStateAdapter {
    ArrayList<CommonNewsModel> newsList;
    BaseActivity activity;

    public BriefNewsPagerAdapter(androidx.fragment.app.n fm, ArrayList<CommonNewsModel> newsList, BaseActivity activity) {
        super(activity);
        this.newsList = newsList;
        this.activity = activity;
    }


    @Override
    public int getItemCount() {
        // The page count follows the list's current size on each call.
        return newsList.size();
    }

    @Override
    public Fragment createFragment(int position) {
        Bundle bundle = new Bundle();
        Fragment briefNewsDetail = new BriefNewsFragment(activity);
        bundle.putString("briefnewsitem", new c.c.d.f_2().t(newsList.get(position)));
        bundle.putSerializable("briefnewslist", newsList);
        bundle.putInt("position", position);
        briefNewsDetail.N1(bundle);
        return briefNewsDetail;

    }


}

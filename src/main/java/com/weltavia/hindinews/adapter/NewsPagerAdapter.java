/*
 * Supplies one SubSectionNewsFragment per entry of a section list to a ViewPager, built from that
 * entry's section URL, S3 URL and index. Only the current page's fragment is resumed. Because
 * saveState returns null and restoreState does nothing, no pager state is saved or restored.
 */
package com.weltavia.hindinews.adapter;

import android.content.Context;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.weltavia.hindinews.fragment.SubSectionNewsFragment;
import com.weltavia.hindinews.model.CommonNewsModel;

import java.util.ArrayList;

public class NewsPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private ArrayList<CommonNewsModel> newsList;

    public NewsPagerAdapter(Context context, FragmentManager fm, ArrayList<CommonNewsModel> commonNewsList) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.newsList = commonNewsList;
        this.context = context;
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Fragment getItem(int position) {

        CommonNewsModel newsModel = newsList.get(position);

        // A new fragment is created each time the pager asks for this position.
        return SubSectionNewsFragment.newInstance(context, newsModel.getSection_url(), newsModel.getSection_s3_url(), position);
    }
}

/*
 * Supplies one photo detail page per news item to a fragment pager. It works out each item's URL
 * and passes the shared origin, medium, start position and referrer to every page it creates.
 */
package com.weltavia.hindinews.photodetail;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.weltavia.hindinews.fragment.PhotoDetailFragment;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.utillity.AppUtils;
import com.weltavia.hindinews.utillity.WeltaViaUtils;

import java.util.ArrayList;

public class PhotoDetailPagerAdapter extends FragmentPagerAdapter {
    ArrayList<CommonNewsModel> newsModels;
    Context context;
    String referrer;
    String origin;
    String medium;
    int startPosition;

    public PhotoDetailPagerAdapter(Context context, FragmentManager fm, ArrayList<CommonNewsModel> newsModels, String origin, String medium, int startPosition, String referrer) {
        // The second argument, 1, is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
        // so only the page on screen reaches the resumed state.
        super(fm, 1);
        this.newsModels = newsModels;
        this.context = context;
        this.referrer = referrer;
        this.origin = origin;
        this.medium = medium;
        this.startPosition = startPosition;
    }

    @Override
    public Fragment getItem(int position) {
        CommonNewsModel newsModel = newsModels.get(position);
        String url = WeltaViaUtils.getNewsUrl(newsModel);
        // If no URL comes back, or the URL is the text "null" in any letter case, the page falls
        // back to a story URL built from the item's id.
        if (TextUtils.isEmpty(url) || "null".equalsIgnoreCase(url)) {
            url = AppUtils.getStoryUrl(newsModel.getId());
        }

        return PhotoDetailFragment.newInstance(context, url, position, origin, medium, startPosition, referrer);
    }

    @Override
    public int getCount() {
        // The count reads the list the constructor stored, so it reflects any later changes made
        // to that same list object.
        return newsModels.size();
    }
}

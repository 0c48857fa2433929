/*
 * Supplies one SubSectionNewsFragment per section to a ViewPager, built from the section's URL and
 * S3 URL. State saving is disabled: saveState returns null and restoreState ignores its input.
 */
package com.weltavia.hindinews.adapter;

import android.content.Context;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.weltavia.hindinews.fragment.SubSectionNewsFragment;
import com.weltavia.hindinews.model.menuselection.Sections;

import java.util.ArrayList;

public class SectionsPagerAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private ArrayList<Sections> sections;

    public SectionsPagerAdapter(Context context,
                                FragmentManager fragmentManager,
                                ArrayList<Sections> sections) {

        // behavior 1: only the current fragment is resumed
        super(fragmentManager, 1);
        this.sections = sections;
        this.context = context;
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public Fragment getItem(int position) {

        Sections section = sections.get(position);
        // A new fragment is created each time the pager asks for this position.
        return SubSectionNewsFragment.newInstance(context, section.getSection_url(), section.getSection_s3_url(), position);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    /**
     * Returning null, together with the empty restoreState, means page fragments are not restored
     * from saved state.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}

/*
 * Carries a circle page indicator and the view pager it tracks as public fields that callers
 * assign directly; the only constructor is protected.
 */
package com.weltavia.hindinews.holder;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.weltavia.hindinews.view.CirclePageIndicator;

public class PageIndicatorViewHolder extends RecyclerView.ViewHolder {
    public CirclePageIndicator pageIndicator;
    public ViewPager viewPager;
    protected PageIndicatorViewHolder() {
        super(null);
    }
}

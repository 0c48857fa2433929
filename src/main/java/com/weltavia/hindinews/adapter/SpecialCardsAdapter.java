/*
 * Feeds a ViewPager with one card view per model, inflated on demand in instantiateItem and
 * removed in destroyItem. The view itself serves as the page key. The text shown is the model's
 * headline, or its title when the headline is empty, and a tap opens the web view with the card
 * heading as its title.
 */
package com.weltavia.hindinews.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zee24taas.news.R;
import com.weltavia.hindinews.Glide.ImageLoader;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.model.home.SpecialCardsModel;
import com.weltavia.hindinews.utillity.AppLogger;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.util.ArrayList;

/**
 * Pager adapter showing one image card with its headline per SpecialCardsModel (the home
 * "special_card1".."special_card9" sections); a tap opens the card's web_url in the web view, like
 * an election card.
 */
public class SpecialCardsAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<SpecialCardsModel> specialCards;

    public SpecialCardsAdapter(BaseActivity context, ArrayList<SpecialCardsModel> specialCards) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.specialCards = specialCards;
    }

    @Override
    public int getCount() {
        return specialCards.size();
    }

    /**
     * Removes the view that instantiateItem added; the cast requires the container to be a
     * ViewPager.
     */
    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object object) {
        ((ViewPager)viewGroup).removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key, so identity is the whole test.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int groupPosition) {
        View v = inflater.inflate(R.layout.home_special_card, null);
        final SpecialCardsModel item = specialCards.get(groupPosition);

        ImageView imageView = (ImageView) v.findViewById(R.id.specialCardImage);
        WeltaViaTextView headlineView = (WeltaViaTextView) v.findViewById(R.id.specialCardHeadline);
        // The headline comes first and the title is the fallback: an empty headline with title "X"
        // shows "X".
        String headline = !TextUtils.isEmpty(item.getHeadline()) ? item.getHeadline() : item.getTitle();
        // Parsed as HTML, so markup in the headline is rendered as styled text rather than shown
        // as tags.
        headlineView.setText(Html.fromHtml(WeltaViaUtils.nullToEmpty(headline)));
        // Hidden when neither the headline nor the title has text, so no empty strip is shown.
        headlineView.setVisibility(TextUtils.isEmpty(headline) ? View.GONE : View.VISIBLE);
        // The default image is set before loading, so it shows while the thumbnail loads or if
        // loading fails.
        WeltaViaUtils.setDefaultImage(imageView,false);
        ImageLoader.loadImageSafely(context,item.getThumbnail_url(), imageView);

        // The cast inside the listener holds because the constructor only accepts a BaseActivity.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.log("SpecialCardsAdapter","onClick: " + item.getView_type());
                ((BaseActivity)context).openWebView(context,item.getWeb_url(),WeltaViaUtils.nullToEmpty(item.getCard_heading()),false);
            }
        });

        // The adapter has to add the page to the container itself; returning the view alone does
        // not place it in the pager.
        container.addView(v);
        return v;
    }
}

/*
 * Provides the pager pages for election cards, each an image that opens the card's web page when
 * tapped. instantiateItem inflates a card, sets a default image, loads the thumbnail, attaches the
 * click listener and adds the view to the container. destroyItem removes it again, and the view
 * serves as its own key.
 */
package com.weltavia.hindinews.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zee24taas.news.R;
import com.weltavia.hindinews.Glide.ImageLoader;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.model.home.ElectionCard;
import com.weltavia.hindinews.utillity.AppLogger;
import com.weltavia.hindinews.utillity.WeltaViaUtils;

import java.util.ArrayList;

public class ElectionCardAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<ElectionCard> electionCards;

    /**
     * A BaseActivity is required because the click handler casts the stored context back to it to
     * open the web view.
     */
    public ElectionCardAdapter(BaseActivity context, ArrayList<ElectionCard> electionCards) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.electionCards = electionCards;
    }

    @Override
    public int getCount() {
        return electionCards.size();
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object object) {
        ((ViewPager)viewGroup).removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int groupPosition) {
        View v = inflater.inflate(R.layout.home_election_card, null);
        // The card is read through its CommonNewsModel getters for the thumbnail and web URLs.
        final CommonNewsModel item = electionCards.get(groupPosition);

        ImageView imageView = (ImageView) v.findViewById(R.id.electionCardImage);
        // The default image is set before the thumbnail load, so it shows unless the load replaces
        // it.
        WeltaViaUtils.setDefaultImage(imageView,false);
        ImageLoader.loadImageSafely(context,item.getThumbnail_url(), imageView);

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap logs and then opens the card's web URL in the activity's web view, titled
                // "Election Card".
                AppLogger.log("ElectionCardScrollAdapterCopy","onClick: openWeltaViaWebView ::");
                ((BaseActivity)context).openWebView(context,item.getWeb_url(),"Election Card",false);
            }
        });

        container.addView(v);
        return v;
    }
}

/*
 * Shows a single opinion-poll card as the only page of a ViewPager. instantiateItem builds the
 * page view from the card's question and up to three answers, adds it to the container, and
 * returns the view itself as its key. That is why isViewFromObject compares by identity and
 * destroyItem removes the object as a view.
 */
package com.weltavia.hindinews.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zee24taas.news.R;
import com.weltavia.hindinews.model.home.Answers;
import com.weltavia.hindinews.model.home.OpinionCard;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.util.ArrayList;

public class OpinionPagerAdapter extends PagerAdapter {
    private LayoutInflater inflater;

    private OpinionCard opinionCard;

    public OpinionPagerAdapter(Context context, OpinionCard opinionCard) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.opinionCard = opinionCard;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        // Always one page, whatever the card holds.
        return 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent, so the view is attached only by the addView call at the end.
        View view = inflater.inflate(R.layout.home_opinion_poll_row, null);
        WeltaViaTextView questionView = view.findViewById(R.id.opinionQuestion);
        WeltaViaTextView headerTextView = view.findViewById(R.id.opinionHeaderText);
        headerTextView.setTypeface(headerTextView.getTypeface(), Typeface.BOLD);
        // With no card, the question and all three answer buttons keep whatever the layout
        // defines.
        if (opinionCard != null) {
            questionView.setText(WeltaViaUtils.nullToEmpty(opinionCard.getQuestion()));

            RadioButton answerOneRadio = view.findViewById(R.id.answerOne);
            RadioButton answerTwoRadio = view.findViewById(R.id.answerTwo);
            RadioButton answerThreeRadio = view.findViewById(R.id.answerThree);
            ArrayList<Answers> answerArrayList = opinionCard.getAnswers();
            // Each answer slot is filled only if the list reaches it; with two answers, for
            // example, the first two get text and the third is hidden. INVISIBLE keeps a hidden
            // button's space in the layout.
            if (answerArrayList != null && answerArrayList.size() > 0) {
                answerOneRadio.setText(WeltaViaUtils.nullToEmpty(opinionCard.getAnswers().get(0).getText()));
            } else {
                answerOneRadio.setVisibility(View.INVISIBLE);
            }

            if (answerArrayList != null && answerArrayList.size() > 1) {
                answerTwoRadio.setText(WeltaViaUtils.nullToEmpty(opinionCard.getAnswers().get(1).getText()));
            } else {
                answerTwoRadio.setVisibility(View.INVISIBLE);
            }

            if (answerArrayList != null && answerArrayList.size() > 2) {
                answerThreeRadio.setText(WeltaViaUtils.nullToEmpty(opinionCard.getAnswers().get(2).getText()));
            } else {
                answerThreeRadio.setVisibility(View.INVISIBLE);
            }


        }


        // An empty listener still makes the page clickable, so taps on it are consumed here.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}

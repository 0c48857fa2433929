/*
 * Binds paged card rows (special, cricket, election and opinion) into one ViewPager with a heading
 * and a CirclePageIndicator. Each bind method builds a fresh adapter from its data and sizes the
 * pager through the single pagerLayoutParams object. For the list-based kinds, the heading text
 * follows the selected page. Cricket cards also move the pager's padding between the right and
 * left sides as pages are selected. The layout params are created once per holder and changed in
 * place, so margins left by one bind carry into the next unless that bind resets them.
 */
package com.weltavia.hindinews.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zee24taas.news.R;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.adapter.CricketCardAdapter;
import com.weltavia.hindinews.adapter.ElectionCardAdapter;
import com.weltavia.hindinews.adapter.OpinionPagerAdapter;
import com.weltavia.hindinews.adapter.SpecialCardsAdapter;
import com.weltavia.hindinews.model.home.CricketCard;
import com.weltavia.hindinews.model.home.ElectionCard;
import com.weltavia.hindinews.model.home.OpinionCard;
import com.weltavia.hindinews.model.home.SpecialCardsModel;
import com.weltavia.hindinews.utillity.AppLogger;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.CirclePageIndicator;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.util.ArrayList;

public class MultiCardPagerHolder extends RecyclerView.ViewHolder {

    private ViewPager cardPager;
    private TextView headingView;
    private CirclePageIndicator pageIndicator;
    private ImageView arrowImage;
    /**
     * Shared by all bind methods and both padding helpers; each call overwrites its height or
     * margins rather than making new params.
     */
    private FrameLayout.LayoutParams pagerLayoutParams;

    public MultiCardPagerHolder(View itemView) {
        super(itemView);
        cardPager = (ViewPager) itemView.findViewById(R.id.videoScrollpager);
        pageIndicator = (CirclePageIndicator) itemView.findViewById(R.id.pagerIndicater);
        headingView = (WeltaViaTextView) itemView.findViewById(R.id.headerText);
        arrowImage = (ImageView) itemView.findViewById(R.id.hpSectionRightArrowImg);
        // Both sides start as WRAP_CONTENT; every bind method replaces the height with a fixed
        // dimension resource.
        pagerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * getDimension returns pixels, and dividing by density turns them back into the dp number. For
     * example, a 6dp resource at density 2.0 gives 12px, and 12 / 2 = 6.
     */
    private void styleIndicator(MultiCardPagerHolder holder, Context context) {
        holder.pageIndicator.setPageColor(context.getResources().getColor(R.color.white));
        float radius = context.getResources()
                .getDimension(R.dimen.indicater_radius) / context.getResources().getDisplayMetrics().density;
        holder.pageIndicator.setRadius(radius);
        holder.pageIndicator.setStrokeWidth(context.getResources().getDimension(R.dimen.stock_width));
        holder.pageIndicator.setStrokeColor(context.getResources().getColor(R.color.pager_indicater_color));
        holder.pageIndicator.setFillColor(context.getResources().getColor(R.color.pager_indicater_color));
    }

    /**
     * Sets the six_dp margin on all four sides, which replaces the zero top and bottom margins the
     * bind set. The app-wide pagerPadding goes on the right edge only.
     */
    private void applyRightPadding(MultiCardPagerHolder holder, Context context) {
        int margin = (int) context.getResources().getDimension(R.dimen.six_dp);
        holder.pagerLayoutParams.setMargins(margin, margin, margin, margin);
        int padding = (int) WeltaViaApplication.getInstance().pagerPadding;
        holder.cardPager.setPadding(0, 0, padding, 0);
        holder.cardPager.setBackgroundResource(R.color.gray_light);
        holder.cardPager.setLayoutParams(pagerLayoutParams);
    }

    /**
     * Mirror of applyRightPadding, with the padding on the left edge only and the same margins and
     * background.
     */
    private void applyLeftPadding(MultiCardPagerHolder holder, Context context) {
        int margin = (int) context.getResources().getDimension(R.dimen.six_dp);
        holder.pagerLayoutParams.setMargins(margin, margin, margin, margin);
        int padding = (int) WeltaViaApplication.getInstance().pagerPadding;
        holder.cardPager.setPadding(padding, 0, 0, 0);
        holder.cardPager.setBackgroundResource(R.color.gray_light);
        holder.cardPager.setLayoutParams(pagerLayoutParams);
    }

    /**
     * The heading first gets the uppercased section tag, then the first card's heading. Visibility
     * follows the card heading only, so an empty list hides the heading even though the tag text
     * was set. cards must be non-null, because its size is read without a check further down.
     */
    public void bindSpecialCards(final BaseActivity activity, final MultiCardPagerHolder holder, int position, String sectionTag,
                                 final ArrayList<SpecialCardsModel> cards, boolean shouldAddAdd) {
        holder.headingView.setText(sectionTag.toUpperCase());
        String cardHeading = "";
        if (cards != null && cards.size() > 0) {
            cardHeading = cards.get(0).getCard_heading();
            holder.headingView.setText(Html.fromHtml(WeltaViaUtils.cleanHtml(cardHeading)));
        }

        if (TextUtils.isEmpty(cardHeading)) {
            holder.headingView.setVisibility(View.GONE);
        } else {
            holder.headingView.setVisibility(View.VISIBLE);
        }
        holder.headingView.setTypeface(holder.headingView.getTypeface(), Typeface.BOLD);

        holder.pageIndicator.setVisibility(View.GONE);
        SpecialCardsAdapter adapter = new SpecialCardsAdapter(activity, cards);
        holder.cardPager.setAdapter(adapter);
        // A limit equal to the card count keeps every page attached; for example, with 5 cards all
        // 5 stay built while swiping.
        holder.cardPager.setOffscreenPageLimit(cards.size());
        styleIndicator(holder, activity);
        // The indicator is styled and linked to the pager even though it was hidden just above;
        // its page count comes from the list size.
        holder.pageIndicator.setViewPager(cards.size(), cardPager);
        holder.pagerLayoutParams.height = (int) activity.getResources().getDimension(R.dimen.special_card_pager_height);

        int marginToSet = (int) activity.getResources().getDimension(R.dimen.six_dp);
        holder.pagerLayoutParams.setMargins(marginToSet, 0, marginToSet, 0);

        holder.cardPager.setLayoutParams(pagerLayoutParams);
        holder.cardPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
                try {
                    if (cards != null && cards.size() > 0) {
                        String cardHeading = cards.get(i).getCard_heading();
                        holder.headingView.setText(Html.fromHtml(WeltaViaUtils.cleanHtml(cardHeading)));
                        if (TextUtils.isEmpty(cardHeading)) {
                            holder.headingView.setVisibility(View.GONE);
                        } else {
                            holder.headingView.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception ex) {
                    AppLogger.logError("MultipleViewPagerHolderCopy-->>", ex.getMessage(), ex);
                }
            }
        });
    }

    /**
     * The heading defaults to "CRICKET CARD", is replaced by the card heading when one exists, and
     * is always visible. cricketCards and its match list must be non-null, because both are read
     * without checks.
     */
    public void bindCricketCard(final BaseActivity activity, final MultiCardPagerHolder holder, int position, String sectionTag,
                                final CricketCard cricketCards, boolean shouldAddAdd) {
        holder.headingView.setText("CRICKET CARD");
        if (cricketCards != null && cricketCards.getCard_heading() != null)
            holder.headingView.setText(Html.fromHtml(WeltaViaUtils.cleanHtml(cricketCards.getCard_heading())));
        holder.headingView.setTypeface(holder.headingView.getTypeface(), Typeface.BOLD);
        holder.headingView.setVisibility(View.VISIBLE);
        CricketCardAdapter adapter = new CricketCardAdapter(activity, cricketCards.getMatch());
        holder.cardPager.setAdapter(adapter);
        holder.cardPager.setOffscreenPageLimit(cricketCards.getMatch().size());

        styleIndicator(holder, activity);
        holder.pageIndicator.setViewPager(cricketCards.getMatch().size(), cardPager);
        holder.pagerLayoutParams.height = (int) activity.getResources().getDimension(R.dimen.cricket_pager_size);

        int marginToSet = (int) activity.getResources().getDimension(R.dimen.six_dp);
        holder.pagerLayoutParams.setMargins(marginToSet, 0, marginToSet, 0);
        holder.cardPager.setBackgroundResource(R.color.gray_light);
        holder.cardPager.setLayoutParams(pagerLayoutParams);
        // Runs after the zero top and bottom margins above, so the final margins are six_dp on
        // every side with padding on the right.
        applyRightPadding(holder, activity);
        holder.pageIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Compares with the pager's child count minus one. Because the offscreen limit
                // equals the match count, every page is attached, so with 3 matches selecting
                // index 2 switches to left padding and the other indices to right padding.
                if (i == (holder.cardPager.getChildCount() - 1)) {
                    applyLeftPadding(holder, activity);
                } else {
                    applyRightPadding(holder, activity);
                }
            }
        });
        WeltaViaUtils.setLanguageIcon(activity, holder.arrowImage);
    }

    /**
     * Same flow as bindSpecialCards, using ElectionCardAdapter and the same pager height;
     * electionCards must be non-null for the size reads.
     */
    public void bindElectionCards(final BaseActivity activity, final MultiCardPagerHolder holder, int position, String sectionTag,
                                 final ArrayList<ElectionCard> electionCards, boolean shouldAddAdd) {
        holder.headingView.setText(sectionTag.toUpperCase());
        String cardHeading = "";
        if (electionCards != null && electionCards.size() > 0) {
            cardHeading = electionCards.get(0).getCard_heading();
            holder.headingView.setText(Html.fromHtml(WeltaViaUtils.cleanHtml(cardHeading)));
        }

        if (TextUtils.isEmpty(cardHeading)) {
            holder.headingView.setVisibility(View.GONE);
        } else {
            holder.headingView.setVisibility(View.VISIBLE);
        }
        holder.headingView.setTypeface(holder.headingView.getTypeface(), Typeface.BOLD);

        holder.pageIndicator.setVisibility(View.GONE);
        ElectionCardAdapter adapter = new ElectionCardAdapter(activity, electionCards);
        holder.cardPager.setAdapter(adapter);
        holder.cardPager.setOffscreenPageLimit(electionCards.size());
        styleIndicator(holder, activity);
        holder.pageIndicator.setViewPager(electionCards.size(), cardPager);
        holder.pagerLayoutParams.height = (int) activity.getResources().getDimension(R.dimen.special_card_pager_height);
        int marginToSet = (int) activity.getResources().getDimension(R.dimen.six_dp);
        holder.pagerLayoutParams.setMargins(marginToSet, 0, marginToSet, 0);
        holder.cardPager.setLayoutParams(pagerLayoutParams);
        holder.cardPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
                try {
                    if (electionCards != null && electionCards.size() > 0) {
                        String cardHeading = electionCards.get(i).getCard_heading();
                        holder.headingView.setText(Html.fromHtml(WeltaViaUtils.cleanHtml(cardHeading)));
                        if (TextUtils.isEmpty(cardHeading)) {
                            holder.headingView.setVisibility(View.GONE);
                        } else {
                            holder.headingView.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception ex) {
                    AppLogger.logError("MultipleViewPagerHolderCopy-->>", ex.getMessage(), ex);
                }
            }
        });
    }

    /**
     * Shows the uppercased section tag and hides the indicator. Only the pager height is set; the
     * offscreen limit, page listener and margins are whatever the shared params and pager already
     * hold.
     */
    public void bindOpinionCard(final BaseActivity activity, final MultiCardPagerHolder holder, int position, String sectionTag,
                                OpinionCard opinionCard, boolean shouldAddAdd) {
        holder.headingView.setText(sectionTag.toUpperCase());
        holder.headingView.setVisibility(View.VISIBLE);
        holder.pageIndicator.setVisibility(View.GONE);
        OpinionPagerAdapter adapter = new OpinionPagerAdapter(activity, opinionCard);
        holder.cardPager.setAdapter(adapter);
        holder.pagerLayoutParams.height = (int) activity.getResources().getDimension(R.dimen.opinion_pager_size);
        holder.cardPager.setLayoutParams(pagerLayoutParams);
    }

}

/*
 * Builds the pages of a swipeable cricket score carousel, one inflated card for each Match in the
 * list. instantiateItem inflates the card layout, calls bindMatch to fill it, pads the card and
 * adds it to the ViewPager. destroyItem removes the page again, and isViewFromObject treats the
 * page view itself as the key object. bindMatch fills the same card in stages: first each team's
 * header run and over, then the innings rows chosen by which team batted each innings, then which
 * over labels show, the flags, and a layout change when the first two innings rows stay empty. An
 * exception while binding is caught, so a malformed match still yields a card.
 */
package com.weltavia.hindinews.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zee24taas.news.R;
import com.weltavia.hindinews.Glide.ImageLoader;
import com.weltavia.hindinews.model.home.Match;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.util.ArrayList;

public class CricketCardAdapter extends PagerAdapter {
    private Context context; 
    private LayoutInflater inflater;

    private ArrayList<Match> matches;

    public CricketCardAdapter(Context context, ArrayList<Match> matches) { 
        // The inflater is fetched once here and reused for every page that instantiateItem builds.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The caller's list is held by reference, not copied, so getCount and instantiateItem read
        // whatever it holds when they are called.
        this.matches = matches;
        this.context = context;
    }

    @Nullable
    private String nullIfEmpty(String value) {
        if (value == null || value.length() <= 0) {
            return null;
        }
        return value;
    }

    // Splits a score such as "120/3 (20.0)" into the score part and the bracketed overs part
    private void setScoreText(@NonNull String score, WeltaViaTextView t1, WeltaViaTextView t2) {
        // Worked example: for "120/3 (20.0)" the "(" is at index 6, so t1 gets "120/3 " with its
        // trailing space and t2 gets "(20.0)". Without a "(", the whole score goes to t1 and t2
        // keeps whatever text it had.
        int index = score.indexOf("(");
        if (index == -1) {
            t1.setText(score);
            return ;
        }
        String subscore = score.substring(0, index);
        if (subscore == null) return ;
        t1.setText(subscore);
        subscore = score.substring(index, score.length());
        if (subscore == null) return ;
        t2.setText(subscore);
    }

    /**
     * The four views are hidden before t is shown, so t ends up visible even when it is also
     * passed as one of v1 to v4.
     */
    private void showOnlyView(WeltaViaTextView t, WeltaViaTextView v1, WeltaViaTextView v2, WeltaViaTextView v3, WeltaViaTextView v4) {
        v1.setVisibility(View.GONE);
        v2.setVisibility(View.GONE);
        v3.setVisibility(View.GONE);
        v4.setVisibility(View.GONE);
        t.setVisibility(View.VISIBLE);
    }

    /**
     * Every id must exist in the inflated layout, because a missing view gives a
     * NullPointerException, which instantiateItem catches. Later steps read back text set by
     * earlier ones through getText, so the order of the blocks matters.
     */
    private void bindMatch(@NonNull View v, @NonNull final Match m) {
        WeltaViaTextView matchEvent = (WeltaViaTextView) v.findViewById(R.id.eventName);
        WeltaViaTextView matchStatus = (WeltaViaTextView) v.findViewById(R.id.matchStatus);
        WeltaViaTextView matchStatusTV = (WeltaViaTextView) v.findViewById(R.id.matchStatusTV); //Yaha par match status aa rha he
        TextView liveCardText = (WeltaViaTextView) v.findViewById(R.id.liveCardText);

        LinearLayout firstInningScoreLayout = (LinearLayout) v.findViewById(R.id.fristInningScoreLayout);
        LinearLayout secondInningScoreLayout = (LinearLayout) v.findViewById(R.id.secondInningScoreLayout);
        LinearLayout thirdInningScoreLayout = (LinearLayout) v.findViewById(R.id.thirdInningScoreLayout);
        LinearLayout fourthInningScoreLayout = (LinearLayout) v.findViewById(R.id.fourthInningScoreLayout);

        liveCardText.setVisibility(View.GONE);
        matchEvent.setText(WeltaViaUtils.nullToEmpty(m.getEvent()).toUpperCase());
        matchStatusTV.setText(WeltaViaUtils.nullToEmpty(m.getMatchStatus()));
        // With no result, matchStatus keeps the text it has from the layout.
        if (m.getMatchResult() != null) {
            matchStatus.setText(WeltaViaUtils.nullToEmpty(m.getMatchResult()));
        }



        ImageView fristCounteryFlag = (ImageView) v.findViewById(R.id.fristCounteryFlag);
        ImageView firstTeamFlagAnimation = (ImageView) v.findViewById(R.id.fristCounteryFlagImg);
        WeltaViaTextView fristTeamName = (WeltaViaTextView) v.findViewById(R.id.fristTeamName);
        fristTeamName.setText(WeltaViaUtils.nullToEmpty(m.getFirstingBatTeam()).toUpperCase());
        WeltaViaTextView fristTeamShortNameTV = (WeltaViaTextView) v.findViewById(R.id.fristTeamShortNameTV);
        fristTeamShortNameTV.setText(WeltaViaUtils.nullToEmpty(m.getTeamAShortName()).toUpperCase());

        ImageView secondCountryFlag = (ImageView) v.findViewById(R.id.secondCountryFlag);
        ImageView secondTeamFlagAnimation = (ImageView) v.findViewById(R.id.secondCounteryFlagImg);
        WeltaViaTextView secondTeamName = (WeltaViaTextView) v.findViewById(R.id.secondTeamName);
        secondTeamName.setText(WeltaViaUtils.nullToEmpty(m.getTeamBShortName()).toUpperCase());
        WeltaViaTextView secondTeamShortNameTV = (WeltaViaTextView) v.findViewById(R.id.secondTeamShortNameTV);
        secondTeamShortNameTV.setText(WeltaViaUtils.nullToEmpty(m.getTeamBShortName()).toUpperCase());


        WeltaViaTextView firstInningTotalScore = (WeltaViaTextView) v.findViewById(R.id.firstInningTotalScore);
        WeltaViaTextView firstInningTotalOver = (WeltaViaTextView) v.findViewById(R.id.firstInningTotalOver);
        TextView firstInningAnd = (WeltaViaTextView) v.findViewById(R.id.firstInningAnd);

        WeltaViaTextView secInningTotalScore = (WeltaViaTextView) v.findViewById(R.id.secInningTotalScore);
        WeltaViaTextView secInningTotalOver = (WeltaViaTextView) v.findViewById(R.id.secInningTotalOver);
        TextView secInningAnd = (WeltaViaTextView) v.findViewById(R.id.secInningAnd);

        WeltaViaTextView thirdInningTotalScore = (WeltaViaTextView) v.findViewById(R.id.thirdInningTotalScore);
        WeltaViaTextView thirdInningTotalOver = (WeltaViaTextView) v.findViewById(R.id.thirdInningTotalOver);

        WeltaViaTextView fourthInningTotalScore = (WeltaViaTextView) v.findViewById(R.id.fourthInningTotalScore);
        WeltaViaTextView fourthInningTotalOver = (WeltaViaTextView) v.findViewById(R.id.fourthInningTotalOver);

        // The four innings scores, with empty treated as missing. Each is split at its first space
        // into runs and overs, for example "245/6 (50.0)".
        String first = nullIfEmpty(m.getFirstInningTotalScore());
        String second = nullIfEmpty(m.getSecInningTotalScore());
        String third = nullIfEmpty(m.getThirdInningTotalScore());
        String fourth = nullIfEmpty(m.getFourthInningTotalScore());


        String[] firstScore;
        String run;
        String over;

        WeltaViaTextView firstTeamRun = (WeltaViaTextView) v.findViewById(R.id.firstTeamRun);
        WeltaViaTextView firstTeamOver = (WeltaViaTextView) v.findViewById(R.id.firstTeamOver);
        WeltaViaTextView secondTeamRun = (WeltaViaTextView) v.findViewById(R.id.secondTeamRun);
        WeltaViaTextView secondTeamOver = (WeltaViaTextView) v.findViewById(R.id.secondTeamOver);

        if(first != null && !first.equals("")){
            // A limit of 2 splits at the first space only: "245/6 (50.0)" gives run "245/6" and
            // over "(50.0)". A score with no space fills only the run. Without a first-innings
            // score, both header views are hidden.
            firstScore = first.split(" ", 2);

            if(firstScore.length > 0){
                run = firstScore[0];
                if(run != null){
                    firstTeamRun.setText(run);
                }
            }
            if(firstScore.length > 1){
                over = firstScore[1];
                if(over != null){
                    firstTeamOver.setText(over);
                }
            }
        } else {
            firstTeamRun.setVisibility(View.GONE);
            firstTeamOver.setVisibility(View.GONE);


        }

        // A third innings batted by the first team overwrites its header run and over, so the
        // header shows that team's most recent innings. This block must stay after the
        // first-innings block.
        if(third != null && !third.equals("")
                && WeltaViaUtils.nullToEmpty(m.getThirdInningBatTeam()).equalsIgnoreCase(m.getFirstingBatTeam())){
            // The batting team names are compared ignoring case, so "IND" and "ind" count as the
            // same team.
            firstScore = third.split(" ", 2);

            if(firstScore.length > 0){
                run = firstScore[0];
                if(run != null){
                    firstTeamRun.setText(run);
                }
            }
            if(firstScore.length > 1){
                over = firstScore[1];
                if(over != null){
                    firstTeamOver.setText(over);
                }
            }
        }


        // The second team's header uses the same rules as the first team's: its own innings first,
        // then a fourth innings batted by it (below) overwrites it.
        if ((second != null && !second.equals(""))){
            String[] secondtempScore = second.split(" ", 2);

            if(secondtempScore.length > 0){
                run = secondtempScore[0];
                if(run != null){
                    secondTeamRun.setText(run);
                }
            }
            if(secondtempScore.length > 1){
                over = secondtempScore[1];
                if(over != null){
                    secondTeamOver.setText(over);
                }
            }

        } else {
            secondTeamOver.setVisibility(View.GONE);
            secondTeamRun.setVisibility(View.GONE);

        }


        // The fourth innings replaces the second team's header only when the team that batted it
        // matches the second batting team, ignoring case.
        if (fourth != null && !fourth.equals("")
                && WeltaViaUtils.nullToEmpty(m.getFourthInningBatTeam()).equalsIgnoreCase(m.getSecingBatTeam())){
            String[] fourthTempScore = fourth.split(" ", 2);

            if(fourthTempScore.length > 0){
                run = fourthTempScore[0];
                if(run != null){
                    secondTeamRun.setText(run);
                }
            }
            if(fourthTempScore.length > 1){
                over = fourthTempScore[1];
                if(over != null){
                    secondTeamOver.setText(over);
                }
            }
        }

        // With no third or fourth innings, the first two scores go to the third and fourth rows
        // and not the first and second. For example, a match with only two innings fills just the
        // lower rows, and the block near the end then hides the empty first two rows.
        if (first != null) {
            if (third != null || fourth != null){
                setScoreText(first, firstInningTotalScore, firstInningTotalOver);
            } else {
                setScoreText(first, thirdInningTotalScore, thirdInningTotalOver);
            }
        }

        if (second != null){
            if (third != null || fourth != null){
                setScoreText(second, secInningTotalScore, secInningTotalOver);
            } else {
                setScoreText(second, fourthInningTotalScore, fourthInningTotalOver);
            }
        }

        // The third innings goes into the row of the team that batted it and shows the "and"
        // marker on that team's first row. If its batting team matches neither team, nothing is
        // shown for it.
        if (third != null) {

            if (WeltaViaUtils.nullToEmpty(m.getThirdInningBatTeam()).equalsIgnoreCase(m.getFirstingBatTeam())) {
                setScoreText(third, thirdInningTotalScore, thirdInningTotalOver);
                firstInningAnd.setVisibility(View.VISIBLE);
            } else if (WeltaViaUtils.nullToEmpty(m.getThirdInningBatTeam()).equalsIgnoreCase(m.getSecingBatTeam())) {
                setScoreText(third, fourthInningTotalScore, fourthInningTotalOver);
                secInningAnd.setVisibility(View.VISIBLE);
            }

        }

        if (fourth != null) {
            // When the first team bats the fourth innings, that score takes the third row.
            // showOnlyView then hides the other over labels and keeps only the third row's over
            // label visible.
            if (WeltaViaUtils.nullToEmpty(m.getFourthInningBatTeam()).equalsIgnoreCase(m.getSecingBatTeam())) {
                setScoreText(fourth, fourthInningTotalScore, fourthInningTotalOver);
                secInningAnd.setVisibility(View.VISIBLE);
            } else if (WeltaViaUtils.nullToEmpty(m.getFourthInningBatTeam()).equalsIgnoreCase(m.getFirstingBatTeam())) {
                setScoreText(fourth, thirdInningTotalScore, thirdInningTotalOver);
                firstInningAnd.setVisibility(View.VISIBLE);
                showOnlyView(thirdInningTotalOver, fourthInningTotalOver, thirdInningTotalOver, secInningTotalOver, firstInningTotalOver);
            }
        }

        // Unless the first team batted the fourth innings, this shows the over label of the latest
        // row whose text is longer than one character, checking the fourth, third, second and
        // first rows in that order. For example, with the fourth row empty and the third showing
        // "(42.3)", the third row's overs become visible. Only one label is made visible here, and
        // none is hidden.
        if (!WeltaViaUtils.nullToEmpty(m.getFirstingBatTeam()).equalsIgnoreCase(m.getFourthInningBatTeam())) {
            if(fourthInningTotalOver.getText().length() > 1){
                fourthInningTotalOver.setVisibility(View.VISIBLE);
            } else if(thirdInningTotalOver.getText().length() > 1){
                thirdInningTotalOver.setVisibility(View.VISIBLE);
            } else if(secInningTotalOver.getText().length() > 1){
                secInningTotalOver.setVisibility(View.VISIBLE);
            } else {
                firstInningTotalOver.setVisibility(View.VISIBLE);
            }
        }

        // Each flag URL loads into both the static and the animated image view. With no URL, only
        // the static view is hidden.
        if (m.getTeamAFlag() != null && m.getTeamAFlag().length() > 0) {
            ImageLoader.loadImage(context, m.getTeamAFlag(), fristCounteryFlag);
            ImageLoader.loadImage(context, m.getTeamAFlag(), firstTeamFlagAnimation);
        } else {
            fristCounteryFlag.setVisibility(View.GONE);
        }

        if (m.getTeamBFlag() != null && m.getTeamBFlag().length() > 0) {
            ImageLoader.loadImage(context, m.getTeamBFlag(), secondCountryFlag);
            ImageLoader.loadImage(context, m.getTeamBFlag(), secondTeamFlagAnimation);
        } else {
            secondCountryFlag.setVisibility(View.GONE);
        }

        // These read back text set above. Both are empty when the scores were placed in the third
        // and fourth rows, for example in a match with no third or fourth innings.
        boolean isFirstEmpty = firstInningTotalScore.getText().length() == 0;
        boolean isSecondEmpty = secInningTotalScore.getText().length() == 0;

        if (isFirstEmpty & isSecondEmpty) {
            firstInningScoreLayout.setVisibility(View.GONE);
            secondInningScoreLayout.setVisibility(View.GONE);
            // One params object, full width with wrap-content height and a top margin of ten_dp,
            // replaces the layout params of both lower rows once the upper rows are gone.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, (int) context.getResources().getDimension(R.dimen.ten_dp), 0, 0);
            thirdInningScoreLayout.setLayoutParams(params);
            fourthInningScoreLayout.setLayoutParams(params);
        }
    }

    @Override
    public int getCount() {
        // The page count follows the list size at each call.
        return matches.size();
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object object) {
        ((ViewPager)viewGroup).removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // An identity test is enough because instantiateItem returns the page view itself as the
        // key.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int groupPosition) {
        // A null entry still produces a card, just an unbound one.
        final Match bean = matches.get(groupPosition);

        // The card is inflated with no parent, so the root's XML layout params are not applied
        // here. The pager sets them when the view is added.
        View v = inflater.inflate(R.layout.home_cricket_card_row_new, null);

        if (bean != null) {
            try {
                // Catching here means a failure partway through binding leaves a partly filled
                // card instead of ending page creation.
                bindMatch(v, bean);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        LinearLayout cricketCardTopLayout = (LinearLayout) v.findViewById(R.id.cricketCardTopLayout);

        // The ten_dp size in pixels is divided by the display density and truncated; for example,
        // 30 px at density 3.0 gives 10.
        int padding = (int) ((context.getResources().getDimension(R.dimen.ten_dp)) / context.getResources().getDisplayMetrics().density);

        // The last card also gets right padding
        if (groupPosition != matches.size()-1) {
            // Every card except the last gets no right padding.
            cricketCardTopLayout.setPadding(padding, padding, 0, padding);
        } else {
            cricketCardTopLayout.setPadding(padding, padding, padding, padding);
        }

        ((ViewPager) container).addView(v);
        return v;
    }

}

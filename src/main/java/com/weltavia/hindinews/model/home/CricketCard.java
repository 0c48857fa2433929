/*
 * Pairs a heading string with a list of Match items. The list is stored and returned by reference,
 * so a caller's later changes through setMatch or getMatch show up in this card.
 */
package com.weltavia.hindinews.model.home;

import java.util.ArrayList;

public class CricketCard extends BaseModel {
    private String card_heading;
    private ArrayList<Match> match;

    public String getCard_heading() {
        return card_heading;
    }

    public ArrayList<Match> getMatch() {
        return match;
    }

    public void setCard_heading(String card_heading) {
        this.card_heading = card_heading;
    }

    public void setMatch(ArrayList<Match> match) {
        this.match = match;
    }
}

/*
 * Holds one match summary: a live flag, result and toss text, the current inning, series details,
 * two teams' names and flags, links, and a list of InningsModel entries. The class only stores
 * values; it never derives one field from another. For example, current_inning is a separate
 * string that nothing here checks against the inning_id values in innings, and is_live is not
 * worked out from result. Every value except is_live is null until set, and is_live reads false
 * until setIs_live(true) runs.
 */
package com.weltavia.hindinews.model.ipl;

import java.util.ArrayList;

public class IplCricketModel {

    /**
     * Package-private like the other fields, so same-package code can change it without going
     * through setIs_live.
     */
    boolean is_live;
    String result;
    String toss;
    String current_inning;
    String series_short_title;
    /**
     * The URL fields are plain strings with no format check, so a null or malformed link reaches
     * whatever opens it unchanged.
     */
    String series_url;
    String team1_flag;
    String team1_full_name;
    String team2_flag;
    String team2_full_name;
    String fullscorecard_url;
    String commentary_url;

    /**
     * Null until setInnings runs; the list is stored and returned by reference with no copy.
     */
    ArrayList<InningsModel> innings;

    public boolean isIs_live() {
        return is_live;
    }

    public void setIs_live(boolean is_live) {
        this.is_live = is_live;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getToss() {
        return toss;
    }

    public void setToss(String toss) {
        this.toss = toss;
    }

    public String getCurrent_inning() {
        return current_inning;
    }

    public void setCurrent_inning(String current_inning) {
        this.current_inning = current_inning;
    }

    public String getSeries_short_title() {
        return series_short_title;
    }

    public void setSeries_short_title(String series_short_title) {
        this.series_short_title = series_short_title;
    }

    public String getSeries_url() {
        return series_url;
    }

    public void setSeries_url(String series_url) {
        this.series_url = series_url;
    }

    public String getTeam1_flag() {
        return team1_flag;
    }

    public void setTeam1_flag(String team1_flag) {
        this.team1_flag = team1_flag;
    }

    public String getTeam1_full_name() {
        return team1_full_name;
    }

    public void setTeam1_full_name(String team1_full_name) {
        this.team1_full_name = team1_full_name;
    }

    public String getTeam2_flag() {
        return team2_flag;
    }

    public void setTeam2_flag(String team2_flag) {
        this.team2_flag = team2_flag;
    }

    public String getTeam2_full_name() {
        return team2_full_name;
    }

    public void setTeam2_full_name(String team2_full_name) {
        this.team2_full_name = team2_full_name;
    }

    public String getFullscorecard_url() {
        return fullscorecard_url;
    }

    public void setFullscorecard_url(String fullscorecard_url) {
        this.fullscorecard_url = fullscorecard_url;
    }

    public String getCommentary_url() {
        return commentary_url;
    }

    public void setCommentary_url(String commentary_url) {
        this.commentary_url = commentary_url;
    }

    /**
     * Returns the stored list itself, so a caller adding or removing entries changes this model's
     * innings.
     */
    public ArrayList<InningsModel> getInnings() {
        return innings;
    }

    public void setInnings(ArrayList<InningsModel> innings) {
        this.innings = innings;
    }


}

/*
 * Holds one inning's figures: an id, overs, runs and wickets kept as strings, plus an int
 * isplaying that reads 0 until it is set.
 */
package com.weltavia.hindinews.model.ipl;

public class InningsModel {

    /**
     * These fields have no access modifier, so any class in this package can read or write them
     * directly, bypassing the accessors.
     */
    String inning_id;
    String over;
    int isplaying;
    String run;
    String wicket;


    public String getInning_id() {
        return inning_id;
    }

    public void setInning_id(String inning_id) {
        this.inning_id = inning_id;
    }

    public String getOver() {
        return over;
    }

    public void setOver(String over) {
        this.over = over;
    }

    public int getIsplaying() {
        return isplaying;
    }

    public void setIsplaying(int isplaying) {
        this.isplaying = isplaying;
    }

    public String getRun() {
        return run;
    }

    public void setRun(String run) {
        this.run = run;
    }

    public String getWicket() {
        return wicket;
    }

    public void setWicket(String wicket) {
        this.wicket = wicket;
    }
}

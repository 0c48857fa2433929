/*
 * Holds one row of quote-style values as plain strings, with a getter and setter per field and no
 * validation, conversion or defaults beyond null. Every price-like value, including change and
 * per_change, stays text, so any arithmetic or comparison must parse it first and handle null or
 * non-numeric input. MarqueeResponseModel carries a list of these rows.
 */
package com.weltavia.hindinews.model;

public class MarqueData {
    private String a;

    private String change;

    private String fincode;

    private String high;

    /**
     * Low, Ltp and Upd_time start with a capital letter while their accessors use the usual
     * getLow, getLtp and getUpd_time names; keep field and accessor names in step when renaming.
     */
    private String Low;

    private String Ltp;

    private String open;

    private String per_change;

    private String preprice;

    private String s_name;

    private String scripcode;

    private String Upd_time;

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public String getFincode() {
        return fincode;
    }

    public void setFincode(String fincode) {
        this.fincode = fincode;
    }

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getLow() {
        return Low;
    }

    public void setLow(String Low) {
        this.Low = Low;
    }

    public String getLtp() {
        return Ltp;
    }

    public void setLtp(String Ltp) {
        this.Ltp = Ltp;
    }

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public String getPer_change() {
        return per_change;
    }

    public void setPer_change(String per_change) {
        this.per_change = per_change;
    }

    public String getPreprice() {
        return preprice;
    }

    public void setPreprice(String preprice) {
        this.preprice = preprice;
    }

    public String getS_name() {
        return s_name;
    }

    public void setS_name(String s_name) {
        this.s_name = s_name;
    }

    public String getScripcode() {
        return scripcode;
    }

    public void setScripcode(String scripcode) {
        this.scripcode = scripcode;
    }

    public String getUpd_time() {
        return Upd_time;
    }

    public void setUpd_time(String Upd_time) {
        this.Upd_time = Upd_time;
    }

    /**
     * Builds a debug string labelled ClassPojo that lists every field in a fixed order unrelated
     * to declaration order; unset fields print as null.
     */
    @Override
    public String toString() {
        return "ClassPojo [Upd_time = " + Upd_time + ", a = " + a + ", high = " + high + ", Low = " + Low + ", preprice = " + preprice + ", change = " + change + ", scripcode = " + scripcode + ", Ltp = " + Ltp + ", s_name = " + s_name + ", per_change = " + per_change + ", fincode = " + fincode + ", open = " + open + "]";
    }
}

/*
 * Ordered list of report entries that OutputDispatcher walks by index, sending each entry to the
 * handler whose id it carries.
 */
package com.cyratra.android.verification.report;

import java.util.ArrayList;

public class TestOutput {

    private ArrayList<ReportEntry> items;

    /**
     * Entries passed here keep their argument order, and addItem appends after them.
     */
    public TestOutput(ReportEntry... items){
        this.items = new ArrayList<>();

        for(int i=0; i<items.length; i++){
            this.items.add(items[i]);
        }
    }

    public void addItem(ReportEntry item){
        items.add(item);
    }

    public ReportEntry getItem(int idx){
        return items.get(idx);
    }

    public boolean isEmpty(){
        return items.isEmpty();
    }

    public int size(){
        return items.size();
    }
}

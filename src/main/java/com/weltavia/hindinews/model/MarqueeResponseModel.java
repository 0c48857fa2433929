/*
 * Wraps a list of MarqueData rows under the field Table; the getter returns the stored list
 * itself, and the list is null until set.
 */
package com.weltavia.hindinews.model;

import java.util.ArrayList;

public class MarqueeResponseModel {

    public ArrayList<MarqueData> getTable() {
        return Table;
    }

    public void setTable(ArrayList<MarqueData> table) {
        Table = table;
    }

    private ArrayList<MarqueData> Table;

    @Override
    public String toString() {
        return "ClassPojo [Table = " + Table + "]";
    }
}

/*
 * Wraps a list of ReadOffLineModel rows; the list stays null until setArrayList stores one, and
 * getArrayList returns that same list.
 */
package com.weltavia.hindinews.model.readoffline;

import java.util.ArrayList;

public class ReadOffLineSet {

    private ArrayList<ReadOffLineModel> arrayList;



    public ArrayList<ReadOffLineModel> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<ReadOffLineModel> arrayList) {
        this.arrayList = arrayList;
    }
}

/*
 * Holds one read-offline row: a name, an offline flag and an integer row type, each read and
 * written through plain accessors.
 */
package com.weltavia.hindinews.model.readoffline;

public class ReadOffLineModel {

    private String rowName;
    /**
     * Starts false until setReadOffline is called.
     */
    private boolean readOffline;
    private int rowType;


    public String getRowName() {
        return rowName;
    }

    public int getRowType() {
        return rowType;
    }

    public boolean isReadOffline() {
        return readOffline;
    }

    public void setReadOffline(boolean readOffline) {
        this.readOffline = readOffline;
    }


    public void setRowName(String rowName) {
        this.rowName = rowName;
    }

    public void setRowType(int rowType) {
        this.rowType = rowType;
    }
}

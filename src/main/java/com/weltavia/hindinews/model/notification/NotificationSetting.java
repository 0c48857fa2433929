/*
 * Holds a list of NotificationSettingModel entries; getArrayList returns the same list
 * setArrayList stored, or null before that.
 */
package com.weltavia.hindinews.model.notification;

import java.util.ArrayList;

public class NotificationSetting {

    private ArrayList<NotificationSettingModel> arrayList;

    public ArrayList<NotificationSettingModel> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<NotificationSettingModel> arrayList) {
        this.arrayList = arrayList;
    }
}

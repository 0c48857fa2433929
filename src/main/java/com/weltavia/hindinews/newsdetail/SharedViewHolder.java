/*
 * Lazily created single holder whose public field keeps one SharedView reference that any caller
 * can set or read.
 */
package com.weltavia.hindinews.newsdetail;

import com.weltavia.hindinews.view.SharedView;

public class SharedViewHolder {

    public SharedView view;
    public static SharedViewHolder instance;

    public static SharedViewHolder getInstance(){
        if(instance == null){
            instance = new SharedViewHolder();
        }

        return instance;
    }
}

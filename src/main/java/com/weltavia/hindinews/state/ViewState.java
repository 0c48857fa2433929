/*
 * Creates one shared instance on the first getInstance call and returns it afterwards; activeView
 * is null until a screen sets it.
 */
package com.weltavia.hindinews.state;

import com.weltavia.hindinews.view.ActiveView;

/**
 * The view that is active on screen, shared by the screens.
 */
public class ViewState {

    private static ViewState instance;

    public ActiveView activeView;

    public static ViewState getInstance() {
        if (instance == null) {
            instance = new ViewState();
        }
        return instance;
    }
}

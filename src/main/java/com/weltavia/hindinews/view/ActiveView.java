package com.weltavia.hindinews.view;

/**
 * The view that is active on screen (ViewState.activeView); nothing sets one yet.
 */
public class ActiveView {
}

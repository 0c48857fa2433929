package com.weltavia.hindinews.callback;

/**
 * Implemented by a ViewHolder to react when a drag or swipe on it starts and ends.
 */
public interface SelectionListener {

    /**
     * Callback when item selected
     */
    void onItemSelected();

    /**
     * Callback when item finished selection
     */
    void onItemCleared();
}

package com.weltavia.hindinews.callback;

/**
 * Implemented by the list owner; ItemTouchCallback forwards swipe and move events here using
 * adapter positions.
 */
public interface ItemMoveListener {

    /**
     * Swipe of the item
     *
     * @param position current position
     */
    void onItemSwiped(int position);

    /**
     * Move item
     *
     * @param fromPosition first position
     * @param toPosition   new position
     */
    boolean onItemMoved(int fromPosition, int toPosition);
}

/*
 * Connects ItemTouchHelper gestures on a RecyclerView to an ItemMoveListener and to view holders
 * that implement SelectionListener. getMovementFlags decides per row which drags are allowed, and
 * onMove passes a move between adapter positions to the listener. The holder hears onItemSelected
 * when a gesture starts and onItemCleared when clearView ends it, while onChildDraw fades a swiped
 * row by its offset.
 */
package com.weltavia.hindinews.callback;

import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zee24taas.news.R;

public class ItemTouchCallback extends ItemTouchHelper.Callback {

    private final ItemMoveListener moveListener;

    public ItemTouchCallback(ItemMoveListener listener) {
        moveListener = listener;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Swipe fades the row in onChildDraw(), so alpha must be restored here or a recycled view stays
        // faded.
        viewHolder.itemView.setAlpha(1.0f);

        // Holders that implement SelectionListener are told the gesture is over; other holders are
        // left alone.
        if (viewHolder instanceof SelectionListener) {
            ((SelectionListener) viewHolder).onItemCleared();
        }

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // 0 is the idle state
        if (actionState != 0) {
            if (viewHolder instanceof SelectionListener) {

                ((SelectionListener) viewHolder).onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        moveListener.onItemSwiped(viewHolder.getAdapterPosition());
    }

    /**
     * Drag directions are the first argument of makeMovementFlags and swipe directions the second,
     * which is 0 in each branch here; returning 0 leaves the row neither draggable nor swipeable.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //for grid layout enable move all direction
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // up | down | left | right
            return ItemTouchHelper.Callback.makeMovementFlags(15, 0);
        }
        // Outside a grid, a row can be dragged only while its swap icon view exists and is
        // visible.
        ImageView imageView = (ImageView) viewHolder.itemView.findViewById(R.id.swap_icon);
        if (null != imageView && imageView.getVisibility() == View.VISIBLE) {
            // up | down while the swap icon is shown
            return ItemTouchHelper.Callback.makeMovementFlags(3, 0);
        } else {
            return 0;
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning false refuses the move, so rows of different view types never trade places.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        moveListener.onItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder vh, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // 1 is the swipe state
        if (actionState == 1) {
            // A dX of 270 on a 540-pixel-wide row gives alpha 0.5; abs makes left and right swipes
            // fade alike, and the row is fully transparent after travelling its own width.
            float alpha = 1.0f - Math.abs(dX) / (float) vh.itemView.getWidth();
            vh.itemView.setAlpha(alpha);
            vh.itemView.setTranslationX(dX);

        } else {
            super.onChildDraw(c, recyclerView, vh, dX, dY, actionState, isCurrentlyActive);
        }
    }
}

/*
 * Wraps the parent's layout pass in a catch for IndexOutOfBoundsException and turns off predictive
 * animations, so adapter changes that arrive out of step do not end in a crash.
 */
package com.weltavia.hindinews.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltavia.hindinews.utillity.AppLogger;

/**
 * LinearLayoutManager for lists whose adapters are told of changes after the fact: a layout pass
 * that finds the adapter and its notifications out of step ("Inconsistency detected") is logged
 * and skipped instead of crashing, and predictive item animations are off.
 */
public class LinearLayoutManagerWrapper extends LinearLayoutManager {

    public LinearLayoutManagerWrapper(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only IndexOutOfBoundsException is caught; any other exception still propagates.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The failed pass is logged and dropped, so the views stay as they were until the next
            // layout.
            AppLogger.error("LinearLayoutManagerWrapper", "onLayoutChildren", e);
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // With predictive animations off, RecyclerView skips the pre-layout pass that needs the
        // old and new adapter positions to agree.
        return false;
    }
}

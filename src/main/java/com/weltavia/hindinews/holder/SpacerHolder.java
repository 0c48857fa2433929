/*
 * Minimal RecyclerView holder that wraps the item view and holds no fields or bind logic.
 */
package com.weltavia.hindinews.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacerHolder extends RecyclerView.ViewHolder {

    public SpacerHolder(View itemView) {
        super(itemView);
    }
}

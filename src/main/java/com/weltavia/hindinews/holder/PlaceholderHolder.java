/*
 * Minimal RecyclerView holder that wraps the item view, with no fields or binding.
 */
package com.weltavia.hindinews.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PlaceholderHolder extends RecyclerView.ViewHolder {

    public PlaceholderHolder(View itemView) {
        super(itemView);
    }
}

/*
 * Single-method callback that hands a RecyclerView view holder to its implementer.
 */
package com.weltavia.hindinews.callback;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderListener{
    void onItemFinished( RecyclerView.ViewHolder viewHolder);
}

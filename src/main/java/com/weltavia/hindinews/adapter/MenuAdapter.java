/*
 * Shows a mixed menu and settings list in a RecyclerView, choosing a row layout and holder from
 * each model's row type. getItemViewType passes row types 1 to 7 and 9 through unchanged and maps
 * all others to 0. onCreateViewHolder inflates a layout per type, and onBindViewHolder hands the
 * model to the matching holder's bind method. Checkable rows forward a press on their swap icon to
 * the drag listener, and onItemMoved then reorders the shared menuItems list in place, so the
 * caller's list reflects the new order.
 */
package com.weltavia.hindinews.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zee24taas.news.R;
import com.weltavia.hindinews.callback.ItemMoveListener;
import com.weltavia.hindinews.callback.ViewHolderListener;
import com.weltavia.hindinews.holder.SettingsSwitchHolder;
import com.weltavia.hindinews.viewholder.MenuCheckableHolder;
import com.weltavia.hindinews.viewholder.MenuRatingHolder;
import com.weltavia.hindinews.viewholder.MenuViewHolder;
import com.weltavia.hindinews.viewholder.TextSizeHolder;
import com.weltavia.hindinews.model.MenuAndSettingModel;

import java.util.ArrayList;
import java.util.Collections;

public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemMoveListener {


    /**
     * Receives the holder of a checkable row when its swap icon is pressed.
     */
    private final ViewHolderListener dragListener;
    private Context context;
    /**
     * Shared with the caller by reference, so reordering in onItemMoved changes this same list.
     */
    public ArrayList<MenuAndSettingModel> menuItems;
    /**
     * Not set in this class; it is read on every bind of a type 2 row and passed to that row's
     * holder.
     */
    public boolean isSelectable;


    public MenuAdapter(Context context, ViewHolderListener dragListener, ArrayList<MenuAndSettingModel> menuItems) {
        this.dragListener = dragListener;
        this.menuItems = menuItems;
        this.context = context;
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Types 6 and 7 ignore this model, and type 5 search rows have no binding branch at all.
        MenuAndSettingModel menuModel = menuItems.get(position);

        // Types 1 and 3 share MenuViewHolder: type 1 binds the full row with this adapter passed
        // in, while type 3 only hides the row's extras.
        if (holder.getItemViewType() == 1) {
            MenuViewHolder menuHolder = (MenuViewHolder) holder;
            menuHolder.bind(menuHolder, menuModel, context, this);
        } else if (holder.getItemViewType() == 3) {
            MenuViewHolder menuHolder = (MenuViewHolder) holder;
            menuHolder.hideExtras(menuHolder, menuModel);
        } else if (holder.getItemViewType() == 2) {

            MenuCheckableHolder menuCheckableHolder = (MenuCheckableHolder) holder;
            menuCheckableHolder.bindMenuItem(menuCheckableHolder, menuModel, context, isSelectable);
            // Marks the holder as not recyclable, so RecyclerView does not return it to the pool
            // for rebinding to another row.
            menuCheckableHolder.setIsRecyclable(false);
            menuCheckableHolder.swapIcon.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Only the initial press is reported to the drag listener; returning false
                    // leaves the event unconsumed, so the icon's other touch handling still runs.
                    if (MotionEventCompat.getActionMasked(motionEvent) == MotionEvent.ACTION_DOWN) {
                        dragListener.onItemFinished(holder);
                    }
                    return false;
                }
            });


        } else if (holder.getItemViewType() == 4) {
            MenuRatingHolder ratingHolder = (MenuRatingHolder) holder;
            ratingHolder.bindSettingItem(ratingHolder, menuModel, context);

        } else if (holder.getItemViewType() == 6) {
            // Types 6 and 9 share SettingsSwitchHolder, but the type 6 bind takes no model, so
            // that row's content comes from the context alone.
            SettingsSwitchHolder settingsSwitchHolder = (SettingsSwitchHolder) holder;
            settingsSwitchHolder.bindNightModeSwitch(settingsSwitchHolder, context);
        } else if (holder.getItemViewType() == 9) {
            SettingsSwitchHolder settingsSwitchHolder = (SettingsSwitchHolder) holder;
            settingsSwitchHolder.bindIplSwitch(settingsSwitchHolder, menuModel, context);
        } else if (holder.getItemViewType() == 7) {
            TextSizeHolder sizeHolder = (TextSizeHolder) holder;
            sizeHolder.bindTextSize(sizeHolder, context);
        }


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Types 1 and 3 inflate the same title layout and differ only in how onBindViewHolder
        // fills it.
        if (viewType == 1 || viewType == 3) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.menu_title_row, parent, false);
            return new MenuViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.menu_subtitle_row, parent, false);
            return new MenuCheckableHolder(view);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.simple_text, parent, false);

            return new MenuRatingHolder(view);
        } else if (viewType == 6) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ipl_toggle_row, parent, false);

            return new SettingsSwitchHolder(view);
        } else if (viewType == 9) {
            // Same toggle layout as type 6; the two types differ only in their bind call.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ipl_toggle_row, parent, false);

            return new SettingsSwitchHolder(view);
        } else if (viewType == 5) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.menu_search_row, parent, false);

            return new SearchViewHolder(view);
        } else if (viewType == 7) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.text_size_layout, parent, false);

            return new TextSizeHolder(view);
        } else {
            // Reached for type 0 and any other unmapped type.
            return null;
        }
    }


    @Override
    public boolean onItemMoved(int fromPosition, int toPosition) {

        // Exchanges the two entries rather than shifting the ones between them; for neighbouring
        // positions such as 2 and 3, the result is the same as moving one past the other.
        Collections.swap(menuItems, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);

        return true;
    }

    /**
     * Swiping leaves the list unchanged.
     */
    @Override
    public void onItemSwiped(int position) {


    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    @Override
    public int getItemViewType(int position) {


        // Row type 8, negative values and unknown values all fall to 0, which has no holder in
        // onCreateViewHolder.
        if (1 == menuItems.get(position).getRowType()) {
            return 1;
        } else if (2 == menuItems.get(position).getRowType()) {
            return 2;
        } else if (3 == menuItems.get(position).getRowType()) {
            return 3;
        } else if (4 == menuItems.get(position).getRowType()) {
            return 4;
        } else if (6 == menuItems.get(position).getRowType()) {
            return 6;
        } else if (9 == menuItems.get(position).getRowType()) {
            return 9;
        } else if (5 == menuItems.get(position).getRowType()) {
            return 5;
        }else if (7 == menuItems.get(position).getRowType()) {
            return 7;
        } else {
            return 0;
        }
    }

    /**
     * Holder for type 5 rows; its views are looked up here, but nothing in this adapter binds
     * them.
     */
    public static class SearchViewHolder extends RecyclerView.ViewHolder {
        EditText searchEditText;
        ImageView searchIconView;

        SearchViewHolder(@NonNull View itemView) {
            super(itemView);

            searchEditText = itemView.findViewById(R.id.searchText);
            searchIconView = itemView.findViewById(R.id.searchIcon);
        }
    }
}

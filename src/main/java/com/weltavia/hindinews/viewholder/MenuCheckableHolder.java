/*
 * Binds one menu row: an upper-cased title and, for a single row kind, a checkbox plus swap icon
 * that write the checked state back into the model. Tapping the title clears the application's
 * menu-open flag and, outside checkbox mode, opens a section through the hosting BaseActivity.
 * onItemSelected and onItemCleared tint the row while it is selected.
 */
package com.weltavia.hindinews.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zee24taas.news.R;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.callback.SelectionListener;
import com.weltavia.hindinews.model.MenuAndSettingModel;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.WeltaViaTextView;

public class MenuCheckableHolder extends RecyclerView.ViewHolder implements SelectionListener {
    WeltaViaTextView subtitleText;
    CheckBox checkBox;
    public ImageView swapIcon;

    public MenuCheckableHolder(View itemView) {
        super(itemView);
        subtitleText = (WeltaViaTextView) itemView.findViewById(R.id.menuSubTitleText);
        checkBox = (CheckBox) itemView.findViewById(R.id.checkboxIcon);
        swapIcon = (ImageView) itemView.findViewById(R.id.swap_icon);
    }

    public void bindMenuItem(final MenuCheckableHolder holder, final MenuAndSettingModel model, final Context activityContext, final boolean showCheckBox) {
        holder.subtitleText.setStyledText(WeltaViaUtils.nullToEmpty(model.getRowName()).toUpperCase(), 0);
        holder.checkBox.setChecked(model.isRowSelect());
        holder.checkBox.setTag(model);
        // Only rows with uniq id 7 show the checkbox and swap icon, and only in checkbox mode.
        // All other rows hide them.
        if (showCheckBox && model.getUniqId() == 7) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.swapIcon.setVisibility(View.VISIBLE);
            // Each click copies isChecked into model.setRowSelect, so the model, not the view,
            // holds the selection that later binds restore.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckBox checkBox1 = (CheckBox) view;
                    if (checkBox1.isChecked()) {
                        model.setRowSelect(true);
                    } else {
                        model.setRowSelect(false);
                    }
                }
            });
        } else {
            holder.swapIcon.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.GONE);
        }
        holder.subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WeltaViaApplication.getInstance().isMenuOpened = false;

                // In checkbox mode the tap only clears the menu flag. Photo gallery and video
                // rows, matched ignoring case, open through openMenuSection. Every other row,
                // including one with a null news type, opens a news sub-list from its section
                // urls.
                if (!showCheckBox) {
                    String news_type = model.getNews_type();
                    if (news_type != null && (news_type.equalsIgnoreCase("photogallery") || news_type.equalsIgnoreCase("videos"))) {
                        ((BaseActivity) activityContext).openMenuSection(activityContext, model, "menuList");

                    } else {
                        ((BaseActivity) activityContext).openSectionSubList((BaseActivity) activityContext, model.getRowName(), model.getSection_url(), model.getSection_s3_url(), "News");
                    }
                }
            }
        });
    }

    @Override
    public void onItemSelected() {
        itemView.setBackgroundColor(Color.LTGRAY);
    }

    @Override
    public void onItemCleared() {
        // Zero is a fully transparent colour, which removes the grey highlight set by
        // onItemSelected.
        itemView.setBackgroundColor(0);
    }
}

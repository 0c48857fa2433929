/*
 * Binds a row of the menu-and-settings list: a styled title plus, depending on the row's id, a
 * next arrow or an Edit/DONE toggle. Row id 5 opens channel selection and shows its arrow in a
 * colour that depends on night mode. Row id 6 switches the MenuAdapter between selectable and
 * normal mode, saves the menu when leaving edit mode and refreshes the list through the
 * MenuAndSetting activity. The context must be a BaseActivity for row 5 and a MenuAndSetting for
 * row 6, because both are cast on click.
 */
package com.weltavia.hindinews.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zee24taas.news.R;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.activity.MenuAndSetting;
import com.weltavia.hindinews.adapter.MenuAdapter;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.model.MenuAndSettingModel;
import com.weltavia.hindinews.view.WeltaViaTextView;

public class MenuViewHolder extends RecyclerView.ViewHolder {

    WeltaViaTextView titleView;
    WeltaViaTextView doneView;
    ImageView nextIconView;
    FrameLayout rowLayout;

    public MenuViewHolder(View itemView){
        super(itemView);
        titleView = (WeltaViaTextView) itemView.findViewById(R.id.titleText);
        doneView = (WeltaViaTextView) itemView.findViewById(R.id.doneText);
        nextIconView = (ImageView) itemView.findViewById(R.id.nextIcon);
        rowLayout = (FrameLayout) itemView.findViewById(R.id.frameLayout);
    }


    /**
     * Shows only the title; the arrow and the Edit/DONE label are hidden.
     */
    public void hideExtras(MenuViewHolder holder,MenuAndSettingModel settingModel){
        holder.titleView.setStyledText(settingModel.getRowName(), 1);
        holder.nextIconView.setVisibility(View.GONE);
        holder.doneView.setVisibility(View.GONE);
    }


    public void bind(final MenuViewHolder holder,MenuAndSettingModel settingModel , final Context context,final MenuAdapter adapter){
        holder.titleView.setStyledText(settingModel.getRowName(), 1);
        if(settingModel.getUniqId() == 5){
            // Language row: opens the channel selection screen
            holder.nextIconView.setVisibility(View.VISIBLE);
            // In night mode the white arrow is used; otherwise the circle arrow is used.
            if(PreferenceStore.getBoolean("nightmode",context))
                holder.nextIconView.setImageResource(R.drawable.next_white);
            else
                holder.nextIconView.setImageResource(R.drawable.circle_arrow);
            String language = PreferenceStore.getString("CURRENT_LANGUAGE", context);
            // When a language is already stored, the row's own name is replaced with "Select
            // Language".
            if(null != language && language.length()>0)
                holder.titleView.setStyledText("Select Language", 1);
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) context).openSelectChannel(context);
                }
            });
            rowLayout.setBackgroundColor(context.getResources().getColor(R.color.menu_subtitle_new));
        } else if(settingModel.getUniqId() == 6){
            // Edit row: toggles between edit and done mode
            holder.doneView.setVisibility(View.VISIBLE);
            holder.doneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView textView = (TextView) view;
                    // The tapped label's current text decides the mode. "DONE", in any case, saves
                    // adapter.menuItems and leaves edit mode. Any other text enters edit mode.
                    // Both paths end with refreshAdapter so rows redraw under the new isSelectable
                    // value.
                    if(textView.getText().toString().equalsIgnoreCase("DONE")){
                        holder.doneView.setStyledText("Edit", 1);
                        holder.doneView.setTextColor(context.getResources().getColor(R.color.menu_text_black_color));
                        adapter.isSelectable = false;
                        ((MenuAndSetting)context).saveMenuSelection(adapter.menuItems);
                    }else {
                        holder.doneView.setStyledText("DONE", 1);
                        holder.doneView.setTextColor(context.getResources().getColor(R.color.blue_submit_button_color));
                        adapter.isSelectable = true;
                    }
                    ((MenuAndSetting)context).refreshAdapter();
                }
            });

        }


    }





}

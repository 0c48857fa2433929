/*
 * Binds the text-size row, which has three icons. A tap on an icon marks it selected and saves two
 * preferences: the icon's view id under textSizeIcon and the matching size from the application
 * under textSize. On bind, the stored view id is compared with each icon's id to restore the
 * highlight.
 */
package com.weltavia.hindinews.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zee24taas.news.R;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.view.WeltaViaTextView;

public class TextSizeHolder extends RecyclerView.ViewHolder {
    ImageView smallTextIcon;
    ImageView mediumTextIcon;
    ImageView largeTextIcon;
    WeltaViaTextView textSizeText;

    public TextSizeHolder(View itemView) {
        super(itemView);
        smallTextIcon = (ImageView) itemView.findViewById(R.id.smallTextIcon);
        mediumTextIcon = (ImageView) itemView.findViewById(R.id.mediumTextIcon);
        largeTextIcon = (ImageView) itemView.findViewById(R.id.largeTextIcon);
        textSizeText = (WeltaViaTextView) itemView.findViewById(R.id.textSizeTextView);
    }

    /**
     * Sets all three icons to their unselected drawables; each click calls this first so only the
     * tapped icon ends up selected.
     */
    public void resetTextSizeIcons() {
        smallTextIcon.setImageResource(R.drawable.small_text_unselect);
        mediumTextIcon.setImageResource(R.drawable.medium_text_unselect);
        largeTextIcon.setImageResource(R.drawable.large_text_unselect);
    }

    public void bindTextSize(final TextSizeHolder holder, final Context context) {
        textSizeText.setText("TEXT SIZE");
        // Holds the view id that a click listener saved under textSizeIcon; when it matches none
        // of the three icon ids, no branch runs and the icons keep their current drawables.
        int colorResId = PreferenceStore.getInt("textSizeIcon", context);
        if (colorResId == holder.smallTextIcon.getId()) {
            holder.smallTextIcon.performClick();
            smallTextIcon.setImageResource(R.drawable.small_text_select);
            mediumTextIcon.setImageResource(R.drawable.medium_text_unselect);
            largeTextIcon.setImageResource(R.drawable.large_text_unselect);
        } else if (colorResId == holder.mediumTextIcon.getId()) {
            holder.mediumTextIcon.performClick();
            mediumTextIcon.setImageResource(R.drawable.medium_text_select);
            largeTextIcon.setImageResource(R.drawable.large_text_unselect);
            smallTextIcon.setImageResource(R.drawable.small_text_unselect);
        } else if (colorResId == holder.largeTextIcon.getId()) {
            holder.largeTextIcon.performClick();
            largeTextIcon.setImageResource(R.drawable.large_text_select);
            mediumTextIcon.setImageResource(R.drawable.medium_text_unselect);
            smallTextIcon.setImageResource(R.drawable.small_text_unselect);
        }
        // Each listener saves the icon id and then the size value, so the highlight restored on
        // the next bind agrees with the saved size.
        holder.smallTextIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetTextSizeIcons();
                smallTextIcon.setImageResource(R.drawable.small_text_select);
                PreferenceStore.setInt("textSizeIcon", smallTextIcon.getId(), context);
                // The size is read from the application's smallTextSize field at click time and
                // stored as a plain number, so later changes to that field do not update the saved
                // value.
                PreferenceStore.setInt("textSize", WeltaViaApplication.getInstance().smallTextSize, context);
            }
        });

        holder.mediumTextIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetTextSizeIcons();
                mediumTextIcon.setImageResource(R.drawable.medium_text_select);
                PreferenceStore.setInt("textSizeIcon", mediumTextIcon.getId(), context);
                PreferenceStore.setInt("textSize", WeltaViaApplication.getInstance().mediumTextSize, context);
            }
        });

        holder.largeTextIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetTextSizeIcons();
                largeTextIcon.setImageResource(R.drawable.large_text_select);
                PreferenceStore.setInt("textSizeIcon", largeTextIcon.getId(), context);
                PreferenceStore.setInt("textSize", WeltaViaApplication.getInstance().largeTextSize, context);
            }
        });
    }
}

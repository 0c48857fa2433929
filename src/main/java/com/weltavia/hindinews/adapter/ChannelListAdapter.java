/*
 * Shows the channels as a single-choice list for the SelectChannel screen. Each bind styles a row
 * by its model's selected flag, and binding the selected row passes that row's language to the
 * screen. A tap moves the flag to the tapped model and redraws every row, so the screen's button
 * follows the new choice.
 */
package com.weltavia.hindinews.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltavia.hindinews.activity.SelectChannel;
import com.weltavia.hindinews.model.SelectChannelModel;
import com.weltavia.hindinews.view.WeltaViaTextView;
import com.zee24taas.news.R;

import java.util.ArrayList;

/**
 * The language list: one row per channel; the picked row is highlighted and sets the screen's
 * confirm button to its language.
 */
public class ChannelListAdapter extends RecyclerView.Adapter<ChannelListAdapter.ChannelHolder> {

    private final SelectChannel activity;
    private final ArrayList<SelectChannelModel> channels;

    public ChannelListAdapter(SelectChannel activity, ArrayList<SelectChannelModel> channels) {
        this.activity = activity;
        this.channels = channels;
    }

    @NonNull
    @Override
    public ChannelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChannelHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelHolder holder, int position) {
        final SelectChannelModel channel = channels.get(position);
        holder.name.setText(channel.getChannelName());
        // A filled border with white text marks the picked row; the others get a rounded border
        // with black text.
        holder.name.setBackgroundResource(channel.isSelected() ? R.drawable.channel_fill_border : R.drawable.channel_rounded_border);
        holder.name.setTextColor(activity.getResources().getColor(channel.isSelected() ? R.color.white : R.color.black));
        if (channel.isSelected()) {
            // Runs on every bind of the selected row, not only after a tap. This way the button
            // also gets a language that was preselected in the models when the list first shows.
            activity.setLanguageButton(channel.getLanguageName());
        }
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (SelectChannelModel model : channels) {
                    // Compares by reference: only the tapped model is marked and all others are
                    // cleared, so at most one row stays selected.
                    model.setSelected(model == channel);
                }
                // A full redraw, so the old row loses its highlight and the new row's bind updates
                // the button.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    static class ChannelHolder extends RecyclerView.ViewHolder {
        final WeltaViaTextView name;

        ChannelHolder(View itemView) {
            super(itemView);
            name = (WeltaViaTextView) itemView.findViewById(R.id.channelName);
        }
    }
}

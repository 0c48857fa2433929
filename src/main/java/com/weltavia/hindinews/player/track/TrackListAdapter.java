/*
 * Builds the rows of the track selection list from TrackItem objects, reusing each row view
 * through a ViewHolder kept in its tag. The first row shows the item's default label, every other
 * row shows name and bitrate, and a tick shows on selected items.
 */
package com.weltavia.hindinews.player.track;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zee24taas.news.R;

import java.util.ArrayList;

public class TrackListAdapter extends ArrayAdapter<TrackItem> {

    /**
     * Caches the two child views so that recycled rows skip findViewById.
     */
    private static class ViewHolder {
        TextView bitrateText;
        ImageView tickIcon;
    }

    public TrackListAdapter(Context context, ArrayList<TrackItem> trackList) {
        super(context, R.layout.item_bitrate, trackList);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Get the data item for this position
        TrackItem trackItem = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.item_bitrate, parent, false);
            viewHolder.bitrateText = (TextView) convertView.findViewById(R.id.bitrate);
            viewHolder.tickIcon = (ImageView) convertView.findViewById(R.id.tick);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Position 0 is the default entry, so it shows getDefaultLabel instead of a bitrate. For
        // example, a later item named "HD" with bitrate 800 reads "HD 800 kb".
        if (position == 0) {
            viewHolder.bitrateText.setText(trackItem.getDefaultLabel());
        } else {
            viewHolder.bitrateText.setText(trackItem.getName() + " " + trackItem.bitrate + " kb");
        }


        // The tick's tag records its row position for code that handles the tick view.
        viewHolder.tickIcon.setTag(position);
        if (trackItem.isSelected()) {
            viewHolder.tickIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tickIcon.setVisibility(View.GONE);
        }

        // Return the completed view to render on screen
        return convertView;
    }

}

/*
 * Renders TrackItem rows for a track-selection list. It inflates item_bitrate rows and recycles
 * them through a ViewHolder stored as each row's tag.
 */
package app.ui.track;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellenex.app.PlayerIds;
import com.pellenex.app.R;

import java.util.ArrayList;

public class TrackAdapter extends ArrayAdapter<TrackItem> {
    /**
     * ViewHolder (reuse views)
     */
    private static class ViewHolder {
        TextView titleView;
        ImageView tickView;
    }

    public TrackAdapter(Context context, ArrayList<TrackItem> trackList) {
        super(context, R.layout.item_bitrate, trackList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TrackItem trackItem = getItem(position);
        ViewHolder viewHolder;

        // A new row is inflated and its views are looked up once; a recycled row reuses the cached
        // holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.item_bitrate, parent, false);
            viewHolder.titleView = (TextView) convertView.findViewById(PlayerIds.bitrate);
            viewHolder.tickView = (ImageView) convertView.findViewById(PlayerIds.tick);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Row 0 shows the item's label, and every other row shows its subtitle.
        if (position == 0) {
            viewHolder.titleView.setText(trackItem.getLabel());
        } else {
            viewHolder.titleView.setText(trackItem.getSubtitle());
        }
        // Stores the row position on the tick view so code holding that view can read it back.
        viewHolder.tickView.setTag(position);

        // Visibility is set in both branches because a recycled row may still show a tick from its
        // previous item.
        if (trackItem.getSelected()) {
            viewHolder.tickView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tickView.setVisibility(View.GONE);
        }

        return convertView;
    }
}

/*
 * Binds a list of market rows to the ticker table and shows each row's text fields as given. The
 * colour is chosen per row from the per-cent change and applied to both change columns. The list
 * is held by reference, so the owner updates it in place and calls refresh to redraw.
 */
package com.weltavia.hindinews.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.model.MarqueData;
import com.weltavia.hindinews.view.WeltaViaTextView;
import com.zee24taas.news.R;

import java.util.ArrayList;

/**
 * The rows of one market's table on the ticker screen: name, last price, change and change in
 * per cent, a gain in green and a loss in red.
 */
public class TickerAdapter extends RecyclerView.Adapter<TickerAdapter.TickerViewHolder> {
    private final ArrayList<MarqueData> rows;
    private final BaseActivity activity;

    public TickerAdapter(ArrayList<MarqueData> rows, BaseActivity activity) {
        this.rows = rows;
        this.activity = activity;
    }

    public void refresh() {
        // Redraws every row, since no finer-grained change notice is kept.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TickerViewHolder(LayoutInflater.from(activity).inflate(R.layout.ticker_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TickerViewHolder holder, int position) {
        MarqueData row = rows.get(position);
        holder.nameText.setText(row.getS_name());
        holder.priceText.setText(row.getLtp());
        holder.changeText.setText(row.getChange());
        holder.percentText.setText(row.getPer_change());
        // A loss is a per-cent change whose trimmed text starts with "-". For example " -1.20"
        // takes ticker_down, while "0.45", "0.00" and null all take ticker_up.
        boolean loss = row.getPer_change() != null && row.getPer_change().trim().startsWith("-");
        int colour = activity.getResources().getColor(loss ? R.color.ticker_down : R.color.ticker_up);
        // The change column follows the sign of the per-cent change, not the sign of its own text.
        holder.changeText.setTextColor(colour);
        holder.percentText.setTextColor(colour);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound from it.
        return rows == null ? 0 : rows.size();
    }

    static class TickerViewHolder extends RecyclerView.ViewHolder {
        WeltaViaTextView nameText, priceText, changeText, percentText;

        TickerViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tickerName);
            priceText = itemView.findViewById(R.id.tickerPrice);
            changeText = itemView.findViewById(R.id.tickerChange);
            percentText = itemView.findViewById(R.id.tickerPercent);
        }
    }
}

/*
 * Binds each MarqueData entry to one ticker row showing its name followed by ": ", its previous
 * price, and its percentage change colored by sign. The separator view is hidden after the last
 * entry. Rows all come from one layout, and the adapter reads the list reference it was given.
 */
package com.weltavia.hindinews.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zee24taas.news.R;
import com.weltavia.hindinews.model.MarqueData;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.util.List;

public class MarqueeAdapter extends RecyclerView.Adapter<MarqueeAdapter.MarqueeViewHolder>{
    List<MarqueData> items;

    public MarqueeAdapter(List<MarqueData> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public MarqueeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.marquee_item, viewGroup, false);
        MarqueeViewHolder holder = new MarqueeViewHolder(convertView);
        return holder;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull MarqueeViewHolder holder, int position) {
        MarqueData marqueData = items.get(position);
        holder.nameText.setText(marqueData.getS_name()+": ");
        holder.priceText.setText(String.valueOf(marqueData.getPreprice()));
        double perChange1 =0.0;
        // A null or empty change string counts as 0.0 and takes the non-negative branch; other
        // non-numeric text makes parseDouble throw NumberFormatException, which this method
        // doesn't catch.
        if ((marqueData.getPer_change() != null && !marqueData.getPer_change().equals("") )) {
            perChange1 =Double.parseDouble(marqueData.getPer_change());
        }
        // Zero and gains show green with a leading "+", losses show red as given, since the text
        // already carries the minus sign: "0.8" shows "+0.8" and "-1.25" shows "-1.25".
        if(perChange1>=0.0){
                    holder.changeText.setTextColor(Color.parseColor("#25CE7B"));
                    holder.changeText.setText("+"+marqueData.getPer_change());
                }else{
                    holder.changeText.setTextColor(Color.parseColor("#F50035"));
                    holder.changeText.setText(String.valueOf(marqueData.getPer_change()));
                }
        // Visibility is set in both branches because holders are recycled, and a reused holder
        // would otherwise keep the previous row's hidden line.
        if(items.size()-1 == position){
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class MarqueeViewHolder extends RecyclerView.ViewHolder {
        /**
         * lineView is a text view used here only through its visibility, as the row divider.
         */
        WeltaViaTextView nameText,priceText,changeText,lineView;

        public MarqueeViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.marque_header);
            priceText = itemView.findViewById(R.id.marque_value);
            changeText = itemView.findViewById(R.id.marque_color);
            lineView = itemView.findViewById(R.id.marquee_line);
        }
    }
}

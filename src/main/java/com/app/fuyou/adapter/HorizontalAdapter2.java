/*
 * Supplies text items to AutoCenterHorizontalScrollView, one per string in names, and recolours an
 * item's text whenever the scroll view reports it selected or deselected.
 */
package com.app.fuyou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.fuyou.R;
import com.app.fuyou.view.AutoCenterHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class HorizontalAdapter2 implements AutoCenterHorizontalScrollView.HAdapter {
    public static class HViewHolder extends RecyclerView.ViewHolder {

        public final TextView textView;

        public HViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
        }
    }

    List<String> names = new ArrayList<>();
    private Context context;
    public HorizontalAdapter2(Context context, List<String> data) {
        this.names = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    /**
     * Each call inflates a fresh holder and sets its text from names at the same position; nothing
     * is cached between calls.
     */
    @Override
    public RecyclerView.ViewHolder getItemView(int position) {
        HViewHolder holder = new HViewHolder(LayoutInflater.from(context).inflate(R.layout.horizontal_adatper2, null, false));
        holder.textView.setText(names.get(position) );
        return holder;
    }

    @Override
    public void onSelectStateChanged(RecyclerView.ViewHolder viewHolder, int position, boolean isSelected) {
        // The cast expects the holder to have come from getItemView in this adapter. Selected
        // items get one text color and deselected items get the other, so only the centred item
        // stands out.
        if (isSelected) {
            ((HViewHolder) viewHolder).textView.setTextColor(Color.parseColor("#8E1B3C"));
        } else {
            ((HViewHolder) viewHolder).textView.setTextColor(Color.parseColor("#DDBBC5"));
        }
    }
}

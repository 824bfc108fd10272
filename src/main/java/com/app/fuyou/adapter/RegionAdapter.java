/*
 * RecyclerView adapter over plain region names that enlarges the text of the current item. setList
 * and setSelectItem only store their values, and rows show them when they are next bound.
 */
package com.app.fuyou.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.fuyou.R;

import java.util.List;

public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.ViewHolder> {


    private List<String> list;

    public void setList(List<String> list) {
        this.list = list;
    }


    /**
     * Defaults to 0, so the first row is large until another index is set. Example:
     * setSelectItem(3) followed by a rebind gives row 3 size 18 and every other row size 14.
     */
    private int mCurrentItem;

    @NonNull
    @Override
    public RegionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.region_adapter, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RegionAdapter.ViewHolder holder, int position) {
        holder.textView.setText(list.get(position));
        if (mCurrentItem == position) {
            holder.textView.setTextSize(18);
        } else {
            holder.textView.setTextSize(14);
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as zero rows, so no binding is requested.
        return list != null ? list.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_view);
        }
    }

    public void setSelectItem(int index) {
        mCurrentItem = index;
    }
}

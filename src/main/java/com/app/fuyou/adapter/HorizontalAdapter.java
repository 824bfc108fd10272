/*
 * Supplies week items to AutoCenterHorizontalScrollView, one per entry in names, labelled from 第1周
 * onward. getItemView inflates each item and stores its holder by position, and setData later
 * writes recorded weights into those stored holders. Tapping an item opens
 * BornModifyWeightActivity with the week, and after setData it also passes the weight. Only items
 * already created by getItemView receive data, so setData must run after the scroll view has
 * requested its items.
 */
package com.app.fuyou.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.fuyou.R;
import com.app.fuyou.activity.BornModifyWeightActivity;
import com.app.fuyou.bean.BornWeightListBean;
import com.app.fuyou.view.AutoCenterHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class HorizontalAdapter implements AutoCenterHorizontalScrollView.HAdapter {
    /**
     * Holds the week label, the weight text and the tappable weight area of one item.
     */
    public static class HViewHolder extends RecyclerView.ViewHolder {

        public final TextView week, weight;
        public final View selected_weight;

        public HViewHolder(View itemView) {
            super(itemView);
            week = itemView.findViewById(R.id.week);
            weight = itemView.findViewById(R.id.weight);
            selected_weight = itemView.findViewById(R.id.selected_weight);
        }
    }

    /**
     * Only the size of this list is used, to give the item count; its strings are never displayed.
     */
    List<String> names = new ArrayList<>();
    private Context context;
    /**
     * The holders that getItemView made, by position, so setData updates the items on display.
     */
    private final SparseArray<HViewHolder> holders = new SparseArray<>();

    public HorizontalAdapter(Context context, List<String> data) {
        this.names = data;
        this.context = context;
    }

    /**
     * For each weighed week on display (week n is position n - 1), sets the label and weight and
     * makes a tap open the edit screen with both the week and the current weight.
     */
    public void setData(List<BornWeightListBean.Weights> list){
        for (int i = 0; i < list.size(); i++) {
            final int week = list.get(i).getWeek();
            // Week numbers start at 1 and positions start at 0, so week 3 updates the holder at
            // position 2. Weeks that have no created holder are skipped.
            HViewHolder holder = holders.get(week - 1);
            if (holder == null) {
                continue;
            }
            final String weight = list.get(i).getWeight();
            holder.week.setText("第" + week + "周");
            holder.weight.setText(weight);
            // This listener replaces the one set in getItemView and adds the weight extra.
            holder.selected_weight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, BornModifyWeightActivity.class);
                    intent.putExtra("week", week);
                    intent.putExtra("weight", weight);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemView(final int position) {
        // A new holder is inflated on every call and overwrites any earlier holder stored at the
        // same position.
        HViewHolder holder = new HViewHolder(LayoutInflater.from(context).inflate(R.layout.born_weight_manager_adapter, null, false));
        holders.put(position, holder);
        holder.week.setText("第" + (position + 1) + "周");
        holder.selected_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BornModifyWeightActivity.class);
                intent.putExtra("week", position + 1);
                context.startActivity(intent);
            }
        });
        return holder;
    }

    @Override
    public void onSelectStateChanged(RecyclerView.ViewHolder viewHolder, int position, boolean isSelected) {
    }
}

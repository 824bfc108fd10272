/*
 * Fills the weekday header row, reusing the calendar cell layout, with one title string per column
 * in display order. Positions 0 and 6, the first and last columns, are drawn in the accent colour,
 * and all other columns are grey.
 */
package com.norsazo.liteav.liveroom.ui.live.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.fuyou.R;
import com.app.fuyou.base.RecyclerViewAdapter;
import com.app.fuyou.base.ViewHolderHelper;

/**
 * 日历适配器（标题）
 */
public class CalendarTitleAdapter extends RecyclerViewAdapter<String> {

    public CalendarTitleAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_calendar);
    }

    @Override
    protected void fillData(ViewHolderHelper viewHolderHelper, int position, String name) {
        TextView tvDay = viewHolderHelper.getTextView(R.id.tvDay);
        tvDay.setText(name);
        if (position == 0 || 6 == position) {
            tvDay.setTextColor(ContextCompat.getColor(tvDay.getContext(), R.color.db5278));
        } else {
            tvDay.setTextColor(ContextCompat.getColor(tvDay.getContext(), R.color.c666666));
        }
    }
}

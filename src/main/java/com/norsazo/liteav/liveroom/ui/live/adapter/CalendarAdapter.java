/*
 * Binds each day cell of a month grid: the day number, a background and text colour chosen by
 * whether the day is today, selected, past or future, and a click that reports the cell's position
 * to a listener. selectYear and selectMonth hold the month on display and are compared with
 * today's date on every bind. Call setCurrentDate before the cells are bound; otherwise the first
 * in-month cell fills both fields with today's year and month. Padding cells outside the month
 * stay blank.
 */
package com.norsazo.liteav.liveroom.ui.live.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.fuyou.R;
import com.app.fuyou.base.RecyclerViewAdapter;
import com.app.fuyou.base.ViewHolderHelper;
import com.norsazo.liteav.liveroom.ui.live.OnItemClickListener;
import com.norsazo.liteav.liveroom.ui.live.model.CalendarModel;
import com.norsazo.liteav.liveroom.ui.live.utils.DateParseUtils;

/**
 * 日历适配器
 */
public class CalendarAdapter extends RecyclerViewAdapter<CalendarModel> {
    /**
     * Zero means not yet set. The month is on a 1-based scale, because it is compared with
     * DateParseUtils.getMonth() + 1.
     */
    private int selectYear;
    private int selectMonth;

    private OnItemClickListener itemListener;

    public CalendarAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_calendar);
    }

    public void setItemListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    protected void fillData(ViewHolderHelper viewHolderHelper, final int position, final CalendarModel model) {
        TextView tvDay = viewHolderHelper.getTextView(R.id.tvDay);
        RelativeLayout baseLayout = (RelativeLayout) viewHolderHelper.getView(R.id.baseLayout);
        // Rows are recycled, and an earlier bind of a past day may have disabled this layout, so
        // it is re-enabled before anything else.
        baseLayout.setEnabled(true);
        if (model.isCurrentMonth()) {
            int currentYear = DateParseUtils.getYear();
            // The +1 shifts the month onto the scale that selectMonth uses, so today's month can
            // match it.
            int currentMonth = DateParseUtils.getMonth() + 1;
            int currentDay = DateParseUtils.getDay();

            tvDay.setText("" + model.getDay());

            //如果未曾记录下标
            if (selectYear == 0) selectYear = currentYear;
            if (selectMonth == 0) selectMonth = currentMonth;

            //设置日期背景颜色
            if (selectYear == currentYear && selectMonth == currentMonth && model.getDay() == currentDay) {//当前日期带有小框框
                baseLayout.setBackgroundResource(R.drawable.comm_full_0ddb5278_5);
                if (model.isSelectDay()) {
                    baseLayout.setBackgroundResource(R.drawable.comm_full_db5278_5);
                }
            } else {
                if (model.isSelectDay()) {
                    baseLayout.setBackgroundResource(R.drawable.comm_full_db5278_5);
                } else {
                    baseLayout.setBackgroundResource(R.drawable.comm_full_fff_6);
                }
            }

            //设置日期文字颜色
            if (!model.isFuture()) {
                if (selectYear == currentYear && selectMonth == currentMonth && model.getDay() == currentDay) {//当前日期带有小框框
                    tvDay.setTextColor(ContextCompat.getColor(tvDay.getContext(), R.color.c333333));
                } else {
                    baseLayout.setEnabled(false);
                    tvDay.setTextColor(ContextCompat.getColor(tvDay.getContext(), R.color.cbcbcb));
                }
            } else {
                if (model.isSelectDay()) {
                    tvDay.setTextColor(ContextCompat.getColor(tvDay.getContext(), R.color.ffffff));
                } else {
                    tvDay.setTextColor(ContextCompat.getColor(tvDay.getContext(), R.color.c333333));
                }
            }

        } else {
            // Padding cells outside the month show no number and the plain background, and the
            // click handler ignores them.
            tvDay.setText("");
            baseLayout.setBackgroundResource(R.drawable.comm_full_fff_6);
        }

        baseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Padding cells still receive this listener, so the month check is repeated here.
                // The first argument is always 0, and the second is the bound position.
                if (model.isCurrentMonth() && itemListener != null) {
                    itemListener.onItemClick(0, position);
                }
            }
        });
    }

    /**
     * Takes the month on the 1-based scale. Rebind the cells afterwards so the "today" comparison
     * uses the new month.
     */
    public void setCurrentDate(int year, int month) {
        selectYear = year;
        selectMonth = month;
    }
}

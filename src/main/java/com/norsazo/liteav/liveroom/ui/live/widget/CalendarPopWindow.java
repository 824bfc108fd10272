/*
 * Shows a month calendar in a popup so the user can pick one day and confirm it. The constructor
 * inflates the layout, builds the seven-column weekday header, starts on today's month, creates
 * the grid adapter, and then fills the grid through initData. The arrow buttons change year and
 * month and call initData again, which rebuilds the shared models list. A tap on a cell stores
 * endYear, endMonth and endDay, and the confirm button passes that date to the PopDismissListener.
 */
package com.norsazo.liteav.liveroom.ui.live.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.fuyou.R;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.norsazo.liteav.liveroom.ui.live.OnItemClickListener;
import com.norsazo.liteav.liveroom.ui.live.PopDismissListener;
import com.norsazo.liteav.liveroom.ui.live.adapter.CalendarAdapter;
import com.norsazo.liteav.liveroom.ui.live.adapter.CalendarTitleAdapter;
import com.norsazo.liteav.liveroom.ui.live.model.CalendarModel;
import com.norsazo.liteav.liveroom.ui.live.utils.BackGroundUtils;
import com.norsazo.liteav.liveroom.ui.live.utils.DateParseUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @ClassName CalendarPopWindow
 * @Description 文件描述日历选择器
 */
public class CalendarPopWindow extends PopupWindow {

    private View mMenuView;
    private ImageView close;
    private ImageView imgLeft;
    private ImageView imgRight;
    private RecyclerView recyclerview;
    private TextView tvYearMonth;
    private RecyclerView recyclerviewTitle;
    /**
     * Cells of the grid on screen, rebuilt by initData on every month change. The adapter receives
     * this same list, and the click handler indexes into it by position.
     */
    private List<CalendarModel> models = new ArrayList<>();
    public int curMonthDayCount;
    public int year, month, day;
    /**
     * Today's date, read once in the constructor. It limits backward paging and decides which
     * cells are flagged as future.
     */
    public int curYear, curMonth, curDay;
    public int lastMonthCount;
    private CalendarAdapter adapter;
    private String[] title = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * Zero in endDay means nothing has been picked yet, and the confirm button checks this before
     * it reports a date.
     */
    private int endYear = 0, endMonth = 0, endDay = 0;  //最后的选择日期
    private TextView success;

    private PopDismissListener popDismissListener;//关闭事件

    public CalendarPopWindow(final Activity context, PopDismissListener popDismissListener) {
        super();
        this.popDismissListener = popDismissListener;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_calendar, null);
        close = mMenuView.findViewById(R.id.close);
        imgLeft = mMenuView.findViewById(R.id.imgLeft);
        imgRight = mMenuView.findViewById(R.id.imgRight);
        success = mMenuView.findViewById(R.id.success);
        recyclerview = mMenuView.findViewById(R.id.recyclerview);
        recyclerviewTitle = mMenuView.findViewById(R.id.recyclerviewTitle);
        tvYearMonth = mMenuView.findViewById(R.id.tvYearMonth);
        setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.ca_share_anim);
        //实例化一个ColorDrawable颜色为全透明
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#00000000"));
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        recyclerviewTitle.setLayoutManager(new GridLayoutManager(context, 7));
        CalendarTitleAdapter adapterTitle = new CalendarTitleAdapter(recyclerviewTitle);
        adapterTitle.setData(Arrays.asList(title));
        recyclerviewTitle.setAdapter(adapterTitle);

        year = DateParseUtils.getYear();//得到当前年
        // month and curMonth are kept 1-based (1 to 12) in this class, hence the added one. The
        // arrow handlers wrap at 0 and 13, and initData subtracts one again for getWeek.
        month = (DateParseUtils.getMonth() + 1);//得到当前月份
        curMonth = (DateParseUtils.getMonth() + 1);//得到当前月份
        curYear = DateParseUtils.getYear();//得到当前年
        curDay = DateParseUtils.getDay();//得到当前日

        recyclerview.setLayoutManager(new GridLayoutManager(context, 7));
        // The adapter must exist before initData runs, because initData only pushes models to the
        // adapter when it is non-null. Swapping these two lines would leave the grid empty until
        // the first arrow tap.
        recyclerview.setAdapter(getAdapter(recyclerview));
        initData();

        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Backward paging stops at today's month, so year and month never fall before
                // curYear and curMonth. Forward paging has no limit.
                if (year == curYear && month == curMonth) {
                    return;
                }
                month--;
                // Stepping back from January gives 0, which becomes December of the previous year;
                // the forward handler likewise turns 13 into January of the next year.
                if (month == 0) {
                    year--;
                    month = 12;
                }
                initData();
            }
        });

        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                month++;
                if (month == 13) {
                    year++;
                    month = 1;
                }
                initData();
            }
        });

        //选择
        success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (endDay == 0) {
                    ToastUtils.showShort("请选择日期");
                    return;
                }

                CalendarPopWindow.this.dismiss();
                if (popDismissListener != null) {
                    // The date tapped, even when another month is on screen. Fields are joined
                    // without padding, e.g. month 3 and day 7 end in "-3-7".
                    popDismissListener.next(endYear + "-" + endMonth + "-" + endDay);
                }
            }
        });

        // This button dismisses without calling the listener, so no date is reported, but the
        // dismiss listener still runs.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        // Runs on every dismissal (confirm, close or an outside tap) and sets the activity's
        // background alpha back to 1.
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // 恢复背景亮度
                BackGroundUtils.backgroundAlpha(context, 1.f);
            }
        });

    }

    public CalendarAdapter getAdapter(RecyclerView recyclerview) {
        if (adapter == null) {
            adapter = new CalendarAdapter(recyclerview);
            adapter.setItemListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int what, int index) {

                    // Only event type 0 is handled, as a single choice. Every cell is cleared
                    // first, so at most one cell shows as selected.
                    if (what == 0) {
                        // 单选
                        for (int i = 0; i < models.size(); i++) {
                            models.get(i).setSelectDay(false);
                        }
                        models.get(index).setSelectDay(true);
                        adapter.notifyDataSetChanged();
                        day = models.get(index).getDay();

                        // The stored month is the one on screen at tap time. The choice therefore
                        // survives paging away, and initData highlights it again when that month
                        // returns.
                        endYear = year;
                        endMonth = month;
                        endDay = day;
                    }

                }
            });
        }
        return adapter;
    }

    // 初始化数据
    public void initData() {
        // Rebuilds the grid for year and month in this order: leading previous-month cells, one
        // cell per day of this month, then trailing cells until the count is a multiple of seven,
        // and finally the list is handed to the adapter.
        tvYearMonth.setText(year + "年" + month + "月");
        models.clear();

        //当月有几天
        curMonthDayCount = DateParseUtils.getDayOfMonth(year, month);
        LogUtils.d("zmf=====当月的天数" + curMonthDayCount);

        //当月的1号是周几
        int week = DateParseUtils.getWeek(year, month - 1, 1);
        LogUtils.d("zmf=====当月的一号是周几" + week + "==" + (week - 1));

        //上个月
        int lastYear = year;
        int lastMonth = month - 1;
        if (month - 1 == 0) {
            lastYear = year - 1;
            lastMonth = 12;
        }
        int lastMonthDayCount = DateParseUtils.getDayOfMonth(lastYear, lastMonth);
        LogUtils.d("zmf=====上月天数" + lastYear + "==" + lastMonth + "==" + lastMonthDayCount);

        // week - 1 is the number of leading cells, so week is 1 when the 1st falls in the first
        // column.
        this.lastMonthCount = week - 1;

        //显示上月的剩余天数
        for (int i = (week - 1); i > 0; i--) {
            // Days count up to the previous month's last day. With week 4 and a 31-day previous
            // month, i runs 3, 2, 1 and gives 29, 30, 31.
            CalendarModel calendarModel = new CalendarModel();
            calendarModel.setCurrentMonth(false);
            calendarModel.setLastDay(true);
            calendarModel.setDay(lastMonthDayCount - (i - 1));
            models.add(calendarModel);
        }

        //本月天数
        for (int i = 0; i < curMonthDayCount; i++) {
            CalendarModel calendarModel = new CalendarModel();
            calendarModel.setCurrentMonth(true);
            calendarModel.setDay((i + 1));

            // Re-marks the remembered choice only when the rebuilt month matches endYear and
            // endMonth.
            if (endYear == year && endMonth == month && (endDay == calendarModel.getDay())) {
                calendarModel.setSelectDay(true);
            } else {
                calendarModel.setSelectDay(false);
            }

            // A day is future when it lies after today in the current month, or anywhere in a
            // later month of this year or in a later year. Today itself is not future.
            if (curYear == year) {
                if (curMonth == month) {
                    if ((i + 1) > curDay) {
                        calendarModel.setFuture(true);
                    } else {
                        calendarModel.setFuture(false);
                    }
                } else if (month > curMonth) {
                    calendarModel.setFuture(true);
                }
            } else if (year > curYear) {
                calendarModel.setFuture(true);
            }
            models.add(calendarModel);
        }
        //显示下个月的剩余天数
        int lineNumber = models.size() / 7;
        // Rows are rounded up: 3 leading cells plus 30 days make 33 cells, so 5 rows and 35 cells,
        // which leaves 2 trailing cells.
        if (models.size() % 7 != 0) {
            lineNumber = lineNumber + 1;
        }
        int needCount = lineNumber * 7;
        LogUtils.d("zmf=====数据行数" + lineNumber + "==" + needCount);

        int nextMonthCount = needCount - models.size();

        // Trailing cells are numbered from 1 as the next month's first days and are always flagged
        // future.
        for (int i = 0; i < nextMonthCount; i++) {
            CalendarModel calendarModel = new CalendarModel();
            calendarModel.setCurrentMonth(false);
            calendarModel.setFuture(true);
            calendarModel.setDay((i + 1));
            models.add(calendarModel);
        }
        if (adapter != null) {
            adapter.setData(models);
            adapter.setCurrentDate(year, month);
            adapter.notifyDataSetChanged();
        }
    }
}

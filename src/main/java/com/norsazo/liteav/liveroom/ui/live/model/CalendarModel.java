package com.norsazo.liteav.liveroom.ui.live.model;

/**
 * A cell of the calendar: its day, whether it belongs to the month shown (lastDay: to the month
 * before), is selected, is today or later.
 */
public class CalendarModel {

    private int day;
    private boolean currentMonth;
    private boolean lastDay;
    private boolean selectDay;
    private boolean future;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public void setLastDay(boolean lastDay) {
        this.lastDay = lastDay;
    }

    public boolean isSelectDay() {
        return selectDay;
    }

    public void setSelectDay(boolean selectDay) {
        this.selectDay = selectDay;
    }

    public boolean isFuture() {
        return future;
    }

    public void setFuture(boolean future) {
        this.future = future;
    }
}

/*
 * A bottom pop window holding three NumberPickers, for morning or afternoon, hour and minute, with
 * cancel and confirm buttons. The pickers get their ranges and displayed values in the
 * constructor, confirm builds one string from their current values and hands it to the listener,
 * and every way the window closes runs the same dismiss listener. The window never dims the screen
 * itself; its dismiss listener only sets the activity's alpha back to 1.
 */
package com.norsazo.liteav.liveroom.ui.live.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.fuyou.R;
import com.norsazo.liteav.liveroom.ui.live.PopDismissListener;
import com.norsazo.liteav.liveroom.ui.live.utils.BackGroundUtils;

/**
 * @ClassName TimePopWindow
 * @Description 时间选择器：上午/下午、时、分
 */
public class TimePopWindow extends PopupWindow {

    /**
     * The picker's value is the index into this array: 0 for the first entry, 1 for the second.
     */
    private static final String[] NOONS = {"上午", "下午"};

    private View mMenuView;
    private NumberPicker npNoon;
    private NumberPicker npHour;
    private NumberPicker npMinute;

    /**
     * Confirm hands back "上午|下午-h-mm" (hour 0 to 11 without padding, minute two digits, e.g.
     * "下午-3-05") through popDismissListener.next; every way of closing restores the background.
     */
    public TimePopWindow(final Activity context, PopDismissListener popDismissListener) {
        super();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_time, null);
        npNoon = mMenuView.findViewById(R.id.npNoon);
        npHour = mMenuView.findViewById(R.id.npHour);
        npMinute = mMenuView.findViewById(R.id.npMinute);
        TextView cancel = mMenuView.findViewById(R.id.cancel);
        TextView success = mMenuView.findViewById(R.id.success);

        npNoon.setMinValue(0);
        npNoon.setMaxValue(NOONS.length - 1);
        // Displayed values replace the numbers 0 and 1 on screen; getValue still returns the
        // index.
        npNoon.setDisplayedValues(NOONS);
        npHour.setMinValue(0);
        // Hours run 0 to 11 within each half of the day, so twelve o'clock is picked as hour 0.
        npHour.setMaxValue(11);
        npMinute.setMinValue(0);
        npMinute.setMaxValue(59);
        // Only changes how minutes are shown, for example 5 as "05"; getValue still returns the
        // int, so confirm pads it again itself.
        npMinute.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format("%02d", value);
            }
        });

        setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets Back close the window, and outside touch lets a tap beside it close it;
        // both paths go through dismiss.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.ca_share_anim);
        // A fully transparent drawable gives the window the background PopupWindow uses for
        // outside touches while leaving the layout's own look unchanged.
        this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the background is restored before the listener starts any
                // new screen or window.
                dismiss();
                if (popDismissListener != null) {
                    // Built from the current picker values: indices 0, 0, 0 give "上午-0-00", and 1,
                    // 11, 30 give "下午-11-30".
                    popDismissListener.next(NOONS[npNoon.getValue()] + "-" + npHour.getValue()
                            + "-" + String.format("%02d", npMinute.getValue()));
                }
            }
        });
        // Runs for cancel, confirm, Back and outside touches alike, so the alpha is put back
        // whichever way the window closes.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // 恢复背景亮度
                BackGroundUtils.backgroundAlpha(context, 1.f);
            }
        });
    }
}

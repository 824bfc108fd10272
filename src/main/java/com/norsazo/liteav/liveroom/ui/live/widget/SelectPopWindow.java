/*
 * Offers two choices in a small popup and reports the tapped one through PopDismissListener.next:
 * "1" for creatLive and "2" for liveRecord. Each option closes the popup before it notifies, and
 * the call is skipped when the listener is null. A tap on emptyView or outside the window closes
 * the popup without any callback.
 */
package com.norsazo.liteav.liveroom.ui.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.fuyou.R;
import com.norsazo.liteav.liveroom.ui.live.PopDismissListener;

public class SelectPopWindow extends PopupWindow {

    private TextView creatLive;
    private TextView liveRecord;

    private View mMenuView;
    private PopDismissListener popDismissListener;
    private View emptyView;
    private Context context;

    public SelectPopWindow(Context context, PopDismissListener popDismissListener) {
        super();
        this.popDismissListener = popDismissListener;
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.select_pop, null);
        creatLive = mMenuView.findViewById(R.id.creatLive);
        liveRecord = mMenuView.findViewById(R.id.liveRecord);
        emptyView = mMenuView.findViewById(R.id.emptyView);

        setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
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
        //创建直播
        creatLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectPopWindow.this.dismiss();
                // The popup is dismissed first, so it is already closing when the listener reacts
                // to the choice.
                if (popDismissListener != null) popDismissListener.next("1");
            }
        });

        //直播回放
        liveRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (popDismissListener != null) popDismissListener.next("2");
            }
        });

        // emptyView only closes the menu, so the listener never receives anything other than "1"
        // or "2".
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

}

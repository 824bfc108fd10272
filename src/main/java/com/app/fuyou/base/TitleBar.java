/*
 * Builds the title bar that BaseActivity places above each screen's layout: a back text on the
 * start side and a centred title, both as tall as the bar. Its height is 48dp, turned into pixels
 * for the screen's density. A tap on the back text calls onBackPressed on the hosting activity.
 * setTitleText only changes the centre text.
 */
package com.app.fuyou.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * BaseActivity's title bar: a back button that leaves the screen, and the title in the middle.
 */
public class TitleBar extends FrameLayout {

    private final TextView titleText;

    public TitleBar(Context context) {
        super(context);
        // 48dp is converted to pixels; at density 2 this is 96 px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        // The back text's side padding is a quarter of the bar's height, so 24 px in that example.
        int padding = height / 4;
        setMinimumHeight(height);
        setBackgroundColor(Color.WHITE);

        TextView back = new TextView(context);
        back.setText("返回");
        back.setTextColor(Color.DKGRAY);
        back.setTextSize(15);
        back.setGravity(Gravity.CENTER_VERTICAL);
        back.setPadding(padding, 0, padding, 0);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap does nothing when the context is not an Activity, such as a wrapped
                // context.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
        // The height is set explicitly so the text's touch area spans the whole bar.
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.START | Gravity.CENTER_VERTICAL));

        titleText = new TextView(context);
        titleText.setTextColor(Color.BLACK);
        titleText.setTextSize(17);
        titleText.setGravity(Gravity.CENTER);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.CENTER));
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }
}

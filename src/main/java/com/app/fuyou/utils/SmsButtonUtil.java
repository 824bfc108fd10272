package com.app.fuyou.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * The count-down on a get-code button: startCountDown disables it and shows the seconds left
 * (60 to 1) in the count-down text, then gives the button back its own text and enables it.
 */
public class SmsButtonUtil {

    private static final int SECONDS = 60;

    private final TextView button;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String countDownText = "%ds";
    private CharSequence normalText;
    private int secondsLeft;
    private boolean counting;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft > 0) {
                button.setText(String.format(countDownText, secondsLeft));
                handler.postDelayed(this, 1000);
            } else {
                counting = false;
                button.setText(normalText);
                button.setEnabled(true);
            }
        }
    };

    public SmsButtonUtil(TextView button) {
        this.button = button;
    }

    /**
     * The text while counting; %d is the seconds left.
     */
    public void setCountDownText(String countDownText) {
        this.countDownText = countDownText;
    }

    public void startCountDown() {
        if (counting) {
            return;
        }
        counting = true;
        normalText = button.getText();
        secondsLeft = SECONDS;
        button.setEnabled(false);
        button.setText(String.format(countDownText, secondsLeft));
        handler.postDelayed(tick, 1000);
    }
}

package com.norsazo.liteav.liveroom.ui.live.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status bar look of the live screens.
 */
public class StatusBarUtils {

    /**
     * Dark status bar icons on a light page.
     */
    public static void setLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}

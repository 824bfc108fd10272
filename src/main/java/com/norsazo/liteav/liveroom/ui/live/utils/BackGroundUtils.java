package com.norsazo.liteav.liveroom.ui.live.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Dims the window behind a pop window or dialog, and brings it back.
 */
public class BackGroundUtils {

    /**
     * alpha 1 is the normal window; smaller values dim it.
     */
    public static void backgroundAlpha(Activity activity, float alpha) {
        if (activity == null) return;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}

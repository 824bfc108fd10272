package com.app.fuyou.utils;

import android.content.Context;

public class DensityUtil {

    /**
     * dp to pixels on this screen, rounded.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}

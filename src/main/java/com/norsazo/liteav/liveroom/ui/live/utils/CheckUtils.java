package com.norsazo.liteav.liveroom.ui.live.utils;

import android.text.TextUtils;

/**
 * Form checks of the live screens.
 */
public class CheckUtils {

    /**
     * A live room password is 4 to 6 letters or digits.
     */
    public static boolean isLivePwd(String pwd) {
        return !TextUtils.isEmpty(pwd) && pwd.matches("[A-Za-z0-9]{4,6}");
    }
}

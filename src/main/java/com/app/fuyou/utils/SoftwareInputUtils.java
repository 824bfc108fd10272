/*
 * Closes the soft keyboard through the system input method service, using the window token of the
 * given view; nothing happens when that service is not available.
 */
package com.app.fuyou.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftwareInputUtils {

    /**
     * Hides the soft keyboard that the view has open.
     */
    public static void hideInputMethod(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

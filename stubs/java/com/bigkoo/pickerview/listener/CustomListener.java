// Stand-in for Android-PickerView's CustomListener (library not served here): handed the inflated
// custom layout of a picker so the screen can find its views and set their clicks.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}

// Stand-in for Android-PickerView's OnOptionsSelectListener (library not served here): told the chosen
// item when the picker is confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** options1 is the index of the item chosen; the pickers here have one column, so 2 and 3 are 0. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}

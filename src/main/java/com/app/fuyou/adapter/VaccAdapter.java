/*
 * ListView adapter over strings using vacc_adapter rows. fillData leaves each row as its layout
 * defines it.
 */
package com.app.fuyou.adapter;

import android.widget.ListView;

import com.app.fuyou.R;
import com.app.fuyou.base.BaseListAdapter;

public class VaccAdapter extends BaseListAdapter<String> {

    public VaccAdapter(ListView listView) {
        super(listView, R.layout.vacc_adapter);
    }

    @Override
    public void fillData(ViewHolder holder, int position, String model) {

    }
}

/*
 * Shows each county's name as a single text row in a ListView, using the shared text layout.
 */
package com.app.fuyou.adapter;

import android.widget.ListView;

import com.app.fuyou.R;
import com.app.fuyou.base.BaseListAdapter;
import com.app.fuyou.bean.CountyBean;

public class CountyAdapter extends BaseListAdapter<CountyBean>{
    public CountyAdapter(ListView listView) {
        super(listView, R.layout.text_layout);
    }

    @Override
    public void fillData(ViewHolder viewHolder, int position, CountyBean model) {
        viewHolder.setText(R.id.text,model.getName());
    }
}

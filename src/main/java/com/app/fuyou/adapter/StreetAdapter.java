/*
 * Shows each StreetBean's name as one text_layout row in the given ListView, one street per row.
 */
package com.app.fuyou.adapter;

import android.widget.ListView;

import com.app.fuyou.R;
import com.app.fuyou.base.BaseListAdapter;
import com.app.fuyou.bean.StreetBean;

public class StreetAdapter extends BaseListAdapter<StreetBean> {
    public StreetAdapter(ListView listView) {
        super(listView, R.layout.text_layout);
    }

    @Override
    public void fillData(ViewHolder holder, int position, StreetBean model) {
        holder.setText(R.id.text,model.getName());
    }
}

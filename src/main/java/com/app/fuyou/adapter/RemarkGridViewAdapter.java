/*
 * Puts each string of the list into the text view of one grid cell, built from the
 * remark_grid_view_adpater layout.
 */
package com.app.fuyou.adapter;

import android.widget.GridView;

import com.app.fuyou.R;
import com.app.fuyou.base.BaseListAdapter;

public class RemarkGridViewAdapter extends BaseListAdapter<String> {

    public RemarkGridViewAdapter(GridView gridView) {
        super(gridView, R.layout.remark_grid_view_adpater);
    }

    @Override
    public void fillData(ViewHolder holder, int position, String model) {
        holder.setText(R.id.text,model);
    }
}

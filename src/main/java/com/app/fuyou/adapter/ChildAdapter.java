/*
 * Fills a ListView row for a Baby1x entry with two tip lines, the baby info and a description.
 */
package com.app.fuyou.adapter;

import android.widget.ListView;

import com.app.fuyou.R;
import com.app.fuyou.base.BaseListAdapter;
import com.app.fuyou.bean.Baby1x;

public class ChildAdapter extends BaseListAdapter<Baby1x>{


    public ChildAdapter(ListView listView) {
        super(listView, R.layout.child_adapter);
    }

    @Override
    public void fillData(ViewHolder viewHolder, int position, Baby1x model) {
        // The tips list must hold at least two entries: index 0 goes to the height text and index
        // 1 to the weight text.
        viewHolder.setText(R.id.tv_height,model.getTips().get(0));
        viewHolder.setText(R.id.tv_weight,model.getTips().get(1));
        viewHolder.setText(R.id.tv_baby_info,model.getBaby_info());
        viewHolder.setText(R.id.tv_description,model.getDescription());
    }
}

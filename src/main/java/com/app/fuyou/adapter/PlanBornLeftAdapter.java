/*
 * Shows each string as one text row in a ListView, using the plan_born_left_adapter layout.
 */
package com.app.fuyou.adapter;

import android.widget.ListView;

import com.app.fuyou.R;
import com.app.fuyou.base.BaseListAdapter;

public class PlanBornLeftAdapter extends BaseListAdapter<String>{

    public PlanBornLeftAdapter(ListView listView) {
        super(listView, R.layout.plan_born_left_adapter);
    }

    @Override
    public void fillData(ViewHolder viewHolder, int position, String model) {
        viewHolder.setText(R.id.text,model);
    }
}

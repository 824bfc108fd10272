/*
 * Shows each string of the list as the text of one row, using the plan_born_right_adapter layout
 * inside the given ListView.
 */
package com.app.fuyou.adapter;

import android.widget.ListView;

import com.app.fuyou.R;
import com.app.fuyou.base.BaseListAdapter;

public class PlanBornRightAdapter extends BaseListAdapter<String> {

    public PlanBornRightAdapter(ListView listView) {
        super(listView, R.layout.plan_born_right_adapter);
    }

    @Override
    public void fillData(ViewHolder holder, int position, String model) {
        holder.setText(R.id.text,model);
    }
}

/*
 * Shows each WeekBean's week label in week_adapter rows and colours the text according to the
 * bean's selected flag.
 */
package com.app.fuyou.adapter;

import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.app.fuyou.R;
import com.app.fuyou.base.RecyclerViewAdapter;
import com.app.fuyou.base.ViewHolderHelper;
import com.app.fuyou.bean.WeekBean;

public class WeekAdapter extends RecyclerViewAdapter<WeekBean> {

    public WeekAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.week_adapter);
    }

    @Override
    protected void fillData(ViewHolderHelper helper, int position, WeekBean model) {
        helper.setText(R.id.text,model.getWeek());
        // The selection is stored in each bean, not in the adapter. To move it, change isSelected
        // on the beans and then notify the adapter.
        if (model.isSelected()){
            helper.getTextView(R.id.text).setTextColor(Color.parseColor("#8E1B3C"));
        }else {
            helper.getTextView(R.id.text).setTextColor(Color.parseColor("#DDBBC5"));
        }
    }
}

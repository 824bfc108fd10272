/*
 * Shows one row per week, labelled 第n周, with either the recorded weight or an add prompt when the
 * week has no weight.
 */
package com.app.fuyou.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.fuyou.R;
import com.app.fuyou.base.RecyclerViewAdapter;
import com.app.fuyou.base.ViewHolderHelper;
import com.app.fuyou.bean.BornWeightListBean;

public class BornWeightManagerAdapter extends RecyclerViewAdapter<BornWeightListBean.Weights> {
    public BornWeightManagerAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.born_weight_manager_adapter);
    }

    @Override
    protected void fillData(ViewHolderHelper helper, int position, BornWeightListBean.Weights model) {
        helper.setText(R.id.week, "第" + model.getWeek() + "周");
        // A null weight means the week has no record, so the weight area is hidden and the add
        // area is shown. The two areas are always switched together, so exactly one of them is
        // visible.
        if (model.getWeight() != null) {
            helper.getView(R.id.weight_layout).setVisibility(View.VISIBLE);
            helper.getView(R.id.add_layout).setVisibility(View.GONE);
            helper.setText(R.id.weight,model.getWeight());
        }else{
            helper.getView(R.id.weight_layout).setVisibility(View.GONE);
            helper.getView(R.id.add_layout).setVisibility(View.VISIBLE);

        }
    }
}

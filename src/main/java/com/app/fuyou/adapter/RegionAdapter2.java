/*
 * Lists CountyBean names in region_adapter rows and enlarges the name of the selected row.
 */
package com.app.fuyou.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.fuyou.R;
import com.app.fuyou.base.RecyclerViewAdapter;
import com.app.fuyou.base.ViewHolderHelper;
import com.app.fuyou.bean.CountyBean;

public class RegionAdapter2 extends RecyclerViewAdapter<CountyBean> {

    /**
     * -1 matches no row, so every name starts at size 14. setSelectItem stores the index and
     * rebinds all rows, and only that row then gets size 18.
     */
    private int mSelectedPosition = -1;

    public RegionAdapter2(RecyclerView recyclerView) {
        super(recyclerView, R.layout.region_adapter);
    }

    @Override
    protected void fillData(ViewHolderHelper helper, int position, CountyBean model) {
        TextView textView = helper.getTextView(R.id.text_view);
        if (mSelectedPosition == position) {
            textView.setTextSize(18);
        } else {
            textView.setTextSize(14);
        }
        textView.setText(model.getName());
    }

    public void setSelectItem(int index) {
        mSelectedPosition = index;
        notifyDataSetChanged();
    }
}

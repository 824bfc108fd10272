/*
 * Renders a list of names as selectable chips and highlights at most one position with the pressed
 * background. Callers choose the highlighted row through setSelectIndex, which redraws every row.
 */
package com.app.fuyou.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.app.fuyou.R;
import com.app.fuyou.base.RecyclerViewAdapter;
import com.app.fuyou.base.ViewHolderHelper;
import com.app.fuyou.bean.NameBean;

public class AddDiaryRecyclerAdapter extends RecyclerViewAdapter<NameBean> {

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    /**
     * -1 matches no row because positions start at 0, so nothing is highlighted until a selection
     * is set.
     */
    private int selectIndex = -1;

    public AddDiaryRecyclerAdapter(RecyclerView recyclerView) {
        super(recyclerView,R.layout.remark_grid_view_adpater);
    }

    @Override
    protected void fillData(ViewHolderHelper helper, int position, NameBean model) {
        if (selectIndex == position){
            helper.setBackgroundRes(R.id.text,R.drawable.shape_3_pressed);
        }else {
            helper.setBackgroundRes(R.id.text,R.drawable.shape_3);
        }
        helper.setText(R.id.text,model.getName());
    }
}

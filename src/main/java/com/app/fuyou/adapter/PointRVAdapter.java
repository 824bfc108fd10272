/*
 * Draws one indicator point per list item in a RecyclerView and marks the point at the selected
 * index with the pressed image.
 */
package com.app.fuyou.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.app.fuyou.R;
import com.app.fuyou.base.RecyclerViewAdapter;
import com.app.fuyou.base.ViewHolderHelper;

public class PointRVAdapter extends RecyclerViewAdapter<String> {

    /**
     * Selected position. The default of -1 matches no row, so all points start plain. For example,
     * setSelectIndex(2) makes row 2 use point_press and rebinds every row.
     */
    private int index=-1;

    public PointRVAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.point_layout);
    }

    @Override
    protected void fillData(ViewHolderHelper helper, int position, String model) {
        if (position==index){
            helper.setBackgroundRes(R.id.point1,R.mipmap.point_press);
        }else {
            helper.setBackgroundRes(R.id.point1,R.mipmap.point);
        }
    }

    public void setSelectIndex(int position){
        index=position;
        notifyDataSetChanged();
    }


}

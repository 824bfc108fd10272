/*
 * Shows each string as one image in a RecyclerView row, loaded by Glide straight from that string
 * with no placeholder.
 */
package com.app.fuyou.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.app.fuyou.R;
import com.app.fuyou.base.RecyclerViewAdapter;
import com.app.fuyou.base.ViewHolderHelper;
import com.bumptech.glide.Glide;

public class ImageRVAdapter extends RecyclerViewAdapter<String>{
    public ImageRVAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.image_rv_adapter);
    }

    @Override
    protected void fillData(ViewHolderHelper helper, int position, String model) {
        Glide.with(mContext).load(model).into(helper.getImageView(R.id.img));
    }
}

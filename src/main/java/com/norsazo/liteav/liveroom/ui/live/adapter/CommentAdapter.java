/*
 * Binds one comment row from its item. It loads the commenter's avatar with Glide, showing a
 * placeholder image until the load finishes. The name, body and creation time are set exactly as
 * the item supplies them, with no formatting.
 */
package com.norsazo.liteav.liveroom.ui.live.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.app.fuyou.R;
import com.app.fuyou.base.RecyclerViewAdapter;
import com.app.fuyou.base.ViewHolderHelper;
import com.bumptech.glide.Glide;
import com.norsazo.liteav.liveroom.ui.live.model.CommentModel;

/**
 * 评论适配器
 */
public class CommentAdapter extends RecyclerViewAdapter<CommentModel.DatasBean> {
    public CommentAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_comment);
    }

    @Override
    protected void fillData(ViewHolderHelper viewHolderHelper, int position, CommentModel.DatasBean item) {
        // mContext comes from the base adapter, so Glide ties this load to that context's
        // lifecycle.
        Glide.with(mContext).load(item.getUser_avatar()).placeholder(R.mipmap.image_icon).into(viewHolderHelper.getImageView(R.id.image));
        viewHolderHelper.setText(R.id.name, item.getUser_simple_name());
        viewHolderHelper.setText(R.id.content, item.getBody());
        viewHolderHelper.setText(R.id.time, item.getCreated_at());
    }
}

/*
 * Binds one card in the video-on-demand list: title, view count, cover image and recommend badge.
 */
package com.norsazo.liteav.liveroom.ui.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.fuyou.R;
import com.app.fuyou.base.RecyclerViewAdapter;
import com.app.fuyou.base.ViewHolderHelper;
import com.app.fuyou.model.VideoListModel;
import com.bumptech.glide.Glide;

/**
 * 视频点播首页适配器
 */
public class RcVideoAdapter extends RecyclerViewAdapter<VideoListModel.DatasBean> {
    public RcVideoAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }

    @Override
    protected void fillData(ViewHolderHelper viewHolderHelper, int position, VideoListModel.DatasBean datasBean) {
        //标题
        String title = TextUtils.isEmpty(datasBean.getTitle()) ? "" : datasBean.getTitle();
        viewHolderHelper.setText(R.id.videoTitle, title);
        //播放数量
        String watch_number = !TextUtils.isEmpty(String.valueOf(datasBean.getView())) ? String.valueOf(datasBean.getView()) : "";
        viewHolderHelper.setText(R.id.videoNumber, watch_number);
        //图片
        ImageView imageView = (ImageView) viewHolderHelper.getView(R.id.videoImage);
        // The cover is loaded without a placeholder, so the view shows nothing until the image
        // arrives.
        Glide.with(imageView.getContext()).load(datasBean.getCover()).into(imageView);

        //推荐
        viewHolderHelper.getImageView(R.id.image_rc).setVisibility(datasBean.isIs_recommend() ? View.VISIBLE : View.GONE);
    }
}

/*
 * Binds one card in the live-stream list: recommend badge, title, a status label, host name and
 * avatar, watcher count, expected start time and cover. The caller supplies the layout, which must
 * contain every id used in fillData.
 */
package com.norsazo.liteav.liveroom.ui.live.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.fuyou.R;
import com.app.fuyou.base.RecyclerViewAdapter;
import com.app.fuyou.base.ViewHolderHelper;
import com.bumptech.glide.Glide;
import com.norsazo.liteav.liveroom.ui.live.model.LiveDataModel;

/**
 * 直播首页-直播适配器
 */
public class RcLiveAdapter extends RecyclerViewAdapter<LiveDataModel.DatasBean> {
    //未开始
    public static final String STATUS_CREATED = "created";
    //开始
    public static final String STATUS_STARTED = "started";
    //暂停
    public static final String STATUS_PAUSED = "paused";
    //结束
    public static final String STATUS_FINISHED = "finished";

    public RcLiveAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }

    @Override
    protected void fillData(ViewHolderHelper viewHolderHelper, int position, LiveDataModel.DatasBean datasBean) {
        // This context, taken from a view in the row, is used for both Glide loads below.
        Context context = viewHolderHelper.getView(R.id.ivRecommend).getContext();
        //推荐
        if (datasBean.isIs_recommend()) {
            viewHolderHelper.getView(R.id.ivRecommend).setVisibility(View.VISIBLE);
        } else {
            viewHolderHelper.getView(R.id.ivRecommend).setVisibility(View.GONE);
        }
        //直播标题
        viewHolderHelper.setText(R.id.liveTitle, datasBean.getTitle());

        //直播状态
        if (datasBean.getStatus().equalsIgnoreCase(STATUS_CREATED)) {
            viewHolderHelper.setText(R.id.tcStatus, "未开始");
        } else if (datasBean.getStatus().equalsIgnoreCase(STATUS_PAUSED)) {
            viewHolderHelper.setText(R.id.tcStatus, "暂停中");
        } else if (datasBean.getStatus().equalsIgnoreCase(STATUS_FINISHED)) {
            viewHolderHelper.setText(R.id.tcStatus, "已结束");

        } else {
            viewHolderHelper.setText(R.id.tcStatus, "培训中");
        }


        viewHolderHelper.setText(R.id.tvAuName, datasBean.getCast_name());
        Glide.with(context).load(datasBean.getCast_avatar()).placeholder(R.mipmap.live_default).into(viewHolderHelper.getImageView(R.id.imgaeName));
        viewHolderHelper.setText(R.id.tvPersonNumber, String.valueOf(datasBean.getWatch_number()));
        // The expected start time is shown as the raw string from the model.
        viewHolderHelper.setText(R.id.tvCreateTime, datasBean.getExpect_start());

        //封面
        Glide.with(context).load(datasBean.getCover()).placeholder(R.mipmap.live_default).into(viewHolderHelper.getImageView(R.id.ivCover));
    }
}

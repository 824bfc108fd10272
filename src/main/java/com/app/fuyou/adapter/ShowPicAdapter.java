/*
 * A grid of uploaded pictures whose final cell always shows the add-picture image instead of its
 * bean's URL.
 */
package com.app.fuyou.adapter;

import android.widget.GridView;

import com.app.fuyou.R;
import com.app.fuyou.base.BaseListAdapter;
import com.app.fuyou.bean.UploadFileBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ShowPicAdapter extends BaseListAdapter<UploadFileBean> {

    public ShowPicAdapter(GridView gridView) {
        super(gridView, R.layout.image_view);
    }

    @Override
    public void fillData(ViewHolder holder, int position, UploadFileBean bean) {

        // getCount() - 1 is the last cell. With 4 items, positions 0 to 2 show their URLs and
        // position 3 shows add_pic_bg.
        if (position == getCount() - 1) {
            Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.add_pic_bg)).into(holder.getImageView(R.id.img));
        } else {
            // Both the memory cache and the disk cache are turned off, so each bind loads the
            // picture from its URL again.
            RequestOptions options=new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(mContext).load(bean.getUrl()).apply(options).into(holder.getImageView(R.id.img));
        }


    }
}

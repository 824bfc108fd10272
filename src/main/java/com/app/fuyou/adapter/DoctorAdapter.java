/*
 * Fills each doctor row of a ListView with the doctor's name, introduction and avatar image.
 */
package com.app.fuyou.adapter;

import android.widget.ImageView;
import android.widget.ListView;

import com.app.fuyou.R;
import com.app.fuyou.base.BaseListAdapter;
import com.app.fuyou.bean.DoctorBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 医生列表适配器
 */
public class DoctorAdapter extends BaseListAdapter<DoctorBean>{


    public DoctorAdapter(ListView listView) {
        super(listView, R.layout.doctor_adapter);
    }

    @Override
    public void fillData(ViewHolder viewHolder, int position, DoctorBean model) {
        viewHolder.setText(R.id.name, model.getName());
        viewHolder.setText(R.id.description, model.getIntroduction());
        // Glide shows the default head image in the avatar slot until the avatar from getAvatar
        // has loaded.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_doctor_head_img);
        ImageView image = viewHolder.getImageView(R.id.img);
        Glide.with(mContext).load(model.getAvatar()).apply(options).into(image);
    }
}

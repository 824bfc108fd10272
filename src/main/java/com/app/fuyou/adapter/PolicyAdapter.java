/*
 * Lists PolicyDoctorBean entries as doctor rows, each showing the doctor's name, introduction and
 * avatar.
 */
package com.app.fuyou.adapter;

import android.widget.ListView;

import com.app.fuyou.R;
import com.app.fuyou.base.BaseListAdapter;
import com.app.fuyou.bean.PolicyDoctorBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class PolicyAdapter extends BaseListAdapter<PolicyDoctorBean> {
    public PolicyAdapter(ListView listView) {
        super(listView, R.layout.doctor_adapter);
    }

    @Override
    public void fillData(ViewHolder holder, int position, PolicyDoctorBean model) {
        holder.setText(R.id.name, model.getName());
        holder.setText(R.id.description, model.getIntroduction());
        // Glide shows default_doctor_head_img while the avatar loads, so a reused row does not
        // keep the previous doctor's picture meanwhile.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_doctor_head_img);
        Glide.with(mContext).load(model.getAvatar()).apply(options).into(holder.getImageView(R.id.img));
    }
}

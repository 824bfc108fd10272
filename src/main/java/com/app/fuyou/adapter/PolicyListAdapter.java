/*
 * Fills the shared ask_doctor_adapter row with a PolicyListBean.Datas item: the question title,
 * the answer text, and the doctor's name and avatar.
 */
package com.app.fuyou.adapter;

import android.view.View;
import android.widget.ListView;

import com.app.fuyou.R;
import com.app.fuyou.base.BaseListAdapter;
import com.app.fuyou.bean.PolicyListBean;
import com.bumptech.glide.Glide;

public class PolicyListAdapter extends BaseListAdapter<PolicyListBean.Datas> {

    public PolicyListAdapter(ListView listView) {
        super(listView, R.layout.ask_doctor_adapter);
    }

    @Override
    public void fillData(ViewHolder holder, int position, PolicyListBean.Datas model) {
        holder.setText(R.id.ask, model.getQuestion_title());
        holder.setText(R.id.answer, model.getAnswer_body());
        // The load goes through the application context, so the request follows the app's
        // lifecycle rather than the screen's.
        Glide.with(mContext.getApplicationContext()).load(model.getDoctor_avatar())
                .placeholder(R.mipmap.default_doctor_head_img).into(holder.getImageView(R.id.img));
        holder.setText(R.id.doctor_name, model.getDoctor_name());
        // The collect icon that comes with the shared layout is hidden in every row of this list.
        holder.getView(R.id.iv_collect).setVisibility(View.GONE);
    }
}

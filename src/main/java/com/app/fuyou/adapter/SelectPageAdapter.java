/*
 * Lists PageListBean.Child entries with a name line, a birthday line and a background picture
 * chosen by gender.
 */
package com.app.fuyou.adapter;

import android.widget.ListView;

import com.app.fuyou.R;
import com.app.fuyou.base.BaseListAdapter;
import com.app.fuyou.bean.PageListBean;

public class SelectPageAdapter extends BaseListAdapter<PageListBean.Child> {


    public SelectPageAdapter(ListView listView) {
        super(listView, R.layout.select_page_adapter);
    }

    @Override
    public void fillData(ViewHolder holder, int position, PageListBean.Child model) {
        holder.setText(R.id.name, "宝宝姓名：" + model.getName());

        // Only the exact value 男 selects page_boy. Every other gender value gets page_girl.
        if (model.getGender().equals("男")) {
            //宝宝是男生
            holder.getView(R.id.child).setBackgroundResource(R.mipmap.page_boy);
        } else {
            //宝宝是女生
            holder.getView(R.id.child).setBackgroundResource(R.mipmap.page_girl);
        }

        holder.setText(R.id.birthday, "生日：" + model.getBirthday());
    }
}

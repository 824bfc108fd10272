/*
 * Binds PolicySelfQuestionBean items to ask_doctor_adapter rows in a ListView. fillData sets no
 * fields, so each row shows its layout as inflated.
 */
package com.app.fuyou.adapter;

import android.widget.ListView;

import com.app.fuyou.R;
import com.app.fuyou.base.BaseListAdapter;
import com.app.fuyou.bean.PolicySelfQuestionBean;

public class PolicySelfListAdapter extends BaseListAdapter<PolicySelfQuestionBean> {
    public PolicySelfListAdapter(ListView listView) {
        super(listView, R.layout.ask_doctor_adapter);
    }

    @Override
    public void fillData(ViewHolder holder, int position, PolicySelfQuestionBean model) {
    }
}

/*
 * Shows each CertificateBean's name as a single line of text, one text_layout row per certificate
 * in the given ListView.
 */
package com.app.fuyou.adapter;

import android.widget.ListView;

import com.app.fuyou.R;
import com.app.fuyou.base.BaseListAdapter;
import com.app.fuyou.bean.CertificateBean;

public class SelectCertificateAdapter extends BaseListAdapter<CertificateBean> {

    public SelectCertificateAdapter(ListView listView) {
        super(listView, R.layout.text_layout);
    }

    @Override
    public void fillData(ViewHolder holder, int position, CertificateBean model) {
        holder.setText(R.id.text,model.getName());
    }
}

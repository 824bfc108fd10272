/*
 * Builds the certificate list locally from the name array in getData, with no request, and shows
 * it through the adapter. A tap sends the row's id through save. On a 200 code the screen closes;
 * otherwise it stays open and shows a toast.
 */
package com.app.fuyou.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.adapter.SelectCertificateAdapter;
import com.app.fuyou.base.BaseActivity;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.bean.CertificateBean;
import com.app.fuyou.bean.NewBaseBean;
import com.app.fuyou.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Picks the certificate type and saves it as the user's id_card_type: the 1-based position in
 * {@link #certification}, which PerfectInfoActivity reads back.
 */
public class SelectCertificateTypeActivity extends BaseActivity {
    /**
     * The order of entries is part of the stored value: moving an entry changes which type an
     * already-saved number means.
     */
    public static String[] certification = {"居民身份证", "护照", "港澳居民来往内地通行证", "台湾居民来往大陆通行证", "外国人永久居留身份证"};

    @BindView(R.id.list_view)
    ListView listView;

    private SelectCertificateAdapter adapter;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        titleBar.setTitleText("选择证件类型");
        adapter = new SelectCertificateAdapter(listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The id stored on the bean is sent, not the raw row position, so the value is the
                // position plus one.
                save(adapter.getData().get(position).getId());
            }
        });
    }

    @Override
    public void getData() {
        // Each call builds a fresh list with one bean per array entry.
        List<CertificateBean> list = new ArrayList<>();
        for (int i = 0; i < certification.length; i++) {
            CertificateBean bean = new CertificateBean();
            // Ids are 1-based. For example, the second entry, at index 1, gets id 2.
            bean.setId(i + 1);
            bean.setName(certification[i]);
            list.add(bean);
        }
        adapter.setData(list);
    }

    /**
     * Sends only the type; the other profile fields are left out of the form and stay as they are.
     */
    private void save(int type) {
        // The type is the third form argument; every other slot is null.
        HttpHelp.getInstance().create(RemoteApi.class)
                .completeInfo("Bearer " + PreferenceHelper.getToken(this), null, null, type, null, null, null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<NewBaseBean<Object>>(this) {
                    @Override
                    public void onNext(NewBaseBean<Object> bean) {
                        super.onNext(bean);
                        // Only code 200 counts as success. Any other code keeps the screen open
                        // with the server's message or a fallback, so the user can pick again.
                        if (bean.code == 200) {
                            finish();
                        } else {
                            Toast.makeText(SelectCertificateTypeActivity.this, bean.message != null ? bean.message : "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public int getContentView() {
        return R.layout.select_certificate_type_activity;
    }
}

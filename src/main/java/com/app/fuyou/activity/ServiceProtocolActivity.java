/*
 * Shows a screen with a fixed title and a back button that calls onBackPressed. On getData it asks
 * the server for basic info with the stored token sent as "Bearer " plus its value. The reply is
 * handled on the main thread, where getContact() is called on it.
 */
package com.app.fuyou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.base.BaseActivity;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.bean.BasicInfoBean;
import com.app.fuyou.utils.PreferenceHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ServiceProtocolActivity extends BaseActivity {
    @BindView(R.id.back)
    View back;
    @BindView(R.id.title)
    TextView title;


    @Override
    public void initView() {
        // Binds the views first, so title and back are not null in the lines below.
        ButterKnife.bind(this);
        hideTitleBar();
        title.setText("服务条款");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void getData() {
        getProtocol();
    }

    private void getProtocol() {
        // The request runs on Schedulers.io(), and onNext runs on the Android main thread.
        HttpHelp.getInstance().create(RemoteApi.class)
                .getBasicInfo("Bearer " + PreferenceHelper.getToken(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BasicInfoBean>(this) {
                    @Override
                    public void onNext(BasicInfoBean basicInfoBean) {
                        super.onNext(basicInfoBean);

                        basicInfoBean.getContact();

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public int getContentView() {
        // The layout that supplies the back and title ids bound above.
        return R.layout.service_protocol_activity;
    }
}

/*
 * Reads the doctor ID and the policy flag from the intent in initView, then getData asks one of
 * two endpoints for that doctor. Both paths end in show, which loads the avatar with Glide and
 * fills in the name and introduction. The regular path unwraps a BaseBean and needs status "0000".
 * The policy path receives PolicyDoctorBean directly and has no status to check.
 */
package com.app.fuyou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.base.BaseActivity;
import com.app.fuyou.base.BaseBean;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.bean.DoctorBean;
import com.app.fuyou.bean.PolicyDoctorBean;
import com.app.fuyou.utils.PreferenceHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A doctor's picture, name and introduction. "doctor_id" names the doctor; with "is_policy_ask"
 * true it is a policy doctor and comes from the policy endpoint.
 */
public class DoctorDetailActivity extends BaseActivity {

    @BindView(R.id.back)
    View back;
    @BindView(R.id.doctor_img)
    ImageView doctorImg;
    @BindView(R.id.doctor_name)
    TextView doctorName;
    @BindView(R.id.doctor_description)
    TextView doctorDescription;

    private int doctorId;
    private boolean isPolicyAsk;

    @Override
    public int getContentView() {
        return R.layout.doctor_detail_activity;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        hideTitleBar();
        // When the extra is absent the ID is -1, and it is sent to the endpoint as it is.
        doctorId = getIntent().getIntExtra("doctor_id", -1);
        // A missing flag selects the regular doctor endpoint.
        isPolicyAsk = getIntent().getBooleanExtra("is_policy_ask", false);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void getData() {
        // isPolicyAsk and doctorId are read here as initView left them.
        if (!isPolicyAsk) {
            HttpHelp.getInstance().create(RemoteApi.class)
                    .doctorDetail("Bearer " + PreferenceHelper.getToken(this), doctorId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseBean<DoctorBean>>(this) {
                        @Override
                        public void onNext(BaseBean<DoctorBean> baseBean) {
                            super.onNext(baseBean);
                            // A failed status or missing data leaves the image, name and
                            // description views unfilled.
                            if (baseBean.status.equals("0000") && baseBean.data != null) {
                                show(baseBean.data.getAvatar(), baseBean.data.getName(), baseBean.data.getIntroduction());
                            }
                        }
                    });
        } else {
            HttpHelp.getInstance().create(RemoteApi.class)
                    .getPolicyDoctorInfo("Bearer " + PreferenceHelper.getToken(this), doctorId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<PolicyDoctorBean>(this) {
                        @Override
                        public void onNext(PolicyDoctorBean bean) {
                            super.onNext(bean);
                            if (bean != null) {
                                show(bean.getAvatar(), bean.getName(), bean.getIntroduction());
                            }
                        }
                    });
        }
    }

    private void show(String avatar, String name, String introduction) {
        // The placeholder shows until the avatar loads. Glide is given the application context, so
        // the load is not tied to this activity's lifecycle.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_doctor_head_img);
        Glide.with(getApplicationContext()).load(avatar).apply(options).into(doctorImg);
        doctorName.setText(name);
        doctorDescription.setText(introduction);
    }
}

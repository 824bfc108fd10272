/*
 * Shows one health centre and offers to change it. initView reads the centre id and the area id
 * from the intent. getData fetches the centre by id through RemoteApi.healthCenter and fills the
 * four text views on the main thread. The change button opens HealthCenterActivity for the same
 * area and closes this screen. Both ids default to 0 when the extras are absent.
 */
package com.app.fuyou.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.fuyou.Constants;
import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.base.BaseActivity;
import com.app.fuyou.base.BaseBean;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.bean.HealthCenterBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The user's health centre (extra "id") and the way to change it among the centres of the county
 * (extra "area_id").
 */
public class HealthCenterDetailActivity extends BaseActivity {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.detail)
    TextView detail;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.call)
    TextView call;
    @BindView(R.id.btn_change)
    Button btnChange;

    /**
     * Centre to show, read in initView and used by getData.
     */
    private int id;
    /**
     * Passed on unchanged to HealthCenterActivity so the list shows the centres of the same area.
     */
    private int areaId;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        titleBar.setTitleText("卫生机构");
        id = getIntent().getIntExtra(Constants.ID, 0);
        areaId = getIntent().getIntExtra(Constants.AREA_ID, 0);
        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HealthCenterDetailActivity.this, HealthCenterActivity.class);
                intent.putExtra(Constants.AREA_ID, areaId);
                startActivity(intent);
                // The list closes itself once a centre is chosen, so the screen under it shows the
                // new one when it resumes; this one would still show the old centre.
                finish();
            }
        });
    }

    @Override
    public void getData() {
        HttpHelp.getInstance().create(RemoteApi.class).healthCenter(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean<HealthCenterBean>>(this) {
                    @Override
                    public void onNext(BaseBean<HealthCenterBean> bean) {
                        super.onNext(bean);
                        // Only status "0000" with data fills the views; otherwise they keep
                        // whatever they showed, and no message appears.
                        if (bean.status.equals("0000") && bean.data != null) {
                            name.setText(orEmpty(bean.data.getName()));
                            // Each line is a fixed label plus the value, so a missing value leaves
                            // just the label; for example, an empty address shows "地址：" alone.
                            detail.setText("服务范围：" + orEmpty(bean.data.getJurisdiction()));
                            address.setText("地址：" + orEmpty(bean.data.getAddress()));
                            call.setText("电话：" + orEmpty(bean.data.getContacts()));
                        }
                    }
                });
    }

    /**
     * Turns null into "" so no "null" text appears beside a label; TextUtils.isEmpty treats null
     * and "" alike.
     */
    private String orEmpty(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    @Override
    public int getContentView() {
        return R.layout.health_center_detail_activity;
    }
}

/*
 * Lets the user set the weight for one pregnancy week on a scale ruler and save it. The week and
 * the starting weight arrive as intent extras. Changes on the ruler are copied into the weight
 * label, and saving posts the week together with the label's current text. A success status closes
 * the screen, and any other status shows the server's message.
 */
package com.app.fuyou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.base.BaseActivity;
import com.app.fuyou.base.BaseBean;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.utils.PreferenceHelper;
import com.app.fuyou.view.ScaleRulerView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BornModifyWeightActivity extends BaseActivity {
    @BindView(R.id.back)
    View back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.scaleWheelView_height)
    ScaleRulerView scaleWheelViewHeight;
    @BindView(R.id.weight)
    TextView weight;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    int week;

    @Override
    public int getContentView() {
        return R.layout.born_modify_weight_activity;
    }

    private float weightValue;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        hideTitleBar();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Missing extras default to week 1 and a weight of 50.
        week = getIntent().getIntExtra("week", 1);
        weightValue = getIntent().getFloatExtra("weight", 50);

        scaleWheelViewHeight.initViewParam(weightValue, 100, 5);

        tvWeek.setText("孕" + week + "周");

        title.setText("孕" + week + "周");
        // Float concatenation gives text such as "50.0" for a weight of 50.
        weight.setText(weightValue + "");
        scaleWheelViewHeight.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // The label is the only place the chosen value is kept. weightValue still holds
                // the starting value, and save reads the label.
                weight.setText(value + "");
            }

        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                save();
            }
        });
    }

    private void save() {

        // The week and the weight are both sent as strings, for example "12" and "52.5". The
        // request runs on an io thread and the result is handled on the main thread.
        HttpHelp.getInstance().create(RemoteApi.class)
                .dueWightAdd("Bearer " + PreferenceHelper.getToken(this), week + "", weight.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean<Object>>(this) {
                    @Override
                    public void onNext(BaseBean<Object> responseBean) {
                        super.onNext(responseBean);
                        // Only the status "0000" counts as success here.
                        if (responseBean.status.equals("0000")) {
                            finish();
                        } else {
                            Toast.makeText(BornModifyWeightActivity.this, responseBean.msg, Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    @Override
    public void getData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}

/*
 * Lets the user enter a child's height and weight, choose an age of 1 to 72 months from a picker,
 * and send them as a new record. initView builds the month labels and wires up the back, month and
 * submit controls. getData pre-fills the form when a month extra is passed, and showDialog sets
 * selectMonth from the picked option. summitBabyHeightWight checks the fields, sends them, and
 * closes the screen when the response code is 200.
 */
package com.app.fuyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.base.BaseActivity;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.bean.NewBaseBean;
import com.app.fuyou.utils.PreferenceHelper;
import com.app.fuyou.utils.Tools;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChildModifyHeightWeightActivity extends BaseActivity {
    @BindView(R.id.back)
    View back;
    @BindView(R.id.summit)
    Button summit;
    @BindView(R.id.et_height)
    EditText etHeight;
    @BindView(R.id.et_weight)
    EditText etWeight;
    @BindView(R.id.select_date)
    TextView selectDate;
    private int id;
    /**
     * Age in months: 1..72 once chosen, 0 while none is picked, which blocks submission.
     */
    private int selectMonth;

    @Override
    public int getContentView() {
        return R.layout.add_height_weight_activity;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        hideTitleBar();
        id = getIntent().getIntExtra("id", -1);
        // The label at index i − 1 spells out i months as years and months. For example, 12 gives
        // "1岁", 14 gives "1岁零2个月", and 5 gives "5个月".
        for (int i = 1; i <= 72; i++) {
            String label = "";
            int extraMonths = i % 12;
            if (extraMonths == 0) {
                label = i / 12 + "岁";
            } else {
                if (i / 12 != 0) {
                    label = i / 12 + "岁零";
                }
                label += extraMonths + "个月";
            }
            list.add(label);
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        selectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard for both fields before the picker opens over the form.
                Tools.hideKeyboard(etHeight);
                Tools.hideKeyboard(etWeight);
                showDialog();
            }
        });
        summit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                summitBabyHeightWight();
            }
        });
    }

    /**
     * Month labels at index months − 1, filled in initView and used as the picker's only column.
     */
    List<String> list = new ArrayList<>();

    /**
     * The empty checks run before parsing. Height must be 30–150 cm and weight 1–100 kg, both
     * inclusive (text that is no number counts as outside), a month must be chosen, and nothing is
     * sent until all pass.
     */
    private void summitBabyHeightWight() {
        if (etHeight.getText().toString().isEmpty()) {
            Toast.makeText(this, "请输入宝宝身高", Toast.LENGTH_SHORT).show();
            return;
        }

        if (etWeight.getText().toString().isEmpty()) {
            Toast.makeText(this, "请输入宝宝体重", Toast.LENGTH_SHORT).show();
            return;
        }

        Float height;
        try {
            height = Float.parseFloat(etHeight.getText().toString());
        } catch (NumberFormatException e) {
            height = 0f;
        }
        if (height > 150 || height < 30) {
            Toast.makeText(this, "身高范围：30 - 150 cm", Toast.LENGTH_SHORT).show();
            return;
        }

        Float weight;
        try {
            weight = Float.parseFloat(etWeight.getText().toString());
        } catch (NumberFormatException e) {
            weight = 0f;
        }
        if (weight > 100 || weight < 1) {
            Toast.makeText(this, "体重范围：1 - 100 kg", Toast.LENGTH_SHORT).show();
            return;
        }

        if (selectMonth == 0) {
            Toast.makeText(this, "请选择月龄", Toast.LENGTH_SHORT).show();
            return;
        }
        // Parses the field text again for the request. Any unparseable text has already failed the
        // range checks above, so these parses succeed. The record is sent under the id stored in
        // PreferenceHelper.
        HttpHelp.getInstance().create(RemoteApi.class).babyHeightWeightAdd("Bearer " + PreferenceHelper.getToken(this),
                PreferenceHelper.getId(this),
                Float.parseFloat(etHeight.getText().toString()),
                Float.parseFloat(etWeight.getText().toString()),
                selectMonth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<NewBaseBean<Object>>(this) {
                    @Override
                    public void onNext(NewBaseBean<Object> httpResult) {
                        super.onNext(httpResult);
                        // Any other code keeps the screen open with a failure toast, so the
                        // entered values stay for another try.
                        if (httpResult.code == 200) {
                            Toast.makeText(ChildModifyHeightWeightActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(ChildModifyHeightWeightActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    @Override
    public void getData() {
        Intent intent = getIntent();
        // Pre-fills only when a month is passed, and setting selectMonth here lets the form pass
        // the month check without opening the picker. Height and weight are read as int extras, so
        // the fields show whole numbers, and a missing one shows 0.
        if (intent.hasExtra("month")) {
            selectMonth = intent.getIntExtra("month", 1);
            selectDate.setText(intent.getIntExtra("month", 1) + "个月");
            etHeight.setText(intent.getIntExtra("height", 0) + "");
            etWeight.setText(intent.getIntExtra("weight", 0) + "");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void showDialog() {
        OnOptionsSelectListener listener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Picker options start at 0, so index 13 becomes 14 months and shows "1岁零2个月".
                selectMonth = options1 + 1;
                selectDate.setText(list.get(options1));
            }
        };

        OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(this, listener);
        pickerBuilder.setCancelColor(0xFF2ED573);
        pickerBuilder.setSubmitColor(0xFF2ED573);
        OptionsPickerView pickerView = pickerBuilder.build();
        pickerBuilder.setLayoutRes(R.layout.custom_zhiye_select, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvFinish = v.findViewById(R.id.tv_finish);
                TextView tvCancel = v.findViewById(R.id.iv_cancel);
                TextView title = v.findViewById(R.id.title);
                title.setText("持续天数");
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.dismiss();
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.dismiss();
                    }
                });
            }
        });

        pickerView.setTitleText("选择月龄");
        pickerView.setPicker(list);
        pickerView.show();

    }
}

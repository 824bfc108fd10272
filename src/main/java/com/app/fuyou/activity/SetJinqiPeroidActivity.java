/*
 * Edits two values, a cycle length and a duration. Each is picked from a list of day labels and
 * shown as text such as "28天". getData loads the current values for the page number chosen in
 * initView and writes them into both text views, so it depends on initView having set page. save
 * removes the 天 suffix, parses both numbers and sends them with the period call, then closes the
 * screen once the call emits. Because save reads the text views, their text must be a whole number
 * followed by 天.
 */
package com.app.fuyou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.fuyou.Constants;
import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.base.BaseActivity;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.bean.ChapterInfoBean;
import com.app.fuyou.utils.PreferenceHelper;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetJinqiPeroidActivity extends BaseActivity {
    @BindView(R.id.back)
    View back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_yuejin_zhouqi_tianshu)
    TextView tvYuejinZhouqiTianshu;
    @BindView(R.id.layout_yuejin_zhouqi_tianshu)
    LinearLayout layoutYuejinZhouqiTianshu;
    @BindView(R.id.tv_yuejin_chixu_tianshu)
    TextView tvYuejinChixuTianshu;
    @BindView(R.id.layout_yuejin_chixu_tianshu)
    LinearLayout layoutYuejinChixuTianshu;
    @BindView(R.id.save)
    Button save;

    /**
     * The chapter page number sent with getChapterInfo. It is 0 until initView sets it.
     */
    private int page;

    /**
     * Labels for 18 to 40 days, 23 entries: index 0 is "18天" and index 10 is "28天". initView
     * appends to this list, so it holds exactly this range only if initView runs once.
     */
    List<String> cycleOptions = new ArrayList<>();
    /**
     * Labels for 2 to 14 days, 13 entries: index 3 is "5天".
     */
    List<String> durationOptions = new ArrayList<>();


    @Override
    public void initView() {
        ButterKnife.bind(this);
        hideTitleBar();
        title.setText("经期设置");

        // With from_mine the page is fixed to PAGE_PLAN_BORN. Without it, the page saved through
        // PreferenceHelper is used, the same value SelectPageActivity stores.
        fromMine = getIntent().getBooleanExtra("from_mine", false);
        if (fromMine) {
            page = Constants.PAGE_PLAN_BORN;
        } else {
            page = PreferenceHelper.getPage(this);
        }


        // Each label is "<n>天", and save reverses this by removing 天 and parsing what is left.
        for (int i = 18; i <= 40; i++) {
            cycleOptions.add(i + "天");
        }
        for (int i = 2; i <= 14; i++) {
            durationOptions.add(i + "天");
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        layoutYuejinZhouqiTianshu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCyclePicker();
            }
        });
        layoutYuejinChixuTianshu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDurationPicker();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    /**
     * Duration is checked before cycle, so when both are empty only the duration prompt shows.
     * period gets duration first, then cycle, each parsed after removing 天, so "5天" becomes 5.
     * Text with no digits would make parseInt throw, but the pickers write only their labels. When
     * the call emits, a toast is shown and the screen finishes.
     */
    private void save() {
        if (tvYuejinChixuTianshu.getText().toString().isEmpty()) {
            Toast.makeText(this, "请设置月经持续时间", Toast.LENGTH_SHORT).show();
            return;
        }
        if (tvYuejinZhouqiTianshu.getText().toString().isEmpty()) {
            Toast.makeText(this, "请设置月经周期天数", Toast.LENGTH_SHORT).show();
            return;
        }

        HttpHelp.getInstance().create(RemoteApi.class)
                .period("Bearer " + PreferenceHelper.getToken(SetJinqiPeroidActivity.this),
                        Integer.parseInt(tvYuejinChixuTianshu.getText().toString().replace("天", "")),
                        Integer.parseInt(tvYuejinZhouqiTianshu.getText().toString().replace("天", "")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        Toast.makeText(SetJinqiPeroidActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

    /**
     * Builds a new picker on each tap. The custom layout listener sets both the finish and the
     * cancel view to dismiss the picker, which the inner class can use because picker is
     * effectively final. The chosen value reaches the TextView only through the
     * OnOptionsSelectListener.
     */
    private void showDurationPicker() {

        OnOptionsSelectListener listener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes durationOptions, the list given to setPicker below.
                tvYuejinChixuTianshu.setText(durationOptions.get(options1));
            }
        };
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(this, listener);
        // Cancel and submit text use the same ARGB color value.
        optionsPickerBuilder.setCancelColor(0xFFFF6688);
        optionsPickerBuilder.setSubmitColor(0xFFFF6688);
        OptionsPickerView picker = optionsPickerBuilder.build();
        optionsPickerBuilder.setLayoutRes(R.layout.custom_zhiye_select, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView finishTv = v.findViewById(R.id.tv_finish);
                TextView cancelTv = v.findViewById(R.id.iv_cancel);
                TextView titleTv = v.findViewById(R.id.title);
                titleTv.setText("持续天数");
                finishTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        picker.dismiss();
                    }
                });
                cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        picker.dismiss();
                    }
                });
            }
        });

        picker.setPicker(durationOptions);
        picker.show();
    }

    /**
     * Same as showDurationPicker, but for the cycle length using cycleOptions.
     */
    private void showCyclePicker() {
        OnOptionsSelectListener listener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes cycleOptions, the list given to setPicker below.
                tvYuejinZhouqiTianshu.setText(cycleOptions.get(options1));
            }
        };
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(this, listener);
        optionsPickerBuilder.setCancelColor(0xFFFF6688);
        optionsPickerBuilder.setSubmitColor(0xFFFF6688);
        OptionsPickerView picker = optionsPickerBuilder.build();
        optionsPickerBuilder.setLayoutRes(R.layout.custom_zhiye_select, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView finishTv = v.findViewById(R.id.tv_finish);
                TextView cancelTv = v.findViewById(R.id.iv_cancel);
                TextView titleTv = v.findViewById(R.id.title);
                titleTv.setText("周期天数");
                finishTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        picker.dismiss();
                    }
                });
                cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        picker.dismiss();
                    }
                });
            }
        });

        picker.setPicker(cycleOptions);
        picker.show();
    }

    /**
     * Set from the from_mine extra in initView, and used only to choose page.
     */
    private boolean fromMine = false;

    /**
     * Asks for chapter info for page, with null as the third argument. Both views are filled only
     * when the code is 200 and data is not null. Otherwise they keep their current text. For
     * example, cycle 28 and duration 5 become "28天" and "5天", which save turns back into 5 and 28.
     */
    @Override
    public void getData() {
        HttpHelp.getInstance().create(RemoteApi.class)
                .getChapterInfo("Bearer " + PreferenceHelper.getToken(this), page, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ChapterInfoBean>(this) {
                    @Override
                    public void onNext(ChapterInfoBean chapterInfoBean) {
                        super.onNext(chapterInfoBean);

                        if (chapterInfoBean.getCode() == 200) {
                            if (chapterInfoBean.getData() != null) {
                                ChapterInfoBean.Data data = chapterInfoBean.getData();
                                tvYuejinZhouqiTianshu.setText(data.getCycle() + "天");
                                tvYuejinChixuTianshu.setText(data.getDuration() + "天");
                            }
                        }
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
        // The layout that holds the back, title, two text views, two rows and save ids bound
        // above.
        return R.layout.jinqi_peroid_edit_activity;
    }
}

/*
 * Lets the user pick a date in a dialog, which writes it into the text view as year-month-day with
 * two-digit month and day. save sends that text with the stored token, and the server's answer
 * decides between an error toast and finishing the screen. getData runs after initView and can
 * fill the same text view with the due date already stored. The newPage flag is read in initView
 * and is used only after a successful save.
 */
package com.app.fuyou.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.fuyou.Constants;
import com.app.fuyou.HttpHelp;
import com.app.fuyou.MainActivity;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.base.BaseActivity;
import com.app.fuyou.base.BaseBean;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.bean.PageListBean;
import com.app.fuyou.utils.PreferenceHelper;

import java.util.Calendar;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sets the due date. Started with "new_page"=true by SelectPageActivity, when the pregnancy page
 * has no due date yet: after saving it opens the pregnancy page. From the home and Mine pages it
 * just saves and closes.
 */
public class SetYuchanqiActivity extends BaseActivity {
    @BindView(R.id.tv_expected_time)
    TextView tvExpectedTime;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Defaults to false, so a start without the extra only saves and closes.
     */
    private boolean newPage;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        titleBar.setTitleText("设置预产期");
        newPage = getIntent().getBooleanExtra(Constants.IS_NEW_PAGE, false);
        tvExpectedTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog always opens on today's date, not on the date already shown.
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(SetYuchanqiActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months count from 0, hence month + 1: month 0 with day 5
                        // becomes "-01-05".
                        tvExpectedTime.setText(String.format("%d-%02d-%02d", year, month + 1, dayOfMonth));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        String date = tvExpectedTime.getText().toString();
        // Empty text means neither the picker nor getData has filled it, so nothing is sent.
        if (date.isEmpty()) {
            Toast.makeText(this, "请选择预产期", Toast.LENGTH_SHORT).show();
            return;
        }
        // The request runs on an IO thread and its answer arrives on the main thread, where the
        // toasts, startActivity and finish below must run.
        HttpHelp.getInstance().create(RemoteApi.class)
                .dueDate("Bearer " + PreferenceHelper.getToken(this), date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean<Object>>(this) {
                    @Override
                    public void onNext(BaseBean<Object> bean) {
                        super.onNext(bean);
                        // On failure the screen stays open so the user can retry, and the server's
                        // message is shown when there is one.
                        if (!bean.status.equals("0000")) {
                            Toast.makeText(SetYuchanqiActivity.this, bean.msg != null ? bean.msg : "设置失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(SetYuchanqiActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                        if (newPage) {
                            // The page choice is stored before MainActivity is started with the
                            // same page in its "page" extra.
                            PreferenceHelper.savePage(SetYuchanqiActivity.this, Constants.PAGE_BORN);
                            Intent intent = new Intent(SetYuchanqiActivity.this, MainActivity.class);
                            intent.putExtra("page", Constants.PAGE_BORN);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        // Reached on every success, with or without newPage.
                        finish();
                    }
                });
    }

    /**
     * Shows the due date already set, if any.
     */
    @Override
    public void getData() {
        HttpHelp.getInstance().create(RemoteApi.class)
                .getPageList("Bearer " + PreferenceHelper.getToken(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<PageListBean>(this) {
                    @Override
                    public void onNext(PageListBean pageListBean) {
                        super.onNext(pageListBean);
                        // Without a pregnancy record or an expected time the text stays empty, so
                        // save asks for a date.
                        if (pageListBean.getPregnancy() != null && pageListBean.getPregnancy().getExpected_time() != null) {
                            tvExpectedTime.setText(pageListBean.getPregnancy().getExpected_time());
                        }
                    }
                });
    }

    @Override
    public int getContentView() {
        return R.layout.set_yuchanqi_activity;
    }
}

/*
 * Builds a live-stream creation form: the user names the stream, picks a cover image that is
 * uploaded to Qiniu storage, and can set a password, a day, and start and end times from pop-up
 * pickers. The picker callbacks and the upload completion write into the activity's string fields
 * and call showCreateBtn. That method enables the create button once a name and an uploaded cover
 * key exist. Pressing create runs checkCreateLiveConditions and then createLive, which validates
 * the password and times, turns the picker values into 24-hour text and posts a CreateLiveEntity
 * to the server. On a 200 reply it posts an EventModel on EventBus and finishes.
 */
package com.norsazo.liteav.liveroom.ui.live.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.base.BaseActivity;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.bean.QiniuTokenBean;
import com.app.fuyou.utils.PhotoUtils;
import com.app.fuyou.utils.PreferenceHelper;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.norsazo.liteav.liveroom.ui.live.PopDismissListener;
import com.norsazo.liteav.liveroom.ui.live.entity.CreateLiveEntity;
import com.norsazo.liteav.liveroom.ui.live.event.EventModel;
import com.norsazo.liteav.liveroom.ui.live.model.BaseModel;
import com.norsazo.liteav.liveroom.ui.live.utils.BackGroundUtils;
import com.norsazo.liteav.liveroom.ui.live.utils.CheckUtils;
import com.norsazo.liteav.liveroom.ui.live.utils.MPermissionUtils;
import com.norsazo.liteav.liveroom.ui.live.utils.StatusBarUtils;
import com.norsazo.liteav.liveroom.ui.live.widget.CalendarPopWindow;
import com.norsazo.liteav.liveroom.ui.live.widget.TimePopWindow;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreateLiveActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.liveImage)
    ImageView liveImage;
    @BindView(R.id.switchPwd)
    ImageView switchPwd;
    @BindView(R.id.switchTime)
    ImageView switchTime;
    @BindView(R.id.livePwd)
    EditText livePwd;
    @BindView(R.id.liveStartTime)
    TextView liveStartTime;
    @BindView(R.id.liveEndTime)
    TextView liveEndTime;
    @BindView(R.id.liveTime)
    TextView liveTime;
    @BindView(R.id.liveName)
    EditText liveName;
    @BindView(R.id.create)
    TextView create;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;

    /**
     * True while the password switch is on; it starts true, so the first tap turns it off.
     */
    private boolean selectPwd = true;
    /**
     * True while the time switch is on; while it is true, createLive requires a day and both
     * times.
     */
    private boolean selectTime = true;
    /**
     * Local file path of the chosen cover, set in onActivityResult; checkCreateLiveConditions
     * requires it to be non-empty.
     */
    private String path = "";
    /**
     * Day text from the calendar picker, used as the date part of expect_start and expect_end.
     */
    private String selectDay = "";
    /**
     * Raw time-picker values in the form marker-hour-minute, as are endTime's; they are split on
     * '-' both for display and when the 24-hour times are built.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Tells the shared time-picker callback which field to fill: 0 for the start, any other value
     * for the end.
     */
    private int selectType = 0;
    private TimePopWindow timePopWindow;
    private CalendarPopWindow calendarPopWindow;
    private ProgressDialog progressDialog;
    /**
     * Storage key returned by a successful cover upload; it is sent as the cover and required by
     * showCreateBtn.
     */
    private String url = "";

    @Override
    public int getContentView() {
        return R.layout.activity_create_live;
    }

    @Override
    public void getData() {

    }

    @Override
    public void initView() {
        // Binding must come first, because initListener and onClick use these view fields, which
        // are null until bound.
        ButterKnife.bind(this);
        hideTitleBar();
        StatusBarUtils.setLightMode(this);
        initListener();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // path is reassigned on every result, so a result for which handleResult returns empty
        // clears the cover chosen before; only a non-empty path starts an upload.
        path = PhotoUtils.handleResult(this, requestCode, resultCode, data);
        if (!TextUtils.isEmpty(path)) {
            uploadImg(path);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.switchPwd:
                // Turning the switch off hides the password field, shows line1 and clears the
                // text, so createLive then sends an empty password and skips the length check.
                selectPwd = !selectPwd;
                switchPwd.setImageResource(selectPwd ? R.mipmap.switch_open : R.mipmap.switch_close);
                livePwd.setVisibility(selectPwd ? View.VISIBLE : View.GONE);
                line1.setVisibility(!selectPwd ? View.VISIBLE : View.GONE);
                if (!selectPwd)
                    livePwd.setText("");
                break;
            case R.id.switchTime:
                // Turning the time switch off clears the day, both times and their labels, so
                // checkCreateLiveConditions skips its time checks and createLive skips the whole
                // time block.
                selectTime = !selectTime;
                switchTime.setImageResource(selectTime ? R.mipmap.switch_open : R.mipmap.switch_close);
                liveTime.setVisibility(selectTime ? View.VISIBLE : View.GONE);
                liveStartTime.setVisibility(selectTime ? View.VISIBLE : View.GONE);
                liveEndTime.setVisibility(selectTime ? View.VISIBLE : View.GONE);
                line2.setVisibility(!selectTime ? View.VISIBLE : View.GONE);
                if (!selectTime) {
                    selectDay = "";
                    startTime = "";
                    endTime = "";
                    liveStartTime.setText("");
                    liveEndTime.setText("");
                    liveTime.setText("");
                }
                break;
            case R.id.liveImage:
                requestPermission();
                break;
            case R.id.liveStartTime:
                // selectType must be set before the picker opens, because both time fields share
                // one callback that reads it when a value is chosen.
                selectType = 0;
                showSelectTimePop();
                break;
            case R.id.liveEndTime:
                selectType = 1;
                showSelectTimePop();
                break;
            case R.id.liveTime:
                showSelectDatePop();
                break;
            case R.id.create:
                // createLive runs only when checkCreateLiveConditions found no missing field.
                if (checkCreateLiveConditions()) {
                    createLive();
                }
                break;
        }
    }
    /**
     * Asks for storage, camera and audio permissions under request code 1. On grant it opens the
     * gallery through PhotoUtils, whose result comes back in onActivityResult; on denial the form
     * stays as it is.
     */
    public void requestPermission() {
        MPermissionUtils.requestPermissionsResult(this, 1, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO}, new MPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {

                PhotoUtils.getPhotoFromGallery(CreateLiveActivity.this);
            }

            @Override
            public void onPermissionDenied() {
            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the results to MPermissionUtils, the helper that was given the listener in
        // requestPermission.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }
    /**
     * Enables the button only when the trimmed name is non-empty and url holds an uploaded key; a
     * picked but not yet uploaded image is not enough. It is rerun after every name or password
     * edit, every picker choice and every successful upload.
     */
    public void showCreateBtn() {
        String strName = liveName.getText().toString().trim();
        if (!TextUtils.isEmpty(strName) && !TextUtils.isEmpty(url)) {
            create.setBackgroundResource(R.drawable.comm_full_f5b1a2_db5278_8);
            create.setEnabled(true);
        } else {
            create.setEnabled(false);
            create.setBackgroundResource(R.drawable.comm_full_dcdcdc_6);
        }
    }
    /**
     * Shows a toast for the first missing field: the name, then the start and end times (only if a
     * day is chosen), then the cover, and returns false; returns true when none is missing.
     */
    public boolean checkCreateLiveConditions() {
        String strName = liveName.getText().toString().trim();
        if (TextUtils.isEmpty(strName)) {
            ToastUtils.showShort("请输入直播名称");
            return false;
        }
        // The time checks run only once a day is chosen; with the time switch on and no day, this
        // passes and createLive rejects the request instead.
        if (!TextUtils.isEmpty(selectDay)) {
            if (TextUtils.isEmpty(startTime)) {
                ToastUtils.showShort("请选择直播开始时间");
                return false;
            }
            if (TextUtils.isEmpty(endTime)) {
                ToastUtils.showShort("请选择直播结束时间");
                return false;
            }
        }
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showShort("请选择直播封面");
            return false;
        }
        return true;
    }


    /**
     * Routes every clickable view to onClick; both text watchers recheck the create button after
     * each edit.
     */
    public void initListener() {
        ivBack.setOnClickListener(this);
        switchPwd.setOnClickListener(this);
        switchTime.setOnClickListener(this);
        liveImage.setOnClickListener(this);
        create.setOnClickListener(this);
        liveTime.setOnClickListener(this);
        liveStartTime.setOnClickListener(this);
        liveEndTime.setOnClickListener(this);
        liveName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                showCreateBtn();
            }
        });
        livePwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                showCreateBtn();
            }
        });

    }

    /**
     * The calendar pop-up is built once and reused; its callback stores the chosen day, shows it
     * in liveTime and rechecks the button.
     */
    private void showSelectDatePop() {
        if (calendarPopWindow == null) {
            calendarPopWindow = new CalendarPopWindow(this, new PopDismissListener() {
                @Override
                public void next(String date) {
                    LogUtils.d("===json==" + date);
                    selectDay = date;
                    liveTime.setText(date);
                    showCreateBtn();
                }
            });
        }

        // Sets the activity's background alpha to 0.8 before the pop-up is shown at the bottom.
        BackGroundUtils.backgroundAlpha(this, 0.8f);
        calendarPopWindow.showAtLocation(ivBack, Gravity.BOTTOM, 0, 0);
    }

    private void showSelectTimePop() {
        // A new time pop-up is built on each call, and the raw value goes into startTime or
        // endTime according to selectType at the moment of choice.
        timePopWindow = new TimePopWindow(this, new PopDismissListener() {
            @Override
            public void next(String value) {
                LogUtils.d("===json==" + value);
                String[] div = value.split("-");
                // The value is split on '-' into marker, hour and minute; for example 下午-3-30 is
                // shown as "下午 3:30".
                String time = div[0] + " " + div[1] + ":" + div[2];
                if (selectType == 0) {
                    startTime = value;
                    liveStartTime.setText(time);
                } else {
                    endTime = value;
                    liveEndTime.setText(time);
                }
                showCreateBtn();
            }
        });
        BackGroundUtils.backgroundAlpha(this, 0.8f);
        timePopWindow.showAtLocation(ivBack, Gravity.BOTTOM, 0, 0);
    }

    private void uploadImg(String path) {
        // Fetches an upload token on the io scheduler with the stored bearer token and the "live"
        // argument. A non-null reply, handled on the main thread, passes its path and token to
        // uploadPic; here the parameter shadows the path field.
        HttpHelp.getInstance().create(RemoteApi.class).upQiniuToken("Bearer " + PreferenceHelper.getToken(this), "live").
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<QiniuTokenBean>(this) {
            @Override
            public void onNext(QiniuTokenBean qiniuTokenBean) {
                super.onNext(qiniuTokenBean);
                if (qiniuTokenBean != null) {
                    uploadPic(path, qiniuTokenBean.getPath(), qiniuTokenBean.getToken());
                }
            }
        });
    }

    private void uploadPic(String path, String uploadPath, String uploadToken) {
        // Shows a non-cancellable progress dialog, then uploads the local file with uploadPath as
        // its key, over HTTPS with FixedZone.zone0.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在上传中...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Configuration config = new Configuration.Builder()
                .useHttps(true)                 // 是否使用https上传域名
                .zone(FixedZone.zone0)
                .build();
        UploadManager uploadManager = new UploadManager(config);//根据Configuration创建上传
        uploadManager.put(path, uploadPath, uploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // Only a successful upload stores the key in url and previews the local image; on
                // failure url keeps its earlier value. The dialog is cancelled in both cases.
                if (info.isOK()) {
                    CreateLiveActivity.this.url = key;
                    // Names the field explicitly because the parameter of the same name shadows
                    // it.
                    Glide.with(CreateLiveActivity.this).load(CreateLiveActivity.this.path).error(R.mipmap.select_image).into(liveImage);
                    showCreateBtn();
                } else {
                    Log.i("上传结果：", "Upload Fail");
                }
                Log.i("key：", key + "\ninfo：" + info + "\nres：" + res);
                progressDialog.cancel();
            }
        }, null);
    }


    public void createLive() {
        // Each failed check shows a toast and returns at once, so the request is sent only after
        // every check passes.
        CreateLiveEntity entity = new CreateLiveEntity();
        String strName = liveName.getText().toString().trim();
        String strPwd = livePwd.getText().toString().trim();

        entity.setTitle(strName);
        entity.setCover(url);
        entity.setPassword(strPwd);
        // An empty password skips CheckUtils.isLivePwd and is sent as an empty string; a non-empty
        // one must pass that check.
        if (!TextUtils.isEmpty(strPwd)) {
            if (!CheckUtils.isLivePwd(strPwd)) {
                ToastUtils.showShort("密码必须是4到6位");
                return;
            }
        }
        if (selectTime) {
            if (TextUtils.isEmpty(selectDay)) {
                ToastUtils.showShort("请选择时间");
                return;
            }
            if (TextUtils.isEmpty(startTime)) {
                ToastUtils.showShort("请选择时间");
                return;
            }
            // expect_start keeps the picked hour text for a morning marker and adds 12 otherwise;
            // for example 下午-3-30 becomes the day followed by 15:30.
            String[] startTrans = startTime.split("-");
            if (startTrans[0].equalsIgnoreCase("上午")) {
                entity.setExpect_start(selectDay + " " + startTrans[1] + ":" + startTrans[2]);
            } else {
                entity.setExpect_start(selectDay + " " + (Integer.parseInt(startTrans[1]) + 12) + ":" + startTrans[2]);
            }
            if (TextUtils.isEmpty(endTime)) {
                ToastUtils.showShort("请选择时间");
                return;
            }
            if (TextUtils.isEmpty(startTime)) {
                return;
            }
            // For morning-to-morning and afternoon-to-afternoon pairs, the hours are compared,
            // then the minutes if the hours match, and the end must be strictly later. A morning
            // start with an afternoon end is accepted without comparison. Every other pair is
            // rejected.
            String[] start = startTime.split("-");
            String[] end = endTime.split("-");
            //上午,下午
            if (start[0].equalsIgnoreCase("上午")) {
                if (end[0].equalsIgnoreCase("上午")) {
                    int startTimeHour = Integer.parseInt(start[1]);
                    int endTimeHour = Integer.parseInt(end[1]);
                    if (endTimeHour < startTimeHour) {
                        ToastUtils.showShort("结束时间必须大于开始时间");
                        return;
                    } else if (endTimeHour == startTimeHour) {
                        int startTimeMin = Integer.parseInt(start[2]);
                        int endTimeMin = Integer.parseInt(end[2]);
                        if (endTimeMin <= startTimeMin) {
                            ToastUtils.showShort("结束时间必须大于开始时间");
                            return;
                        } else if (endTimeMin > startTimeMin) {
                            if (Integer.valueOf(end[1]) < 10) {
                                entity.setExpect_end(selectDay + " " + (Integer.parseInt(end[1]) + "") + ":" + end[2]);
                            } else {
                                entity.setExpect_end(selectDay + " " + (Integer.parseInt(end[1]) + "") + ":" + end[2]);
                            }
                        }
                    } else if (endTimeHour > startTimeHour) {
                        if (Integer.valueOf(end[1]) < 10) {
                            entity.setExpect_end(selectDay + " " + (Integer.parseInt(end[1]) + "") + ":" + end[2]);
                        } else {
                            entity.setExpect_end(selectDay + " " + (Integer.parseInt(end[1]) + "") + ":" + end[2]);
                        }
                    } else {
                        ToastUtils.showShort("结束时间必须大于开始时间");
                        return;
                    }
                } else {
                    // For a morning start with an afternoon end, 12 is added to the end hour; for
                    // example 下午-2-15 becomes the day plus 14:15.
                    if (Integer.valueOf(end[1]) < 10) {
                        entity.setExpect_end(selectDay + " " + (Integer.parseInt(end[1]) + 12 + "") + ":" + end[2]);
                    } else {
                        entity.setExpect_end(selectDay + " " + (Integer.parseInt(end[1]) + 12 + "") + ":" + end[2]);
                    }
                }
            } else {
                // For an afternoon start, only an afternoon end is compared. For example 下午-2-00
                // to 下午-4-15 passes because 4 > 2, and the end becomes the day plus 16:15.
                if (end[0].equalsIgnoreCase("下午")) {
                    int startTimeHour = Integer.parseInt(start[1]);
                    int endTimeHour = Integer.parseInt(end[1]);
                    if (endTimeHour < startTimeHour) {
                        ToastUtils.showShort("结束时间必须大于开始时间");
                        return;
                    } else if (endTimeHour == startTimeHour) {
                        int startTimeMin = Integer.parseInt(start[2]);
                        int endTimeMin = Integer.parseInt(end[2]);
                        if (endTimeMin <= startTimeMin) {
                            ToastUtils.showShort("结束时间必须大于开始时间");
                            return;
                        } else if (endTimeMin > startTimeMin) {
                            if (Integer.valueOf(end[1]) < 10) {
                                entity.setExpect_end(selectDay + " " + (Integer.parseInt(end[1]) + 12 + "") + ":" + end[2]);
                            } else {
                                entity.setExpect_end(selectDay + " " + (Integer.parseInt(end[1]) + 12 + "") + ":" + end[2]);
                            }
                        }
                    } else if (endTimeHour > startTimeHour) {
                        if (Integer.valueOf(end[1]) < 10) {
                            entity.setExpect_end(selectDay + " " + (Integer.parseInt(end[1]) + 12 + "") + ":" + end[2]);
                        } else {
                            entity.setExpect_end(selectDay + " " + (Integer.parseInt(end[1]) + 12 + "") + ":" + end[2]);
                        }
                    } else {
                        ToastUtils.showShort("结束时间必须大于开始时间");
                        return;
                    }

                } else {
                    // An afternoon start with any end not marked 下午 is rejected here.
                    ToastUtils.showShort("结束时间必须大于开始时间");
                    return;
                }
            }
        }
        // Sends the entity with the bearer token; when selectTime is false, neither expect_start
        // nor expect_end has been set on it.
        HttpHelp.getInstance().create(RemoteApi.class).createLive("Bearer " + PreferenceHelper.getToken(this), entity).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseModel<Object>>(this) {
            @Override
            public void onNext(BaseModel<Object> baseModel) {
                super.onNext(baseModel);
                if (baseModel != null) {
                    // Code 200 posts an EventModel carrying msg 900 on the default EventBus and
                    // then finishes. Any other code shows the server's message and keeps the form
                    // open; a null reply does nothing.
                    if (baseModel.getCode() == 200) {
                        EventModel eventModel = new EventModel();
                        eventModel.setMsg(900);
                        EventBus.getDefault().post(eventModel);
                        finish();
                    } else {
                        ToastUtils.showShort(baseModel.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

}

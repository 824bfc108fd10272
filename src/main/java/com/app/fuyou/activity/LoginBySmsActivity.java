/*
 * SMS-code login screen: one control asks the server to text a login code to the entered phone
 * number, and the login button posts the phone and code to the same login method the password
 * screen uses. A successful login status triggers a profile request whose Bearer header is built
 * from the token just saved. The profile callback writes the user's fields to preferences and
 * picks the next screen. The send-code text view shows a countdown driven by a helper wrapped
 * around it.
 */
package com.app.fuyou.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import cn.jpush.android.api.JPushInterface;

import com.app.fuyou.HttpHelp;
import com.app.fuyou.MainActivity;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.base.BaseActivity;
import com.app.fuyou.base.BaseBean;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.bean.UserInfoBean;
import com.app.fuyou.utils.PreferenceHelper;
import com.app.fuyou.utils.SmsButtonUtil;
import com.app.fuyou.utils.Tools;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * SMS-code login screen. After a successful login it stores what the password login stores (token,
 * child id, page, phone, user id and user name, and the push alias), then moves on to the next screen.
 */
public class LoginBySmsActivity extends BaseActivity {
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    /**
     * The code input shares the et_pw id with the password field of the other login layout, and
     * the binding looks it up under that id.
     */
    @BindView(R.id.et_pw)
    EditText etSmsCode;
    @BindView(R.id.tv_get_sms_code)
    TextView tvGetSmsCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.login_by_pw)
    TextView loginByPw;
    /**
     * Created in initView around the send-code view; startCountDown is called on it each time a
     * code request passes the phone checks.
     */
    private SmsButtonUtil mSmsButtonUtil;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        hideTitleBar();
        // The light-status-bar flag needs API 23, so older devices keep the default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        mSmsButtonUtil = new SmsButtonUtil(tvGetSmsCode);
        // The countdown text carries a %d format placeholder.
        mSmsButtonUtil.setCountDownText("重新获取（%ds）");
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        loginByPw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No finish() is called here, so this screen stays on the back stack under the
                // password screen.
                Intent intent = new Intent(LoginBySmsActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });
        tvGetSmsCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same phone checks as login(), with the same messages, so an empty or
                // malformed number neither reaches the server nor starts the countdown.
                String phone = etPhoneNumber.getText().toString();
                if (phone.isEmpty()) {
                    Toast.makeText(LoginBySmsActivity.this, "请输入电话号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!Tools.isChinaPhoneLegal(phone)) {
                    Toast.makeText(LoginBySmsActivity.this, "电话号码格式不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The countdown starts before the request is made, so it keeps running even when
                // the send later reports failure.
                mSmsButtonUtil.startCountDown();
                HttpHelp.getInstance().create(RemoteApi.class)
                        .sendSms("login", phone)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber<BaseBean<String>>(LoginBySmsActivity.this) {
                            @Override
                            public void onNext(BaseBean<String> bean) {
                                if (bean.status.equals("0000")) {
                                    Toast.makeText(LoginBySmsActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(LoginBySmsActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });
    }

    /**
     * The code is only checked for being non-empty, with no length rule, so a one-digit code, for
     * example, is sent to the server as typed.
     */
    private void login() {
        String phone = etPhoneNumber.getText().toString();
        if (phone.isEmpty()) {
            Toast.makeText(this, "请输入电话号码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Tools.isChinaPhoneLegal(phone)) {
            Toast.makeText(this, "电话号码格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        String smsCode = etSmsCode.getText().toString();
        if (smsCode.isEmpty()) {
            Toast.makeText(this, "请输入短信验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The password slot is null and the code goes third, the reverse of the password screen's
        // call to the same login method.
        HttpHelp.getInstance().create(RemoteApi.class)
                .login(phone, null, smsCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean<String>>(this) {
                    @Override
                    public void onNext(BaseBean<String> bean) {
                        super.onNext(bean);
                        // Only status "0000" counts as success; otherwise the server message is
                        // toasted when present, and nothing shows when it is null.
                        if (bean.status.equals("0000")) {
                            //登录成功
                            PreferenceHelper.saveToken(LoginBySmsActivity.this, bean.data);

                            // The header is built from the token saved on the line above, so that
                            // save must stay before this request.
                            HttpHelp.getInstance().create(RemoteApi.class)
                                    .getUserInfo("Bearer " + PreferenceHelper.getToken(LoginBySmsActivity.this))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseSubscriber<UserInfoBean>(LoginBySmsActivity.this) {
                                        @Override
                                        public void onNext(UserInfoBean bean) {
                                            super.onNext(bean);
                                            // A child id of zero or below is stored as -1.
                                            if (bean.getChild_id() > 0) {
                                                PreferenceHelper.saveId(LoginBySmsActivity.this, bean.getChild_id());
                                            } else {
                                                PreferenceHelper.saveId(LoginBySmsActivity.this, -1);
                                            }
                                            // A category id of zero or below is stored as -1, so
                                            // the page-selection screen opens below.
                                            if (bean.getCategory_id() > 0) {
                                                PreferenceHelper.savePage(LoginBySmsActivity.this, bean.getCategory_id());
                                            } else {
                                                PreferenceHelper.savePage(LoginBySmsActivity.this, -1);
                                            }
                                            PreferenceHelper.savePhone(LoginBySmsActivity.this, bean.getPhone());
                                            PreferenceHelper.saveUserId(LoginBySmsActivity.this, bean.getId());
                                            PreferenceHelper.saveUserName(LoginBySmsActivity.this, bean.getUsername());
                                            // The username is used as the alias with sequence
                                            // number 1, matching the password screen.
                                            JPushInterface.setAlias(LoginBySmsActivity.this, 1, bean.getUsername());

                                            // Whichever screen opens, finish() removes this one,
                                            // so back does not return to the SMS form.
                                            if (PreferenceHelper.getPage(LoginBySmsActivity.this) == -1) {
                                                Intent intent = new Intent(LoginBySmsActivity.this, SelectPageActivity.class);
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                Intent intent = new Intent(LoginBySmsActivity.this, MainActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }
                                    });
                        } else {
                            //登录失败
                            if (bean.msg != null) {
                                Toast.makeText(LoginBySmsActivity.this, bean.msg, Toast.LENGTH_SHORT).show();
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
    public void getData() {
    }

    @Override
    public int getContentView() {
        return R.layout.login_by_sms_activity;
    }
}

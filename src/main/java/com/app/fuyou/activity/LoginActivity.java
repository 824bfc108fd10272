/*
 * Password login screen: it checks the phone number and password typed in, posts them to the login
 * endpoint, and on success chains a second request for the user profile. The login reply's data
 * string is saved as the token and then read back to build the Bearer header of the profile
 * request, so the save has to come first. Profile fields are written to preferences and the
 * username becomes the push alias. The saved page value then decides between the page-selection
 * screen and the main screen, while the register, forgot-password and SMS-login links only open
 * other screens.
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
import com.app.fuyou.utils.Tools;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Keeps no state of its own beyond the six bound views, which ButterKnife fills from the
 * login_activity layout by their ids.
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_pw)
    EditText etPw;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_forget_pw)
    TextView tvForgetPw;
    @BindView(R.id.login_by_sms)
    TextView loginBySms;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        hideTitleBar();
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
        tvForgetPw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgetPw();
            }
        });
        loginBySms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, LoginBySmsActivity.class);
                startActivity(intent);
            }
        });
        // The layout-fullscreen flag lets content draw under the status bar and the
        // light-status-bar flag turns its icons dark; that flag exists only from API 23, hence the
        // version check, and older devices keep the default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void forgetPw() {
        // 忘记密码时用短信验证码登录
        startActivity(new Intent(this, LoginBySmsActivity.class));
    }

    private void register() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    /**
     * Checks run in a fixed order and stop at the first failure with one toast: empty phone, phone
     * format, empty password, then length. A password passes only with 6 to 16 characters, so a
     * 5-character password fails the lower check and a 17-character one the upper check.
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
        String password = etPw.getText().toString();
        if (password.isEmpty()) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (password.length() > 16) {
            Toast.makeText(this, "密码不能大于16位", Toast.LENGTH_SHORT).show();
            return;
        }
        if (password.length() < 6) {
            Toast.makeText(this, "密码不能小于6位", Toast.LENGTH_SHORT).show();
            return;
        }
        startLogin(phone, password);
    }

    private void startLogin(String phone, String password) {
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the toasts, preference writes and startActivity calls in the callbacks all happen on the
        // UI thread. The third login argument is null here, while the SMS screen passes the code
        // there and null as the password.
        HttpHelp.getInstance().create(RemoteApi.class)
                .login(phone, password, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean<String>>(this) {
                    @Override
                    public void onNext(BaseBean<String> bean) {
                        super.onNext(bean);
                        // Only status "0000" counts as success; any other status goes to the else
                        // branch, which shows the server message only when it is non-null, so a
                        // failure without a message gives the user no feedback.
                        if (bean.status.equals("0000")) {
                            //登录成功
                            PreferenceHelper.saveToken(LoginActivity.this, bean.data);

                            // The token is read back from preferences rather than taken from
                            // bean.data, which relies on saveToken having stored it on the line
                            // above.
                            HttpHelp.getInstance().create(RemoteApi.class)
                                    .getUserInfo("Bearer " + PreferenceHelper.getToken(LoginActivity.this))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseSubscriber<UserInfoBean>(LoginActivity.this) {
                                        @Override
                                        public void onNext(UserInfoBean bean) {
                                            super.onNext(bean);
                                            // A child id of zero or below is stored as -1, the
                                            // same marker used for the page value.
                                            if (bean.getChild_id() > 0) {
                                                PreferenceHelper.saveId(LoginActivity.this, bean.getChild_id());
                                            } else {
                                                PreferenceHelper.saveId(LoginActivity.this, -1);
                                            }
                                            // A category id of zero or below is stored as -1, so
                                            // the page-selection screen opens below.
                                            if (bean.getCategory_id() > 0) {
                                                PreferenceHelper.savePage(LoginActivity.this, bean.getCategory_id());
                                            } else {
                                                PreferenceHelper.savePage(LoginActivity.this, -1);
                                            }
                                            PreferenceHelper.savePhone(LoginActivity.this, bean.getPhone());
                                            PreferenceHelper.saveUserId(LoginActivity.this, bean.getId());
                                            PreferenceHelper.saveUserName(LoginActivity.this, bean.getUsername());
                                            //注册别名，用户的username
                                            JPushInterface.setAlias(LoginActivity.this, 1, bean.getUsername());
                                            // Both branches call finish(), so pressing back on the
                                            // next screen does not return to this login form.
                                            if (PreferenceHelper.getPage(LoginActivity.this) == -1) {
                                                Intent intent = new Intent(LoginActivity.this, SelectPageActivity.class);
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }
                                    });
                        } else {
                            //登录失败
                            if (bean.msg != null) {
                                Toast.makeText(LoginActivity.this, bean.msg, Toast.LENGTH_SHORT).show();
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
        return R.layout.login_activity;
    }
}

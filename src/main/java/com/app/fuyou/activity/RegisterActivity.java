/*
 * Registers a new account from a phone number, an SMS code and a password. sendSms and register
 * both use checkPhone for the number. sendSms starts the resend countdown and asks for a
 * registration code; register also checks the code and the password length before posting all
 * three values. The protocol link opens ServiceProtocolActivity.
 */
package com.app.fuyou.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.fuyou.Constants;
import com.app.fuyou.HttpHelp;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.base.BaseActivity;
import com.app.fuyou.base.BaseBean;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.utils.SmsButtonUtil;
import com.app.fuyou.utils.Tools;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registration: phone, SMS code (type "register") and password. On success the screen closes and
 * the user logs in on LoginActivity, which started it.
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.tv_get_sms_code)
    TextView tvGetSmsCode;
    @BindView(R.id.et_pw)
    EditText etPw;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    /**
     * Owns the get-code label's countdown. It is created in initView around that label.
     */
    private SmsButtonUtil mSmsButtonUtil;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        titleBar.setTitleText("注册");
        mSmsButtonUtil = new SmsButtonUtil(tvGetSmsCode);
        mSmsButtonUtil.setCountDownText("重新获取（%ds）");
        tvGetSmsCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSms();
            }
        });
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
        tvProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RegisterActivity.this, ServiceProtocolActivity.class));
            }
        });
    }

    private boolean checkPhone(String phone) {
        // Empty input is checked first, so it gets its own message before the format check runs.
        if (phone.isEmpty()) {
            Toast.makeText(this, "请输入电话号码", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The format rule lives in Tools.isChinaPhoneLegal. Failing it stops both sendSms and
        // register before any request is made.
        if (!Tools.isChinaPhoneLegal(phone)) {
            Toast.makeText(this, "电话号码格式不正确", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void sendSms() {
        String phone = etPhoneNumber.getText().toString();
        if (!checkPhone(phone)) {
            return;
        }
        // The countdown starts as soon as the request is sent, whatever the reply turns out to be.
        mSmsButtonUtil.startCountDown();
        HttpHelp.getInstance().create(RemoteApi.class)
                .sendSms(Constants.SEND_SMS_TYPE_REGISTER, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean<String>>(this) {
                    @Override
                    public void onNext(BaseBean<String> bean) {
                        if (bean.status.equals("0000")) {
                            Toast.makeText(RegisterActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                        } else {
                            // The server's msg is shown when present, otherwise a generic
                            // send-failed text.
                            Toast.makeText(RegisterActivity.this, bean.msg != null ? bean.msg : "发送失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Checks run in the order phone, code, password. The first failure shows its toast and nothing
     * is sent.
     */
    private void register() {
        String phone = etPhoneNumber.getText().toString();
        if (!checkPhone(phone)) {
            return;
        }
        // The code must be one to nine digits. That caps it at 999,999,999, which fits in an int,
        // so the parseInt below cannot throw.
        String code = etSmsCode.getText().toString();
        // The backend takes the code as a number.
        if (!code.matches("\\d{1,9}")) {
            Toast.makeText(this, "请输入短信验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        String password = etPw.getText().toString();
        if (password.isEmpty()) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The password must be 6 to 16 characters inclusive: 16 characters pass, 17 fail here, and
        // 5 fail on the next check.
        if (password.length() > 16) {
            Toast.makeText(this, "密码不能大于16位", Toast.LENGTH_SHORT).show();
            return;
        }
        if (password.length() < 6) {
            Toast.makeText(this, "密码不能小于6位", Toast.LENGTH_SHORT).show();
            return;
        }
        // The code is sent as an int after the regex check; the phone number and password are sent
        // as typed.
        HttpHelp.getInstance().create(RemoteApi.class)
                .register(phone, password, Integer.parseInt(code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean<String>>(this) {
                    @Override
                    public void onNext(BaseBean<String> bean) {
                        super.onNext(bean);
                        // Only a "0000" status closes the screen. A failure shows the server's
                        // msg, or nothing when msg is null, and keeps the form open so it can be
                        // corrected.
                        if (bean.status.equals("0000")) {
                            Toast.makeText(RegisterActivity.this, "注册成功，请登录", Toast.LENGTH_SHORT).show();
                            finish();
                        } else if (bean.msg != null) {
                            Toast.makeText(RegisterActivity.this, bean.msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Nothing is loaded up front; every request comes from the two buttons.
     */
    @Override
    public void getData() {
    }

    @Override
    public int getContentView() {
        return R.layout.register_activity;
    }
}

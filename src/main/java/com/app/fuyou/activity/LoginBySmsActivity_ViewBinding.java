/*
 * Connects the SMS login screen's five view fields to their ids under a root view, which is the
 * activity's decor view by default, and unbind sets them back to null.
 */
package com.app.fuyou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;

public class LoginBySmsActivity_ViewBinding implements Unbinder {
  private LoginBySmsActivity target;

  public LoginBySmsActivity_ViewBinding(LoginBySmsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginBySmsActivity_ViewBinding(LoginBySmsActivity target, View source) {
    this.target = target;

    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    // The code field is looked up under R.id.et_pw, so the SMS layout must define that id on its
    // code input or the lookup throws.
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'etSmsCode'", EditText.class);
    target.tvGetSmsCode = Utils.findRequiredViewAsType(source, R.id.tv_get_sms_code, "field 'tvGetSmsCode'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.loginByPw = Utils.findRequiredViewAsType(source, R.id.login_by_pw, "field 'loginByPw'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginBySmsActivity target = this.target;
    // target is cleared before the fields, so calling unbind twice throws rather than repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumber = null;
    target.etSmsCode = null;
    target.tvGetSmsCode = null;
    target.btnLogin = null;
    target.loginByPw = null;
  }
}

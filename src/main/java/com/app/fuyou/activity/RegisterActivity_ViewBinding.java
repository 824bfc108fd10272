/*
 * Assigns RegisterActivity's phone, code and password inputs, the get-code label, the register
 * button and the protocol link from views found by id under a root view. unbind sets those six
 * fields back to null.
 */
package com.app.fuyou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view covers the whole window, so the layout must be set before this form is used,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", EditText.class);
    target.tvGetSmsCode = Utils.findRequiredViewAsType(source, R.id.tv_get_sms_code, "field 'tvGetSmsCode'", TextView.class);
    target.etPw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'etPw'", EditText.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", Button.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A null target means unbind has already run. Clearing the reference first makes a repeated
    // call fail here rather than null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumber = null;
    target.etSmsCode = null;
    target.tvGetSmsCode = null;
    target.etPw = null;
    target.btnRegister = null;
    target.tvProtocol = null;
  }
}

/*
 * Ties SetYuchanqiActivity's date text and save button to its fields, and unties them once. Either
 * constructor fails if a view is missing or has another class, and a second unbind throws.
 */
package com.app.fuyou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;

public class SetYuchanqiActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what the check there detects.
   */
  private SetYuchanqiActivity target;

  public SetYuchanqiActivity_ViewBinding(SetYuchanqiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetYuchanqiActivity_ViewBinding(SetYuchanqiActivity target, View source) {
    this.target = target;

    target.tvExpectedTime = Utils.findRequiredViewAsType(source, R.id.tv_expected_time, "field 'tvExpectedTime'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
  }

  @Override
  public void unbind() {
    // Kept in a local because the field is cleared before the views are.
    SetYuchanqiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExpectedTime = null;
    target.btnSave = null;
  }
}

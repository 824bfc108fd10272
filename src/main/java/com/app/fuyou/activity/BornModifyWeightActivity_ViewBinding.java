/*
 * Binds BornModifyWeightActivity's back view, title, scale ruler, weight label, save button and
 * week label to its fields, and clears them on unbind. Each id is required, and every view except
 * back is checked against its expected class, so a layout mismatch throws when the binding is
 * built.
 */
package com.app.fuyou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;
import com.app.fuyou.view.ScaleRulerView;

public class BornModifyWeightActivity_ViewBinding implements Unbinder {
  private BornModifyWeightActivity target;

  public BornModifyWeightActivity_ViewBinding(BornModifyWeightActivity target) {
    // Uses the decor view so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public BornModifyWeightActivity_ViewBinding(BornModifyWeightActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.scaleWheelViewHeight = Utils.findRequiredViewAsType(source, R.id.scaleWheelView_height, "field 'scaleWheelViewHeight'", ScaleRulerView.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
  }

  @Override
  public void unbind() {
    BornModifyWeightActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.scaleWheelViewHeight = null;
    target.weight = null;
    target.btnSave = null;
    target.tvWeek = null;
  }
}

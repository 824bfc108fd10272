/*
 * Fills ChildModifyHeightWeightActivity's five bound view fields with views found by id, and sets
 * them back to null on unbind.
 */
package com.app.fuyou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;

public class ChildModifyHeightWeightActivity_ViewBinding implements Unbinder {
  private ChildModifyHeightWeightActivity target;

  public ChildModifyHeightWeightActivity_ViewBinding(ChildModifyHeightWeightActivity target) {
    // Searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChildModifyHeightWeightActivity_ViewBinding(ChildModifyHeightWeightActivity target,
      View source) {
    this.target = target;

    // back is bound as a plain View, with no type check. The others are looked up and cast to
    // their field types, and each lookup throws with the field's name if the view is missing or
    // has a different type.
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.summit = Utils.findRequiredViewAsType(source, R.id.summit, "field 'summit'", Button.class);
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
    target.selectDate = Utils.findRequiredViewAsType(source, R.id.select_date, "field 'selectDate'", TextView.class);
  }

  @Override
  public void unbind() {
    ChildModifyHeightWeightActivity target = this.target;
    // The target is set to null on the first unbind, so a second call throws instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.summit = null;
    target.etHeight = null;
    target.etWeight = null;
    target.selectDate = null;
  }
}

/*
 * Assigns each view field of AddChildPageActivity from the layout by id and clears those fields
 * again in unbind. The one-argument constructor searches the whole window decor view, so the
 * content view must already be set. Every lookup is required: a missing id fails the binding, and
 * so does a view whose class does not match the field's type.
 */
package com.app.fuyou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;

public class AddChildPageActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null; that null is how a second unbind
   * is detected.
   */
  private AddChildPageActivity target;

  public AddChildPageActivity_ViewBinding(AddChildPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddChildPageActivity_ViewBinding(AddChildPageActivity target, View source) {
    this.target = target;

    // back is looked up with no type check because the field is a plain View.
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etChildBirthday = Utils.findRequiredViewAsType(source, R.id.et_child_birthday, "field 'etChildBirthday'", TextView.class);
    target.etChildSex = Utils.findRequiredViewAsType(source, R.id.et_child_sex, "field 'etChildSex'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.etChildName = Utils.findRequiredViewAsType(source, R.id.et_child_name, "field 'etChildName'", EditText.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.etHealthNo = Utils.findRequiredViewAsType(source, R.id.et_health_no, "field 'etHealthNo'", EditText.class);
  }

  @Override
  public void unbind() {
    AddChildPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so a repeated unbind throws before it touches
    // anything.
    this.target = null;

    target.back = null;
    target.title = null;
    target.etChildBirthday = null;
    target.etChildSex = null;
    target.btnSave = null;
    target.etChildName = null;
    target.titleLayout = null;
    target.etHealthNo = null;
  }
}

/*
 * Binds BindAccountActivity's back view, title, title layout and phone-number text to its fields,
 * and sets them to null on unbind. Every lookup is required, so a missing id, or a view of the
 * wrong class, throws while the binding is built.
 */
package com.app.fuyou.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;

public class BindAccountActivity_ViewBinding implements Unbinder {
  private BindAccountActivity target;

  public BindAccountActivity_ViewBinding(BindAccountActivity target) {
    // Starts the search from the window's decor view, covering the whole activity.
    this(target, target.getWindow().getDecorView());
  }

  public BindAccountActivity_ViewBinding(BindAccountActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    BindAccountActivity target = this.target;
    // unbind runs once; a second call finds a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.titleLayout = null;
    target.tvPhoneNumber = null;
  }
}

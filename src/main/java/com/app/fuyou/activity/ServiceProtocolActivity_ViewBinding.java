/*
 * Finds back and title for ServiceProtocolActivity under a root view, by default the window's
 * decor view, and sets both to null in unbind. The title lookup fails if that view is not a
 * TextView, and a second unbind throws.
 */
package com.app.fuyou.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;

public class ServiceProtocolActivity_ViewBinding implements Unbinder {
  private ServiceProtocolActivity target;

  public ServiceProtocolActivity_ViewBinding(ServiceProtocolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceProtocolActivity_ViewBinding(ServiceProtocolActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as used up.
    this.target = null;

    target.back = null;
    target.title = null;
  }
}

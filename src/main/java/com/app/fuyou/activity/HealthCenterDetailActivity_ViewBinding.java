/*
 * Finds HealthCenterDetailActivity's four text views and its change button under a root view,
 * checks each against its expected class, and writes them into the activity's fields. unbind sets
 * all five back to null and refuses any later call, since it clears target first.
 */
package com.app.fuyou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;

public class HealthCenterDetailActivity_ViewBinding implements Unbinder {
  private HealthCenterDetailActivity target;

  public HealthCenterDetailActivity_ViewBinding(HealthCenterDetailActivity target) {
    // Uses the decor view as root, which requires the content to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public HealthCenterDetailActivity_ViewBinding(HealthCenterDetailActivity target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.call = Utils.findRequiredViewAsType(source, R.id.call, "field 'call'", TextView.class);
    target.btnChange = Utils.findRequiredViewAsType(source, R.id.btn_change, "field 'btnChange'", Button.class);
  }

  @Override
  public void unbind() {
    HealthCenterDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind hit the check above.
    this.target = null;

    target.name = null;
    target.detail = null;
    target.address = null;
    target.call = null;
    target.btnChange = null;
  }
}

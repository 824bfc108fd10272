/*
 * Fills PolicyDoctorActivity's bound fields with views found by id under a root view: the back
 * control, the title, the list, the refresh layout with its header and footer, and the empty view.
 * unbind sets the same seven fields back to null and may run only once.
 */
package com.app.fuyou.activity;

import android.view.View;
import android.widget.TextView;
import com.app.fuyou.base.NoScrollListView;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.classic.ClassicRefreshView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;

public class PolicyDoctorActivity_ViewBinding implements Unbinder {
  private PolicyDoctorActivity target;

  public PolicyDoctorActivity_ViewBinding(PolicyDoctorActivity target) {
    // The decor view is the window's whole view tree, so this form works only once the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public PolicyDoctorActivity_ViewBinding(PolicyDoctorActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", NoScrollListView.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ClassicRefreshView.class);
    target.canRefreshFooter = Utils.findRequiredViewAsType(source, R.id.can_refresh_footer, "field 'canRefreshFooter'", ClassicRefreshView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
  }

  @Override
  public void unbind() {
    PolicyDoctorActivity target = this.target;
    // A null target means unbind already ran. The reference is cleared before the fields, so a
    // repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.listView = null;
    target.canRefreshHeader = null;
    target.canRefreshFooter = null;
    target.refresh = null;
    target.empty = null;
  }
}

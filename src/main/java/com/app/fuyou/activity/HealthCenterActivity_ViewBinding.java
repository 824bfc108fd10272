/*
 * Looks up HealthCenterActivity's RecyclerView and empty-text TextView under a root view, checking
 * each one's class, and nulls both fields on unbind. Unbinding twice throws IllegalStateException.
 */
package com.app.fuyou.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;

public class HealthCenterActivity_ViewBinding implements Unbinder {
  private HealthCenterActivity target;

  public HealthCenterActivity_ViewBinding(HealthCenterActivity target) {
    // Takes the decor view as root, so the layout has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HealthCenterActivity_ViewBinding(HealthCenterActivity target, View source) {
    // Kept so unbind knows which activity to clear.
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvEmpty = null;
  }
}

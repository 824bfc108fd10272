/*
 * Looks up the back button and the grid by id under a root view, the activity's decor view by
 * default, and assigns them to the activity; unbind nulls both fields and throws if the bindings
 * were already cleared.
 */
package com.app.fuyou.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;

public class MoreToolsActivity_ViewBinding implements Unbinder {
  private MoreToolsActivity target;

  public MoreToolsActivity_ViewBinding(MoreToolsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreToolsActivity_ViewBinding(MoreToolsActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view is
    // of another type.
    target.girdView = Utils.findRequiredViewAsType(source, R.id.gird_view, "field 'girdView'", GridView.class);
  }

  @Override
  public void unbind() {
    MoreToolsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.girdView = null;
  }
}

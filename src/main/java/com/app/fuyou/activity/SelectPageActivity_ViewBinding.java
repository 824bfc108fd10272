/*
 * Binds and releases the view fields of SelectPageActivity. The one-argument constructor searches
 * the activity window's decor view. The two-argument one takes any root view and fills each field
 * by id, and it fails if a view is missing or, for typed fields, has another class. unbind sets
 * every field and the stored target to null, and calling it a second time throws.
 */
package com.app.fuyou.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;
import com.app.fuyou.base.NoScrollListView;

public class SelectPageActivity_ViewBinding implements Unbinder {
  private SelectPageActivity target;

  public SelectPageActivity_ViewBinding(SelectPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectPageActivity_ViewBinding(SelectPageActivity target, View source) {
    this.target = target;

    // back is found as a plain View, so no class check applies to it.
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.planBorn = Utils.findRequiredViewAsType(source, R.id.plan_born, "field 'planBorn'", LinearLayout.class);
    target.born = Utils.findRequiredViewAsType(source, R.id.born, "field 'born'", LinearLayout.class);
    target.child = Utils.findRequiredViewAsType(source, R.id.child, "field 'child'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", NoScrollListView.class);
    target.addChildPage = Utils.findRequiredViewAsType(source, R.id.add_child_page, "field 'addChildPage'", LinearLayout.class);
    target.expectedTime = Utils.findRequiredViewAsType(source, R.id.expected_time, "field 'expectedTime'", TextView.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectPageActivity target = this.target;
    // A null target marks the binding as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.planBorn = null;
    target.born = null;
    target.child = null;
    target.listView = null;
    target.addChildPage = null;
    target.expectedTime = null;
    target.birthday = null;
  }
}

/*
 * Looks up the activity's back control, title and two list views by id under a root view and
 * stores them in the activity's fields, then sets those fields back to null on unbind. Each lookup
 * is required and fails if the view is missing or of another type, so the layout must already be
 * in place.
 */
package com.app.fuyou.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;

/**
 * Binds PlanBornRecordActivity's title bar and its two record lists.
 */
public class PlanBornRecordActivity_ViewBinding implements Unbinder {
  private PlanBornRecordActivity target;

  public PlanBornRecordActivity_ViewBinding(PlanBornRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlanBornRecordActivity_ViewBinding(PlanBornRecordActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.leftListView = Utils.findRequiredViewAsType(source, R.id.left_list_view, "field 'leftListView'", ListView.class);
    target.rightListView = Utils.findRequiredViewAsType(source, R.id.right_list_view, "field 'rightListView'", ListView.class);
  }

  @Override
  public void unbind() {
    PlanBornRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a second unbind throw above instead of
    // nulling the fields twice.
    this.target = null;

    target.back = null;
    target.title = null;
    target.leftListView = null;
    target.rightListView = null;
  }
}

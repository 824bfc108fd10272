/*
 * Looks up MainActivity's views by ID in a source view and stores them into its fields, then
 * clears those fields again on unbind. The one-argument constructor searches the activity's whole
 * window. unbind may run only once, and after it the binding holds no reference to the activity.
 */
package com.app.fuyou;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit source, the window's decor view is searched, so every view of the
    // activity's layout is in reach.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", FrameLayout.class);
    target.rgBottomNav = Utils.findRequiredViewAsType(source, R.id.rg_bottom_nav, "field 'rgBottomNav'", RadioGroup.class);
    // line is kept as a plain View, so only its presence is checked. The other lookups also cast,
    // and fail with their quoted field description when the ID is missing or the class differs.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.home = Utils.findRequiredViewAsType(source, R.id.home, "field 'home'", RadioButton.class);
    target.messgae = Utils.findRequiredViewAsType(source, R.id.messgae, "field 'messgae'", RadioButton.class);
    target.mine = Utils.findRequiredViewAsType(source, R.id.mine, "field 'mine'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainContent = null;
    target.rgBottomNav = null;
    target.line = null;
    target.container = null;
    target.home = null;
    target.messgae = null;
    target.mine = null;
  }
}

/*
 * Binds CountyActivity's county_list and street_list into its two ListView fields and clears them
 * on unbind, which throws if called a second time.
 */
package com.app.fuyou.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;

public class CountyActivity_ViewBinding implements Unbinder {
  private CountyActivity target;

  public CountyActivity_ViewBinding(CountyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CountyActivity_ViewBinding(CountyActivity target, View source) {
    this.target = target;

    // The one-argument constructor searches the whole decor view. Each lookup throws if its ID is
    // absent or the view is not a ListView.
    target.countyList = Utils.findRequiredViewAsType(source, R.id.county_list, "field 'countyList'", ListView.class);
    target.streetList = Utils.findRequiredViewAsType(source, R.id.street_list, "field 'streetList'", ListView.class);
  }

  @Override
  public void unbind() {
    CountyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countyList = null;
    target.streetList = null;
  }
}

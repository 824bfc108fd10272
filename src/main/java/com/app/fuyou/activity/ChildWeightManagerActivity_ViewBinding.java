/*
 * Finds ChildWeightManagerActivity's views by ID in a source view, writes them into the activity's
 * fields, and sets those fields back to null on unbind. Called with only the activity, it searches
 * the window's decor view, so the whole layout is covered.
 */
package com.app.fuyou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;

public class ChildWeightManagerActivity_ViewBinding implements Unbinder {
  private ChildWeightManagerActivity target;

  public ChildWeightManagerActivity_ViewBinding(ChildWeightManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChildWeightManagerActivity_ViewBinding(ChildWeightManagerActivity target, View source) {
    this.target = target;

    // back and cursor only need to exist. The other five lookups also check the view's class and
    // fail with the quoted field description on a missing ID or wrong type.
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.tvHeightWeight = Utils.findRequiredViewAsType(source, R.id.tv_height_weight, "field 'tvHeightWeight'", TextView.class);
    target.tvWeightLine = Utils.findRequiredViewAsType(source, R.id.tv_weight_line, "field 'tvWeightLine'", TextView.class);
    target.tvHeightLine = Utils.findRequiredViewAsType(source, R.id.tv_height_line, "field 'tvHeightLine'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.cursor = Utils.findRequiredView(source, R.id.cursor, "field 'cursor'");
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", Button.class);
  }

  @Override
  public void unbind() {
    ChildWeightManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind throws instead of clearing twice.
    this.target = null;

    target.back = null;
    target.tvHeightWeight = null;
    target.tvWeightLine = null;
    target.tvHeightLine = null;
    target.viewPager = null;
    target.cursor = null;
    target.add = null;
  }
}

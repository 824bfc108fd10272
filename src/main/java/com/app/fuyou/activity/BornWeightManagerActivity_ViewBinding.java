/*
 * Fills BornWeightManagerActivity's three bound view fields with views found by id, and sets them
 * back to null on unbind.
 */
package com.app.fuyou.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;
import com.app.fuyou.view.AutoCenterHorizontalScrollView;
import com.github.mikephil.charting.charts.LineChart;

public class BornWeightManagerActivity_ViewBinding implements Unbinder {
  private BornWeightManagerActivity target;

  public BornWeightManagerActivity_ViewBinding(BornWeightManagerActivity target) {
    // Searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BornWeightManagerActivity_ViewBinding(BornWeightManagerActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field's name if the id is not found or the view has a different
    // type, so a layout mismatch fails at bind time.
    target.autoCenterHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.achs_test, "field 'autoCenterHorizontalScrollView'", AutoCenterHorizontalScrollView.class);
    target.weightChart = Utils.findRequiredViewAsType(source, R.id.weight_chart, "field 'weightChart'", LineChart.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BornWeightManagerActivity target = this.target;
    // The target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoCenterHorizontalScrollView = null;
    target.weightChart = null;
    target.recyclerView = null;
  }
}

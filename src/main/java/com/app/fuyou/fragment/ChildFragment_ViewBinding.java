/*
 * Connects ChildFragment's view fields to the views of an inflated layout, then later disconnects
 * them. The constructor looks up each id under the given root view and stores the match on the
 * fragment. unbind sets every one of those fields back to null and forgets the fragment. Each
 * instance supports one constructor call followed by at most one unbind; a second unbind throws.
 */
package com.app.fuyou.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;
import com.app.fuyou.base.NoScrollGridView;
import com.app.fuyou.base.NoScrollListView;
import com.app.fuyou.view.HeadZoomScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChildFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind nulls it, and that null is how a second unbind is
   * detected.
   */
  private ChildFragment target;

  /**
   * Each lookup throws, naming the quoted field, if the id is missing from source or its view is
   * of another class. A layout change that drops or retypes one of these views therefore fails
   * here at bind time, not later at first use.
   */
  public ChildFragment_ViewBinding(ChildFragment target, View source) {
    this.target = target;

    target.selectPage = Utils.findRequiredViewAsType(source, R.id.select_page, "field 'selectPage'", Button.class);
    target.btnChildBaike = Utils.findRequiredViewAsType(source, R.id.btn_child_baike, "field 'btnChildBaike'", Button.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", NoScrollListView.class);
    target.tvChildName = Utils.findRequiredViewAsType(source, R.id.tv_child_name, "field 'tvChildName'", TextView.class);
    target.allQuestion = Utils.findRequiredViewAsType(source, R.id.all_question, "field 'allQuestion'", Button.class);
    target.moreDoctor = Utils.findRequiredViewAsType(source, R.id.more_doctor, "field 'moreDoctor'", TextView.class);
    target.gvTools = Utils.findRequiredViewAsType(source, R.id.gv_tools, "field 'gvTools'", NoScrollGridView.class);
    target.tvOlder = Utils.findRequiredViewAsType(source, R.id.tv_older, "field 'tvOlder'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tipsLayout = Utils.findRequiredViewAsType(source, R.id.tips_layout, "field 'tipsLayout'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", CircleImageView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.childHeightWeightLayout = Utils.findRequiredViewAsType(source, R.id.child_height_weight_layout, "field 'childHeightWeightLayout'", LinearLayout.class);
    target.btnChildInfo = Utils.findRequiredViewAsType(source, R.id.btn_child_info, "field 'btnChildInfo'", Button.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
    target.headZoomScrollView = Utils.findRequiredViewAsType(source, R.id.headZoomScrollView, "field 'headZoomScrollView'", HeadZoomScrollView.class);
    target.tvAskDoctor = Utils.findRequiredViewAsType(source, R.id.tv_ask_doctor, "field 'tvAskDoctor'", TextView.class);
    target.tvAskPolicy = Utils.findRequiredViewAsType(source, R.id.tv_ask_policy, "field 'tvAskPolicy'", TextView.class);
    // cursor is fetched with findRequiredView, which checks only that the id exists, so a view of
    // any class under that id is accepted.
    target.cursor = Utils.findRequiredView(source, R.id.cursor, "field 'cursor'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ChildFragment target = this.target;
    // Reading and clearing target before touching the fields makes a repeated call stop here, so
    // nulls are never written into a fragment that has since been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the old view tree be collected while the fragment object
    // lives on; code that reads these fields afterwards gets null.
    target.selectPage = null;
    target.btnChildBaike = null;
    target.listView = null;
    target.tvChildName = null;
    target.allQuestion = null;
    target.moreDoctor = null;
    target.gvTools = null;
    target.tvOlder = null;
    target.tvTips = null;
    target.tipsLayout = null;
    target.img = null;
    target.tvWeight = null;
    target.tvHeight = null;
    target.childHeightWeightLayout = null;
    target.btnChildInfo = null;
    target.headLayout = null;
    target.headZoomScrollView = null;
    target.tvAskDoctor = null;
    target.tvAskPolicy = null;
    target.cursor = null;
    target.viewPager = null;
  }
}

/*
 * Connects each annotated view field of BornFragment to the view with the matching id under the
 * given root, and sets them all back to null in unbind. findRequiredViewAsType throws if an id is
 * missing or if its view can't be cast to the expected class. The target held here is set to null
 * when unbinding, which marks the binding as used up.
 */
package com.app.fuyou.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;
import com.app.fuyou.base.NoScrollGridView;
import com.app.fuyou.base.NoScrollListView;
import com.app.fuyou.view.AutoCenterHorizontalScrollView;
import com.app.fuyou.view.HeadZoomScrollView;

public class BornFragment_ViewBinding implements Unbinder {
  /**
   * null after unbind; unbind uses that to refuse a second call.
   */
  private BornFragment target;

  @UiThread
  public BornFragment_ViewBinding(BornFragment target, View source) {
    // The fragment is stored first so that unbind later clears the fields of this same instance.
    this.target = target;

    target.selectPage = Utils.findRequiredViewAsType(source, R.id.select_page, "field 'selectPage'", Button.class);
    target.btnChildBaike = Utils.findRequiredViewAsType(source, R.id.btn_child_baike, "field 'btnChildBaike'", Button.class);
    // The list and grid fields are typed as NoScrollListView and NoScrollGridView, so the layout's
    // list_view and gv_tools must be those classes or subclasses of them, or the type check
    // throws.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", NoScrollListView.class);
    target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_title_top, "field 'tvTitleTop'", TextView.class);
    target.tvBeforeBornDays = Utils.findRequiredViewAsType(source, R.id.tv_before_born_days, "field 'tvBeforeBornDays'", TextView.class);
    target.tvSetYuchanqi = Utils.findRequiredViewAsType(source, R.id.tv_set_yuchanqi, "field 'tvSetYuchanqi'", TextView.class);
    // horizontal_scroll_view and headZoomScrollView must likewise be the app's own
    // AutoCenterHorizontalScrollView and HeadZoomScrollView classes.
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_scroll_view, "field 'horizontalScrollView'", AutoCenterHorizontalScrollView.class);
    target.gvTools = Utils.findRequiredViewAsType(source, R.id.gv_tools, "field 'gvTools'", NoScrollGridView.class);
    target.allQuestion = Utils.findRequiredViewAsType(source, R.id.all_question, "field 'allQuestion'", Button.class);
    target.moreDoctor = Utils.findRequiredViewAsType(source, R.id.more_doctor, "field 'moreDoctor'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tipsLayout = Utils.findRequiredViewAsType(source, R.id.tips_layout, "field 'tipsLayout'", LinearLayout.class);
    target.headZoomScrollView = Utils.findRequiredViewAsType(source, R.id.headZoomScrollView, "field 'headZoomScrollView'", HeadZoomScrollView.class);
    target.tvAskDoctor = Utils.findRequiredViewAsType(source, R.id.tv_ask_doctor, "field 'tvAskDoctor'", TextView.class);
    // cursor is looked up with findRequiredView and no type check, so the field is a plain View
    // and any kind of view with that id is accepted.
    target.cursor = Utils.findRequiredView(source, R.id.cursor, "field 'cursor'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvAskPolicy = Utils.findRequiredViewAsType(source, R.id.tv_ask_policy, "field 'tvAskPolicy'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy is kept, then this.target is set to null before the fields are cleared, so a
    // repeated call throws IllegalStateException instead of running again.
    BornFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is set back to null here, so the fragment no longer
    // references views after its view is destroyed.
    target.selectPage = null;
    target.btnChildBaike = null;
    target.listView = null;
    target.tvTitleTop = null;
    target.tvBeforeBornDays = null;
    target.tvSetYuchanqi = null;
    target.horizontalScrollView = null;
    target.gvTools = null;
    target.allQuestion = null;
    target.moreDoctor = null;
    target.recyclerView = null;
    target.tvTips = null;
    target.tipsLayout = null;
    target.headZoomScrollView = null;
    target.tvAskDoctor = null;
    target.cursor = null;
    target.viewPager = null;
    target.tvAskPolicy = null;
  }
}

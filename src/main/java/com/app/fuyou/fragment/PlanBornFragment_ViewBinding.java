/*
 * Connects a PlanBornFragment to the views of its inflated layout and later releases them. The
 * constructor looks up nineteen views by resource id in the source view and stores each in a field
 * of the target, all but one checked against an expected class. unbind nulls the same nineteen
 * fields and drops the target, and it may run only once per binding.
 */
package com.app.fuyou.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;
import com.app.fuyou.base.NoScrollGridView;
import com.app.fuyou.base.NoScrollListView;
import com.app.fuyou.view.HeadZoomScrollView;

public class PlanBornFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here. It becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private PlanBornFragment target;

  public PlanBornFragment_ViewBinding(PlanBornFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // is not of the given class. A layout change that removes or retypes one of these views
    // therefore breaks binding at once instead of leaving a null field.
    target.btnChildBaike = Utils.findRequiredViewAsType(source, R.id.btn_child_baike, "field 'btnChildBaike'", Button.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", NoScrollListView.class);
    target.selectPage = Utils.findRequiredViewAsType(source, R.id.select_page, "field 'selectPage'", Button.class);
    target.planBornRecord = Utils.findRequiredViewAsType(source, R.id.plan_born_record, "field 'planBornRecord'", LinearLayout.class);
    target.tbYuejin = Utils.findRequiredViewAsType(source, R.id.tb_yuejin, "field 'tbYuejin'", ToggleButton.class);
    target.tbTongfang = Utils.findRequiredViewAsType(source, R.id.tb_tongfang, "field 'tbTongfang'", ToggleButton.class);
    target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_title_top, "field 'tvTitleTop'", TextView.class);
    target.tvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitleMiddle'", TextView.class);
    target.tvJinqiPeriod = Utils.findRequiredViewAsType(source, R.id.tv_jinqi_period, "field 'tvJinqiPeriod'", TextView.class);
    target.gvTools = Utils.findRequiredViewAsType(source, R.id.gv_tools, "field 'gvTools'", NoScrollGridView.class);
    target.allQuestion = Utils.findRequiredViewAsType(source, R.id.all_question, "field 'allQuestion'", Button.class);
    target.moreDoctor = Utils.findRequiredViewAsType(source, R.id.more_doctor, "field 'moreDoctor'", TextView.class);
    target.yuejinLayout = Utils.findRequiredViewAsType(source, R.id.yuejin_layout, "field 'yuejinLayout'", LinearLayout.class);
    target.tongfangLayout = Utils.findRequiredViewAsType(source, R.id.tongfang_layout, "field 'tongfangLayout'", LinearLayout.class);
    target.headZoomScrollView = Utils.findRequiredViewAsType(source, R.id.headZoomScrollView, "field 'headZoomScrollView'", HeadZoomScrollView.class);
    target.tvAskDoctor = Utils.findRequiredViewAsType(source, R.id.tv_ask_doctor, "field 'tvAskDoctor'", TextView.class);
    target.tvAskPolicy = Utils.findRequiredViewAsType(source, R.id.tv_ask_policy, "field 'tvAskPolicy'", TextView.class);
    // The cursor is looked up without a class argument, so any kind of view with this id is
    // accepted.
    target.cursor = Utils.findRequiredView(source, R.id.cursor, "field 'cursor'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PlanBornFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the destroyed view hierarchy be collected while the fragment object
    // lives on. This list must stay in step with the lookups in the constructor.
    target.btnChildBaike = null;
    target.listView = null;
    target.selectPage = null;
    target.planBornRecord = null;
    target.tbYuejin = null;
    target.tbTongfang = null;
    target.tvTitleTop = null;
    target.tvTitleMiddle = null;
    target.tvJinqiPeriod = null;
    target.gvTools = null;
    target.allQuestion = null;
    target.moreDoctor = null;
    target.yuejinLayout = null;
    target.tongfangLayout = null;
    target.headZoomScrollView = null;
    target.tvAskDoctor = null;
    target.tvAskPolicy = null;
    target.cursor = null;
    target.viewPager = null;
  }
}

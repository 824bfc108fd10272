/*
 * Connects MineFragment's view fields to the views of an inflated layout and disconnects them
 * again. The constructor assigns each field from the matching id under source. unbind nulls the
 * same fields and drops the fragment, so the fields handled by the two methods must stay the same
 * as each other and as MineFragment's @BindView fields.
 */
package com.app.fuyou.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;
import com.app.fuyou.view.HeadZoomScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null here marks an instance that
   * is already unbound.
   */
  private MineFragment target;

  /**
   * findRequiredViewAsType throws, naming the quoted field, when an id is absent from source or
   * belongs to a different view class. Layout edits that break a binding therefore fail when the
   * view is created.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    target.periodLayout = Utils.findRequiredViewAsType(source, R.id.period_layout, "field 'periodLayout'", LinearLayout.class);
    target.collectionsLayout = Utils.findRequiredViewAsType(source, R.id.collections_layout, "field 'collectionsLayout'", LinearLayout.class);
    target.galleryLayout = Utils.findRequiredViewAsType(source, R.id.gallery_layout, "field 'galleryLayout'", LinearLayout.class);
    target.customerServiceLayout = Utils.findRequiredViewAsType(source, R.id.customer_service_layout, "field 'customerServiceLayout'", LinearLayout.class);
    target.settingsLayout = Utils.findRequiredViewAsType(source, R.id.settings_layout, "field 'settingsLayout'", LinearLayout.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", RelativeLayout.class);
    target.feedBackLayout = Utils.findRequiredViewAsType(source, R.id.feed_back_layout, "field 'feedBackLayout'", RelativeLayout.class);
    target.tvPlanBornDiary = Utils.findRequiredViewAsType(source, R.id.tv_plan_born_diary, "field 'tvPlanBornDiary'", TextView.class);
    target.tvBornDate = Utils.findRequiredViewAsType(source, R.id.tv_born_date, "field 'tvBornDate'", TextView.class);
    target.tvChildInfo = Utils.findRequiredViewAsType(source, R.id.tv_child_info, "field 'tvChildInfo'", TextView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tv_service_phone, "field 'tvServicePhone'", TextView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
    target.headZoomScrollView = Utils.findRequiredViewAsType(source, R.id.headZoomScrollView, "field 'headZoomScrollView'", HeadZoomScrollView.class);
    target.videoLive = Utils.findRequiredViewAsType(source, R.id.videoLive, "field 'videoLive'", LinearLayout.class);
    // The field name and the id differ: editLayout comes from R.id.editLr. Renaming either side
    // must keep this pairing.
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.editLr, "field 'editLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, which exposes a double call from
    // onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, editLayout included. A field added
    // to one method must be added to the other, or its view stays referenced after the view is
    // destroyed.
    target.profileImage = null;
    target.periodLayout = null;
    target.collectionsLayout = null;
    target.galleryLayout = null;
    target.customerServiceLayout = null;
    target.settingsLayout = null;
    target.infoLayout = null;
    target.feedBackLayout = null;
    target.tvPlanBornDiary = null;
    target.tvBornDate = null;
    target.tvChildInfo = null;
    target.nickName = null;
    target.tvServicePhone = null;
    target.headLayout = null;
    target.headZoomScrollView = null;
    target.videoLive = null;
    target.editLayout = null;
  }
}

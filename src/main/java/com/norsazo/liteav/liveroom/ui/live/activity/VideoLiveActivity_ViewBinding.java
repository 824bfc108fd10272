/*
 * Looks up five views of a VideoLiveActivity by resource id and stores them in its fields, then
 * clears them on unbind. The one-argument constructor searches the activity's window decor view,
 * so the content view must already be set; the two-argument one searches any given root. Each
 * lookup must find a view of the stated type, or Butter Knife's Utils throws with the field name
 * in its message.
 */
package com.norsazo.liteav.liveroom.ui.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;
import com.google.android.material.tabs.TabLayout;

public class VideoLiveActivity_ViewBinding implements Unbinder {
  private VideoLiveActivity target;

  public VideoLiveActivity_ViewBinding(VideoLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoLiveActivity_ViewBinding(VideoLiveActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewpager'", ViewPager.class);
    target.baseLayout = Utils.findRequiredViewAsType(source, R.id.baseLayout, "field 'baseLayout'", RelativeLayout.class);
    target.ivLive=Utils.findRequiredViewAsType(source, R.id.ivLive, "field 'ivLive'", ImageView.class);
    target.ivBack=Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoLiveActivity target = this.target;
    // unbind works only once: target is nulled before the fields, so a second call reaches this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewpager = null;
    target.baseLayout = null;
    target.ivLive=null;
    target.ivBack=null;
  }
}

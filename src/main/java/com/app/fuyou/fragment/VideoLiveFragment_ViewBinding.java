/*
 * Binds VideoLiveFragment's four view fields to views found by id in its layout, and clears them
 * on unbind. A missing or wrongly typed view makes binding fail with an exception naming the
 * field.
 */
package com.app.fuyou.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;
import com.google.android.material.tabs.TabLayout;

public class VideoLiveFragment_ViewBinding implements Unbinder {
  private VideoLiveFragment target;

  public VideoLiveFragment_ViewBinding(VideoLiveFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewpager'", ViewPager.class);
    target.baseLayout = Utils.findRequiredViewAsType(source, R.id.baseLayout, "field 'baseLayout'", RelativeLayout.class);
    target.ivLive = Utils.findRequiredViewAsType(source, R.id.ivLive, "field 'ivLive'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoLiveFragment target = this.target;
    // Because target is cleared before the fields, a second unbind fails here instead of repeating
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the destroyed views be collected while the fragment instance
    // survives.
    target.mTabLayout = null;
    target.mViewpager = null;
    target.baseLayout = null;
    target.ivLive = null;
  }
}

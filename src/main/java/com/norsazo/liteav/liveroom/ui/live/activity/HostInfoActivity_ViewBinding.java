/*
 * Binds the five host-info views of a HostInfoActivity and nulls them again on unbind. By default
 * the views are looked up in the window decor view. Each id is required and checked against its
 * class, and unbind may run only once.
 */
package com.norsazo.liteav.liveroom.ui.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HostInfoActivity_ViewBinding implements Unbinder {
  private HostInfoActivity target;

  public HostInfoActivity_ViewBinding(HostInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HostInfoActivity_ViewBinding(HostInfoActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // Checked against CircleImageView, so the layout must use that class for this id.
    target.hostImg = Utils.findRequiredViewAsType(source, R.id.hostImg, "field 'hostImg'", CircleImageView.class);
    target.hostName = Utils.findRequiredViewAsType(source, R.id.hostName, "field 'hostName'", TextView.class);
    target.hostIdentify = Utils.findRequiredViewAsType(source, R.id.hostIdentify, "field 'hostIdentify'", TextView.class);
    target.hostInfo = Utils.findRequiredViewAsType(source, R.id.hostInfo, "field 'hostInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    HostInfoActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.hostImg = null;
    target.hostName = null;
    target.hostIdentify = null;
    target.hostInfo = null;
  }
}

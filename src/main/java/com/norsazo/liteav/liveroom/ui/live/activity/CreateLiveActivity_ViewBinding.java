/*
 * Fills the view fields of a CreateLiveActivity from its layout and clears them again. The
 * one-argument constructor looks views up in the activity's window decor view, and the
 * two-argument one in any given root. Each lookup goes through ButterKnife's Utils, which fails
 * when the id is missing or the view has the wrong class. unbind may run only once, and afterwards
 * every bound field of the activity is null.
 */
package com.norsazo.liteav.liveroom.ui.live.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;

public class CreateLiveActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between binding and unbind; null marks the binding as cleared.
   */
  private CreateLiveActivity target;

  public CreateLiveActivity_ViewBinding(CreateLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateLiveActivity_ViewBinding(CreateLiveActivity target, View source) {
    this.target = target;

    // Lookups run in this order, so if one view is missing the constructor stops there: fields
    // assigned earlier keep their views and later ones stay unset.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.switchPwd = Utils.findRequiredViewAsType(source, R.id.switchPwd, "field 'switchPwd'", ImageView.class);
    target.switchTime = Utils.findRequiredViewAsType(source, R.id.switchTime, "field 'switchTime'", ImageView.class);
    target.livePwd = Utils.findRequiredViewAsType(source, R.id.livePwd, "field 'livePwd'", EditText.class);
    target.liveName = Utils.findRequiredViewAsType(source, R.id.liveName, "field 'liveName'", EditText.class);
    target.liveImage = Utils.findRequiredViewAsType(source, R.id.liveImage, "field 'liveImage'", ImageView.class);
    target.liveTime = Utils.findRequiredViewAsType(source, R.id.liveTime, "field 'liveTime'", TextView.class);
    target.liveStartTime = Utils.findRequiredViewAsType(source, R.id.liveStartTime, "field 'liveStartTime'", TextView.class);
    target.liveEndTime = Utils.findRequiredViewAsType(source, R.id.liveEndTime, "field 'liveEndTime'", TextView.class);
    target.create = Utils.findRequiredViewAsType(source, R.id.create, "field 'create'", TextView.class);
    // line1 and line2 are kept as plain View, so no class check is made on them.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
  }

  @Override
  public void unbind() {
    CreateLiveActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.switchPwd = null;
    target.switchTime = null;
    target.livePwd = null;
    target.liveName = null;
    target.liveImage = null;
    target.liveTime = null;
    target.liveStartTime = null;
    target.liveEndTime = null;
    target.create = null;
    target.line1 = null;
    target.line2 = null;
  }
}

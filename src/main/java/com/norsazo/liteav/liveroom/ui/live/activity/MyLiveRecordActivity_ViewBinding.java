/*
 * Binds the single back button of a MyLiveRecordActivity, looking it up in the window decor view
 * by default. Binding fails if the id is missing or not an ImageView, and unbind nulls the field
 * and throws on a second call.
 */
package com.norsazo.liteav.liveroom.ui.live.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;

public class MyLiveRecordActivity_ViewBinding implements Unbinder {
  private MyLiveRecordActivity target;

  public MyLiveRecordActivity_ViewBinding(MyLiveRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyLiveRecordActivity_ViewBinding(MyLiveRecordActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyLiveRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
  }
}

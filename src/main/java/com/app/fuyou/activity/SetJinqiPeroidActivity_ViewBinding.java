/*
 * Finds the seven view fields of SetJinqiPeroidActivity under a root view, by default the activity
 * window's decor view. Each lookup fails if its id is missing, and every field except back must
 * also have the class given in its lookup. unbind sets all seven fields and the stored target to
 * null, and a second call throws.
 */
package com.app.fuyou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;

public class SetJinqiPeroidActivity_ViewBinding implements Unbinder {
  private SetJinqiPeroidActivity target;

  public SetJinqiPeroidActivity_ViewBinding(SetJinqiPeroidActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetJinqiPeroidActivity_ViewBinding(SetJinqiPeroidActivity target, View source) {
    this.target = target;

    // back is found as a plain View, so no class check applies to it.
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvYuejinZhouqiTianshu = Utils.findRequiredViewAsType(source, R.id.tv_yuejin_zhouqi_tianshu, "field 'tvYuejinZhouqiTianshu'", TextView.class);
    target.layoutYuejinZhouqiTianshu = Utils.findRequiredViewAsType(source, R.id.layout_yuejin_zhouqi_tianshu, "field 'layoutYuejinZhouqiTianshu'", LinearLayout.class);
    target.tvYuejinChixuTianshu = Utils.findRequiredViewAsType(source, R.id.tv_yuejin_chixu_tianshu, "field 'tvYuejinChixuTianshu'", TextView.class);
    target.layoutYuejinChixuTianshu = Utils.findRequiredViewAsType(source, R.id.layout_yuejin_chixu_tianshu, "field 'layoutYuejinChixuTianshu'", LinearLayout.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", Button.class);
  }

  @Override
  public void unbind() {
    SetJinqiPeroidActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target marks the binding as already released.
    this.target = null;

    target.back = null;
    target.title = null;
    target.tvYuejinZhouqiTianshu = null;
    target.layoutYuejinZhouqiTianshu = null;
    target.tvYuejinChixuTianshu = null;
    target.layoutYuejinChixuTianshu = null;
    target.save = null;
  }
}

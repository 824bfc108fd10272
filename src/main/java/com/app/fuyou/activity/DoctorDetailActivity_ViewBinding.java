/*
 * Binds DoctorDetailActivity's back view, image, name and description fields from a source view,
 * by default the window's decor view, and clears them on unbind.
 */
package com.app.fuyou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;

public class DoctorDetailActivity_ViewBinding implements Unbinder {
  private DoctorDetailActivity target;

  public DoctorDetailActivity_ViewBinding(DoctorDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoctorDetailActivity_ViewBinding(DoctorDetailActivity target, View source) {
    this.target = target;

    // back only needs to exist. The other three lookups also check the view's class, and a failure
    // throws with the quoted field description.
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.doctorImg = Utils.findRequiredViewAsType(source, R.id.doctor_img, "field 'doctorImg'", ImageView.class);
    target.doctorName = Utils.findRequiredViewAsType(source, R.id.doctor_name, "field 'doctorName'", TextView.class);
    target.doctorDescription = Utils.findRequiredViewAsType(source, R.id.doctor_description, "field 'doctorDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    DoctorDetailActivity target = this.target;
    // Throws on a second unbind, since the first sets target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.doctorImg = null;
    target.doctorName = null;
    target.doctorDescription = null;
  }
}

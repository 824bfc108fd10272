/*
 * Binds the views of AskDoctorActivity's layout to its fields and releases them again. Building
 * the binding looks up each view by id under a source view and stores it in the activity. unbind
 * clears every field and can run only once per binding.
 */
package com.app.fuyou.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;

public class AskDoctorActivity_ViewBinding implements Unbinder {
  private AskDoctorActivity target;

  /**
   * Uses the window's decor view as the source, so ids are searched across the activity's whole
   * view tree.
   */
  public AskDoctorActivity_ViewBinding(AskDoctorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AskDoctorActivity_ViewBinding(AskDoctorActivity target, View source) {
    this.target = target;

    // ButterKnife's required lookups throw when an id is missing. The AsType variants also throw
    // when the view found is not of the given class, and the quoted field name goes into the
    // message.
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.doctorLayout = Utils.findRequiredViewAsType(source, R.id.doctor_layout, "field 'doctorLayout'", LinearLayout.class);
    target.doctorImg = Utils.findRequiredViewAsType(source, R.id.doctor_img, "field 'doctorImg'", ImageView.class);
    target.doctorName = Utils.findRequiredViewAsType(source, R.id.doctor_name, "field 'doctorName'", TextView.class);
    target.doctorDescription = Utils.findRequiredViewAsType(source, R.id.doctor_description, "field 'doctorDescription'", TextView.class);
    target.open = Utils.findRequiredViewAsType(source, R.id.open, "field 'open'", Button.class);
    target.self = Utils.findRequiredViewAsType(source, R.id.self, "field 'self'", Button.class);
    target.questionDetail = Utils.findRequiredViewAsType(source, R.id.question_detail, "field 'questionDetail'", EditText.class);
    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'questionTitle'", AutoCompleteTextView.class);
    target.btnSummit = Utils.findRequiredViewAsType(source, R.id.btn_summit, "field 'btnSummit'", Button.class);
  }

  @Override
  public void unbind() {
    AskDoctorActivity target = this.target;
    // A second unbind fails here, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.doctorLayout = null;
    target.doctorImg = null;
    target.doctorName = null;
    target.doctorDescription = null;
    target.open = null;
    target.self = null;
    target.questionDetail = null;
    target.questionTitle = null;
    target.btnSummit = null;
  }
}

/*
 * Connects the activity's annotated view fields to the views in a layout and clears them again.
 * The one-argument constructor searches the window's decor view, while the two-argument form
 * searches any view it is given. Each lookup goes through ButterKnife's Utils, which fails when an
 * id is missing or the view has the wrong type. unbind nulls every field the constructor set and
 * can run only once.
 */
package com.app.fuyou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;

public class PerfectInfoActivity_ViewBinding implements Unbinder {
  private PerfectInfoActivity target;

  public PerfectInfoActivity_ViewBinding(PerfectInfoActivity target) {
    // Must run after the content view is set; otherwise the required lookups below find nothing
    // and fail.
    this(target, target.getWindow().getDecorView());
  }

  public PerfectInfoActivity_ViewBinding(PerfectInfoActivity target, View source) {
    this.target = target;

    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
    target.tvHealthCentre = Utils.findRequiredViewAsType(source, R.id.tv_health_centre, "field 'tvHealthCentre'", TextView.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    // et_id_no is cast to TextView to match the field type, so the layout may put any TextView
    // subclass there.
    target.etIdNo = Utils.findRequiredViewAsType(source, R.id.et_id_no, "field 'etIdNo'", TextView.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btnFinish'", Button.class);
    target.rbChina = Utils.findRequiredViewAsType(source, R.id.rb_china, "field 'rbChina'", RadioButton.class);
    target.rbOther = Utils.findRequiredViewAsType(source, R.id.rb_other, "field 'rbOther'", RadioButton.class);
    target.rgCountry = Utils.findRequiredViewAsType(source, R.id.rg_country, "field 'rgCountry'", RadioGroup.class);
    target.selectCertificate = Utils.findRequiredViewAsType(source, R.id.select_certificate, "field 'selectCertificate'", TextView.class);
    // back is looked up without a cast because its field is a plain View.
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.takePhoto = Utils.findRequiredViewAsType(source, R.id.take_photo, "field 'takePhoto'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.call = Utils.findRequiredViewAsType(source, R.id.call, "field 'call'", TextView.class);
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'addressLayout'", LinearLayout.class);
    target.healthCenterLayout = Utils.findRequiredViewAsType(source, R.id.health_center_layout, "field 'healthCenterLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PerfectInfoActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be garbage collected even while the activity object
    // is still alive.
    target.tvAddress = null;
    target.etAddressDetail = null;
    target.tvHealthCentre = null;
    target.etRealName = null;
    target.etIdNo = null;
    target.etPhoneNumber = null;
    target.btnFinish = null;
    target.rbChina = null;
    target.rbOther = null;
    target.rgCountry = null;
    target.selectCertificate = null;
    target.back = null;
    target.takePhoto = null;
    target.name = null;
    target.detail = null;
    target.address = null;
    target.call = null;
    target.addressLayout = null;
    target.healthCenterLayout = null;
  }
}

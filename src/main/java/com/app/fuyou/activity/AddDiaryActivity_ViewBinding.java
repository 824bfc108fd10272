/*
 * Assigns the twelve view fields of AddDiaryActivity from views found by id and releases them in
 * unbind. Views come from the activity window's decor view unless a root view is passed in, so the
 * content view must be set first. Each lookup is required: a missing id fails the binding, and so
 * does a view whose class differs from the field's type.
 */
package com.app.fuyou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;

public class AddDiaryActivity_ViewBinding implements Unbinder {
  private AddDiaryActivity target;

  public AddDiaryActivity_ViewBinding(AddDiaryActivity target) {
    // Searching from the decor view finds ids anywhere in the window, not only inside one content
    // subtree.
    this(target, target.getWindow().getDecorView());
  }

  public AddDiaryActivity_ViewBinding(AddDiaryActivity target, View source) {
    this.target = target;

    // back needs no type check because the field is a plain View.
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    target.addRemarks = Utils.findRequiredViewAsType(source, R.id.add_remarks, "field 'addRemarks'", LinearLayout.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.addPosition = Utils.findRequiredViewAsType(source, R.id.add_position, "field 'addPosition'", LinearLayout.class);
    // The three image slots are bound one by one, each to its own id.
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.btnSummit = Utils.findRequiredViewAsType(source, R.id.btn_summit, "field 'btnSummit'", Button.class);
    target.etBody = Utils.findRequiredViewAsType(source, R.id.et_body, "field 'etBody'", EditText.class);
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'addLayout'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AddDiaryActivity target = this.target;
    // A second call throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null drops this binding's references to the views.
    target.back = null;
    target.tvRemarks = null;
    target.addRemarks = null;
    target.tvPosition = null;
    target.addPosition = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.btnSummit = null;
    target.etBody = null;
    target.addLayout = null;
    target.progressBar = null;
  }
}

/*
 * Assigns QuestionDetailActivity's eight view fields from views found by id under a root view: the
 * back control, the question title, body and time, the doctor image and name, the answer time and
 * the answer text. unbind sets the same fields back to null and can run only once.
 */
package com.app.fuyou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;

public class QuestionDetailActivity_ViewBinding implements Unbinder {
  private QuestionDetailActivity target;

  /**
   * Using the decor view as the root requires the activity's content view to be set already, since
   * every lookup here is required.
   */
  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'questionTitle'", TextView.class);
    target.questionBody = Utils.findRequiredViewAsType(source, R.id.question_body, "field 'questionBody'", TextView.class);
    target.questionTime = Utils.findRequiredViewAsType(source, R.id.question_time, "field 'questionTime'", TextView.class);
    target.doctorImg = Utils.findRequiredViewAsType(source, R.id.doctor_img, "field 'doctorImg'", ImageView.class);
    target.doctorName = Utils.findRequiredViewAsType(source, R.id.doctor_name, "field 'doctorName'", TextView.class);
    target.answerTime = Utils.findRequiredViewAsType(source, R.id.answer_time, "field 'answerTime'", TextView.class);
    target.answer = Utils.findRequiredViewAsType(source, R.id.answer, "field 'answer'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionDetailActivity target = this.target;
    // The target is nulled before its fields, so a second unbind throws here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.questionTitle = null;
    target.questionBody = null;
    target.questionTime = null;
    target.doctorImg = null;
    target.doctorName = null;
    target.answerTime = null;
    target.answer = null;
  }
}

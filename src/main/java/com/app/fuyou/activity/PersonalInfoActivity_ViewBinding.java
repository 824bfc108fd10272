/*
 * Finds PersonalInfoActivity's seven views under a root view and writes them into its fields. back
 * is looked up untyped, the rest are checked against their class, and any missing or mismatched
 * view throws with the field named. unbind clears the activity reference first, then all seven
 * fields, so a second call throws IllegalStateException.
 */
package com.app.fuyou.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;

/**
 * Binds PersonalInfoActivity's avatar, nickname and details rows.
 */
public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what marks the binding as used up.
   */
  private PersonalInfoActivity target;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Binding from the decor view needs the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.avatarLayout = Utils.findRequiredViewAsType(source, R.id.avatar_layout, "field 'avatarLayout'", LinearLayout.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    target.nickNameLayout = Utils.findRequiredViewAsType(source, R.id.nick_name_layout, "field 'nickNameLayout'", LinearLayout.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    target.perfectInfoLayout = Utils.findRequiredViewAsType(source, R.id.perfect_info_layout, "field 'perfectInfoLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.avatarLayout = null;
    target.profileImage = null;
    target.nickNameLayout = null;
    target.nickName = null;
    target.perfectInfoLayout = null;
  }
}

/*
 * Binds SelectCertificateTypeActivity's single list view by id under a root view and sets it back
 * to null on unbind. A second unbind throws.
 */
package com.app.fuyou.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;

public class SelectCertificateTypeActivity_ViewBinding implements Unbinder {
  private SelectCertificateTypeActivity target;

  public SelectCertificateTypeActivity_ViewBinding(SelectCertificateTypeActivity target) {
    // The decor view is the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectCertificateTypeActivity_ViewBinding(SelectCertificateTypeActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    SelectCertificateTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}

/*
 * Ties WebActivity's back view, title, star and WebView to its fields, and unties them once.
 * Lookups fail when an id is missing or a view has the wrong class. After unbind the fields are
 * null, and a repeated unbind throws IllegalStateException.
 */
package com.app.fuyou.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;

public class WebActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound; unbind relies on this to refuse a second call.
   */
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    // Held locally so the views can be cleared after the field is reset.
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.ivCollect = null;
    target.webView = null;
  }
}

/*
 * Fills AutographBookFrament's listView and webView from the given root view and clears them in
 * unbind; findRequiredViewAsType throws if an id is missing or its view is of another type, and a
 * second unbind throws IllegalStateException.
 */
package com.app.fuyou.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;

public class AutographBookFrament_ViewBinding implements Unbinder {
  private AutographBookFrament target;

  @UiThread
  public AutographBookFrament_ViewBinding(AutographBookFrament target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    AutographBookFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so a repeated unbind hits the null check.
    this.target = null;

    target.listView = null;
    target.webView = null;
  }
}

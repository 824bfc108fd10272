/*
 * Connects the settings screen's view fields to views looked up by id and disconnects them again.
 * Each field is filled by a required lookup, so a missing id or a view of the wrong class fails at
 * bind time with an exception that names the field. unbind releases the target and nulls every
 * field.
 */
package com.app.fuyou.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found.
   */
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup searches below source; the quoted field names appear in the exception text when a
   * view is missing or has the wrong type.
   */
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    // back is declared as plain View, so only its existence is checked; the other fields are also
    // cast to their declared class.
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.bindAccountLayout = Utils.findRequiredViewAsType(source, R.id.bind_account_layout, "field 'bindAccountLayout'", LinearLayout.class);
    target.serviceProtocolLayout = Utils.findRequiredViewAsType(source, R.id.service_protocol_layout, "field 'serviceProtocolLayout'", LinearLayout.class);
    target.privacyProtocolLayout = Utils.findRequiredViewAsType(source, R.id.privacy_protocol_layout, "field 'privacyProtocolLayout'", LinearLayout.class);
    target.clearCacheLayout = Utils.findRequiredViewAsType(source, R.id.clear_cache_layout, "field 'clearCacheLayout'", LinearLayout.class);
    target.versionLayout = Utils.findRequiredViewAsType(source, R.id.version_layout, "field 'versionLayout'", LinearLayout.class);
    target.logOutLayout = Utils.findRequiredViewAsType(source, R.id.log_out_layout, "field 'logOutLayout'", LinearLayout.class);
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cacheSize'", TextView.class);
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'tvVersionCode'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.tbSetJpush = Utils.findRequiredViewAsType(source, R.id.tb_set_jpush, "field 'tbSetJpush'", ToggleButton.class);
    target.healthCenterLayout = Utils.findRequiredViewAsType(source, R.id.health_center_layout, "field 'healthCenterLayout'", LinearLayout.class);
    target.tvHealthCentre = Utils.findRequiredViewAsType(source, R.id.tv_health_centre, "field 'tvHealthCentre'", TextView.class);
    target.recommendHealthCenter = Utils.findRequiredViewAsType(source, R.id.recommend_health_center, "field 'recommendHealthCenter'", TextView.class);
    target.recommendHealthCenterLayout = Utils.findRequiredViewAsType(source, R.id.recommend_health_center_layout, "field 'recommendHealthCenterLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are nulled, so the binding no longer holds a
    // reference to the activity.
    this.target = null;

    target.back = null;
    target.title = null;
    target.bindAccountLayout = null;
    target.serviceProtocolLayout = null;
    target.privacyProtocolLayout = null;
    target.clearCacheLayout = null;
    target.versionLayout = null;
    target.logOutLayout = null;
    target.cacheSize = null;
    target.tvVersionCode = null;
    target.titleLayout = null;
    target.tbSetJpush = null;
    target.healthCenterLayout = null;
    target.tvHealthCentre = null;
    target.recommendHealthCenter = null;
    target.recommendHealthCenterLayout = null;
  }
}

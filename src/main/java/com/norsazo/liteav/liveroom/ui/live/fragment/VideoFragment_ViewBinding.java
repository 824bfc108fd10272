/*
 * Binds VideoFragment's list, refresh layout with its header and footer, and empty-state layout
 * from the given source view, and clears them again. The constructor fills all five fields at
 * once, and unbind nulls the same five fields so the fragment no longer holds its views.
 */
package com.norsazo.liteav.liveroom.ui.live.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.classic.ClassicRefreshView;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing from the layout or the view is of
    // another type; the quoted field name is used in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh_1, "field 'refresh'", CanRefreshLayout.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ClassicRefreshView.class);
    target.canRefreshFooter = Utils.findRequiredViewAsType(source, R.id.can_refresh_footer, "field 'canRefreshFooter'", ClassicRefreshView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refresh = null;
    target.canRefreshHeader = null;
    target.canRefreshFooter = null;
    target.llEmpty = null;
  }
}

/*
 * Fills the ten Butter Knife view fields of a VideoPlayerActivity from a view tree and nulls them
 * again on unbind. Each field is found by its resource id and checked against its declared type; a
 * missing or mismatched view makes Utils throw with the field name in the message. The activity
 * constructor passes the window's decor view to the root constructor, where all lookups happen.
 */
package com.norsazo.liteav.liveroom.ui.live.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.classic.ClassicRefreshView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  private VideoPlayerActivity target;

  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    // The content view must already be set, since every id is searched under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
    this.target = target;

    // The quoted string only labels the field in the error thrown when the id is missing or the
    // view is of another type.
    target.jcVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.mJCVideoPlayerStandard, "field 'jcVideoPlayerStandard'", JCVideoPlayerStandard.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerview'", RecyclerView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_video, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.lookCount = Utils.findRequiredViewAsType(source, R.id.lookCount, "field 'lookCount'", TextView.class);
    target.tvCommitNumber = Utils.findRequiredViewAsType(source, R.id.tvCommitNumber, "field 'tvCommitNumber'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh_1, "field 'refresh'", CanRefreshLayout.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ClassicRefreshView.class);
    target.canRefreshFooter = Utils.findRequiredViewAsType(source, R.id.can_refresh_footer, "field 'canRefreshFooter'", ClassicRefreshView.class);
  }

  @Override
  public void unbind() {
    VideoPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat unbind hits the check above and throws
    // instead of running twice.
    this.target = null;

    target.jcVideoPlayerStandard = null;
    target.recyclerview = null;
    target.comment = null;
    target.title = null;
    target.time = null;
    target.lookCount = null;
    target.tvCommitNumber = null;
    target.refresh = null;
    target.canRefreshHeader = null;
    target.canRefreshFooter = null;
  }
}

/*
 * Fills the activity's view fields by looking up each id in a root view, by default the window's
 * decor view, and sets them back to null in unbind. The fields are assigned directly, so they must
 * stay non-private in the activity. The ids and expected types here must match both the layout and
 * the BindView annotations, or the lookup fails with the quoted field name in its message.
 */
package com.app.fuyou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.fuyou.R;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.classic.ClassicRefreshView;

public class OpenQuestionsActivity_ViewBinding implements Unbinder {
    private OpenQuestionsActivity target;

    /**
     * The decor view is used as the source, so ids anywhere in the window's content are found.
     */
    public OpenQuestionsActivity_ViewBinding(OpenQuestionsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OpenQuestionsActivity_ViewBinding(OpenQuestionsActivity target, View source) {
        this.target = target;

        // Plain View fields use findRequiredView with no cast, and typed fields use
        // findRequiredViewAsType.
        target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
        target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", NestedScrollView.class);
        target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ClassicRefreshView.class);
        target.canRefreshFooter = Utils.findRequiredViewAsType(source, R.id.can_refresh_footer, "field 'canRefreshFooter'", ClassicRefreshView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
        target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
        target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.tvAskDoctor = Utils.findRequiredViewAsType(source, R.id.tv_ask_doctor, "field 'tvAskDoctor'", TextView.class);
        target.tvAskPolicy = Utils.findRequiredViewAsType(source, R.id.tv_ask_policy, "field 'tvAskPolicy'", TextView.class);
        target.cursor = Utils.findRequiredView(source, R.id.cursor, "field 'cursor'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        OpenQuestionsActivity target = this.target;
        // Clearing the target first makes a second unbind throw instead of silently nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field bound in the constructor is reset here, so the activity keeps no views after
        // unbinding.
        target.back = null;
        target.canContentView = null;
        target.canRefreshHeader = null;
        target.canRefreshFooter = null;
        target.refresh = null;
        target.more = null;
        target.empty = null;
        target.etSearch = null;
        target.tvAskDoctor = null;
        target.tvAskPolicy = null;
        target.cursor = null;
        target.viewPager = null;
    }
}

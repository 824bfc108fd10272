// Stand-in for CanRefresh's ClassicRefreshView (library not served here): the header or footer of a
// CanRefreshLayout, a line of text that shows the pull, release, refreshing and complete texts the
// screen sets, as the layout tells it which state it is in.
package com.canyinghao.canrefresh.classic;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ClassicRefreshView extends FrameLayout {

    private final TextView mText;
    private String mPullStr = "";
    private String mReleaseStr = "";
    private String mRefreshingStr = "";
    private String mCompleteStr = "";

    public ClassicRefreshView(Context context) {
        this(context, null);
    }

    public ClassicRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        mText.setTextColor(Color.GRAY);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        mText.setPadding(0, padding, 0, padding);
        addView(mText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPullStr(String str) {
        mPullStr = str;
        mText.setText(str);
    }

    public void setReleaseStr(String str) {
        mReleaseStr = str;
    }

    public void setRefreshingStr(String str) {
        mRefreshingStr = str;
    }

    public void setCompleteStr(String str) {
        mCompleteStr = str;
    }

    /** Pulled, but not yet far enough to refresh on release. */
    public void onPull() {
        mText.setText(mPullStr);
    }

    /** Pulled far enough: letting go refreshes. */
    public void onRelease() {
        mText.setText(mReleaseStr);
    }

    public void onRefreshing() {
        mText.setText(mRefreshingStr);
    }

    public void onComplete() {
        mText.setText(mCompleteStr);
    }
}

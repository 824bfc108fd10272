// Stand-in for CanRefresh's CanRefreshLayout (library not served here): a layout holding the children
// can_refresh_header, can_content_view and can_refresh_footer. The header sits above the content and
// the footer below it; pulling down while the content is at its top shows the header and, when let go
// past the header's height, calls OnRefreshListener.onRefresh(); pulling up while the content is at
// its end does the same with the footer and OnLoadMoreListener.onLoadMore(). refreshComplete() and
// loadMoreComplete() hide them again. A refresh view that is a ClassicRefreshView shows the text of
// each state.
package com.canyinghao.canrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.app.fuyou.R;
import com.canyinghao.canrefresh.classic.ClassicRefreshView;

public class CanRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static final int NONE = 0;
    private static final int HEADER = 1;
    private static final int FOOTER = 2;
    /** The header or footer follows the finger at this fraction of the distance pulled. */
    private static final float DRAG_RATE = 0.5f;

    private View mHeader;
    private View mContent;
    private View mFooter;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private int mHeaderStyle;
    private int mFooterStyle;
    private int mMaxHeaderHeight;
    private int mMaxFooterHeight;
    private final int mTouchSlop;

    private float mDownY;
    /** Which side is being pulled. */
    private int mDragging = NONE;
    /** Which side is refreshing, until its complete call. */
    private int mBusy = NONE;
    /** How far the header (positive) or footer (negative) is pulled into view, in pixels. */
    private int mOffset;

    public CanRefreshLayout(Context context) {
        this(context, null);
    }

    public CanRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int max = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150,
                context.getResources().getDisplayMetrics());
        mMaxHeaderHeight = max;
        mMaxFooterHeight = max;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    /** How far the footer may be pulled. */
    public void setMaxFooterHeight(int height) {
        mMaxFooterHeight = height;
    }

    /**
     * The look of the header and footer. Every screen picks style 0, where the content moves with
     * them, which is how this layout always draws.
     */
    public void setStyle(int headerStyle, int footerStyle) {
        mHeaderStyle = headerStyle;
        mFooterStyle = footerStyle;
    }

    public void refreshComplete() {
        if (mBusy == HEADER) {
            finish(mHeader);
        }
    }

    public void loadMoreComplete() {
        if (mBusy == FOOTER) {
            finish(mFooter);
        }
    }

    private void finish(View refreshView) {
        if (refreshView instanceof ClassicRefreshView) {
            ((ClassicRefreshView) refreshView).onComplete();
        }
        mBusy = NONE;
        setOffset(0);
    }

    private void findChildren() {
        if (mContent != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getId() == R.id.can_refresh_header) {
                mHeader = child;
            } else if (child.getId() == R.id.can_content_view) {
                mContent = child;
            } else if (child.getId() == R.id.can_refresh_footer) {
                mFooter = child;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        findChildren();
        int width = right - left;
        int height = bottom - top;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childTop;
            if (child == mHeader) {
                childTop = -child.getMeasuredHeight();
            } else if (child == mFooter) {
                childTop = height;
            } else {
                childTop = getPaddingTop();
            }
            int childLeft = child == mHeader || child == mFooter ? 0 : getPaddingLeft();
            child.layout(childLeft, childTop, childLeft + Math.min(child.getMeasuredWidth(), width),
                    childTop + child.getMeasuredHeight());
        }
        setOffset(mOffset);
    }

    private void setOffset(int offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    /** The height to pass for a release to refresh. */
    private int threshold(View refreshView) {
        int height = refreshView != null ? refreshView.getHeight() : 0;
        return height > 0 ? height : mMaxHeaderHeight / 3;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                return mDragging != NONE || startDrag(ev.getY());
            default:
                return mDragging != NONE;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging == NONE) {
                    startDrag(ev.getY());
                } else {
                    drag(ev.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging != NONE) {
                    release();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging != NONE) {
                    mDragging = NONE;
                    setOffset(0);
                }
                return true;
            default:
                return true;
        }
    }

    /** Starts pulling the header or footer when the finger has moved far enough the right way. */
    private boolean startDrag(float y) {
        findChildren();
        if (mBusy != NONE || mContent == null) {
            return false;
        }
        float dy = y - mDownY;
        if (dy > mTouchSlop && mOnRefreshListener != null && mHeader != null
                && !mContent.canScrollVertically(-1)) {
            mDragging = HEADER;
        } else if (dy < -mTouchSlop && mOnLoadMoreListener != null && mFooter != null
                && !mContent.canScrollVertically(1)) {
            mDragging = FOOTER;
        } else {
            return false;
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        drag(y);
        return true;
    }

    private void drag(float y) {
        float dy = (y - mDownY) * DRAG_RATE;
        View refreshView = mDragging == HEADER ? mHeader : mFooter;
        int max = mDragging == HEADER ? mMaxHeaderHeight : mMaxFooterHeight;
        int distance = (int) Math.max(0, Math.min(max, mDragging == HEADER ? dy : -dy));
        if (refreshView instanceof ClassicRefreshView) {
            ClassicRefreshView classic = (ClassicRefreshView) refreshView;
            if (distance >= threshold(refreshView)) {
                classic.onRelease();
            } else {
                classic.onPull();
            }
        }
        setOffset(mDragging == HEADER ? distance : -distance);
    }

    private void release() {
        int side = mDragging;
        mDragging = NONE;
        View refreshView = side == HEADER ? mHeader : mFooter;
        int height = threshold(refreshView);
        if (Math.abs(mOffset) < height) {
            setOffset(0);
            return;
        }
        mBusy = side;
        setOffset(side == HEADER ? height : -height);
        if (refreshView instanceof ClassicRefreshView) {
            ((ClassicRefreshView) refreshView).onRefreshing();
        }
        if (side == HEADER) {
            mOnRefreshListener.onRefresh();
        } else {
            mOnLoadMoreListener.onLoadMore();
        }
    }
}

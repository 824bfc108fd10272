/*
 * Turns a downward drag at the top of the scroll view into a stretch of the head view, done by
 * changing its layout height, and turns the release into a snap back plus an optional callback.
 * The touch handler owns the pull state: pulling, startY and pullDistance. zoom applies a distance
 * and reset restores the remembered height. Each way out of a pull, a push back up or a release,
 * goes through reset.
 */
package com.app.fuyou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * Scroll view of the home and Mine pages. Pulled down while at the top, its first view (the page
 * head) stretches; let go after a pull of at least REFRESH_DP, it springs back and calls
 * MyListener.refresh(), which the pages use to reload.
 */
public class HeadZoomScrollView extends ScrollView {

    public interface MyListener {
        void refresh();
    }

    /**
     * The head grows by this share of the finger's way down.
     */
    private static final float RATE = 0.5f;
    /**
     * In dp, scaled by screen density at release. On a density of 3 a pull counts only from 180 px
     * of head growth, which is 360 px of finger travel at RATE 0.5.
     */
    private static final float REFRESH_DP = 60;

    private MyListener listener;
    private View zoomView;
    /**
     * Natural height of the head, taken at the first zoom and kept as the base for each later
     * stretch and for reset; it stays 0 until then.
     */
    private int zoomViewHeight;
    private boolean pulling;
    private float startY;
    private float pullDistance;

    public HeadZoomScrollView(Context context) {
        super(context);
        init();
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // With the platform overscroll effect turned off, the pull shows only as the stretching
        // head.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setListener(MyListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The head is the first child of the scroll view's content group. With no group, or an
        // empty one, zoomView stays null and pulls are tracked without resizing anything.
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) getChildAt(0);
            if (content.getChildCount() > 0) {
                zoomView = content.getChildAt(0);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A pull starts at the first move seen while scrolled to the very top. Its start
                // point is that move, not the down event, so the stretch begins from zero.
                if (!pulling) {
                    if (getScrollY() != 0) {
                        break;
                    }
                    pulling = true;
                    startY = ev.getY();
                }
                // A finger 100 px below the start gives a 50 px stretch.
                float distance = (ev.getY() - startY) * RATE;
                if (distance < 0) {
                    // Pushed up again: back to plain scrolling.
                    reset();
                    break;
                }
                zoom(distance);
                // Consuming the move keeps the ScrollView from scrolling while the head stretches.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    // This is decided before reset, because reset clears pullDistance.
                    boolean refresh = pullDistance >= REFRESH_DP * getResources().getDisplayMetrics().density;
                    reset();
                    if (refresh && listener != null) {
                        listener.refresh();
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void zoom(float distance) {
        pullDistance = distance;
        if (zoomView == null) {
            return;
        }
        ViewGroup.LayoutParams params = zoomView.getLayoutParams();
        if (zoomViewHeight <= 0) {
            // Before layout the height is 0, so the declared layout height is tried instead. A
            // WRAP_CONTENT or MATCH_PARENT height is negative, which leaves the base at 0 and the
            // head unchanged.
            zoomViewHeight = zoomView.getHeight() > 0 ? zoomView.getHeight() : params.height;
        }
        if (zoomViewHeight > 0) {
            // The fraction is cut off, so a 50.7 px stretch on a 300 px head gives 350.
            params.height = (int) (zoomViewHeight + distance);
            zoomView.setLayoutParams(params);
        }
    }

    private void reset() {
        pulling = false;
        pullDistance = 0;
        if (zoomView != null && zoomViewHeight > 0) {
            ViewGroup.LayoutParams params = zoomView.getLayoutParams();
            params.height = zoomViewHeight;
            zoomView.setLayoutParams(params);
        }
    }
}

package com.app.fuyou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal strip of items made by an {@link HAdapter}. The selected item is scrolled to the
 * middle; when a drag ends the item nearest the middle becomes the selected one, and a tap
 * selects the tapped item. The adapter is told of every selection change.
 */
public class AutoCenterHorizontalScrollView extends HorizontalScrollView {

    /**
     * Makes the items of the strip: how many there are, the holder of each one, and how an item
     * looks when it is selected or not.
     */
    public interface HAdapter {
        int getCount();

        RecyclerView.ViewHolder getItemView(int position);

        void onSelectStateChanged(RecyclerView.ViewHolder viewHolder, int position, boolean isSelected);
    }

    public interface OnSelectChangeListener {
        void onSelectChange(int position);
    }

    private final LinearLayout container;
    private final List<RecyclerView.ViewHolder> holders = new ArrayList<>();
    private HAdapter adapter;
    private OnSelectChangeListener onSelectChangeListener;
    private int currentIndex = -1;

    public AutoCenterHorizontalScrollView(Context context) {
        this(context, null);
    }

    public AutoCenterHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(HAdapter adapter) {
        this.adapter = adapter;
        container.removeAllViews();
        holders.clear();
        currentIndex = -1;
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.getItemView(i);
            holders.add(holder);
            adapter.onSelectStateChanged(holder, i, false);
            final int position = i;
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentIndex(position);
                }
            });
            container.addView(holder.itemView);
        }
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.onSelectChangeListener = listener;
    }

    /**
     * Selects the item at index (ignored when out of range) and scrolls it to the middle.
     */
    public void setCurrentIndex(int index) {
        if (adapter == null || index < 0 || index >= holders.size()) {
            return;
        }
        if (index != currentIndex) {
            if (currentIndex >= 0 && currentIndex < holders.size()) {
                adapter.onSelectStateChanged(holders.get(currentIndex), currentIndex, false);
            }
            currentIndex = index;
            adapter.onSelectStateChanged(holders.get(index), index, true);
            if (onSelectChangeListener != null) {
                onSelectChangeListener.onSelectChange(index);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                scrollToCenter(currentIndex);
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half a screen of padding on both sides lets the first and last items reach the middle.
        container.setPadding(w / 2, 0, w / 2, 0);
        if (currentIndex >= 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    scrollToCenter(currentIndex);
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            postDelayed(settle, 100);
        }
        return handled;
    }

    /**
     * Runs once the strip has stopped moving after a drag: the item nearest the middle is selected.
     */
    private final Runnable settle = new Runnable() {
        private int lastX = Integer.MIN_VALUE;

        @Override
        public void run() {
            if (getScrollX() != lastX) {
                lastX = getScrollX();
                postDelayed(this, 50);
                return;
            }
            lastX = Integer.MIN_VALUE;
            int nearest = nearestToCenter();
            if (nearest >= 0) {
                setCurrentIndex(nearest);
            }
        }
    };

    private int nearestToCenter() {
        int center = getScrollX() + getWidth() / 2;
        int nearest = -1;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < holders.size(); i++) {
            View v = holders.get(i).itemView;
            int distance = Math.abs(v.getLeft() + v.getWidth() / 2 - center);
            if (distance < best) {
                best = distance;
                nearest = i;
            }
        }
        return nearest;
    }

    private void scrollToCenter(int index) {
        if (index < 0 || index >= holders.size()) {
            return;
        }
        View v = holders.get(index).itemView;
        smoothScrollTo(v.getLeft() + v.getWidth() / 2 - getWidth() / 2, 0);
    }
}

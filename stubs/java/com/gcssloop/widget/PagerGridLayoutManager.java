// Stand-in for gcssloop's PagerGridLayoutManager (pager-layoutmanager, not served here): lays a
// RecyclerView's items out in pages of rows x columns, filled row by row, the pages side by side
// (HORIZONTAL); tells its PageListener the number of pages when it changes and the page shown when
// the list comes to rest on another page. PagerGridSnapHelper makes it stop on whole pages.
package com.gcssloop.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Places each item by index: its page is i / (rows x columns), and its row and column come from
 * the cell within that page, shifted left by the scroll offset, so pages always lie side by side.
 * The orientation argument is stored but never read, and canScrollHorizontally always answers
 * true, unlike the library, which lays pages out vertically when given VERTICAL and scrolls only
 * along the orientation chosen. Each item's size is the padded area divided by columns and rows.
 * Each fill lays out only the items on pages in view and gives the rest back to the recycler.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 1;

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }

    private final int mRows;
    private final int mColumns;
    private final int mOrientation;
    private PageListener mPageListener;
    /** How far the pages are scrolled, in pixels. */
    private int mOffset;
    private int mPageCount = -1;
    private int mPageIndex = -1;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        mRows = rows;
        mColumns = columns;
        mOrientation = orientation;
    }

    public void setPageListener(PageListener listener) {
        mPageListener = listener;
        if (listener != null && mPageCount >= 0) {
            listener.onPageSizeChanged(mPageCount);
            if (mPageIndex >= 0) {
                listener.onPageSelect(mPageIndex);
            }
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    int getPageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    int getOffset() {
        return mOffset;
    }

    int getPageCount() {
        return Math.max(mPageCount, 0);
    }

    private int perPage() {
        return mRows * mColumns;
    }

    private int maxOffset() {
        return Math.max(0, (getPageCount() - 1) * getPageWidth());
    }

    /** Without a fixed height the grid is as high as its rows of items. */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec,
                          int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        if (View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.EXACTLY) {
            int rowHeight = 0;
            if (state.getItemCount() > 0) {
                View first = recycler.getViewForPosition(0);
                int itemWidth = (width - getPaddingLeft() - getPaddingRight()) / mColumns;
                first.measure(View.MeasureSpec.makeMeasureSpec(Math.max(itemWidth, 0), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                rowHeight = first.getMeasuredHeight();
                recycler.recycleView(first);
            }
            int wanted = rowHeight * mRows + getPaddingTop() + getPaddingBottom();
            height = View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.AT_MOST
                    ? Math.min(wanted, height) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.isPreLayout()) {
            return;
        }
        int count = state.getItemCount();
        int pages = (count + perPage() - 1) / perPage();
        if (pages != mPageCount) {
            mPageCount = pages;
            if (mPageListener != null) {
                mPageListener.onPageSizeChanged(pages);
            }
        }
        mOffset = Math.max(0, Math.min(mOffset, maxOffset()));
        fill(recycler, count);
        reportPage();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(mOffset + dx, maxOffset()));
        int consumed = target - mOffset;
        mOffset = target;
        fill(recycler, state.getItemCount());
        return consumed;
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            reportPage();
        }
    }

    private void reportPage() {
        int width = getPageWidth();
        if (getPageCount() == 0 || width <= 0) {
            return;
        }
        int page = Math.round(mOffset / (float) width);
        if (page != mPageIndex) {
            mPageIndex = page;
            if (mPageListener != null) {
                mPageListener.onPageSelect(page);
            }
        }
    }

    /** Lays out the items of the pages in view; the others go back to the recycler. */
    private void fill(RecyclerView.Recycler recycler, int count) {
        detachAndScrapAttachedViews(recycler);
        int pageWidth = getPageWidth();
        int itemWidth = pageWidth / mColumns;
        int itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / mRows;
        if (itemWidth > 0 && itemHeight > 0) {
            for (int i = 0; i < count; i++) {
                int page = i / perPage();
                int cell = i % perPage();
                int left = getPaddingLeft() + page * pageWidth + (cell % mColumns) * itemWidth - mOffset;
                int top = getPaddingTop() + (cell / mColumns) * itemHeight;
                if (left + itemWidth <= getPaddingLeft() || left >= getPaddingLeft() + pageWidth) {
                    continue;
                }
                View view = recycler.getViewForPosition(i);
                addView(view);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                view.measure(
                        View.MeasureSpec.makeMeasureSpec(Math.max(0, itemWidth - lp.leftMargin - lp.rightMargin),
                                View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(Math.max(0, itemHeight - lp.topMargin - lp.bottomMargin),
                                View.MeasureSpec.EXACTLY));
                layoutDecorated(view, left + lp.leftMargin, top + lp.topMargin,
                        left + itemWidth - lp.rightMargin, top + itemHeight - lp.bottomMargin);
            }
        }
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }
}

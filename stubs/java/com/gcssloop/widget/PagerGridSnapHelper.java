// Stand-in for gcssloop's PagerGridSnapHelper (pager-layoutmanager, not served here): makes a
// RecyclerView laid out by PagerGridLayoutManager stop on whole pages: a fling turns one page, and a
// drag let go between pages settles on the nearer one.
package com.gcssloop.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a list laid out by PagerGridLayoutManager to whole pages through two hooks. When scrolling
 * goes idle, it rounds the offset to the nearest page. On a fling with any nonzero x velocity, it
 * moves to the next or previous page. Both clamp to the page range and smooth-scroll by the pixels
 * left.
 */
public class PagerGridSnapHelper extends RecyclerView.OnFlingListener {

    private RecyclerView mRecyclerView;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                PagerGridLayoutManager manager = manager();
                if (manager != null && manager.getPageWidth() > 0) {
                    int page = Math.round(manager.getOffset() / (float) manager.getPageWidth());
                    scrollToPage(manager, page);
                }
            }
        }
    };

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView == recyclerView) {
            return;
        }
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
            mRecyclerView.setOnFlingListener(null);
        }
        mRecyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(mScrollListener);
            recyclerView.setOnFlingListener(this);
        }
    }

    private PagerGridLayoutManager manager() {
        if (mRecyclerView == null || !(mRecyclerView.getLayoutManager() instanceof PagerGridLayoutManager)) {
            return null;
        }
        return (PagerGridLayoutManager) mRecyclerView.getLayoutManager();
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        PagerGridLayoutManager manager = manager();
        if (manager == null || manager.getPageWidth() <= 0 || velocityX == 0) {
            return false;
        }
        int current = (int) Math.floor(manager.getOffset() / (float) manager.getPageWidth());
        int page = velocityX > 0 ? current + 1 : current;
        if (velocityX < 0 && manager.getOffset() % manager.getPageWidth() == 0) {
            page = current - 1;
        }
        scrollToPage(manager, page);
        return true;
    }

    private void scrollToPage(PagerGridLayoutManager manager, int page) {
        page = Math.max(0, Math.min(page, manager.getPageCount() - 1));
        int dx = page * manager.getPageWidth() - manager.getOffset();
        if (dx != 0) {
            mRecyclerView.smoothScrollBy(dx, 0);
        }
    }
}

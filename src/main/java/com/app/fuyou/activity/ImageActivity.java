/*
 * Pages through pictures sideways, one to a screen, under an "n/total" counter. initView takes the
 * list and the start page from the intent, hands the list to ImageRVAdapter, jumps to the start
 * page and updates the counter each time a scroll comes to rest. getData does nothing.
 */
package com.app.fuyou.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.fuyou.R;
import com.app.fuyou.adapter.ImageRVAdapter;
import com.app.fuyou.base.BaseActivity;

import java.util.ArrayList;

/**
 * Full-screen pictures, one a page, opened at "position" of "array_list" (only "url" when no list
 * is given). Started by DiaryAdapter and GalleryAdapter.
 */
public class ImageActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.index)
    TextView index;

    ImageRVAdapter adapter;
    private ArrayList<String> urls;

    @Override
    public int getContentView() {
        return R.layout.image_activity;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        hideTitleBar();
        urls = getIntent().getStringArrayListExtra("array_list");
        int position = getIntent().getIntExtra("position", 0);
        // Without a list, the "url" extra becomes a one-item list, or the list stays empty;
        // position is reset because it pointed into the absent list.
        if (urls == null || urls.isEmpty()) {
            urls = new ArrayList<>();
            String url = getIntent().getStringExtra("url");
            if (url != null) {
                urls.add(url);
            }
            position = 0;
        }
        // For example, position 5 with 3 urls starts at page 0.
        if (position < 0 || position >= urls.size()) {
            position = 0;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Snapping stops a fling on a whole page, so one completely visible item marks the current
        // page.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        adapter = new ImageRVAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setData(urls);
        recyclerView.scrollToPosition(position);
        showIndex(position);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int current = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // NO_POSITION means no item is fully on screen; the counter then keeps its
                    // last value.
                    if (current != RecyclerView.NO_POSITION) {
                        showIndex(current);
                    }
                }
            }
        });
    }

    private void showIndex(int position) {
        // Numbers are 1-based: index 2 of 5 urls reads "3/5", and an empty list shows nothing.
        index.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }

    @Override
    public void getData() {

    }
}

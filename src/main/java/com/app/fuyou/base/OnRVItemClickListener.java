package com.app.fuyou.base;

import android.view.View;
import android.view.ViewGroup;

/**
 * A tap on an item of a RecyclerViewAdapter: parent is the RecyclerView, itemView the item.
 */
public interface OnRVItemClickListener {
    void onRVItemClick(ViewGroup parent, View itemView, int position);
}

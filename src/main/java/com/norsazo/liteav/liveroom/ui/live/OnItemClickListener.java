/*
 * Defines a click callback that reports an item by its parent and child positions.
 */
package com.norsazo.liteav.liveroom.ui.live;

public interface OnItemClickListener {
    void onItemClick(int parentPosition, int childPosition);
}

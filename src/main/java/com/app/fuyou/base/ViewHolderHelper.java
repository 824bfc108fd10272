/*
 * Holds the views of one RecyclerViewAdapter item by passing each lookup to a
 * BaseListAdapter.ViewHolder made for the same item view. Ids are searched once and then cached,
 * and the setters return this so calls can be chained in fillData.
 */
package com.app.fuyou.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of one RecyclerViewAdapter item, looked up once by id (as BaseListAdapter's rows are).
 */
public class ViewHolderHelper extends RecyclerView.ViewHolder {

    /**
     * Made once per item, so its cache lasts as long as the item is recycled.
     */
    private final BaseListAdapter.ViewHolder mViews;

    public ViewHolderHelper(View itemView) {
        super(itemView);
        mViews = new BaseListAdapter.ViewHolder(itemView);
    }

    public View getView(int viewId) {
        return mViews.getView(viewId);
    }

    public TextView getTextView(int viewId) {
        return mViews.getTextView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return mViews.getImageView(viewId);
    }

    public ViewHolderHelper setText(int viewId, CharSequence text) {
        mViews.setText(viewId, text);
        return this;
    }

    /**
     * Looks the view up through the same cache, so a missing id throws NullPointerException here.
     */
    public ViewHolderHelper setBackgroundRes(int viewId, int backgroundResId) {
        getView(viewId).setBackgroundResource(backgroundResId);
        return this;
    }
}

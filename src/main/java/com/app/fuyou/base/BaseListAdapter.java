/*
 * The base of list adapters whose rows are built from one layout. A recycled row keeps its
 * ViewHolder in its tag, so each id is looked up once per row. showPage puts one page of a paged
 * list on screen and drives the empty view. The held list is the one given to setData, so
 * addMoreData and clear change that same list.
 */
package com.app.fuyou.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a ListView or GridView whose rows all use one layout; fillData fills a row.
 * setData keeps the list it is given; a null list counts as empty.
 */
public abstract class BaseListAdapter<M> extends BaseAdapter {

    protected Context mContext;
    protected int mItemLayoutId;
    /**
     * Starts empty so getCount is 0 before any setData.
     */
    protected List<M> mData = new ArrayList<>();

    /**
     * Only the list's context is kept; the adapter does not attach itself to the list.
     */
    public BaseListAdapter(AbsListView listView, int itemLayoutId) {
        this.mContext = listView.getContext();
        this.mItemLayoutId = itemLayoutId;
    }

    public abstract void fillData(ViewHolder viewHolder, int position, M model);

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public M getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated without attaching it to the parent; the ListView adds it itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Runs for new and recycled rows alike, so fillData must set every view state it uses, or
        // a recycled row keeps the last row's values.
        fillData(viewHolder, position, getItem(position));
        return convertView;
    }

    public List<M> getData() {
        return mData;
    }

    public void setData(List<M> data) {
        // The caller's list itself is kept, so later changes to it show after the next notify.
        mData = data != null ? data : new ArrayList<M>();
        notifyDataSetChanged();
    }

    public void addMoreData(List<M> data) {
        // A null page is ignored; an empty page still notifies.
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        // Empties the held list in place, which after setData is the caller's own list.
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Shows one page of a paged list: page 1 replaces the data, and the empty view shows when it
     * has none; a later page is added. Returns false when a later page brought nothing.
     */
    public boolean showPage(int page, List<M> data, View empty) {
        // Example: page 1 with three items calls setData and hides the empty view, returning true.
        // Page 1 with none clears the list and shows the empty view, also returning true. Page 2
        // with none changes nothing and returns false, so the caller can tell that no more pages
        // are left.
        boolean some = data != null && data.size() > 0;
        if (page == 1) {
            if (some) {
                setData(data);
            } else {
                clear();
            }
            empty.setVisibility(some ? View.GONE : View.VISIBLE);
        } else if (some) {
            addMoreData(data);
        }
        return page == 1 || some;
    }

    /**
     * The views of one row, looked up once by id.
     */
    public static class ViewHolder {
        private final View mConvertView;
        /**
         * Cache keyed by view id, so repeated fillData calls on one row skip findViewById.
         */
        private final SparseArray<View> mViews = new SparseArray<>();

        public ViewHolder(View convertView) {
            this.mConvertView = convertView;
        }

        public View getView(int viewId) {
            // A missing id also stores null, so that id is searched again on each call.
            View view = mViews.get(viewId);
            if (view == null) {
                view = mConvertView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            return view;
        }

        public TextView getTextView(int viewId) {
            // Throws ClassCastException if the view with that id is not a TextView; getImageView
            // does the same for ImageView.
            return (TextView) getView(viewId);
        }

        public ImageView getImageView(int viewId) {
            return (ImageView) getView(viewId);
        }

        /**
         * Returns the holder so several setters can be chained on one row.
         */
        public ViewHolder setText(int viewId, CharSequence text) {
            getTextView(viewId).setText(text);
            return this;
        }

        public ViewHolder setImageResource(int viewId, int resId) {
            getImageView(viewId).setImageResource(resId);
            return this;
        }

        public ViewHolder setVisibility(int viewId, int visibility) {
            getView(viewId).setVisibility(visibility);
            return this;
        }
    }
}

/*
 * The base of RecyclerView adapters whose items are built from one layout. onCreateViewHolder
 * inflates an item and sets its click handler once, and onBindViewHolder hands each position and
 * its model to fillData. The data list is shared by the setters, and each one sends the matching
 * notify call. Taps reach the listener only after setOnRVItemClickListener has been called with a
 * non-null listener.
 */
package com.app.fuyou.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a RecyclerView whose items all use one layout; fillData fills an item, and a tap on
 * an item goes to the OnRVItemClickListener. setData keeps the list it is given; a null list
 * counts as empty.
 */
public abstract class RecyclerViewAdapter<M> extends RecyclerView.Adapter<ViewHolderHelper> {

    protected Context mContext;
    protected RecyclerView mRecyclerView;
    protected int mItemLayoutId;
    protected List<M> mData = new ArrayList<>();
    /**
     * May stay null; taps are then ignored.
     */
    private OnRVItemClickListener mOnRVItemClickListener;

    public RecyclerViewAdapter(RecyclerView recyclerView, int itemLayoutId) {
        this.mRecyclerView = recyclerView;
        this.mContext = recyclerView.getContext();
        this.mItemLayoutId = itemLayoutId;
    }

    protected abstract void fillData(ViewHolderHelper helper, int position, M model);

    @NonNull
    @Override
    public ViewHolderHelper onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false);
        final ViewHolderHelper helper = new ViewHolderHelper(itemView);
        // Set once per created holder, not on each bind, so recycled items keep a single handler.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it follows inserts made after the bind.
                // NO_POSITION, reported while the item is being removed or a layout is pending,
                // drops the tap.
                int position = helper.getAdapterPosition();
                if (mOnRVItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    // The RecyclerView given to the constructor is passed as the parent, not the
                    // item's direct parent.
                    mOnRVItemClickListener.onRVItemClick(mRecyclerView, v, position);
                }
            }
        });
        return helper;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderHelper helper, int position) {
        // Called for each bind, so fillData must set every view state a recycled item could carry
        // over.
        fillData(helper, position, getItem(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public M getItem(int position) {
        return mData.get(position);
    }

    public void setOnRVItemClickListener(OnRVItemClickListener listener) {
        this.mOnRVItemClickListener = listener;
    }

    public List<M> getData() {
        return mData;
    }

    public void setData(List<M> data) {
        // Keeps the caller's list, so later additions change that list too.
        mData = data != null ? data : new ArrayList<M>();
        notifyDataSetChanged();
    }

    public void addMoreData(List<M> data) {
        // Unlike BaseListAdapter, an empty page is ignored here too, so no notify is sent.
        if (data != null && data.size() > 0) {
            // Example: with 10 items, adding 5 notifies the range starting at 10 with count 5.
            int start = mData.size();
            mData.addAll(data);
            notifyItemRangeInserted(start, data.size());
        }
    }

    public void addLastItem(M model) {
        mData.add(model);
        // The new item is last, at index size minus one.
        notifyItemInserted(mData.size() - 1);
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }
}

/*
 * A plain BaseAdapter that shows each QuestionBean's title in a text_layout row and offers a
 * Filter over the same list. setmList swaps in a new list and redraws. The filter builds its
 * result from mList on a background thread and then writes that result back into mList, so after
 * filtering the result is the adapter's only data.
 */
package com.app.fuyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.app.fuyou.R;
import com.app.fuyou.bean.QuestionBean;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends BaseAdapter implements Filterable {

    private List<QuestionBean> mList = new ArrayList<>();
    private Context mContext;

    public QuestionAdapter(Context context) {
        super();
        this.mContext = context;

    }

    public List<QuestionBean> getmList() {
        return mList;
    }

    public void setmList(List<QuestionBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list, which setmList(null) can produce, counts as empty.
        return null == mList ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.text_layout, null);
        TextView textView = view.findViewById(R.id.text);
        textView.setText(mList.get(position).getQuestion_title());
        return view;
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                List<QuestionBean> list = new ArrayList<>();

                // Any non-null constraint copies every current item in order, whatever its text. A
                // null constraint gives an empty list with a count of 0.
                if (charSequence != null) {
                    for (QuestionBean qs : mList) {
                        list.add(qs);
                    }
                }
                filterResults.count = list.size();
                filterResults.values = list;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Filter calls publishResults on the UI thread, so the list is replaced and the
                // redraw is requested there.
                mList = (List<QuestionBean>) filterResults.values;
                notifyDataSetChanged();
            }
        };
        return filter;
    }
}

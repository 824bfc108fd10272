/*
 * Pages a caller-supplied list of ready-made views in a ViewPager; setViews swaps in the list and
 * notifies the pager.
 */
package com.app.fuyou.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ChildPagerAdapter extends PagerAdapter {

    public void setViews(List<View> views) {
        this.views = views;
        notifyDataSetChanged();
    }

    private List<View> views;

    @Override
    public int getCount() {
        // A null list, which is the state before setViews is called, reports zero pages.
        return views ==null ? 0: views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view itself is returned as the page key, which is why isViewFromObject compares by
        // identity.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }
}

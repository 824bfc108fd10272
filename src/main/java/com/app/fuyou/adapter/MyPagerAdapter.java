/*
 * Pages a fixed list of views passed to the constructor, adding each view to the ViewPager when it
 * is needed and removing it when the pager drops it.
 */
package com.app.fuyou.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class MyPagerAdapter extends PagerAdapter {
    private ArrayList<View> viewLists ;

    public MyPagerAdapter(ArrayList<View> viewLists) {
        this.viewLists = viewLists;
    }
    public MyPagerAdapter( ) {
    }

    @Override
    public int getCount() {
        return viewLists.size();
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is its own page key, which matches the identity check in isViewFromObject. A
        // view can sit in only one container at a time, so it is removed again in destroyItem.
        container.addView(viewLists.get(position));
        return viewLists.get(position);
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewLists.get(position));
    }

}

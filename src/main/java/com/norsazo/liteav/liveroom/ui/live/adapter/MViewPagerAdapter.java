/*
 * Pages a fixed list of fragments alongside a parallel list of titles, with one position indexing
 * both. The page count comes only from the fragment list. The titles list therefore needs at least
 * as many entries as the fragment list, or getPageTitle throws IndexOutOfBoundsException.
 */
package com.norsazo.liteav.liveroom.ui.live.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 顶部ViewPager适配器
 */
public class MViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;
    private List<String> titles;
    private Context mContext;

    /**
     * The adapter keeps references to the lists passed in. Later changes to those lists show up
     * once the pager is notified.
     */
    public MViewPagerAdapter(FragmentManager fragmentManager, Context context, List<Fragment> list, List<String> titles) {
        super(fragmentManager);
        this.list = list;
        this.titles = titles;
        this.mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Delegates to FragmentPagerAdapter, which detaches the fragment rather than removing it,
        // so its state is kept for reuse.
        super.destroyItem(container, position, object);
    }
}

/*
 * Pager adapter whose page count and tab titles come from one titles list; subclasses still supply
 * the fragment for each position.
 */
package com.evmetro.lib.base;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 以标题列表为页面数据的 FragmentPagerAdapter
 *
 * @param <T> 标题的类型
 */
public abstract class BaseFragmentPagerAdapter<T> extends FragmentPagerAdapter {

    protected List<T> mTitles;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<T> titles) {
        super(fm);
        mTitles = titles;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mTitles == null ? 0 : mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        T title = mTitles.get(position);
        // Titles are shown through toString, so any type works; a null element gives no title.
        return title == null ? null : title.toString();
    }
}

/*
 * Serves one fragment and one tab title per page to a ViewPager, with the page count taken from
 * the fragment list. Titles live in a private copy, so updateTitle can change one and call
 * notifyDataSetChanged to refresh the tab text without touching the caller's list.
 */
package com.evmetro.znj.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签页：每页一个 Fragment 和一个标题
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private final List<BaseFragment> mFragments;
    private final List<String> mTitles;

    public TabPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = new ArrayList<>(titles);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instance each time; FragmentPagerAdapter calls this only when no
        // fragment is attached yet for the position.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    /**
     * 更新某一页的标题（如带上数量）
     */
    public void updateTitle(String title, int position) {
        mTitles.set(position, title);
        notifyDataSetChanged();
    }

    /**
     * 取 ViewPager 中当前实际挂着的那一页
     */
    public Fragment getFragment(ViewGroup container, int position) {
        // instantiateItem returns the fragment the FragmentManager already holds for this
        // position, or adds one through getItem.
        return (Fragment) instantiateItem(container, position);
    }
}

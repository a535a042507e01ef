/*
 * Feeds a ViewPager one GbFmPageFragment per radio station, with each page titled by the station
 * name. The list passed to the constructor is held by reference and exposed again through
 * getDatas.
 */
package com.evmetro.znj.broadcast.radio.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evmetro.znj.broadcast.radio.GbFmPageFragment;
import com.evmetro.znj.broadcast.radio.model.GbAllFmInfos;

import java.util.List;

/**
 * 全部电台：每个电台一页，标题为电台名
 */
public class GbAllFmPagerAdapter extends FragmentPagerAdapter {
    /**
     * May be null. getCount then reports 0, so the pager never asks for items or titles.
     */
    private final List<GbAllFmInfos> mDatas;

    public GbAllFmPagerAdapter(FragmentManager fm, List<GbAllFmInfos> datas) {
        super(fm);
        mDatas = datas;
    }

    public List<GbAllFmInfos> getDatas() {
        return mDatas;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter keeps fragments it has created in the manager, so this runs when a
        // position has no fragment yet rather than on every swipe.
        return GbFmPageFragment.newInstance(mDatas.get(position));
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDatas.get(position).getName();
    }
}

/*
 * Feeds a ViewPager with one ZjChannelProgramFragment page per ZjBcInfo entry, using each entry's
 * getName() as the tab title and the list size as the page count. Fragments are created from the
 * entry's getFmId() the first time a position is requested and then cached by position in a sparse
 * array.
 */
package com.evmetro.znj.zjfm.radio.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;

import com.evmetro.znj.zjfm.bean.radio.ZjBcInfo;
import com.evmetro.znj.zjfm.radio.fragment.ZjChannelProgramFragment;

import java.util.List;

public class ZjChannelFmPagerAdapter extends FragmentPagerAdapter {

    private SparseArrayCompat<Fragment> fragments;
    private List<ZjBcInfo> mDatas;

    public ZjChannelFmPagerAdapter(FragmentManager fm, List<ZjBcInfo> datas) {
        super(fm);
        mDatas = datas;
        fragments = new SparseArrayCompat<>(datas.size());
    }


    public List<ZjBcInfo> getDatas() {
        return mDatas;
    }

    @Override
    public Fragment getItem(int position) {
        // A cached fragment is returned as is, so replacing the entry at an already-built position
        // keeps the old page.
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            fragment = ZjChannelProgramFragment.newInstance(mDatas.get(position).getFmId());
            fragments.put(position,fragment);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDatas.get(position).getName();
    }
}

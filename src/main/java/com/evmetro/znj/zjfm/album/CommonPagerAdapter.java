/*
 * Feeds a ViewPager from a fragment list and a parallel title list, using the same position to
 * index both. The page count comes only from the fragment list, so the title list needs at least
 * as many entries.
 */
package com.evmetro.znj.zjfm.album;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.evmetro.lib.base.BaseFragmentPagerAdapter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.common.BaseFragment;

import java.util.List;

public class CommonPagerAdapter extends BaseFragmentPagerAdapter<String> {
    private List<String> mTilte;
    private List<BaseFragment> fragmentList;

    public CommonPagerAdapter(FragmentManager fragmentManager, List<BaseFragment> fragmentList, List<String> titleList) {
        super(fragmentManager, titleList);
        mTilte = titleList;
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // A null or empty list already reports zero pages, so reaching here is a misuse and is
        // reported directly.
        if (ListUtils.isEmpty(fragmentList)) {
            throw new IllegalStateException("fragments is null or empty");
        }
        return fragmentList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTilte.get(position);
    }


    @Override
    public int getCount() {
        return ListUtils.isEmpty(fragmentList) ? 0 : fragmentList.size();
    }
}

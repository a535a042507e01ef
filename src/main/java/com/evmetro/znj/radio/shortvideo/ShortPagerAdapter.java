/*
 * Supplies a ViewPager with fragments and tab titles, held in two lists that are set from outside.
 * The page count comes from the title list alone, so both lists must be set and matched by index,
 * with at least as many fragments as titles, before the pager asks for pages.
 */
package com.evmetro.znj.radio.shortvideo;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.common.BaseFragment;

import java.util.List;

public class ShortPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragmentList;
    private List<String> titleList;

    public ShortPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // Null or empty titles give zero pages, so getItem is not reached before titles are set.
        return ListUtils.isEmpty(titleList) ? 0 : titleList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    public void setTitle(List<String> titles) {
        this.titleList = titles;
    }
    public void setFragmentList(List<BaseFragment> fragmentList) {
        this.fragmentList = fragmentList;
    }
}

/*
 * Supplies a view pager with fragments picked by a per-position name list and page titles from a
 * separate title list. Page count follows the title list alone, so the name list must hold at
 * least as many entries, and both lists should be set before the pager asks for pages.
 */
package com.evmetro.znj.radio.broadcast;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evmetro.znj.radio.shortvideo.ShortVideoFragment;

import java.util.ArrayList;

public class FmVpAdapter extends FragmentPagerAdapter{

    public static final String TV = "电视";
    public static final String LIVE = "直播";
    public static final String SHORT_VIDEO = "短视频";

    private ArrayList<String> mNamesForPosition;
    private ArrayList<String> mTitle;

    public FmVpAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any name that matches none of the three constants falls back to the broadcasting
        // fragment. A null entry throws here.
        switch (mNamesForPosition.get(position)) {
            case TV:
                return TVFragment.newInstance("tv");
            case LIVE:
                return LiveRadioFragment.newInstance();
            case SHORT_VIDEO:
                return ShortVideoFragment.newInstance();
            default:
                return BroadCastingFragment.newInstance();
        }

    }

    @Override
    public int getCount() {
        // Returning zero while titles are unset lets the pager attach before setTitle is called.
        if (mTitle == null){
            return 0;
        }
        return mTitle.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitle.get(position);
    }

    public void setTitle(ArrayList<String> title) {
        mTitle = title;
    }

    public void setNamesForPosition(ArrayList<String> namesForPosition) {
        mNamesForPosition = namesForPosition;
    }
}

/*
 * Shows the user's collections as four tabs, two list pages and two album pages, and adds a
 * toolbar toggle that switches the visible page between browsing and editing. The tab plumbing
 * (mPager, mTabLayout, mToolbar, tabPagerAdapter) comes from TabActivity, which this class feeds
 * through getPageTitles, getFragments and getActivityTitle. isEditState is the one flag shared by
 * the toolbar click handler and isVisibleEditView. updateEditState pushes that flag to the current
 * fragment and locks the tabs while editing.
 */
package com.evmetro.znj.mine.collect;

import android.os.Bundle;
import android.view.View;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.TabActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.union.collect.UnionCollectAlbumFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CollectActivity extends TabActivity {

    private boolean isEditState = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps up to two pages on each side of the current one attached, instead of the default
        // one.
        mPager.setOffscreenPageLimit(2);

        initView();
    }

    private void initView() {
        mToolbar.setRigthText(R.string.collect_edit, R.color.color_333333_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the mode, and the label then shows the action that the next tap
                // will perform.
                isEditState = !isEditState;
                // 编辑
                mToolbar.setRightText(isEditState ? getString(R.string.collect_complete) : getString(R.string.collect_edit));
                updateEditState(isEditState);
            }
        });
    }

    public void updateEditState(boolean isEdit) {
        // Only the fragment on the current page receives the new state; a fragment of any other
        // type is left untouched.
        int currentItem = mPager.getCurrentItem();
        BaseFragment baseFragment = (BaseFragment) tabPagerAdapter.getFragment(mPager, currentItem);
        if (baseFragment instanceof CollectFragment) {
            ((CollectFragment) baseFragment).setEditState(isEdit);
        } else if (baseFragment instanceof UnionCollectAlbumFragment) {
            ((UnionCollectAlbumFragment) baseFragment).setEditState(isEdit);
        }

        // Tabs are disabled and sliding is limited while editing, which keeps the user on the page
        // being edited; passing false restores both.
        mTabLayout.setTabViewState(!isEdit);
        mPager.setLimitSlide(isEdit);
    }

    public void isVisibleEditView(boolean isVisible) {
        // Hiding the control first forces browse mode, so the label, the fragment and the tab lock
        // are all reset before the control disappears. Showing it leaves the current mode as it
        // was.
        if (!isVisible) {
            isEditState = false;
            // 编辑
            mToolbar.setRightText(isEditState ? getString(R.string.collect_complete) : getString(R.string.collect_edit));
            updateEditState(isEditState);
        }
        mToolbar.setRightText(isVisible);

    }

    @Override
    protected List<String> getPageTitles() {
        return Arrays.asList(StringUtils.getStringArray(mContext, R.array.my_collect_array));
    }

    @Override
    protected List<BaseFragment> getFragments() {
        List<BaseFragment> fList = new ArrayList<>();
        // Both fragment types built here are the ones updateEditState checks for, so every tab
        // responds to edit mode.
        fList.add(CollectFragment.newInstance(1));
        fList.add(CollectFragment.newInstance(6));
        fList.add(UnionCollectAlbumFragment.newInstance("1"));
        fList.add(UnionCollectAlbumFragment.newInstance("2"));
        return fList;
    }

    @Override
    protected int getActivityTitle() {
        return R.string.collect_title;
    }
}

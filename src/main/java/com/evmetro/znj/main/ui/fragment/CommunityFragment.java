/*
 * Hosts three forum pages in a tab pager, with a search action in the toolbar. The starting tab
 * comes from the hosting MainActivity's forumId when it is not -1, and otherwise from the tabIndex
 * argument. A page-change listener records the previous and current tabs, and selecting the third
 * tab opens the login screen. onResume sends a user who is still logged out back to the previous
 * tab, and onHiddenChanged reapplies forumId each time the fragment is shown again.
 */
package com.evmetro.znj.main.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.TabPagerAdapter;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.community.follow.ForumFocusFragment;
import com.evmetro.znj.community.forum.ui.ForumModuleFragment;
import com.evmetro.znj.community.hot.ForumHotFragment;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.main.widget.ViewPagerLimitSlide;
import com.evmetro.znj.util.NavigationUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommunityFragment extends BaseFragment {
    protected ToolbarActionbar mToolbar;
    protected TabLayout mTabLayout;
    protected ViewPagerLimitSlide mPager;
    protected TabPagerAdapter tabPagerAdapter;
    protected int mCurrentTab = 0;             //标签选中位置
    protected int oldCurrentTab = 0;           //标签旧的选中位置

    /**
     * The stored tabIndex is read only when the host activity is not MainActivity.
     */
    public static BaseFragment newInstance(int tabIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt("tabIndex", tabIndex);
        CommunityFragment fragment = new CommunityFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Under MainActivity the tabIndex argument is ignored. For example, forumId 1 starts on
        // tab 1, while forumId -1 keeps tab 0.
        if (getActivity() instanceof MainActivity) {
            int forumId = ((MainActivity)getActivity()).forumId;
            if (forumId != -1) {
                mCurrentTab = forumId;
            }
        } else if (getArguments() != null) {
            mCurrentTab = getArguments().getInt("tabIndex", 0);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (getActivity() instanceof MainActivity) {
            int forumId = ((MainActivity)getActivity()).forumId;
            // isVisible limits this to the moment the fragment is shown, and both pager and tab
            // strip are moved so they agree.
            if (isVisible() && forumId != -1) {
                mCurrentTab = forumId;
                mPager.setCurrentItem(mCurrentTab);
                mTabLayout.setSelectedTabView(mCurrentTab);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        mToolbar.setTitle(R.string.community);
        mToolbar.setUpRigthIcon(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationUtil.toForumSearch(getActivity(), null);
            }
        });
        // Fragments and titles are matched by position, so the order in getFragments must follow
        // the forum_main_array resource.
        tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), getFragments(), getPageTitles());
        // A limit of 2 with three pages keeps every page alive from any position.
        mPager.setOffscreenPageLimit(2);
        mPager.setAdapter(tabPagerAdapter);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The old value is saved before it is overwritten, so onResume can return to it
                // after a cancelled login.
                oldCurrentTab = mCurrentTab;
                mCurrentTab = position;
                // the third tab requires a logged-in user
                if (position == 2) {
                    NavigationUtil.gotoLogin(null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mTabLayout.setupWithViewPager(mPager);
        // The initial tab is applied after the adapter and tab strip are set up, so both start on
        // mCurrentTab.
        mPager.setCurrentItem(mCurrentTab);
        mTabLayout.setSelectedTabView(mCurrentTab);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!LoginManager.checkLoginState()) {
            // Example: swiping from tab 0 to tab 2 sets oldCurrentTab 0 and mCurrentTab 2.
            // Returning from login while still logged out moves the pager back to tab 0.
            if (mCurrentTab != 2) {
                mPager.setCurrentItem(mCurrentTab);
            }else {
                mPager.setCurrentItem(oldCurrentTab);
            }
        } else {
            mPager.setCurrentItem(mCurrentTab);
            mTabLayout.setSelectedTabView(mCurrentTab);
        }
    }

    protected List<String> getPageTitles() {
        // Tab titles come from a string array resource and are wrapped as a fixed-size list.
        return Arrays.asList(StringUtils.getStringArray(getContext(), R.array.forum_main_array));
    }

    protected List<BaseFragment> getFragments() {
        // The order is hot, module, then focus. Index 2 is the focus page, which is the tab that
        // triggers login in onPageSelected and onResume.
        List<BaseFragment> lists = new ArrayList<>();
        lists.add(ForumHotFragment.newInstance(null));
        lists.add(ForumModuleFragment.newInstance());
        lists.add(ForumFocusFragment.newInstance());
        return lists;
    }
}

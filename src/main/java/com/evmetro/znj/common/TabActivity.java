/*
 * Builds a screen of a toolbar, a tab strip and a pager from the activity_tab layout. Subclasses
 * supply the title resource, the fragments and the page titles. onCreate asks for each of these
 * once, wraps them in a TabPagerAdapter and links the tabs to the pager. The title list must have
 * at least as many entries as the fragment list.
 */
package com.evmetro.znj.common;

import android.os.Bundle;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.main.widget.ViewPagerLimitSlide;

import java.util.List;

/**
 * 标题栏 + 标签 + 分页的页面
 */
public abstract class TabActivity extends BaseActivity {
    protected ToolbarActionbar mToolbar;
    protected TabLayout mTabLayout;
    protected ViewPagerLimitSlide mPager;
    protected TabPagerAdapter tabPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar = findViewById(R.id.toolbar);
        mTabLayout = findViewById(R.id.tab_layout);
        mPager = findViewById(R.id.view_pager);
        mToolbar.setTitle(getActivityTitle());
        // The adapter copies the titles but keeps the fragment list itself.
        tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), getFragments(), getPageTitles());
        mPager.setAdapter(tabPagerAdapter);
        mTabLayout.setupWithViewPager(mPager);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_tab);
    }

    protected abstract List<String> getPageTitles();

    protected abstract List<BaseFragment> getFragments();

    protected abstract int getActivityTitle();
}

/*
 * Shows news categories as tabs over a pager of child fragments, with toolbar shortcuts to search
 * and hot news. Once the view exists, the toolbar and pager are set up, a NewsPresenter is created
 * with this fragment and asked for data. The categories come back through setUpNewsCategories,
 * which builds the adapter, links the tabs and then selects the category named by the hosting
 * MainActivity. Data is requested again on showing, resuming or retrying, mostly only while no
 * categories are stored.
 */
package com.evmetro.znj.main.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.main.model.NewsCategory;
import com.evmetro.znj.main.presenter.NewsPresenter;
import com.evmetro.znj.main.presenter.contract.NewsContract;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.main.ui.adapter.NewsAdapter;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

import butterknife.BindView;

/**
 * 资讯主界面，包含资讯列表
 */

public class NewsFragment extends BaseFragment<NewsContract.Presenter> implements NewsContract.View {
    @BindView(R.id.news_tabs)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    protected ToolbarActionbar mToolbar;
    protected int mCurrentTab = 0;
    private NewsContract.Presenter mPresenter;
    private NewsAdapter mAdapter;
    private List<NewsCategory> mCategories;
    /**
     * Cleared after the first load and set again in onPause, so onResume requests data only after
     * the fragment has been paused, not on the resume that follows creation.
     */
    private boolean mShouldRefreshData = true;

    public static BaseFragment newInstance() {
        return new NewsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        mPresenter = new NewsPresenter(this);
        mPresenter.getData();
        // Without this, the first onResume right after onViewCreated would request the same data a
        // second time.
        mShouldRefreshData = false;
    }

    private void initView() {
        mToolbar.setTitle(R.string.news);
        mToolbar.setBackVisibility(false);
        mToolbar.setUpRigthIcon(R.drawable.ic_search, (View v) -> {
            NavigationUtil.toNewsSearch(getActivity());
        });
        mToolbar.setUpRightIcon2(R.drawable.ic_hot_news, (View v) -> {
            NavigationUtil.toHotNews(getActivity());
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Takes the adapter's fragment at the selected position and flags it visible, so
                // the newly selected page learns it is shown.
                BaseFragment baseFragment = (BaseFragment) ((NewsAdapter) mViewPager.getAdapter())
                        .getItem(position);
                baseFragment.setUserVisibleHint(true);

            }
        });
        showStatusBarHolder(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reloads only when the fragment becomes visible while no categories are stored, for
            // example after an earlier empty result.
            if (ListUtils.isEmpty(mCategories)) {
                mPresenter.getData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisible() && mShouldRefreshData) {
            if (ListUtils.isEmpty(mCategories)) {
                mPresenter.getData();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mShouldRefreshData = true;
    }

    @Override
    public void setUpNewsCategories(List<NewsCategory> categories) {
        // A null or empty result hides the tabs and returns before mCategories is replaced, so
        // earlier categories are kept.
        if (ListUtils.isEmpty(categories)) {
            //无数据
            mTabLayout.setVisibility(View.INVISIBLE);
            return;
        }
        mTabLayout.setVisibility(View.VISIBLE);
        mCategories = categories;
        mAdapter = new NewsAdapter(getChildFragmentManager(), categories);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        super.showContentOrEmptyView();
        // Runs after the adapter is set so that setCurrentItem has pages to select.
        jumpToCategory();
    }

    /**
     * Needs the host activity to be MainActivity. With category ids "a", "b", "c" and categoryId
     * "b", tab 1 is selected. With no match, mCurrentTab keeps its last value, starting at 0, and
     * that tab is selected. Returns true whenever a categoryId and categories exist, even without
     * a match.
     */
    public boolean jumpToCategory() {
        String categoryId = ((MainActivity) getActivity()).categoryId;
        if (categoryId != null && !ListUtils.isEmpty(mCategories)){
            for (int i = 0; i < mCategories.size(); i++) {
                if (mCategories.get(i).getCatId().equals(categoryId)) {
                    mCurrentTab = i;
                    break;
                }
            }
            mViewPager.setCurrentItem(mCurrentTab);
            return true;
        }
        return false;

    }

    @Override
    protected boolean hasContent() {
        // Content counts as present only once a non-empty category list has been stored.
        return !ListUtils.isEmpty(mCategories);
    }

    @Override
    protected void onRetryFetchData() {
        mPresenter.getData();
    }

    @Override
    public void setPresenter(NewsContract.Presenter presenter) {
        mPresenter = presenter;
    }


    @Override
    public void onDestroy() {
        // Unsubscribes the presenter before the base class finishes destroying the fragment.
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }
}

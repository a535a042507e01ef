/*
 * Shows short-video categories as tabs over a view pager. onCreate builds an initially empty pager
 * adapter and the presenter. onViewCreated then attaches that adapter to the pager and links the
 * tab layout to it. fetchData asks the presenter for the category list. showContent, the
 * contract's view callback, turns the list into one item fragment and one tab title per category
 * and loads them into the same adapter. onDetach unsubscribes the presenter.
 */
package com.evmetro.znj.radio.shortvideo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.radio.shortvideo.model.ShortVideoItem;
import com.evmetro.znj.radio.shortvideo.presenter.ShortVideoContract;
import com.evmetro.znj.radio.shortvideo.presenter.ShortVideoPresenter;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoFragment extends LazyFragment<ShortVideoContract.Presenter> implements ShortVideoContract.View {

    protected ShortPagerAdapter tabPagerAdapter;
    @BindView(R.id.pager)
    protected ViewPager mPager;
    @BindView(R.id.tab_layout)
    protected TabLayout mTabLayout;

    /**
     * Assigned in onCreate; fetchData and onDetach both go through this field.
     */
    private ShortVideoPresenter mPresenter;

    public static BaseFragment newInstance() {
        return new ShortVideoFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // The adapter already exists because onCreate runs before onViewCreated, and it stays
        // empty until showContent fills it.
        mPager.setAdapter(tabPagerAdapter);
        mTabLayout.setupWithViewPager(mPager);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabPagerAdapter = new ShortPagerAdapter(getChildFragmentManager());
        mPresenter = new ShortVideoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zjfm_layout_short_video;
    }

    @Override
    public void fetchData() {
        // Skips the request while onCreate has not yet assigned the presenter.
        if (mPresenter != null)
            mPresenter.getShortVideoCategorList();
    }

    @Override
    public void showContent(List<ShortVideoItem> categorys) {
        // An empty list returns early and leaves the current tabs as they are.
        if (ListUtils.isEmpty(categorys)) {
            return;
        }
        List<BaseFragment> fgs = new ArrayList<>();
        List<String> tabsName = new ArrayList<>();
        for (int i = 0; i < categorys.size(); i++) {
            // The id becomes a string by concatenation, so id 12 gives "12". Index i in fgs pairs
            // with index i in tabsName.
            fgs.add(ShortVideoItemFragment.newInstance(categorys.get(i).getId() + ""));
            tabsName.add(categorys.get(i).getName());
        }
        setUpViewPager(fgs, tabsName);

    }

    private void setUpViewPager(List<BaseFragment> fragments, List<String> titles) {
        //构建适配器
        tabPagerAdapter.setFragmentList(fragments);
        tabPagerAdapter.setTitle(titles);
        // The adapter object is reused, so this notification is what makes the pager and the
        // linked tabs rebuild from the new lists.
        tabPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the presenter's subscriptions once the fragment leaves its activity.
        mPresenter.unSubscribe();
    }
}

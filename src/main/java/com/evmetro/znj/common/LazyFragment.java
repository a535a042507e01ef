/*
 * Delays the first fetchData call until the view exists and the fragment is visible to the user.
 * Whichever of onViewCreated and setUserVisibleHint comes last triggers the fetch. isDataFetched
 * stops later visibility changes from fetching again. onDestroyView clears both flags, so a
 * recreated view fetches once more.
 */
package com.evmetro.znj.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.evmetro.lib.base.BasePresenter;

/**
 * 懒加载：视图建好且对用户可见时才第一次取数据
 */
public abstract class LazyFragment<T extends BasePresenter> extends BaseFragment<T> {
    protected boolean isViewInitiated;
    private boolean isDataFetched;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before prepareFetchData, so a fragment that is already visible fetches right here.
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        prepareFetchData();
    }

    private void prepareFetchData() {
        if (getUserVisibleHint() && isViewInitiated && !isDataFetched) {
            isDataFetched = true;
            fetchData();
        }
    }

    /**
     * forceUpdate 为 true 时（下拉刷新、加载更多）可见即重新取数据
     */
    protected void prepareFetchData(boolean forceUpdate) {
        // A hidden fragment or one without a view still does nothing, even when forceUpdate is
        // true.
        if (getUserVisibleHint() && isViewInitiated && (!isDataFetched || forceUpdate)) {
            isDataFetched = true;
            fetchData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewInitiated = false;
        isDataFetched = false;
    }

    /**
     * 第一次可见时取数据
     */
    public abstract void fetchData();
}

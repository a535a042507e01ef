package com.evmetro.znj.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.evmetro.lib.base.BasePresenter;

/**
 * 懒加载：视图建好且对用户可见时才第一次取数据
 */
public abstract class LazyFragment<T extends BasePresenter> extends BaseFragment<T> {
    private boolean isViewPrepared;
    private boolean isDataFetched;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewPrepared = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        prepareFetchData();
    }

    private void prepareFetchData() {
        if (getUserVisibleHint() && isViewPrepared && !isDataFetched) {
            isDataFetched = true;
            fetchData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewPrepared = false;
        isDataFetched = false;
    }

    /**
     * 第一次可见时取数据
     */
    public abstract void fetchData();
}

package com.evmetro.lib.base;

/**
 * MVP 中 Presenter 的基础接口
 */
public interface BasePresenter {

    /**
     * 加载页面数据
     */
    void getData();

    /**
     * 取消所有订阅，页面销毁时调用
     */
    void unSubscribe();
}

package com.evmetro.lib.base;

/**
 * MVP 中 View 的基础接口
 *
 * @param <T> 对应的 Presenter
 */
public interface BaseView<T> {

    void setPresenter(T presenter);

    void showLoading();

    void showLoading(String msg);

    void hideLoading();

    void hideLoading(String msg);

    /**
     * 请求出错时回调
     */
    void showErrorCallback(Throwable tr);
}

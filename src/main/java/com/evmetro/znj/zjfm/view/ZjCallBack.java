/*
 * A single-method callback that hands one result of type T to the caller.
 */
package com.evmetro.znj.zjfm.view;

/**
 * 单个结果的回调
 */
public interface ZjCallBack<T> {

    void call(T t);
}

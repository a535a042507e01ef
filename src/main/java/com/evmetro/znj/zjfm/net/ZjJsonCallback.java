package com.evmetro.znj.zjfm.net;

import com.evmetro.lib.http.JsonCallback;

/**
 * 电台接口的返回结构：code、msg、data
 *
 * @param <T> data 的类型
 */
public class ZjJsonCallback<T> extends JsonCallback<T> {

    /**
     * 合并多个请求时区分结果来自哪个接口（见 ZjConfig 的 HOME_* / ANCHOR_* 常量），不来自服务端
     */
    public transient String actionType;
}

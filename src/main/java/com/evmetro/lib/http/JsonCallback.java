package com.evmetro.lib.http;

/**
 * 带数据的服务端返回结构
 *
 * @param <T> data 的类型
 */
public class JsonCallback<T> extends BaseJsonCallback {

    private T data;

    public T getData() {
        return data;
    }
}

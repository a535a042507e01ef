/*
 * Observer for radio requests that treats an ApiException carrying the success code as normal
 * completion, not as an error.
 */
package com.evmetro.znj.zjfm.net;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;

/**
 * 电台接口的观察者：请求成功但没有数据（code 200）时当作正常结束，其它错误交给 view
 */
public class ZjSimpleDisposableObserver<T> extends SimpleDisposableObserver<T> {

    public ZjSimpleDisposableObserver() {
    }

    public ZjSimpleDisposableObserver(BaseView view) {
        super(view);
    }

    @Override
    public void onError(Throwable e) {
        // That case means the call succeeded without data. onComplete runs instead of onError, so
        // subclasses such as HomeTVFragment's observer show content or the empty view rather than
        // an error.
        if (e instanceof ApiException && ((ApiException) e).getCode() == RxUtil.CODE_SUCCESS) {
            onComplete();
            return;
        }
        super.onError(e);
    }
}

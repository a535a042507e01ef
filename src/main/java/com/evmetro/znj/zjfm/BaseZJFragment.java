/*
 * Base fragment that shows no error for API errors whose code equals the success code or whose
 * decimal text starts with 8 or 9. Every other error goes to the parent handler.
 */
package com.evmetro.znj.zjfm;

import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.util.RxUtil;

/**
 * 电台模块的 Fragment 基类：与 BaseZJActivity 一样，不提示无数据（200）和 8xxx、9xxx 业务码的错误
 */
public abstract class BaseZJFragment extends BaseFragment {

    @Override
    public void showErrorCallback(Throwable throwable) {
        if (throwable instanceof ApiException) {
            // The check uses the code's text, so 9001 becomes "9001" and is dropped, while -8
            // becomes "-8" and is still shown.
            String errorTxt = String.valueOf(((ApiException) throwable).getCode());
            if (((ApiException) throwable).getCode() == RxUtil.CODE_SUCCESS
                    || errorTxt.startsWith("9")
                    || errorTxt.startsWith("8")) {
                return;
            }
        }
        super.showErrorCallback(throwable);
    }
}

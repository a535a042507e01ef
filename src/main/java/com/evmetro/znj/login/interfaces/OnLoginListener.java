/*
 * Both methods do nothing here, so an instance used as-is ignores both success and cancel.
 */
package com.evmetro.znj.login.interfaces;

/**
 * 登录回调的默认实现：子类覆写需要的回调，取消登录时停留在当前页面
 */
public class OnLoginListener implements LoginForCallBack {

    @Override
    public void callBack() {
        // 子类在登录成功后继续原来的操作
    }

    @Override
    public void onCancel() {
        // 取消登录时停留在当前页面
    }
}

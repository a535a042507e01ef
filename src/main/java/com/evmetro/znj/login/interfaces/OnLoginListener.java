package com.evmetro.znj.login.interfaces;

/**
 * 只关心登录成功的回调，取消登录时不做处理
 */
public abstract class OnLoginListener implements LoginForCallBack {

    @Override
    public void onCancel() {
        // 取消登录时停留在当前页面
    }
}

/*
 * Two hooks the login flow calls: one on success, one on cancel.
 */
package com.evmetro.znj.login.interfaces;

/**
 * 需要登录的操作：登录成功后继续，取消登录时回调
 */
public interface LoginForCallBack {

    void callBack();

    void onCancel();
}

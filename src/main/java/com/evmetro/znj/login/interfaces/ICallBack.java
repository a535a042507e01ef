/*
 * Reports a login page's result: success through onPostExecute, otherwise onCancelled.
 */
package com.evmetro.znj.login.interfaces;

/**
 * 登录页的结果：登录成功或取消
 */
public interface ICallBack {

    void onPostExecute();

    void onCancelled();
}

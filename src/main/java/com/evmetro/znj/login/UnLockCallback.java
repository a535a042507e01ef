package com.evmetro.znj.login;

/**
 * 手势 / 指纹解锁登录的结果
 */
public interface UnLockCallback {

    /**
     * 解锁成功
     */
    void onSuccessUnlock();

    /**
     * 改用其它方式登录
     *
     * @param onlyPwdVerify true 时若设置了手势密码则改用手势，否则去手机号登录
     */
    void onSwitchLoginWay(boolean onlyPwdVerify);
}

/*
 * Holds app-wide constants: the share query parameter, a debug switch tied to the build type, home
 * tab positions, H5 page addresses and API paths, and a broadcast action.
 */
package com.evmetro.znj.util;

public class Constants {

    /**
     * 分享出去的 H5 地址带上的参数，H5 据此唤起 App
     */
    public static final String APP_SCHEME = "appscheme=znj";

    /**
     * 是否开启调试（WebView 调试等）
     */
    public static final boolean LOGGER_ENABLE = com.evmetro.znj.BuildConfig.DEBUG;

    /**
     * 首页各 tab 的位置
     */
    public static final int TAB_INDEX_FM = 0;
    /**
     * The five tab positions are consecutive, from 0 through 4.
     */
    public static final int TAB_INDEX_COMMUNITY = 1;
    public static final int TAB_INDEX_NEWS = 2;
    public static final int TAB_INDEX_LOCALLIFE = 3;
    public static final int TAB_INDEX_MINE = 4;

    /**
     * H5_HOST ends with a slash, so the full addresses built from it append a path with no leading
     * slash; the users/ paths carry no host at all.
     */
    public static class Url {
        /**
         * H5 页面根地址
         */
        public static final String H5_HOST = "https://h5.app-api.example/";
        /**
         * 发送验证码
         */
        public static final String OBTAIN_VERIFY_CODE = "users/sendmobile";
        /**
         * 校验验证码
         */
        public static final String CHECK_VERIFY_CODE = "users/checkVerify";
        /**
         * 找回密码时发送验证码
         */
        public static final String RETRIEVE_PWD = "users/findPwdSendmobile";
        /**
         * 视频直播详情分享页
         */
        public static final String SHARE_FM_VIDEO_LIVE_DETAIL_URL = H5_HOST + "share/videoLive.html?id=";
    }

    /**
     * Agreement pages are built on Url.H5_HOST, so changing that host moves them too.
     */
    public static class Agreement {
        public static final String USER_AGREEMENT = Url.H5_HOST + "agreement/user.html";
        public static final String PRIVACY_AGREEMENT = Url.H5_HOST + "agreement/privacy.html";
        public static final String UNREGISTER_AGREEMENT = Url.H5_HOST + "agreement/unregister.html";
    }

    /**
     * Broadcast action strings; the sender and the receiver must use the same string.
     */
    public static class Action {
        /**
         * 登录成功的广播
         */
        public static final String LOGIN_ACTION = "com.evmetro.znj.action.LOGIN";
    }
}

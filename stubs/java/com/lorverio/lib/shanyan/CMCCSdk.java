// Stand-in for the Shanyan one-tap mobile login SDK: refuses, no licence here; getToken answers a CMCCException so login falls back to the phone number page.
package com.lorverio.lib.shanyan;

import io.reactivex.Observable;

public final class CMCCSdk {

    public static final int CODE_NO_LICENCE = -1;

    private static final CMCCSdk INSTANCE = new CMCCSdk();

    private CMCCSdk() {
    }

    public static CMCCSdk get() {
        return INSTANCE;
    }

    /**
     * 一键登录取号：没有授权，以 CMCCException 结束
     */
    public Observable<String> getToken() {
        return Observable.error(new CMCCException(CODE_NO_LICENCE, "一键登录未授权"));
    }

    /**
     * 释放授权页，这里没有打开过授权页，不需要释放
     */
    public void release() {
    }
}

// Stand-in for the Aliyun real-person verification SDK (RPSDK): refuses, no licence here, so the result listener is never called.
package com.lorverio.lib.aliyun.auth;

import android.content.Context;

public final class AlirpSdk {

    public interface OnAuthSuccessListener {
        void onSuccess(String token);
    }

    private AlirpSdk() {
    }

    /**
     * 没有阿里云的授权，不开始认证，返回 false
     */
    public static boolean start(String token, Context context, OnAuthSuccessListener listener) {
        return false;
    }
}

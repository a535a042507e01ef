// Stand-in for the Megvii (Kuangshi) FaceID SDK: refuses, no licence here; init answers false and the result listener is never called.
package com.lorverio.lib.kuangshi.auth;

import android.content.Context;

public final class KuangshiAuth {

    public interface OnAuthSuccessListener {
        void onSuccess(byte[] imageBestAuthenticated);
    }

    private KuangshiAuth() {
    }

    /**
     * 没有旷视的授权文件，初始化失败
     */
    public static boolean init(Context context, String packageName) {
        return false;
    }

    /**
     * 没有旷视的授权，不开始认证，返回 false
     */
    public static boolean start(Context context, String bizToken, OnAuthSuccessListener listener) {
        return false;
    }
}

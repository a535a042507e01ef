// Stand-in for the Tencent Cloud face verification SDK (WbCloudFaceVerifySdk wrapper): refuses, no licence here, so the result listener is never called.
package com.lorverio.lib.tencent.auth;

import android.app.Activity;

public final class TencentAuth {

    public interface OnAuthSuccessListener {
        void onSuccess(String orderNo);
    }

    private TencentAuth() {
    }

    /**
     * 没有腾讯云的授权，不打开刷脸页面，返回 false
     */
    public static boolean openCloudFaceService(Activity activity, String appId, String licence, String orderNo,
                                               String sign, String faceId, String nonce, String userId,
                                               OnAuthSuccessListener listener) {
        return false;
    }
}

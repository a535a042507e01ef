package com.evmetro.znj.util;

import android.Manifest;
import android.content.Context;

import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;

import java.util.List;

public class PermissionUtil {

    /**
     * 申请直播互动（连麦、视频）需要的录音与相机权限后执行
     */
    public static void doWithPermissionCheck(Context context, AcpListener listener) {
        Acp.getInstance(context).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                .build(), listener);
    }

    /**
     * 只需处理授权成功的监听，拒绝时提示
     */
    public abstract static class SimpleAcpListener implements AcpListener {

        @Override
        public void onDenied(List<String> permissions) {
            ToastUtil.showShortToast(permissions.toString() + "权限拒绝");
        }
    }
}

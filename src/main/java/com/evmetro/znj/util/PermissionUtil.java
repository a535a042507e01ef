/*
 * Requests runtime permissions through the Acp library and passes the results to the caller's
 * listener. SimpleAcpListener supplies a default denial handler that shows a toast.
 */
package com.evmetro.znj.util;

import android.content.Context;

import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;

import java.util.List;

public class PermissionUtil {

    /**
     * 申请权限，结果交给 listener
     */
    public static void doWithPermissionCheck(Context context, AcpListener listener, String... permissions) {
        Acp.getInstance(context).request(new AcpOptions.Builder()
                .setPermissions(permissions)
                .build(), listener);
    }

    /**
     * 只需处理授权成功的监听，拒绝时提示
     */
    public abstract static class SimpleAcpListener implements AcpListener {

        @Override
        public void onDenied(List<String> permissions) {
            // The list's toString comes first, so a denied camera permission shows
            // "[android.permission.CAMERA]" followed by the denial text.
            ToastUtil.showShortToast(permissions.toString() + "权限拒绝");
        }
    }
}

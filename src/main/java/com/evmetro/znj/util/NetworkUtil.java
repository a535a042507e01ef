/*
 * Reports connectivity from the active network. isConnected and isMobileConnected use the
 * application context, and getNetworkType maps the active network to one of three constants.
 */
package com.evmetro.znj.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evmetro.znj.ZNJApplication;

public class NetworkUtil {

    /**
     * Compare against these constants, not the raw numbers; getNetworkType returns no other value.
     */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 3;
    public static final int NETWORK_MOBILE = 4;

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no active network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * 是否有可用网络
     */
    public static boolean isConnected() {
        NetworkInfo info = getActiveNetworkInfo(ZNJApplication.getInstance().getContext());
        return info != null && info.isConnected();
    }

    /**
     * 当前是否使用移动网络
     */
    public static boolean isMobileConnected() {
        return getNetworkType(ZNJApplication.getInstance().getContext()) == NETWORK_MOBILE;
    }

    /**
     * 网络类型：{@link #NETWORK_NONE}、{@link #NETWORK_WIFI}、{@link #NETWORK_MOBILE}
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        // Any connected type other than Wi-Fi, ethernet included, is reported as NETWORK_MOBILE.
        return NETWORK_MOBILE;
    }
}

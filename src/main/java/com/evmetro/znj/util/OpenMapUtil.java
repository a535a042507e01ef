/*
 * Starts route navigation in an installed map app. It builds that app's URI scheme with the
 * destination name and coordinates, then sends a VIEW intent restricted to the app's package.
 */
package com.evmetro.znj.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.evmetro.znj.ZNJApplication;

/**
 * 调起第三方地图导航
 */
public class OpenMapUtil {

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, and that becomes false.
     */
    public static boolean isAppInstalled(String packageName) {
        try {
            ZNJApplication.getInstance().getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 高德地图导航到目的地
     */
    public static void openGaode(Activity activity, String address, double latitude, double longitude) {
        // Coordinates are appended in Double's string form (30.5 gives "30.5"); the address is
        // URI-encoded.
        open(activity, "com.autonavi.minimap", "androidamap://route?sourceApplication=znj&dlat=" + latitude
                + "&dlon=" + longitude + "&dname=" + Uri.encode(address) + "&dev=0&t=0");
    }

    /**
     * 百度地图导航到目的地
     */
    public static void openBaidu(Activity activity, String address, double latitude, double longitude) {
        // coord_type=gcj02 tells this app the coordinates are in GCJ-02.
        open(activity, "com.baidu.BaiduMap", "baidumap://map/direction?destination=name:" + Uri.encode(address)
                + "|latlng:" + latitude + "," + longitude + "&coord_type=gcj02&mode=driving");
    }

    /**
     * 腾讯地图导航到目的地
     */
    public static void openTencent(Activity activity, String address, double latitude, double longitude) {
        open(activity, "com.tencent.map", "qqmap://map/routeplan?type=drive&to=" + Uri.encode(address)
                + "&tocoord=" + latitude + "," + longitude + "&referer=znj");
    }

    /**
     * setPackage limits the intent to one app. If that app is absent, startActivity throws
     * ActivityNotFoundException; isAppInstalled is the check this class offers for that.
     */
    private static void open(Activity activity, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        activity.startActivity(intent);
    }
}

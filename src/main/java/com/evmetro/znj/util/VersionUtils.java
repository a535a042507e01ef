/*
 * Reads this app's own version name through the package manager, and returns an empty string if
 * the package lookup fails.
 */
package com.evmetro.znj.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

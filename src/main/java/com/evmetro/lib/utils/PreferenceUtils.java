/*
 * Typed get/put/remove wrappers over the app's default SharedPreferences, each taking the Context
 * last. Every call looks up the default preferences again, so callers hold no state. Writes use
 * apply, so a value is visible to later gets right away while the disk write finishes in the
 * background.
 */
package com.evmetro.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 读写应用默认的 SharedPreferences
 */
public class PreferenceUtils {

    private PreferenceUtils() {
    }

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString(String key, String defValue, Context context) {
        // Returns defValue when the key is absent. Reading a key that was stored with a different
        // type throws ClassCastException, so each key should keep one type.
        return getPreferences(context).getString(key, defValue);
    }

    public static void putString(String key, String value, Context context) {
        // apply does not report whether the disk write failed. When several writes are queued, the
        // last one for a key wins.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue, Context context) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value, Context context) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue, Context context) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static void putInt(String key, int value, Context context) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue, Context context) {
        return getPreferences(context).getLong(key, defValue);
    }

    public static void putLong(String key, long value, Context context) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public static void remove(String key, Context context) {
        // Once the key is removed, every getter returns its defValue for it.
        getPreferences(context).edit().remove(key).apply();
    }
}

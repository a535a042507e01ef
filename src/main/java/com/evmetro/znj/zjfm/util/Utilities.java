/*
 * Small static helpers for the radio module: people-count text, local file paths for picker uris,
 * and image or video checks by file name.
 */
package com.evmetro.znj.zjfm.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.evmetro.lib.utils.StringUtils;

import java.net.URLConnection;
import java.util.Locale;

/**
 * 电台模块的小工具：人数显示、选中文件的路径与类型
 */
public class Utilities {

    /**
     * 人数显示：一万及以上显示为“x.x万”
     */
    public static String formatPeopleNum(String num) {
        // Null or empty input gives "0".
        if (StringUtils.isEmpty(num)) {
            return "0";
        }
        try {
            // Surrounding spaces are trimmed before parsing.
            long value = Long.parseLong(num.trim());
            if (value >= 10000) {
                // From 10000 up, the count is shown in 万 with one decimal: 12345 / 10000 = 1.2345,
                // shown as 1.2万.
                return String.format(Locale.CHINA, "%.1f万", value / 10000f);
            }
            return String.valueOf(value);
        } catch (NumberFormatException e) {
            // Non-numeric text is returned as it came.
            return num;
        }
    }

    /**
     * 系统选择器返回的 uri 对应的本地文件路径，取不到时为 null
     */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            // A file uri already carries the path.
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            // A content uri is looked up through the resolver's DATA column, and
            // try-with-resources closes the cursor.
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                }
            } catch (IllegalArgumentException e) {
                // Thrown by getColumnIndexOrThrow when the provider has no DATA column.
                return null;
            }
        }
        // Other schemes, or a query that returns no row, give null.
        return null;
    }

    public static boolean isImage(String path) {
        String type = mimeType(path);
        return type != null && type.startsWith("image/");
    }

    public static boolean isVideo(String path) {
        String type = mimeType(path);
        return type != null && type.startsWith("video/");
    }

    private static String mimeType(String path) {
        // Lowercasing lets a name such as A.JPG match; an unknown or empty name gives null, so
        // isImage and isVideo both return false.
        return StringUtils.isEmpty(path) ? null : URLConnection.guessContentTypeFromName(path.toLowerCase(Locale.ROOT));
    }
}

/*
 * Finds or creates the app's picture directory, preferring app-specific external storage and
 * falling back to internal storage.
 */
package com.evmetro.lib.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtils {

    private StorageUtils() {
    }

    /**
     * 应用外部存储中存放图片的目录，外部存储不可用时用内部存储
     */
    public static File getExternalImgFilesDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is unavailable. In that case a
        // Pictures folder under the internal files directory is used.
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}

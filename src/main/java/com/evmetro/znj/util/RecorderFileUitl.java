/*
 * Returns the app's record directory, creating it on first use. It lives under external app
 * storage when that is available and under internal files otherwise.
 */
package com.evmetro.znj.util;

import android.content.Context;

import java.io.File;

public class RecorderFileUitl {

    /**
     * 录音文件目录（应用私有目录下 record/，不存在时创建）
     */
    public static File getAppRecordDir(Context context) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, "record");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}

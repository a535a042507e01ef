package com.lorverio.lib.mmpay.h5;

import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * @description 向网页注入 assets 中的本地 JS 文件
 */
public class JsBridgeUtil {

    private JsBridgeUtil() {
    }

    /**
     * 读取 assets 下的 JS 文件并在当前页面中执行
     *
     * @param view     目标 WebView
     * @param fileName assets 中的文件名
     */
    public static void webViewLoadLocalJs(WebView view, String fileName) {
        try (InputStream in = view.getContext().getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            view.loadUrl("javascript:" + out.toString("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

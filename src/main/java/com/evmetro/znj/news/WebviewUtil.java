/*
 * Object exposed to a WebView's JavaScript: openImage opens the album preview at a given index of
 * the image URL list set through setImgStrList, and a null list is stored as an empty one.
 */
package com.evmetro.znj.news;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.evmetro.znj.util.NavigationUtil;

import java.util.ArrayList;

/**
 * 网页详情的 JS 接口（注册名 "JS"）：点击网页中的第 index 张图片时打开大图浏览
 */
public class WebviewUtil {
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ArrayList<String> mImgStrList = new ArrayList<>();

    public WebviewUtil(Context context) {
        mContext = context;
    }

    public void setImgStrList(ArrayList<String> imgStrList) {
        mImgStrList = imgStrList == null ? new ArrayList<String>() : imgStrList;
    }

    /**
     * JavaScript interface methods run off the main thread, so the preview is started through a
     * main-looper Handler; an index outside the list, e.g. 3 with three images, is ignored.
     */
    @JavascriptInterface
    public void openImage(final int index) {
        if (index < 0 || index >= mImgStrList.size()) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                NavigationUtil.toPreviewAlbum(mContext, mImgStrList, index);
            }
        });
    }
}

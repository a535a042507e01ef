/*
 * Decides where links opened in the X5 WebView go. http and https addresses load in the same view,
 * and any other scheme is handed to the system as an ACTION_VIEW intent. After each page finishes,
 * the client tells the listener whether the view can go back and what the page title is.
 */
package com.evmetro.znj.common.html5;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * H5 页面跳转：http(s) 在本页打开，其他协议（电话、第三方应用）交给系统；可回退时通知页面显示关闭按钮
 */
public class MyWebViewClient extends WebViewClient {
    private final Context mContext;
    private final OverrideUrlLoadListener mListener;

    public MyWebViewClient(Context context, OverrideUrlLoadListener listener) {
        mContext = context;
        mListener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            view.loadUrl(url);
            // Returning true after loadUrl means this client handled the load itself.
            return true;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets a non-Activity context start the intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mListener != null) {
            mListener.OverrideUrlLoad(view.canGoBack());
            // The title is read from the inner view once loading ends.
            mListener.setTitle(view.getView().getTitle());
        }
    }

    public interface OverrideUrlLoadListener {
        /**
         * @param result 页面能否回退
         */
        void OverrideUrlLoad(boolean result);

        void setTitle(String title);
    }
}

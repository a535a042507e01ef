/*
 * Shows a bank payment page in a WebView and reports one result code plus a message to the
 * callback held by MMPay, then closes. openH5Pay puts the URL or HTML and a pay-way int into the
 * Intent, and onCreate reads them back, sets up the views and WebView, then loads the page. A
 * result can come from the back key or back icon with no history (1300), from a redirect URL that
 * matches the callback rule for pay way 7 (1), or from page script calling the "JS" bridge with a
 * string that is parsed to an int. Each of these paths ends in onPayCallback, which notifies the
 * callback and finishes the activity.
 */
package com.lorverio.lib.mmpay.h5;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorverio.lib.mmpay.IPayCallback;
import com.lorverio.lib.mmpay.MMPay;
import com.lorverio.lib.mmpay.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * @description H5 支付页面
 */
public class H5PayActivity extends Activity {

    public static final boolean DEBUG = false;

    /**
     * Name of the local script handed to JsBridgeUtil after every finished page load.
     */
    public static final String toLoadJs = "MMPayJs.js";

    private final String TAG = H5PayActivity.class.getSimpleName();
    /**
     * The two extra keys are shared by openH5Pay and parseIntent, so a change to either key must
     * be made in both places.
     */
    private static final String                INTENT_KEY_PAY_WAY = "intent_key_pay_way";
    private static final String                INTENT_KEY_URL_HTML = "intent_key_url_html";
    /**
     * handlerCcbReturnData reports success only when the decoded URL contains both this path and
     * CCB_PAY_SUCCESS, and pay way is 7.
     */
    private static final String                CCB_CALLBACK_URL    =
            "/siteapp/jsp/nonghang/return_ok.jsp";
    private static final String                CCB_PAY_SUCCESS     = "SUCCESS=Y";
    /**
     * Holds -1 when the extra is absent. A value of 1 means bankPayUrlOrHtml is raw HTML, and any
     * other value means it is a URL.
     */
    private int                                payWay;
    private String                             bankPayUrlOrHtml;
    private WebView                            mWebView;
    private ProgressBar                        mProgressBar;
    private TextView                           mTitle;


    /**
     * 打开点对点支付界面
     *
     * @param context
     * @param urlOrHtml
     * @param payWay
     */
    public static void openH5Pay(Context context, String urlOrHtml, int payWay) {
        Intent intent = new Intent(context, H5PayActivity.class);
        intent.putExtra(INTENT_KEY_URL_HTML, urlOrHtml);
        intent.putExtra(INTENT_KEY_PAY_WAY, payWay);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity_h5);
        // parseIntent must run before loadUrl, and initView before configWebView, because
        // configWebView uses mWebView, mTitle and mProgressBar.
        parseIntent();
        initView();
        configWebView();
        loadUrl();
    }

    /**
     * 根据支付方式不同，两种不同的加载方式
     */
    private void loadUrl() {
        // For example, payWay 1 with "<html>…" goes to loadData, and payWay 7 with a URL goes to
        // loadUrl. A null or empty string, or a missing extra, reports -1 with the parameter error
        // text.
        if (!TextUtils.isEmpty(bankPayUrlOrHtml)
                && -1 != payWay) {
            if (1 == payWay) {
                // 字符串
                mWebView.loadData(bankPayUrlOrHtml, "text/html", "UTF-8");
            } else {
                // URL
                mWebView.loadUrl(bankPayUrlOrHtml);
            }
        } else {
            onPayCallback(-1, this.getString(R.string.pay_params_error));
        }
    }

    private void initView() {
        mWebView = (WebView) findViewById(R.id.pay_webview);
        mTitle = (TextView) findViewById(R.id.pay_tv_title);
        mProgressBar = (ProgressBar) findViewById(R.id.pay_progressbar);
        // The back icon always cancels with 1300, even when the WebView has history to go back to.
        findViewById(R.id.pay_iv_back).setOnClickListener(view -> onPayCallback(1300, H5PayActivity.this.getString(R.string.pay_canceled)));
    }

    private void parseIntent() {
        Intent intent = getIntent();
        bankPayUrlOrHtml = intent.getStringExtra(INTENT_KEY_URL_HTML);
        payWay = intent.getIntExtra(INTENT_KEY_PAY_WAY, -1);
    }


    private void configWebView() {

        mWebView.clearCache(true);

        // 隐藏水平和垂直滚动条
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);

        JsCallbackReceiver jsCallback = new JsCallbackReceiver();
        // Page script reaches JsCallbackReceiver through the global name "JS". This only works
        // because JavaScript is enabled below.
        mWebView.addJavascriptInterface(jsCallback, "JS");

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Titles that are only URLs are skipped, so the header keeps the last readable
                // title.
                if (title != null && !title.startsWith("http://") && !title.startsWith("https://")) {
                    mTitle.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar hides once progress passes 95, so a value of 96 hides it and 95 still
                // shows it.
                mProgressBar.setVisibility(newProgress > 95 ? View.GONE : View.VISIBLE);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 处理网银回调信息
                if (handlerCcbReturnData(url)) {
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    String url = request.getUrl().toString();
                    // 处理网银回调信息
                    if (handlerCcbReturnData(url)) {
                        return true;
                    }
                }

                // Returning the superclass result lets the WebView load any URL that does not
                // match the rule.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 加载JS文件
                JsBridgeUtil.webViewLoadLocalJs(view, toLoadJs);
            }
        });

    }

    /**
     * 处理网银回调信息
     *
     * @param url       目标地址
     * @return true: 处理掉了网银回调信息
     */
    private boolean handlerCcbReturnData(String url) {
        try {
            // Decoding lets a percent-encoded callback path still match. If decoding throws, the
            // raw URL is checked instead.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (payWay == 7
                && url.contains(CCB_CALLBACK_URL)
                && url.contains(CCB_PAY_SUCCESS)) {
            onPayCallback(1, this.getString(R.string.pay_success));
            return true;
        }
        return false;
    }

    private void onPayCallback(int result, String desc) {
        IPayCallback payCallback = MMPay.getPayCallback();
        if (payCallback != null) {
            payCallback.onPayResult(result, desc);
        }
        // Finishes even when no callback is registered, so the page never stays open after a
        // result.
        finish();
    }

    private void parsePayResult(String result) {
        int state;
        try {
            // For example, "1" gives state 1 and the success text, "0" gives state 0 and the
            // failure text, and "abc" or null gives -1 and the failure text.
            state = Integer.valueOf(result);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            state = -1;
        }
        onPayCallback(state, this.getString(state == 1 ? R.string.pay_success : R.string.pay_fail));
    }

    @Override
    public void onBackPressed() {
        // Back first moves through the WebView history, and only cancels with 1300 when there is
        // none left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            onPayCallback(1300, H5PayActivity.this.getString(R.string.pay_canceled));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy is called on the WebView.
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    /**
     * This is an inner class so that each bridge method can call parsePayResult. All three methods
     * treat their string the same way, and the WebView calls them off the main thread.
     */
    class JsCallbackReceiver {

        @JavascriptInterface
        public void toPingAnPayResponse(String result) {
            parsePayResult(result);
        }

        @JavascriptInterface
        public void toABCPayResponse(String result) {
            parsePayResult(result);
        }

        @JavascriptInterface
        public void toBOCPayResponse(String result) {
            parsePayResult(result);
        }
    }

}

/*
 * Displays the balance refund agreement. onCreate requests the refund_protocol entry of the
 * account group through getHelpInfo and renders its HTML in the WebView. The request lives in
 * mDisposable, which onDestroy clears.
 */
package com.evmetro.znj.mine.refund.protocol;

import android.os.Bundle;
import android.webkit.WebView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.help.HelpInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 余额退款协议（参数配置里的 HTML）
 */
public class RefundProtocolActivity extends BaseActivity<BasePresenter> {

    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_refund_protocol);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ToolbarActionbar) findViewById(R.id.toolbar)).setTitle("退款协议");
        // Declared final so the observer's onNext can load content into it.
        final WebView webView = findViewById(R.id.webView);
        mDisposable.add(RetrofitManager.getInstance().getUserService().getHelpInfo("gdmmParams", "account", "refund_protocol")
                .map(RxUtil.<HelpInfo>transformerJson())
                .compose(RxUtil.<HelpInfo>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<HelpInfo>(this) {
                    @Override
                    public void onNext(HelpInfo info) {
                        // loadDataWithBaseURL takes raw HTML, unlike loadData, which needs
                        // characters such as # encoded; the null base URL makes the page load as
                        // about:blank.
                        webView.loadDataWithBaseURL(null, info.getDisplay(), "text/html", "UTF-8", null);
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        mDisposable.clear();
        super.onDestroy();
    }
}

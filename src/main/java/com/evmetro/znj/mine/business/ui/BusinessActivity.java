/*
 * Shows a business page whose URL comes from the server's parameter settings. onCreate sets the
 * toolbar title, enables JavaScript and keeps navigation inside the WebView. It then requests the
 * "business_url" parameter and loads its value when it arrives. The request is held in mDisposable
 * and cleared in onDestroy, so a late reply cannot reach a destroyed screen.
 */
package com.evmetro.znj.mine.business.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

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
 * 我的商家：打开参数配置中的商家入驻 / 管理页面
 */
public class BusinessActivity extends BaseActivity<BasePresenter> {

    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    protected void setContentView() {
        // Reuses this layout because it provides the toolbar and webView ids looked up in
        // onCreate.
        setContentView(R.layout.activity_refund_protocol);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ToolbarActionbar) findViewById(R.id.toolbar)).setTitle("我的商家");
        final WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links load inside this WebView instead of being handed to an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
        mDisposable.add(RetrofitManager.getInstance().getUserService().getHelpInfo("gdmmParams", "business", "business_url")
                .map(RxUtil.<HelpInfo>transformerJson())
                .compose(RxUtil.<HelpInfo>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<HelpInfo>(this) {
                    @Override
                    public void onNext(HelpInfo info) {
                        // The parameter's value is the URL itself and is loaded as is.
                        webView.loadUrl(info.getValue());
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        mDisposable.clear();
        super.onDestroy();
    }
}

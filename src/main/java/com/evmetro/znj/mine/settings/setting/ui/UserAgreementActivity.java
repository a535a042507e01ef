/*
 * Shows a web page in an X5WebView, with the toolbar title and the address both taken from intent
 * extras. Back steps through the page's own history before it closes the screen.
 */
package com.evmetro.znj.mine.settings.setting.ui;

import android.os.Bundle;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.html5.widget.X5WebView;

/**
 * 协议页：标题与地址由调用方传入（key_title、key_url）
 */
public class UserAgreementActivity extends BaseActivity<BasePresenter> {

    private String mTitle;
    private String mUrl;
    private X5WebView mWebView;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_user_agreement);
    }

    @Override
    protected void parserIntent() {
        // Either extra is null when the caller leaves it out, since getStringExtra returns null
        // for a missing key.
        mTitle = getIntent().getStringExtra("key_title");
        mUrl = getIntent().getStringExtra("key_url");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(mTitle);
        mWebView = findViewById(R.id.agreement_web_view);
        mWebView.loadUrl(mUrl);
    }

    @Override
    public void onBackPressed() {
        // While the web view has history, Back is consumed by it; only at the first page does Back
        // close the activity.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

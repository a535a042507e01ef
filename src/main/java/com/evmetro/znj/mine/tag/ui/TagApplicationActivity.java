/*
 * Shows a tag's description page in a WebView and submits an application for that tag.
 * parserIntent reads key_tag_id, and onCreate loads key_tag_link_url when it is present.
 * doTagApplication sends applyTag with the stored id. On success it shows a toast, returns
 * RESULT_OK and finishes, which makes TagsActivity reload its list.
 */
package com.evmetro.znj.mine.tag.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 申请标签：展示标签说明页（key_tag_link_url），提交申请 key_tag_id
 */
public class TagApplicationActivity extends BaseActivity<BasePresenter> {

    ToolbarActionbar mToolbar;
    WebView mWebView;

    private int mTagId;
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_tag_application);
    }

    @Override
    protected void parserIntent() {
        // Defaults to 0 when the extra is absent, and that value is sent unchanged by
        // doTagApplication.
        mTagId = getIntent().getIntExtra("key_tag_id", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle("申请标签");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        String url = getIntent().getStringExtra("key_tag_link_url");
        // Without a URL the page stays blank, but applying still works.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    public void doTagApplication() {
        mDisposable.add(RetrofitManager.getInstance().getUserService().applyTag(mTagId)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        ToastUtil.showShortToast("申请已提交，请等待审核");
                        setResult(RESULT_OK);
                        finish();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Disposes pending requests so their callbacks do not reach a destroyed activity.
        mDisposable.clear();
        super.onDestroy();
    }
}

/*
 * Shows help HTML for a goods service in a WebView on a rounded white panel. When the surrounding
 * container is tapped, it asks the hosting GoodsDetailActivity to hide it. Views are bound through
 * Butter Knife, so setData takes effect only once the view exists, and a call before that is
 * ignored.
 */
package com.evmetro.znj.locallife.productdetail.service;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.mine.help.HelpInfo;
import com.evmetro.znj.util.Util;

public class MMServiceHelpFragment extends BaseFragment {

    @BindView(R.id.goods_detail_webview)
    WebView mWebView;
    @BindView(R.id.goods_detail_fl_panel)
    FrameLayout mPanelLayout;

    public static MMServiceHelpFragment newInstance() {
        return new MMServiceHelpFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_servie;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 允许加载混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        Drawable background = DrawableUtils.makeRoundDrawable(
                Util.resolveColor(R.color.bg_white),
                Util.getDimensionPixelSize(R.dimen.dp_10));
        ViewUtils.setBackgroundDrawable(mPanelLayout, background);
    }

    /**
     * Requires the fragment to be attached to a GoodsDetailActivity. Any other host makes the cast
     * throw ClassCastException, and a detached fragment has a null activity.
     */
    @OnClick(R.id.goods_detail_service_container)
    public void onDismissClick() {
        ((GoodsDetailActivity) getActivity()).hideMMServiceHelp();
    }

    public void setData(HelpInfo helpInfo) {
        if (mWebView != null && helpInfo != null) {
            String data = helpInfo.getDisplay();
            // The asset base URL lets relative links and images in the HTML resolve against the
            // app's assets folder.
            mWebView.loadDataWithBaseURL("file:///android_asset/", data,
                    "text/html", "UTF-8", "");
        }
    }
}

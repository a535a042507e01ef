/*
 * Renders an HTML field of the auction detail in a WebView under a title; subclasses override
 * getTitleRes and getHtml to reuse the screen for another field.
 */
package com.evmetro.znj.auction.riseauction;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.auction.bean.AuctionInfoItem;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.WebUtil;

import java.util.ArrayList;

/**
 * 增价拍说明（key_auction_detail 的 description），网页内容
 */
public class AuctionRiseDescActivity extends BaseActivity<BasePresenter> {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_auction_web);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuctionInfoItem detail = getIntent().getParcelableExtra("key_auction_detail");
        ((ToolbarActionbar) findViewById(R.id.toolbar_actionbar)).setTitle(getTitleRes());
        String html = getHtml(detail);
        // Null or empty HTML skips loading, leaving the web view blank.
        if (!TextUtils.isEmpty(html)) {
            // Formats with an empty list, wraps the result through initHtmlByJs, and loads it with
            // the asset folder as base URL so relative asset paths resolve there.
            String content = WebUtil.formatHtmlDataByForum(html, new ArrayList<String>());
            ((WebView) findViewById(R.id.web_view)).loadDataWithBaseURL("file:///android_asset/",
                    WebUtil.initHtmlByJs(content), "text/html", "UTF-8", "");
        }
    }

    protected int getTitleRes() {
        return R.string.auction_desc_title;
    }

    protected String getHtml(AuctionInfoItem detail) {
        // Requires the extra to be present, since it is dereferenced here.
        return detail.getDescription();
    }
}

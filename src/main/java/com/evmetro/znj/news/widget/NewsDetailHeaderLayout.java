/*
 * Header view for an article detail. It fills the title and a source-plus-time line from a
 * NewsContentItem, and renders the content HTML in a WebView with JavaScript enabled.
 * WebUtil.dealImgStr rewrites the HTML and fills mImgList, which is then handed to the WebviewUtil
 * exposed to the page as JS. Call setmIsUnion before showContent, because the prefix is applied
 * only when the text is set.
 */
package com.evmetro.znj.news.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.news.WebviewUtil;
import com.evmetro.znj.news.model.NewsContentItem;
import com.evmetro.znj.util.WebUtil;

import java.util.ArrayList;

/**
 * 资讯详情的头部：标题、来源与时间、正文网页（点击图片看大图）和评论区标题
 */
public class NewsDetailHeaderLayout extends LinearLayout {
    private final TextView mTitle;
    private final TextView mSource;
    private final WebView mWebView;
    private final TextView mCommentTitle;
    private final WebviewUtil mWebviewUtil;
    /**
     * Filled by dealImgStr from each loaded article's HTML, then passed to mWebviewUtil.
     */
    private final ArrayList<String> mImgList = new ArrayList<>();
    //联盟资讯：来源前标上“联盟”
    private boolean mIsUnion;
    /**
     * articleId of the HTML currently in the WebView, compared on each showContent call.
     */
    private String mLoadedArticleId;

    public NewsDetailHeaderLayout(Context context) {
        this(context, null);
    }

    public NewsDetailHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_news_detail_header, this);
        mTitle = findViewById(R.id.news_detail_title);
        mSource = findViewById(R.id.news_detail_source);
        mWebView = findViewById(R.id.news_detail_web);
        mCommentTitle = findViewById(R.id.news_detail_comment_title);
        mWebviewUtil = new WebviewUtil(context);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(mWebviewUtil, "JS");
    }

    public void setmIsUnion(boolean isUnion) {
        mIsUnion = isUnion;
    }

    public void showContent(NewsContentItem item) {
        if (item == null) {
            return;
        }
        mTitle.setText(item.getTitle());
        // A null source becomes empty, and then no prefix is added. For example, source X with
        // mIsUnion set shows 联盟 · X, two spaces, then the formatted time.
        String source = item.getSource() == null ? "" : item.getSource();
        if (mIsUnion && !TextUtils.isEmpty(source)) {
            source = "联盟 · " + source;
        }
        mSource.setText(source + "  " + TimeUtils.formatTime(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        //列表刷新时不重复加载正文
        if (item.getArticleId() == null || !item.getArticleId().equals(mLoadedArticleId)) {
            mLoadedArticleId = item.getArticleId();
            String html = WebUtil.dealImgStr(item.getContent() == null ? "" : item.getContent(), mImgList);
            mWebviewUtil.setImgStrList(mImgList);
            // The asset base URL lets the page load files from the app's assets folder.
            mWebView.loadDataWithBaseURL("file:///android_asset/", WebUtil.initHtmlByJs(html), "text/html", "utf-8", null);
        }
    }

    public void setCommentTitleVisibile(boolean visible) {
        mCommentTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

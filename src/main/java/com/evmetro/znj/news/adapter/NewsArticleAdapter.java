/*
 * BaseQuickAdapter row binder for article lists that fills title, source, time and one preview
 * image per article from item_news_article. It starts with no data.
 */
package com.evmetro.znj.news.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.znj.R;
import com.evmetro.znj.main.model.NewsArticle;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 文章列表（专题、搜索结果）：标题、来源、时间、预览图（多图时取第一张）
 */
public class NewsArticleAdapter extends BaseQuickAdapter<NewsArticle, BaseViewHolder> {

    public NewsArticleAdapter() {
        super(R.layout.item_news_article, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsArticle item) {
        helper.setText(R.id.news_article_title, item.getTitle());
        helper.setText(R.id.news_article_source, item.getSource());
        helper.setText(R.id.news_article_time, item.getCreateTime());
        // The preview field can hold several URLs joined by ';': "a.jpg;b.jpg" shows "a.jpg", and
        // null gives an empty URL.
        String image = item.getPreviewImage() == null ? "" : item.getPreviewImage().split(";")[0];
        ((SimpleDraweeView) helper.getView(R.id.news_article_image)).setImageURI(image);
    }
}

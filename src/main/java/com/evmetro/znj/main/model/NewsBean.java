/*
 * One page of news: the article response, still wrapped in its JsonCallback, together with the ads
 * for that category.
 */
package com.evmetro.znj.main.model;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.advert.model.AdInfo;

import java.util.List;

/**
 * 资讯列表一页：文章与栏目广告
 */
public class NewsBean {
    private final JsonCallback<List<NewsArticle>> articles;
    private final List<AdInfo> ads;

    public NewsBean(JsonCallback<List<NewsArticle>> articles, List<AdInfo> ads) {
        this.articles = articles;
        this.ads = ads;
    }

    public JsonCallback<List<NewsArticle>> getArticles() {
        return articles;
    }

    public List<AdInfo> getAds() {
        return ads;
    }
}

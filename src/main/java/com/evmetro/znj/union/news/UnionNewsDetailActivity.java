/*
 * Keeps the news detail screen and swaps in the union presenter and the union comment adapter. The
 * adapter receives the presenter that the base class passes to createAdapter.
 */
package com.evmetro.znj.union.news;

import com.evmetro.znj.news.NewsCommentAdapter;
import com.evmetro.znj.news.NewsDetailActivity;
import com.evmetro.znj.news.NewsDetailPresenter;

/**
 * 联盟资讯详情：评论带回复，可展开全部回复
 */
public class UnionNewsDetailActivity extends NewsDetailActivity {

    @Override
    protected NewsDetailPresenter createPresenter() {
        return new UnionNewsDetailPresenter(this, mArticleId);
    }

    @Override
    protected NewsCommentAdapter createAdapter(NewsDetailPresenter presenter) {
        return new UnionCommentAdapter(this, presenter);
    }
}

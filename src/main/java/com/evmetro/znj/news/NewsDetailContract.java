/*
 * Pairs the detail screen with its presenter: the presenter loads the article, loads comment pages
 * and sends new comments. The view receives the article, each comment page and the send result.
 */
package com.evmetro.znj.news;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.news.model.NewsContentItem;

import java.util.List;

public interface NewsDetailContract {

    interface View extends BaseView<Presenter> {
        void showDetail(NewsContentItem item);

        /**
         * @param firstPage 第一页时替换原有评论，否则追加
         */
        void showComments(List<? extends NewsCommentItem> comments, boolean firstPage);

        void onSendCommentSuccess();
    }

    interface Presenter extends BasePresenter {
        void getMoreComments();

        void sendComment(String content);
    }
}

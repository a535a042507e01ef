/*
 * Contract for one comment's reply screen: the presenter fetches replies by video and comment id
 * and deletes a reply by id, and the view gets the list, or the deleted id with its row position.
 */
package com.evmetro.znj.radio.shortvideo.presenter;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.news.model.NewsCommentItem;

import java.util.List;

/**
 * 短视频一条评论的全部回复
 */
public interface ShortVReplysContact {

    interface View extends BaseView<Presenter> {
        void showReplysList(List<NewsCommentItem> replys);

        void onDelCommentSucess(String deleteCommentId, int pos);
    }

    interface Presenter extends BasePresenter {
        void getReplys(String videoId, String commentId);

        void deleteComment(String commentId, int pos);
    }
}

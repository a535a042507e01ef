/*
 * Contract between the short-video detail screen and its presenter. The presenter loads video
 * info, comment settings, praise state and comment pages, and it sends, deletes, praises and
 * shares. The view receives each result through its show and on-success methods. Comment paging is
 * split into a first-page request and next-page requests.
 */
package com.evmetro.znj.radio.shortvideo.presenter;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.radio.shortvideo.model.ShortVideoPlayItem;

import java.util.List;

/**
 * 短视频详情：视频信息、点赞、分享、评论
 */
public interface ShortVDetailContact {

    interface View extends BaseView<Presenter> {
        void shwoVideoInfo(ShortVideoPlayItem videoItem);

        void showCommntSetting(boolean canComment);

        void showPraiseNume(String isPraise, String praiseNum);

        void showTotalCommentNum(String commentNum);

        void showCommentList(List<NewsCommentItem> commentList, int curpage);

        void onSendCommentSucess();

        /**
         * Receives both the deleted comment and its parent comment.
         */
        void onDelCommentSucess(NewsCommentItem delItem, NewsCommentItem parent);
    }

    interface Presenter extends BasePresenter {
        void getShortVideoInfo(String videoId);

        /**
         * "0" 默认排序，"1" 最新
         */
        void setCommentSort(String cmtSort);

        void getFristCommentList();

        void getNextCommentList();

        void delComment(NewsCommentItem delComment, NewsCommentItem parentComment);

        void clickPraise();

        void sendComment(String content, List<String> imgPaths, boolean isAnonymous, boolean isSecondCmt, String parentCmtId);

        void clickShare();
    }
}

/*
 * Defines the contract between the video live detail screen and its presenter. The view shows the
 * program, a paged comment list, live chat messages, the live status and send results. The
 * presenter is set up through onInit and then receives lifecycle events, sends, paging requests
 * and back presses.
 */
package com.evmetro.znj.broadcast.vdetail.presenter;

import android.content.res.Configuration;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.galnefen.media.entity.MessageInfo;

import java.util.List;

/**
 * 视频直播详情
 */
public interface VDetailContract {

    interface View extends BaseView<Presenter> {
        void showData(VideoLiveInfoItem.BcProgramLiveListBean item);

        void showCommentList(List<NewsCommentItem> items, boolean hasNew, boolean isDownRefresh);

        /**
         * 1 暂无更多评论，2 关闭上拉
         */
        void setHasMoreComment(int status);

        void refreshMessages(List<MessageInfo> items, boolean newMsg, boolean clearAll);

        void exit();

        /**
         * 0 未开始，1 直播中，2 已结束
         */
        void showLiveStatus(int status);

        void sendMsgSucess(MessageInfo item, boolean isPending);

        void share();

        void refreshLoginStatus();

        void showNetError(boolean hasData);
    }

    interface Presenter extends BasePresenter {
        void onDestroy();

        void onResume();

        /**
         * Receives a program id, a program object or a TV live id. VDetailActivity passes absent
         * intent extras through as null.
         */
        void onInit(String videoId, VideoLiveInfoItem.BcProgramLiveListBean videoLiveInfo, String tvLiveId);

        VideoLiveInfoItem.BcProgramLiveListBean getVideoInfo();

        void sendTxtOrPics(String txt, List<String> pathList);

        void getMoreComment(boolean isFirstPage, boolean isNeedScrollToTop);

        /**
         * Same paging request as the two-argument form, but the result is reported as a Boolean
         * through the callback.
         */
        void getMoreComment(boolean isFirstPage, boolean isNeedScrollToTop, ICallBack<Boolean> callBack);

        void back();

        void onConfigurationChanged(Configuration newConfig);
    }

    /**
     * Single-method callback that carries an asynchronous result back to the caller, as used by
     * the paging overload.
     */
    interface ICallBack<T> {
        void call(T response);
    }
}

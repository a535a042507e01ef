/*
 * Declares the view and presenter pair for a forum home page. The presenter handles the
 * posting-permission check, the follow toggle, the ad fetch and the post-list queries, and pushes
 * results back through the View callbacks. getPostList works differently from the others: it
 * returns an Observable for the caller to subscribe to, and the View is not called.
 */
package com.evmetro.znj.community.forum.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.community.forum.model.ForumDetailBaseInfoBean;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;

import java.util.List;

import io.reactivex.Observable;

public interface ForumContract {

    interface View extends BaseView<Presenter> {
        void setUpForumInfoAndTopPost(ForumDetailBaseInfoBean bean);

        void showForumAd(List<AdInfo> infoList);

        /**
         * @param cancel 关注后的关注记录 id；为空表示已取消关注
         */
        void showCollectSuccess(String cancel);

        /**
         * There is no matching failure callback in this contract, so this fires only for a
         * successful check.
         */
        void checkPostingPermissionSuccess();
    }

    interface Presenter extends BasePresenter {
        /**
         * 检查能否在本吧发帖
         */
        void checkPostForumPermission(String forumId, String type, String postId);

        /**
         * 关注（flag 0）或取消关注（flag 1）
         */
        void sendCollectPost(String entityId, int type, int flag);

        void getForumAd(String forumId, String areaId);

        /**
         * 本吧的帖子
         *
         * @param type 1 最新发表，2 最新回复，3 精华推荐
         */
        Observable<List<ForumDetailPostItemBean>> getPostList(int type, int page);
    }
}

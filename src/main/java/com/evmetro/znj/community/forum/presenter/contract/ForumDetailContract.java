/*
 * Declares the view and presenter pair for a single post's detail page. It covers loading the post
 * and its comments, posting comments with or without pictures, collecting, marking as featured,
 * reward records and the manager check. Several presenter calls take an initType code, and the
 * View receives that same code with the data. This lets the View tell apart a comment list loaded
 * after a sort change from one loaded after posting a comment.
 */
package com.evmetro.znj.community.forum.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.community.forum.bean.ForumCommentItem;
import com.evmetro.znj.community.forum.model.ForumDetailInfo;
import com.evmetro.znj.community.forum.model.TopicDetailBean;
import com.evmetro.znj.community.hot.bean.GbCommentItem;
import com.evmetro.znj.mine.reward.bean.RewardRecordBean;

import java.util.List;
import java.util.Map;

public interface ForumDetailContract {

    interface View extends BaseView<Presenter> {
        /**
         * This overload takes ForumDetailInfo; the TopicDetailBean overload below uses the same
         * initType convention.
         */
        void showContent(ForumDetailInfo info, int initType);

        /**
         * 帖子详情与打赏记录
         *
         * @param initType 0 普通刷新，1 登录后继续收藏，2 刷新后滚到最后
         */
        void showContent(TopicDetailBean topicDetailBean, int initType);

        void setCollectId(String collectId);

        /**
         * @param initType 1 下一页，2 换了排序，3 发表评论后取新评论
         */
        void loadCommentList(List<ForumCommentItem> commentItemList, int initType);

        void addComment(GbCommentItem commentItem);

        /**
         * parentPos indexes the top-level comment list.
         */
        void deleteComment(int parentPos);

        /**
         * childPos indexes the replies under the comment at parentPos.
         */
        void deleteReply(int parentPos, int childPos);

        void showRewardRecord(RewardRecordBean rewardRecordBean);

        void deletePostSuccess();

        /**
         * @param dataStatusCode 20 已收藏，30 已取消收藏，0 / 1 精华状态变化，6 排序变化
         */
        void updateData(int dataStatusCode);

        /**
         * Answers checkPermission, with true when the current user manages the forum whose id was
         * passed.
         */
        void checkPermissionStatus(boolean isManager);
    }

    interface Presenter extends BasePresenter {
        void getForumDetailInfo(int postId, int isDescByDate, int initType);

        void getCommentList(Map<String, String> params, int initType);

        void submitComment(Map<String, String> params);

        void submitCommentWithPic(Map<String, String> params, List<String> pathList);

        void updateForumCollect(int collectionStatus, int type, String refId);

        void updateForumType(int postId, int isRec);

        void getRewardRecord(int type, String postId, int uid);

        void checkPermission(int forumId);
    }
}

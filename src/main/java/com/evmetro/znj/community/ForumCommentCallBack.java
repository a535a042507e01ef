/*
 * Lets the post detail list pass reply, sort and recommend taps to its host page.
 */
package com.evmetro.znj.community;

/**
 * 帖子详情列表的回调：回复某条评论、切换评论排序、设置精华
 */
public interface ForumCommentCallBack {
    void forumCommentHandler(int position, String userName);

    /**
     * @param sort 1 按时间倒序，0 正序
     */
    void setSort(int sort);

    void setRec(int isRec);
}

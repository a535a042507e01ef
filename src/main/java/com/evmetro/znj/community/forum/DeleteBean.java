/*
 * Mutable carrier describing one delete request on the post detail page: which kind of item it is,
 * a status code, the item's position in the comment list and among the replies, and its text and
 * id. ForumDetailAdapter fills it when a comment is long-pressed and hands it to the presenter
 * before the action layout is shown.
 */
package com.evmetro.znj.community.forum;

/**
 * 长按删除评论或回复时传递的信息（经 RxBus 通知帖子详情刷新）
 */
public class DeleteBean {
    //删除的是评论
    private boolean deleteComment;
    //删除的是回复
    private boolean deleteReply;
    //删除后的状态：1 已删除，2 被管理员删除；判断能否删除时：1 自己，2 版主，-1 不可删
    private int status;
    /**
     * Index of the comment within the detail list.
     */
    private int parentPos;
    /**
     * Index of the reply within its comment's reply list; the comment delete path never sets it.
     */
    private int childPos;
    private String content;
    private String id;

    public boolean isDeleteComment() {
        return deleteComment;
    }

    public void setDeleteComment(boolean deleteComment) {
        this.deleteComment = deleteComment;
    }

    public boolean isDeleteReply() {
        return deleteReply;
    }

    public void setDeleteReply(boolean deleteReply) {
        this.deleteReply = deleteReply;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getParentPos() {
        return parentPos;
    }

    public void setParentPos(int parentPos) {
        this.parentPos = parentPos;
    }

    public int getChildPos() {
        return childPos;
    }

    public void setChildPos(int childPos) {
        this.childPos = childPos;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

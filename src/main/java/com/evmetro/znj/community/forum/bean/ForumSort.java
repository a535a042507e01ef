/*
 * Stores the chosen comment sort order for each post in Realm. With postId as the primary key,
 * there is at most one row per post.
 */
package com.evmetro.znj.community.forum.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 帖子评论的排序方式（本地保存）：sort 1 按时间倒序，0 正序
 */
public class ForumSort extends RealmObject {
    @PrimaryKey
    private int postId;
    private int sort;

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}

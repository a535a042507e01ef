/*
 * Holds the response to posting a live comment: the new comment's id and its audit status.
 */
package com.evmetro.znj.broadcast.vdetail.model;

/**
 * 发表直播评论的返回：auditStatus "1" 为待审核
 */
public class LiveCommentRsp {
    private String id;
    private String auditStatus;

    public String getId() {
        return id;
    }

    public String getAuditStatus() {
        return auditStatus;
    }
}

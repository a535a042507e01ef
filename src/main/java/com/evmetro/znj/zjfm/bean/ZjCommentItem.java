/*
 * Makes the protected audit-status setter of ZjMsgComment callable from outside its class
 * hierarchy.
 */
package com.evmetro.znj.zjfm.bean;

/**
 * 主播动态下的一条评论
 */
public class ZjCommentItem extends ZjMsgComment {

    /**
     * 主播一键审核后改为已审核
     */
    public void setAuditStauts(String auditStauts) {
        setCmtAuditStauts(auditStauts);
    }
}

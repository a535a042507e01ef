/*
 * One comment or reply under a post, with display helpers that mask anonymous names.
 * getCmtUserNameAnonymous and getCmtToUserNameAnonymous both go through the shared anonymous
 * method, and each one passes its own user's anonymity flag. Only subclasses can change the audit
 * status, and optMain is UI state that exists only on the client.
 */
package com.evmetro.znj.zjfm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子下的一条评论 / 回复（ZjMsgCmtsAdapter 的子列表项）
 */
public class ZjMsgComment implements Serializable {
    private String cmtId;
    private String cmtUserId;
    private String cmtUserName;
    private String cmtUserIcon;
    private String cmtUserLevel;
    private String cmtTime;
    private String cmtContent;
    /**
     * "1" 匿名
     */
    private String cmtIsAnonymous;
    private List<ZjImgOne> cmtImgList;
    /**
     * "2" 回复某人
     */
    private String cmtReplyType;
    private String cmtToUserId;
    private String cmtToUserName;
    private String cmtToIsAnonymous;
    /**
     * "0" 审核中
     */
    private String cmtAuditStauts;
    private String cmtSoundSec;
    /**
     * 点击的是评论者本人（而不是被回复者），不来自服务端
     */
    private transient boolean optMain;

    public String getCmtId() {
        return cmtId;
    }

    public String getCmtUserId() {
        return cmtUserId;
    }

    public String getCmtUserName() {
        return cmtUserName;
    }

    public String getCmtUserIcon() {
        return cmtUserIcon;
    }

    public String getCmtUserLevel() {
        return cmtUserLevel;
    }

    public String getCmtTime() {
        return cmtTime;
    }

    public String getCmtContent() {
        return cmtContent;
    }

    public String getCmtIsAnonymous() {
        return cmtIsAnonymous;
    }

    public List<ZjImgOne> getCmtImgList() {
        return cmtImgList;
    }

    public String getCmtReplyType() {
        return cmtReplyType;
    }

    public String getCmtToUserId() {
        return cmtToUserId;
    }

    public String getCmtToUserName() {
        return cmtToUserName;
    }

    public String getCmtAuditStauts() {
        return cmtAuditStauts;
    }

    protected void setCmtAuditStauts(String cmtAuditStauts) {
        this.cmtAuditStauts = cmtAuditStauts;
    }

    public String getCmtSoundSec() {
        return cmtSoundSec;
    }

    /**
     * 显示用的评论者名字：匿名时只留首尾字
     */
    public String getCmtUserNameAnonymous() {
        return anonymous(getCmtUserName(), getCmtIsAnonymous());
    }

    /**
     * 显示用的被回复者名字：匿名时只留首尾字
     */
    public String getCmtToUserNameAnonymous() {
        return anonymous(getCmtToUserName(), cmtToIsAnonymous);
    }

    private static String anonymous(String name, String isAnonymous) {
        // The name comes back unchanged unless the flag is exactly "1". Null and empty names also
        // come back as they are, which keeps substring from running on an empty string.
        if (!"1".equals(isAnonymous) || name == null || name.isEmpty()) {
            return name;
        }
        // Keeps the first and last characters with three stars between them; for example, "abcde"
        // becomes "a***e". A one-character name "z" becomes "z***z", because its first and last
        // characters are the same.
        return name.substring(0, 1) + "***" + name.substring(name.length() - 1);
    }

    public boolean isOptMain() {
        return optMain;
    }

    public void setOptMain(boolean optMain) {
        this.optMain = optMain;
    }
}

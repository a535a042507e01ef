/*
 * Wraps one page of reply notifications. Each ReplyItem holds both the reply text and the content
 * it answered, plus a string read flag that isRead exposes as a boolean and setRead sets locally.
 */
package com.evmetro.znj.zjfm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的消息 - 回复：一页回复我的消息
 */
public class ZjMsgReplyWrapper implements Serializable {
    private List<ReplyItem> list;

    public List<ReplyItem> getList() {
        return list;
    }

    /**
     * 一条回复：谁（userName）在什么内容（sourceContent）下回复了什么（content），isRead 为 "1" 时已读
     */
    public static class ReplyItem implements Serializable {
        private String id;
        private String userName;
        private String userIcon;
        private String content;
        private String sourceContent;
        private String createTime;
        private String isRead;

        public String getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public String getContent() {
            return content;
        }

        public String getSourceContent() {
            return sourceContent;
        }

        public String getCreateTime() {
            return createTime;
        }

        public boolean isRead() {
            // Null or any value other than "1", such as "0", counts as unread.
            return "1".equals(isRead);
        }

        public void setRead() {
            // Changes only this object; the read state on the server is not touched here.
            isRead = "1";
        }
    }
}

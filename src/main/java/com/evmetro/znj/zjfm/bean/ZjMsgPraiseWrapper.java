/*
 * Wraps one page of praise notifications. Each PraiseItem keeps its read flag as a string code,
 * which isRead exposes as a boolean and setRead switches to read locally.
 */
package com.evmetro.znj.zjfm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的消息 - 点赞：一页赞了我的消息
 */
public class ZjMsgPraiseWrapper implements Serializable {
    private List<PraiseItem> list;

    public List<PraiseItem> getList() {
        return list;
    }

    /**
     * 一条点赞：谁（userName）赞了我的什么内容（sourceContent），isRead 为 "1" 时已读
     */
    public static class PraiseItem implements Serializable {
        private String id;
        private String userName;
        private String userIcon;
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

        public String getSourceContent() {
            return sourceContent;
        }

        public String getCreateTime() {
            return createTime;
        }

        public boolean isRead() {
            // Null or any value other than "1" reads as unread.
            return "1".equals(isRead);
        }

        public void setRead() {
            // Marks the item as read in memory only, by writing the same code that isRead checks
            // for.
            isRead = "1";
        }
    }
}

/*
 * Data holder for product questions: a total count and a list of Discuss entries. Each entry has a
 * nickname, question text, reply and a creation time kept as a string.
 */
package com.evmetro.znj.locallife.productdetail.entity;

import java.util.List;

/**
 * 商品咨询：总数与一页咨询
 */
public class DiscussItem {
    private int totalCount;
    /**
     * The getter returns the stored reference, which stays null if the field was never filled.
     */
    private List<Discuss> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<Discuss> getList() {
        return list;
    }

    public static class Discuss {
        private String nickName;
        private String content;
        private String reply;
        private String createTime;

        public String getNickName() {
            return nickName;
        }

        public String getContent() {
            return content;
        }

        public String getReply() {
            return reply;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}

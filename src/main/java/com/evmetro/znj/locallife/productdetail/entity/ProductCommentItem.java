/*
 * Data holder for product reviews: a total count, a good-review rate and a list of Comment
 * entries. Each entry has a nickname, head image, text, an int score and a creation time kept as a
 * string.
 */
package com.evmetro.znj.locallife.productdetail.entity;

import java.util.List;

/**
 * 商品评价：总数、好评率与最新几条评价
 */
public class ProductCommentItem {
    private int totalCount;
    /**
     * The rate is a string, so it is shown as delivered, with no number formatting here.
     */
    private String goodRate;
    private List<Comment> list;

    public int getTotalCount() {
        return totalCount;
    }

    public String getGoodRate() {
        return goodRate;
    }

    public List<Comment> getList() {
        return list;
    }

    public static class Comment {
        private String nickName;
        private String headImg;
        private String content;
        private int score;
        private String createTime;

        public String getNickName() {
            return nickName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getContent() {
            return content;
        }

        public int getScore() {
            return score;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}

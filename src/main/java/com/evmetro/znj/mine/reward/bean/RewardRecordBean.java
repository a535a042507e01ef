/*
 * Read-only tip record for one piece of content: a total plus a list of RewardUser entries, each
 * with the user's id, name, avatar url and the number given.
 */
package com.evmetro.znj.mine.reward.bean;

import java.util.List;

/**
 * 内容的打赏记录：打赏总数与打赏用户
 */
public class RewardRecordBean {

    private int total;
    private List<RewardUser> list;

    public int getTotal() {
        return total;
    }

    public List<RewardUser> getList() {
        return list;
    }

    /**
     * uid is an int here, whereas RewardBean keeps uid as a String.
     */
    public static class RewardUser {
        private int uid;
        private String userName;
        private String imgUrl;
        private int num;

        public int getUid() {
            return uid;
        }

        public String getUserName() {
            return userName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getNum() {
            return num;
        }
    }
}

/*
 * Holds one page of invite records: the overall total plus the users on this page, each with an
 * id, name, avatar and the time they were added.
 */
package com.evmetro.znj.mine.invite.bean;

import java.util.List;

/**
 * 邀请记录：total 为邀请总人数
 */
public class InviteDetailBean {

    private int total;
    /**
     * Can arrive null or empty. InviteDetailActivity checks it with ListUtils before appending.
     */
    private List<InviteUser> list;

    public int getTotal() {
        return total;
    }

    public List<InviteUser> getList() {
        return list;
    }

    public static class InviteUser {
        private int uid;
        private String userName;
        private String headImg;
        /**
         * Passed to TimeUtils.converToDateStr for display.
         */
        private long addTime;

        public int getUid() {
            return uid;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public long getAddTime() {
            return addTime;
        }
    }
}

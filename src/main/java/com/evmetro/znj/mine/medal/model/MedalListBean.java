/*
 * Read-only holder for the medal list response: a flag and the medal items, exposed through
 * getters only.
 */
package com.evmetro.znj.mine.medal.model;

import java.util.List;

/**
 * 我的勋章：canReceive 为 1 表示有可领取 / 开通的勋章
 */
public class MedalListBean {

    private int canReceive;
    /**
     * May be null; MyMedalActivity then shows no rows.
     */
    private List<MedalItem> list;

    public int getCanReceive() {
        return canReceive;
    }

    public List<MedalItem> getList() {
        return list;
    }

    /**
     * One medal row; MyMedalActivity treats any status other than 1 as not owned, so the row is
     * dimmed and leads to the open page.
     */
    public static class MedalItem {
        private int id;
        private String name;
        private String icon;
        /**
         * 1 已拥有
         */
        private int status;
        private String description;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public int getStatus() {
            return status;
        }

        public String getDescription() {
            return description;
        }
    }
}

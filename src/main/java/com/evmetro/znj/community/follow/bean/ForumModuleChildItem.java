/*
 * Read-only holder for one forum module's display fields. It exposes getters only and is read by
 * ForumModuleAdapter to build each row.
 */
package com.evmetro.znj.community.follow.bean;

import com.evmetro.znj.community.forum.bean.ForumBaseBean;

/**
 * 吧列表中的一个吧
 */
public class ForumModuleChildItem extends ForumBaseBean {
    private String name;
    private String logo;
    private String description;
    //主题数
    private int subjectNum;
    /**
     * Today's post count, shown next to the subject count.
     */
    private int todayPostNum;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getDescription() {
        return description;
    }

    public int getSubjectNum() {
        return subjectNum;
    }

    public int getTodayPostNum() {
        return todayPostNum;
    }
}

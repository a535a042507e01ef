/*
 * One article row of the union news list. UnionNewsAdapter shows its title, source, time and
 * image, and UnionSpecialActivity passes articleId and type to the detail screen.
 */
package com.evmetro.znj.union.news.bean;

/**
 * 联盟资讯列表中的一条文章
 */
public class NewsInfo {
    private String articleId;
    private int type;
    private String title;
    private String previewImage;
    private String source;
    //发布时间（秒）
    private String createTime;

    public String getArticleId() {
        return articleId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    public String getSource() {
        return source;
    }

    public String getCreateTime() {
        return createTime;
    }
}

/*
 * Data holder for one H5 page: the link to load, the share title, text, image and link, and two
 * int flags read through getIsRefresh and getIsArea. linkUrl and both flags have no setters, so
 * code here can read them but not change them.
 */
package com.evmetro.znj.common.html5;

/**
 * H5 页面信息：地址、分享内容，是否可下拉刷新、是否显示购物车
 */
public class Html5ShareItem {
    private String linkUrl;
    private String title;
    private String content;
    private String imgUrl;
    private String shareUrl;
    private int isRefresh;
    private int isArea;

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getIsRefresh() {
        return isRefresh;
    }

    public int getIsArea() {
        return isArea;
    }
}

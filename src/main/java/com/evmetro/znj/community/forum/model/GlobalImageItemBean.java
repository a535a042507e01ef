/*
 * Describes one image of a post or comment by its URL and its size in pixels. All three fields
 * have setters, so instances can be built or adjusted locally.
 */
package com.evmetro.znj.community.forum.model;

import java.io.Serializable;

/**
 * 帖子、评论中的一张图片：地址与宽高（像素）
 */
public class GlobalImageItemBean implements Serializable {
    private String imgUrl;
    private int width;
    private int height;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}

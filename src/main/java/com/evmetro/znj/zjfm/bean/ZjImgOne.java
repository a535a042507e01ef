/*
 * One image of a post or comment. Width and height arrive as strings, so layout code has to parse
 * them and handle values that are missing or not numbers.
 */
package com.evmetro.znj.zjfm.bean;

import java.io.Serializable;

/**
 * 帖子 / 评论中的一张图片，宽高为像素数
 */
public class ZjImgOne implements Serializable {
    private String imgUrl;
    private String imageWidth;
    private String imageHeight;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImageWidth() {
        return imageWidth;
    }

    public String getImageHeight() {
        return imageHeight;
    }
}

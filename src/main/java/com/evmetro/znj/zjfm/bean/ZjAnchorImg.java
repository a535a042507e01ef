/*
 * Holds the URL of one image in an anchor's photo album, exposed through a getter only.
 */
package com.evmetro.znj.zjfm.bean;

import java.io.Serializable;

/**
 * 主播相册中的一张图片
 */
public class ZjAnchorImg implements Serializable {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}

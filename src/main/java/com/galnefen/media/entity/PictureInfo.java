/*
 * An immutable picture reference: a url plus width and height, kept as the strings received.
 * Callers must parse the sizes, and cope with non-numeric values, before doing arithmetic.
 */
package com.galnefen.media.entity;

/**
 * @description 图片消息中的图片：地址与宽高（像素）
 */
public class PictureInfo {

    private final String url;
    private final String width;
    private final String height;

    public PictureInfo(String url, String width, String height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }
}

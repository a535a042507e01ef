/*
 * Upload response; compressAndUpload reads aid from each one when joining results.
 */
package com.evmetro.znj.photo.choose;

/**
 * 上传后的图片：附件 id 与地址
 */
public class ImageInfo {
    private String aid;
    private String imgUrl;

    public String getAid() {
        return aid;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}

/*
 * Avatar upload reply; its url is handed to the edit page.
 */
package com.evmetro.znj.mine.mainpage.model;

/**
 * 上传头像 / 封面后的图片地址
 */
public class UploadAvatarBean {

    private String url;

    public String getUrl() {
        return url;
    }
}

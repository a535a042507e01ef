/*
 * Data object shared by albums and programs that also plugs into the shared audio player through
 * the ZjAbsAudioPlayItem overrides. The item's own id is its play id and its album id is the
 * detail id. Every item reports the union-audio page type and is never live. Counts such as view
 * and divSize are kept as strings.
 */
package com.evmetro.znj.union.choice.bean;

import com.evmetro.znj.zjfm.bean.ZjAbsAudioPlayItem;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 联盟精选的专辑或节目：专辑列表与节目列表、节目详情共用
 */
public class UnionAlbumItem extends ZjAbsAudioPlayItem {
    private String id;
    //节目所属专辑
    private String albumId;
    private String name;
    //1 音频，2 视频
    private String type;
    private String logo;
    private String description;
    //简介图片
    private String descImgUrl;
    //播放数
    private String view;
    //专辑节目数
    private String divSize;
    private String cityName;
    private String createTime;
    private String url;
    private String isCollect;
    private String isComment;
    private String shareTitle;
    private String shareDesc;
    private String shareIcon;

    public String getId() {
        return id;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getLogo() {
        return logo;
    }

    public String getDescription() {
        return description;
    }

    public String getDescImgUrl() {
        return descImgUrl;
    }

    public String getView() {
        return view;
    }

    public String getDivSize() {
        return divSize;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUrl() {
        return url;
    }

    public String getIsCollect() {
        return isCollect;
    }

    /**
     * The only setter here. The video head flips it between "1" and "0" after a collect request,
     * where "1" means collected.
     */
    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getIsComment() {
        return isComment;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    @Override
    public String getAudioPlayId() {
        return id;
    }

    @Override
    public String getAudioDetailId() {
        return albumId;
    }

    @Override
    public String getAudioPlayName() {
        return name;
    }

    /**
     * Returns a new list that holds url, or an empty list when url is null, so callers never get
     * null.
     */
    @Override
    public List<String> getAudioPlayUrl() {
        List<String> urls = new ArrayList<>();
        if (url != null) {
            urls.add(url);
        }
        return urls;
    }

    @Override
    public boolean isAudioLive() {
        // Items here always report that they are not live.
        return false;
    }

    @Override
    public int getAudioPageType() {
        return ZjRadioPlayManager.TYPE_UNION_AUDIO;
    }
}

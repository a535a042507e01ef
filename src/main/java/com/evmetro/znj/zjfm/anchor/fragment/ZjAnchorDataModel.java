/*
 * Holds the lists returned by one combined request for an anchor's personal page: photos with
 * videos, or albums with a program list. It is a plain holder with one getter and setter per list
 * and no checks. Any list that was never set stays null, so readers must test for that.
 */
package com.evmetro.znj.zjfm.anchor.fragment;

import com.evmetro.znj.zjfm.bean.ZjAnchorImg;
import com.evmetro.znj.zjfm.bean.ZjAnchorVideo;
import com.evmetro.znj.zjfm.bean.ZjProgramPlayItem;
import com.evmetro.znj.zjfm.bean.rsp.ZjChoiceItem;

import java.util.List;

/**
 * 主播个人页一次合并请求的结果：相册+视频，或专辑+节目单
 */
public class ZjAnchorDataModel {
    private List<ZjAnchorImg> imgList;
    private List<ZjAnchorVideo> videoList;
    /**
     * Albums are held as ZjChoiceItem, the same type ZjAnchorAlbumAdapter binds.
     */
    private List<ZjChoiceItem> albumList;
    private List<ZjProgramPlayItem> programList;

    public List<ZjAnchorImg> getImgList() {
        return imgList;
    }

    public void setImgList(List<ZjAnchorImg> imgList) {
        this.imgList = imgList;
    }

    public List<ZjAnchorVideo> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<ZjAnchorVideo> videoList) {
        this.videoList = videoList;
    }

    public List<ZjChoiceItem> getAlbumList() {
        return albumList;
    }

    public void setAlbumList(List<ZjChoiceItem> albumList) {
        this.albumList = albumList;
    }

    public List<ZjProgramPlayItem> getProgramList() {
        return programList;
    }

    public void setProgramList(List<ZjProgramPlayItem> programList) {
        this.programList = programList;
    }
}

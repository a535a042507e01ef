/*
 * All four public lists are filled together from the combined head requests in UnionAudioFragment.
 */
package com.evmetro.znj.union.choice.bean;

import java.util.List;

/**
 * 联盟视听首页：精品音频、精品视频、最新音频、最新视频
 */
public class ChoiceModel {
    public List<UnionAlbumItem> audioBetterList;
    public List<UnionAlbumItem> videoBetterList;
    public List<UnionAlbumItem> audioNewList;
    public List<UnionAlbumItem> videoNewList;
}

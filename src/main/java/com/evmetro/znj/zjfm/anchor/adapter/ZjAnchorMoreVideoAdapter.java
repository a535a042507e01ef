package com.evmetro.znj.zjfm.anchor.adapter;

/**
 * 主播秀列表页：同资料页的视频宫格
 */
public class ZjAnchorMoreVideoAdapter extends ZjAnchorVideoAdapter {
}

package com.evmetro.znj.community.hot.bean;

public class GbCommentImgItem {
}

package com.evmetro.znj.main.model;

/**
 * 广播页直播内容
 */
public class GbFMItem {
}

package com.evmetro.znj.main.model;

/**
 * 广播页回听内容
 */
public class GbFMItemBack {
}

package com.evmetro.znj.zjfm.bean;

/**
 * 精选节目的一条评论，字段同 ZjMsgData
 */
public class ZjChoiceCmtItem extends ZjMsgData {
}

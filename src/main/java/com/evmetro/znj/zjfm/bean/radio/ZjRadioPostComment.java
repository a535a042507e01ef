package com.evmetro.znj.zjfm.bean.radio;

import com.evmetro.znj.zjfm.bean.ZjMsgData;

/**
 * 互动帖子的一条评论，字段同 ZjMsgData
 */
public class ZjRadioPostComment extends ZjMsgData {
}

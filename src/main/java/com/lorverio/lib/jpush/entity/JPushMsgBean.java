package com.lorverio.lib.jpush.entity;

/**
 * @description 极光推送通知附带的消息，extraMsg 为推送项的 JSON
 */
public class JPushMsgBean {

    private String extraMsg;

    public String getExtraMsg() {
        return extraMsg;
    }
}

package com.galnefen.media.entity;

/**
 * @description 互动用户信息：昵称、头像、身份（"0" 普通用户，"1" 主持人）
 */
public class CallerInfo {

    public String m_callerNickName;
    public String headUrl;
    public String identity;
}

package com.evmetro.znj.zjfm.live.other;

import com.galnefen.media.entity.CallerInfo;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * 直播连线：当前登录用户作为呼叫方的信息
 */
public class ZjButeUtil {

    /**
     * 登录用户的昵称、头像；identity "1" 为登录用户（未登录时调用方自己给 "0"）
     */
    public static Observable<CallerInfo> getCallerInfo() {
        return LoginManager.getUserInfo().map(new Function<UserInfo, CallerInfo>() {
            @Override
            public CallerInfo apply(UserInfo userInfo) {
                CallerInfo info = new CallerInfo();
                info.m_callerNickName = userInfo.getNickName();
                info.headUrl = userInfo.getHeadImg();
                info.identity = "1";
                return info;
            }
        });
    }
}

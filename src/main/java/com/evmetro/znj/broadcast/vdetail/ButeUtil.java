/*
 * Static helpers for video live pages: a time-window check, and building a live-call caller from
 * the logged-in user's profile.
 */
package com.evmetro.znj.broadcast.vdetail;

import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.galnefen.media.entity.CallerInfo;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * 视频直播工具：直播时段判断、连线呼叫方信息
 */
public class ButeUtil {

    /**
     * 服务器时间（秒）是否落在直播时段 [startTime, endTime] 内
     */
    public static boolean checkIsLiving(long timestamp, long startTime, long endTime) {
        // Both ends are inclusive: with start 100 and end 200, timestamps 100 and 200 count as
        // live but 201 does not. All three values must use the same unit.
        return timestamp >= startTime && timestamp <= endTime;
    }

    /**
     * 登录用户作为呼叫方：昵称、头像，identity "1"
     */
    public static Observable<CallerInfo> getCallerInfo() {
        // Each UserInfo that LoginManager emits becomes a new CallerInfo carrying that user's
        // nickname and head image.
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

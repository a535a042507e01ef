/*
 * Turns a server time string into text in a pattern the caller chooses; the only member is the
 * static formatTime.
 */
package com.evmetro.znj.zjfm.radio.adapter;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 电台评论列表的时间显示
 */
public class ZjRadioCommentAdapter {

    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 把服务端时间（"yyyy-MM-dd HH:mm:ss" 或毫秒/秒时间戳）格式化为 pattern
     */
    public static String formatTime(String time, String pattern) {
        // Null or empty input gives an empty string.
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date;
        if (TextUtils.isDigitsOnly(time)) {
            // A digit-only string is read as a timestamp. 1500000000 has 10 digits, so it is
            // scaled to 1500000000000 milliseconds, while a 13-digit value is used as it is.
            long stamp = Long.parseLong(time);
            // 10 位为秒
            if (time.length() <= 10) {
                stamp = stamp * 1000;
            }
            date = new Date(stamp);
        } else {
            try {
                date = new SimpleDateFormat(SERVER_PATTERN, Locale.CHINA).parse(time);
            } catch (ParseException e) {
                // Text that is neither all digits nor in the server pattern is returned unchanged.
                return time;
            }
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}

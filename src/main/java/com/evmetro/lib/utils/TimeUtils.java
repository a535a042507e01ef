/*
 * Formats second or millisecond counts as date strings, countdowns and playback times, with
 * Locale.CHINA throughout to fix digits and separators. formatTime parses text and hands off to
 * converToDateStr; getCurrentTime applies a fixed pattern through formatTime; getDuration converts
 * seconds to milliseconds for the instance method stringForTime. The class also stores one
 * last-operation timestamp in a static field that only its getter and setter touch.
 */
package com.evmetro.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * 用户最后一次操作的时间（毫秒）
     */
    private static long sTimeStamp;

    public static long getTimeStamp() {
        return sTimeStamp;
    }

    public static void setTimeStamp(long timeStamp) {
        sTimeStamp = timeStamp;
    }

    /**
     * 时间戳（秒）格式化为指定格式；不是数字时原样返回
     *
     * @param time    秒级时间戳字符串
     * @param pattern 如 yyyy-MM-dd HH:mm:ss
     */
    public static String formatTime(String time, String pattern) {
        // Null or empty input gives an empty string. Text that does not parse as a long is
        // returned unchanged, so callers can pass through values that are already formatted.
        if (StringUtils.isEmpty(time)) {
            return "";
        }
        long seconds;
        try {
            seconds = Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            return time;
        }
        return converToDateStr(seconds, pattern);
    }

    /**
     * 时间戳（秒）格式化为指定格式
     */
    public static String converToDateStr(long seconds, String pattern) {
        // Seconds are multiplied by 1000 because Date takes milliseconds. The result uses the
        // device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000L));
    }

    /**
     * 时间戳（秒）转为 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime(String seconds) {
        return formatTime(seconds, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 当前时间按指定格式输出
     */
    public static String getNowString(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * 倒计时剩余秒数转为 [d天]HH:mm:ss，不足一小时为 mm:ss
     */
    public static String getDayTime(long seconds) {
        // Example: 90061 gives 1 day, 1 hour, 1 minute and 1 second, printed as "1天01:01:01". With
        // 3599 both days and hours are 0, so the result is "59:59".
        long days = seconds / (24 * 3600);
        long hours = seconds % (24 * 3600) / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (days > 0) {
            return String.format(Locale.CHINA, "%d天%02d:%02d:%02d", days, hours, minutes, secs);
        }
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
    }

    /**
     * 时长（秒）转为 mm:ss，超过一小时为 H:mm:ss
     */
    public static String getDuration(long seconds) {
        // stringForTime is an instance method, so a throwaway instance is created to call it.
        return new TimeUtils().stringForTime(seconds * 1000L);
    }

    /**
     * 已播放的毫秒数转为 HH:mm:ss
     */
    public static String formatSecondTime(int millis) {
        // Hours are always printed with two digits. Example: 3725000 ms becomes "01:02:05".
        int totalSeconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d",
                totalSeconds / 3600, totalSeconds % 3600 / 60, totalSeconds % 60);
    }

    /**
     * 播放进度（毫秒）转为 mm:ss，超过一小时为 H:mm:ss
     */
    public String stringForTime(long millis) {
        // Example: 3725000 ms is 3725 s, which gives 1 hour, 2 minutes and 5 seconds, so the
        // result is "1:02:05". Under an hour the hours are left out, as in "02:05".
        long totalSeconds = millis / 1000;
        long seconds = totalSeconds % 60;
        long minutes = totalSeconds / 60 % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }
}

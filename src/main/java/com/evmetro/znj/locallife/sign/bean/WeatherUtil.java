/*
 * Maps a numeric weather code string onto one of six drawable icons through ordered range checks.
 */
package com.evmetro.znj.locallife.sign.bean;

import android.text.TextUtils;

import com.evmetro.znj.R;

/**
 * 天气代码对应的图标：1xx 晴/多云/阴，3xx 雨，4xx 雪，5xx 雾霾
 */
public class WeatherUtil {

    public static int getWeatherByCode(String code) {
        int value;
        try {
            // Null, empty or unparseable input falls back to 100, the sunny code. Surrounding
            // spaces are trimmed first, so " 101 " parses as 101 and gives the cloudy icon.
            value = TextUtils.isEmpty(code) ? 100 : Integer.parseInt(code.trim());
        } catch (NumberFormatException e) {
            value = 100;
        }
        if (value == 100) {
            return R.drawable.weather_sunny;
        }
        if (value > 100 && value < 104) {
            return R.drawable.weather_cloudy;
        }
        // Catches every value below 300 not handled above: 104 to 299, and also anything under
        // 100. For example, 150 and 50 both give the overcast icon.
        if (value < 300) {
            return R.drawable.weather_overcast;
        }
        if (value < 400) {
            return R.drawable.weather_rain;
        }
        if (value < 500) {
            return R.drawable.weather_snow;
        }
        return R.drawable.weather_fog;
    }
}

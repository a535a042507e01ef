/*
 * Holds a weather description, a code and the low and high temperatures, all as strings;
 * WeatherUtil.getWeatherByCode turns the code into an icon.
 */
package com.evmetro.znj.locallife.sign.bean;

/**
 * 天气
 */
public class WeatherBean {
    private String weather;
    private String weatherCode;
    private String minTmp;
    private String maxTmp;

    public String getWeather() {
        return weather;
    }

    public String getWeatherCode() {
        return weatherCode;
    }

    public String getMinTmp() {
        return minTmp;
    }

    public String getMaxTmp() {
        return maxTmp;
    }
}

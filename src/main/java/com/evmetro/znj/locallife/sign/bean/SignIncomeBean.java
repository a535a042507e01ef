/*
 * Carries four sign-in income figures as strings, exposed through getters only, so any numeric
 * parsing or formatting is left to the code that reads them.
 */
package com.evmetro.znj.locallife.sign.bean;

/**
 * 签到收益：余额、昨日收益率、昨日收益、累计收益
 */
public class SignIncomeBean {
    private String usermoney;
    private String yesdayrate;
    private String yesincome;
    private String totalincome;

    public String getUsermoney() {
        return usermoney;
    }

    public String getYesdayrate() {
        return yesdayrate;
    }

    public String getYesincome() {
        return yesincome;
    }

    public String getTotalincome() {
        return totalincome;
    }
}

package com.lorverio.lib.mmpay;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PayWay {

    int UNKNOW = -1;//非以下的支付方式
    int BOC = 1;//中行H5支付
    int UNION = 3;//银联支付
    int ALIPAY = 8;//支付宝
    int PA = 9;//平安银行e佰通
    int CCB = 7;//建设银行H5支付
    int WEIXIN = 11;//微信支付
    int ABC = 12;//农行
    int CHENGE = 13;//成e支付

    int ANDROID_PAY = 20;//银联支付APP

    int APPLE_PAY = 21;//银联支付-苹果专用支付方式
}

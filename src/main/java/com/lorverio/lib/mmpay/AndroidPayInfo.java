/*
 * Holds a seName and a seType string, both set once in the constructor and read through accessors
 * of the same names.
 */
package com.lorverio.lib.mmpay;

/**
 * @description 手机厂商支付（Samsung Pay、Huawei Pay 等）信息
 */
public class AndroidPayInfo {

    private final String seName;
    private final String seType;

    public AndroidPayInfo(String seName, String seType) {
        this.seName = seName;
        this.seType = seType;
    }

    public String seName() {
        return seName;
    }

    public String seType() {
        return seType;
    }
}

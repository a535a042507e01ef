/*
 * The latest version as the server reports it. UpgradeManager compares versionCode with the
 * installed version code and treats isForce equal to 1 as a forced upgrade.
 */
package com.evmetro.znj.upgrade;

/**
 * 服务端最新版本
 */
public class UpgradeInfo {
    private int versionCode;
    private String versionName;
    private String downloadUrl;
    private String description;
    /** 1：强制升级 */
    private int isForce;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDescription() {
        return description;
    }

    public int getIsForce() {
        return isForce;
    }
}

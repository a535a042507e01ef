/*
 * Maps each profile choice type to an int code carried in intents and a preferences key for its
 * options. valueOf(int) turns a code back into a type.
 */
package com.evmetro.znj.mine.mainpage.model;

/**
 * 个人资料中从列表选择的项：nativeInt 经 Intent 传给编辑页，prefKey 保存可选项列表
 */
public enum EditUserInfoType {
    FAVOURITE(1, "user_info_choose_favourite"),
    JOB(2, "user_info_choose_job");

    private final int nativeInt;
    private final String prefKey;

    EditUserInfoType(int nativeInt, String prefKey) {
        this.nativeInt = nativeInt;
        this.prefKey = prefKey;
    }

    public int getNativeInt() {
        return nativeInt;
    }

    public String getPrefKey() {
        return prefKey;
    }

    /**
     * Overloads the enum's built-in valueOf(String). An unknown code such as 0 or 3 returns
     * FAVOURITE instead of failing.
     */
    public static EditUserInfoType valueOf(int nativeInt) {
        for (EditUserInfoType type : values()) {
            if (type.nativeInt == nativeInt) {
                return type;
            }
        }
        return FAVOURITE;
    }
}

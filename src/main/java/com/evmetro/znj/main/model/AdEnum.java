/*
 * Advert slots, each pairing a module name with a slot code.
 */
package com.evmetro.znj.main.model;

/**
 * 广告位：模块 module 与广告位 code
 */
public enum AdEnum {
    /** 我的 */
    MY("my", "my_index"),
    /** 资讯首页 */
    ZIXUN_INDEX("zixun", "zixun_index"),
    /** 本地生活首页 */
    LOCAL_LIFE_INDEX("bdsh", "bdsh_index"),
    /** 本地生活首页弹窗 */
    LOCAL_LIFE_POPUP("bdsh", "bdsh_popup"),
    /** 签到首页 */
    QIANDAO_INDEX("qiandao", "qiandao_index"),
    /** 便民-话费充值 */
    BIANMIN_MOBILE("bianmin", "bianmin_mobile"),
    /** 评价中心顶部 */
    COMMENT_CENTER_TOP("comment", "comment_center_top"),
    /** 猫粮兑换首页 */
    LP_CONVERT("maoliang", "maoliang_index"),
    /** 社区吧主页（position 为吧 id，parentId 为区域 id） */
    FORUM_INDEX("shequ", "shequ_forum");

    /**
     * Several slots can share one module; for example, LOCAL_LIFE_INDEX and LOCAL_LIFE_POPUP both
     * use bdsh.
     */
    private final String module;
    /**
     * Each constant has its own distinct code, so the code alone identifies a slot.
     */
    private final String code;

    AdEnum(String module, String code) {
        this.module = module;
        this.code = code;
    }

    public String getModule() {
        return module;
    }

    public String getCode() {
        return code;
    }
}

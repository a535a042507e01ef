/*
 * Each constant pairs a fixed module string with a fixed code string, both exposed through
 * getters.
 */
package com.evmetro.znj.util;

/**
 * 参数配置（gdmmParams）的模块与编码
 */
public enum HelpParam {
    /**
     * 商品详情的买卖服务说明
     */
    MM_SERVICE("GOODS", "MM_SERVICE"),
    /**
     * H5 可调用原生能力的域名白名单
     */
    WHITE_LIST("H5", "WHITE_LIST"),
    /**
     * 搜索页的热门搜索词（每项的 name 为一个词）
     */
    HOT_SEARCH("SEARCH", "HOT_WORDS");

    private final String module;
    private final String code;

    HelpParam(String module, String code) {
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

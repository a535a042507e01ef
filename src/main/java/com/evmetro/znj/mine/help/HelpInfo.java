/*
 * Holds one configuration entry from the parameter service, found by module and code.
 * HelpCenterActivity uses value as the header image URL, and name and linkUrl for each list row.
 */
package com.evmetro.znj.mine.help;

/**
 * 参数配置 / 帮助条目（gdmmParams）：module + code 定位，value 为取值，display 为展示内容
 */
public class HelpInfo {

    private int id;
    private String module;
    private String code;
    private String name;
    private String value;
    private String display;
    private String linkUrl;

    public int getId() {
        return id;
    }

    public String getModule() {
        return module;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getDisplay() {
        return display;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}

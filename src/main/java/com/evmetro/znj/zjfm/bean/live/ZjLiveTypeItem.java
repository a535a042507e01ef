/*
 * Live-category entry that either opens its category list or, when linkType is set, is turned into
 * a BaseAdBean and routed like an ad.
 */
package com.evmetro.znj.zjfm.bean.live;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.advert.model.BaseAdBean;

import java.io.Serializable;

/**
 * 直播 / 电视直播的分类；带跳转信息（linkType）时点击按广告跳转
 */
public class ZjLiveTypeItem implements Serializable {
    private String id;
    private String name;
    private String logo;
    private String linkType;
    private String linkUrl;
    private int linkModid;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getLinkModid() {
        return linkModid;
    }

    /**
     * 是否按跳转信息打开，而不是打开分类列表
     */
    public boolean isSupportRoute() {
        // A null or empty linkType means the category list is opened; any other text counts as a
        // route.
        return !StringUtils.isEmpty(linkType);
    }

    /**
     * Copies only the three link fields; id, name and logo are not carried over, and a new bean is
     * built on every call.
     */
    public BaseAdBean createAdBean() {
        BaseAdBean bean = new BaseAdBean();
        bean.setLinkType(linkType);
        bean.setLinkUrl(linkUrl);
        bean.setLinkModid(linkModid);
        return bean;
    }
}

/*
 * Carries the link fields of a push message and copies them unchanged into a fresh BaseAdBean
 * through toAdBean, so the ad link rules decide what opens on tap.
 */
package com.evmetro.znj.common.jpush;

import com.evmetro.znj.advert.model.BaseAdBean;

/**
 * 推送消息的附加内容：点开后按广告跳转规则打开页面
 */
public class PushItem {
    private String linkType;
    private String linkUrl;
    private int linkModid;
    private String resourceId;
    private String linkTo;

    public BaseAdBean toAdBean() {
        BaseAdBean bean = new BaseAdBean();
        bean.setLinkType(linkType);
        bean.setLinkUrl(linkUrl);
        bean.setLinkModid(linkModid);
        bean.setResourceId(resourceId);
        bean.setLinkTo(linkTo);
        return bean;
    }
}

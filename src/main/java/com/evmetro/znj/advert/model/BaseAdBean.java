/*
 * Holds where an ad leads and which user-behaviour values it reports, and flattens both groups
 * into a Parcel in one fixed field order shared by the parcel constructor and writeToParcel.
 * Subclasses such as AdInfo call both through super and append their own fields after these.
 */
package com.evmetro.znj.advert.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告跳转信息：linkType 1 按 linkModid 跳转原生页面，2 打开 linkUrl
 */
public class BaseAdBean implements Parcelable {
    /**
     * Builds plain BaseAdBean objects; AdInfo declares its own CREATOR, so an AdInfo must be
     * unparceled through that one to keep its title and image.
     */
    public static final Creator<BaseAdBean> CREATOR = new Creator<BaseAdBean>() {
        @Override
        public BaseAdBean createFromParcel(Parcel source) {
            return new BaseAdBean(source);
        }

        @Override
        public BaseAdBean[] newArray(int size) {
            return new BaseAdBean[size];
        }
    };
    /**
     * Held as text, not int, so the link type values arrive and must be compared as strings.
     */
    private String linkType;
    private String linkUrl;
    private int linkModid;
    private String resourceId;
    private String linkTo;
    private String itemcount;
    // 用户行为统计
    private String actionType;
    private int actionId;
    private String actionModule;
    private String actionCode;

    public BaseAdBean() {
    }

    /**
     * Reads ten values in exactly the order writeToParcel writes them, with linkModid and actionId
     * as ints; a new field must go at the same position in both methods.
     */
    protected BaseAdBean(Parcel in) {
        linkType = in.readString();
        linkUrl = in.readString();
        linkModid = in.readInt();
        resourceId = in.readString();
        linkTo = in.readString();
        itemcount = in.readString();
        actionType = in.readString();
        actionId = in.readInt();
        actionModule = in.readString();
        actionCode = in.readString();
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getLinkModid() {
        return linkModid;
    }

    public void setLinkModid(int linkModid) {
        this.linkModid = linkModid;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getLinkTo() {
        return linkTo;
    }

    public void setLinkTo(String linkTo) {
        this.linkTo = linkTo;
    }

    public String getItemcount() {
        return itemcount;
    }

    public void setItemcount(String itemcount) {
        this.itemcount = itemcount;
    }

    public String getActionType() {
        return actionType;
    }

    public int getActionId() {
        return actionId;
    }

    public String getActionModule() {
        return actionModule;
    }

    public String getActionCode() {
        return actionCode;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the format the parcel constructor reads back and subclasses extend,
        // so new fields belong at the end.
        dest.writeString(linkType);
        dest.writeString(linkUrl);
        dest.writeInt(linkModid);
        dest.writeString(resourceId);
        dest.writeString(linkTo);
        dest.writeString(itemcount);
        dest.writeString(actionType);
        dest.writeInt(actionId);
        dest.writeString(actionModule);
        dest.writeString(actionCode);
    }
}

/*
 * Holds the shop name, address, phone and coordinates that the location screen needs, as a
 * Parcelable for intent extras. The coordinates stay strings here and are turned into numbers only
 * on the location screen. Reading from and writing to the Parcel use the same five fields in the
 * same order.
 */
package com.evmetro.znj.locallife.shop.map;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商家地图页的数据：名称、地址、电话、经纬度
 */
public class ShopMapBean implements Parcelable {
    public static final Creator<ShopMapBean> CREATOR = new Creator<ShopMapBean>() {
        @Override
        public ShopMapBean createFromParcel(Parcel source) {
            return new ShopMapBean(source);
        }

        @Override
        public ShopMapBean[] newArray(int size) {
            return new ShopMapBean[size];
        }
    };
    private String shopName;
    private String shopAddr;
    private String shopTell;
    private String latitude;
    private String longitude;

    public ShopMapBean() {
    }

    /**
     * Must read in the same order that writeToParcel writes: name, address, phone, latitude,
     * longitude.
     */
    protected ShopMapBean(Parcel in) {
        shopName = in.readString();
        shopAddr = in.readString();
        shopTell = in.readString();
        latitude = in.readString();
        longitude = in.readString();
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopAddr() {
        return shopAddr;
    }

    public void setShopAddr(String shopAddr) {
        this.shopAddr = shopAddr;
    }

    public String getShopTell() {
        return shopTell;
    }

    public void setShopTell(String shopTell) {
        this.shopTell = shopTell;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this order must be mirrored in the Parcel constructor, or fields will come
        // back shifted.
        dest.writeString(shopName);
        dest.writeString(shopAddr);
        dest.writeString(shopTell);
        dest.writeString(latitude);
        dest.writeString(longitude);
    }
}

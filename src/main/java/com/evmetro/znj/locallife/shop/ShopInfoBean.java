/*
 * Carries a shop's details as one Parcelable so they can travel between screens in a Bundle. The
 * fields are read only through getters, and a few are interpreted: isHidden counts as hidden only
 * when it is 1, and getShopPhoneList falls back to splitting tell. The Parcel constructor and
 * writeToParcel handle the same thirteen fields in the same order.
 */
package com.evmetro.znj.locallife.shop;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家信息
 */
public class ShopInfoBean implements Parcelable {
    /**
     * Rebuilds instances through the Parcel constructor; Android needs this field to read the
     * class back out of a Bundle.
     */
    public static final Creator<ShopInfoBean> CREATOR = new Creator<ShopInfoBean>() {
        @Override
        public ShopInfoBean createFromParcel(Parcel source) {
            return new ShopInfoBean(source);
        }

        @Override
        public ShopInfoBean[] newArray(int size) {
            return new ShopInfoBean[size];
        }
    };
    private int shopId;
    private String shopName;
    private String imgurl;
    private String desc;
    private String address;
    private String tell;
    private List<String> shopPhoneList;
    private String latitude;
    private String longitude;
    /**
     * 店铺是否营业，"0" 为已关闭
     */
    private String enabled;
    /**
     * 1 为隐藏商家信息
     */
    private int isHidden;
    private String shopGoodsNum;
    private String shopGoodsSalseNum;

    public ShopInfoBean() {
    }

    /**
     * Reads must follow the order of writeToParcel exactly, because a Parcel stores no field
     * names; swapping two lines would put one field's value into the other.
     */
    protected ShopInfoBean(Parcel in) {
        shopId = in.readInt();
        shopName = in.readString();
        imgurl = in.readString();
        desc = in.readString();
        address = in.readString();
        tell = in.readString();
        shopPhoneList = in.createStringArrayList();
        latitude = in.readString();
        longitude = in.readString();
        enabled = in.readString();
        isHidden = in.readInt();
        shopGoodsNum = in.readString();
        shopGoodsSalseNum = in.readString();
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getDesc() {
        return desc;
    }

    public String getAddress() {
        return address;
    }

    public String getTell() {
        return tell;
    }

    /**
     * 商家电话：shopPhoneList 为空时用 tell（多个以逗号分隔）
     */
    public List<String> getShopPhoneList() {
        // The fallback runs only when the list is null or empty and tell has non-blank text.
        // Example: tell "123, 456，789" splits on the ASCII comma and the full-width comma into
        // "123", " 456" and "789", which trim to three numbers, while blank pieces such as the gap
        // in ",," are dropped. The built list is new on every call and is never stored, so
        // writeToParcel still writes the original list.
        if ((shopPhoneList == null || shopPhoneList.isEmpty()) && tell != null && !tell.trim().isEmpty()) {
            List<String> phones = new ArrayList<>();
            for (String phone : tell.split("[,，]")) {
                if (!phone.trim().isEmpty()) {
                    phones.add(phone.trim());
                }
            }
            return phones;
        }
        return shopPhoneList;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getEnabled() {
        return enabled;
    }

    /**
     * Any value other than 1, including 0, means the shop is not hidden.
     */
    public boolean isHidden() {
        return isHidden == 1;
    }

    public String getShopGoodsNum() {
        return shopGoodsNum;
    }

    public String getShopGoodsSalseNum() {
        return shopGoodsSalseNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(shopId);
        dest.writeString(shopName);
        dest.writeString(imgurl);
        dest.writeString(desc);
        dest.writeString(address);
        dest.writeString(tell);
        dest.writeStringList(shopPhoneList);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(enabled);
        dest.writeInt(isHidden);
        dest.writeString(shopGoodsNum);
        dest.writeString(shopGoodsSalseNum);
    }
}

/*
 * Address record that is serializable so it can travel in intents and bundles between the address
 * screens. Besides plain accessors, it builds a single display string from the region names and
 * the street detail.
 */
package com.evmetro.znj.mine.address;

import java.io.Serializable;

/**
 * 收货地址
 */
public class AddressItemBean implements Serializable {

    /**
     * Id that the select mode stores as the chosen address.
     */
    private String userAddressId;
    /**
     * 最低位为 1 表示默认地址
     */
    private int isDefault;
    private String name;
    private String mobile;
    /**
     * Numeric ids for the region levels, kept beside the names used for display.
     */
    private int provinceId;
    private int cityId;
    private int areaId;
    private String province;
    private String city;
    private String area;
    private String address;

    public String getUserAddressId() {
        return userAddressId;
    }

    public void setUserAddressId(String userAddressId) {
        this.userAddressId = userAddressId;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * 省市区 + 详细地址
     */
    public String getFullAddress() {
        // Joins the non-null parts with no separator and leaves out city when it equals province.
        // Example: province "X", city "X", area "Y", address "Z" give "XYZ". If every part is
        // null, the result is an empty string.
        StringBuilder builder = new StringBuilder();
        if (province != null) {
            builder.append(province);
        }
        if (city != null && !city.equals(province)) {
            builder.append(city);
        }
        if (area != null) {
            builder.append(area);
        }
        if (address != null) {
            builder.append(address);
        }
        return builder.toString();
    }
}

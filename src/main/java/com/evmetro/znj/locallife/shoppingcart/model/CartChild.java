/*
 * One cart line item as read from data, holding goods, shop, price, stock and bank activity
 * fields, with getters only except for num and checked. checked is transient: a local selection
 * flag that the cart adapter sets, not part of the item's stored data. isAbnormal and
 * getAbnormalReason derive whether the item can be bought from status, stock and num, checking
 * them in the same order.
 */
package com.evmetro.znj.locallife.shoppingcart.model;

import com.evmetro.lib.utils.StringUtils;

/**
 * 购物车中的一件商品
 * status：1 正常，其他为已下架；isBank：1 银行整合活动商品（bankAreaId、bankName、bankCode）
 */
public class CartChild {
    private int cartItemId;
    private int goodsId;
    private int productId;
    private int shopId;
    private String shopName;
    private String goodsName;
    private String thumbnail;
    private String specifications;
    private double price;
    private double originalPrice;
    private int num;
    private int stock;
    private int status;
    private int goodsType;
    private int canUseCoupon;
    private int secondAreaId;
    private int isBank;
    private int bankAreaId;
    private String bankName;
    private String bankCode;
    private String buyPassword;
    /**
     * Selection state for the cart list only; transient keeps it out of Java serialization.
     */
    private transient boolean checked;

    public int getCartItemId() {
        return cartItemId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getProductId() {
        return productId;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getSpecifications() {
        return specifications;
    }

    public double getPrice() {
        return price;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getStock() {
        return stock;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public int getCanUseCoupon() {
        return canUseCoupon;
    }

    public int getSecondAreaId() {
        return secondAreaId;
    }

    /**
     * Only the lowest bit of isBank is tested, so 1 and 3 both count as bank goods while 2 does
     * not.
     */
    public boolean isBank() {
        return (isBank & 1) == 1;
    }

    public int getBankAreaId() {
        return bankAreaId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    /**
     * True when buyPassword is non-empty; the value itself has no getter.
     */
    public boolean hasBuyPassword() {
        return !StringUtils.isEmpty(buyPassword);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * 已下架、售罄或库存不足时不能购买
     */
    public boolean isAbnormal() {
        // Any one of status other than 1, stock of zero or less, or more units in the cart than in
        // stock makes the item unbuyable; e.g. num 5 with stock 3 is abnormal.
        return status != 1 || stock <= 0 || stock < num;
    }

    /**
     * 不能购买的原因
     */
    public String getAbnormalReason() {
        // Checks run in the same order as isAbnormal, so a delisted item reports delisting even if
        // it is also sold out; with num 5 and stock 3 the last line reports 3 left. On a normal
        // item it still returns the low-stock text.
        if (status != 1) {
            return "已下架";
        }
        if (stock <= 0) {
            return "已售罄";
        }
        return "库存不足，仅剩" + stock + "件";
    }
}

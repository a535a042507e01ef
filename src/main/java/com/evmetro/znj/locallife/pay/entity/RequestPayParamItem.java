/*
 * Carries the parameters of one order submission as an immutable value created through the nested
 * Builder. The private constructor copies each Builder field once, so later setter calls don't
 * change an item already built, though the list and map are kept as the same references. type
 * drives the flow: isFromBuyNow covers 1 and 3, isFromShoppingCart covers 2 and 4, and any other
 * value makes both false. getGoodsId reads the first item of the first order for the buy-now case.
 */
package com.evmetro.znj.locallife.pay.entity;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.mine.order.OrderInfo;

import java.util.List;
import java.util.Map;

/**
 * 下单参数
 * type：1 立即购买，2 购物车，3 银行商品立即购买，4 银行商品购物车
 */
public class RequestPayParamItem {
    /**
     * Orders to submit; getGoodsId reads only the first order's first item.
     */
    private final List<OrderInfo> orderInfoList;
    /**
     * Order source from 1 to 4 as in the class comment; a Builder that never calls setType leaves
     * 0, which neither isFromBuyNow nor isFromShoppingCart accepts.
     */
    private final int type;
    private final String code;
    private final String phone;
    private final int addressId;
    private final String couponIds;
    private final String redEnvelopeIds;
    private final String seType;
    private final int payMethodId;
    private final int productId;
    private final int num;
    private final String remark;
    private final String vCode;
    private final String payPassword;
    private final String buyPassword;
    private final String sign;
    private final String zhiyoubaoCredentialsIds;
    private final String zhiyoubaoDate;
    private final String zhiyoubaoLinkJson;
    /**
     * Integer-keyed notes, stored by reference exactly as passed to the Builder.
     */
    private final Map<Integer, String> noteMap;
    private final boolean hasBuyPassword2ShoppingCart;

    /**
     * Private, so build is the only way to create an instance; each field is assigned once from
     * the Builder's current value.
     */
    private RequestPayParamItem(Builder builder) {
        orderInfoList = builder.orderInfoList;
        type = builder.type;
        code = builder.code;
        phone = builder.phone;
        addressId = builder.addressId;
        couponIds = builder.couponIds;
        redEnvelopeIds = builder.redEnvelopeIds;
        seType = builder.seType;
        payMethodId = builder.payMethodId;
        productId = builder.productId;
        num = builder.num;
        remark = builder.remark;
        vCode = builder.vCode;
        payPassword = builder.payPassword;
        buyPassword = builder.buyPassword;
        sign = builder.sign;
        zhiyoubaoCredentialsIds = builder.zhiyoubaoCredentialsIds;
        zhiyoubaoDate = builder.zhiyoubaoDate;
        zhiyoubaoLinkJson = builder.zhiyoubaoLinkJson;
        noteMap = builder.noteMap;
        hasBuyPassword2ShoppingCart = builder.hasBuyPassword2ShoppingCart;
    }

    public List<OrderInfo> getOrderInfoList() {
        return orderInfoList;
    }

    public int getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getPhone() {
        return phone;
    }

    public int getAddressId() {
        return addressId;
    }

    public String getCouponIds() {
        return couponIds;
    }

    public String getRedEnvelopeIds() {
        return redEnvelopeIds;
    }

    public String getSeType() {
        return seType;
    }

    public int getPayMethodId() {
        return payMethodId;
    }

    public int getProductId() {
        return productId;
    }

    public int getNum() {
        return num;
    }

    public String getRemark() {
        return remark;
    }

    public String getvCode() {
        return vCode;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public String getBuyPassword() {
        return buyPassword;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Read without the get prefix, like zhiyoubaoDate and zhiYouBaoLinkJson, so callers use these
     * exact names.
     */
    public String zhiYouBaoCredentialsIds() {
        return zhiyoubaoCredentialsIds;
    }

    public String zhiyoubaoDate() {
        return zhiyoubaoDate;
    }

    public String zhiYouBaoLinkJson() {
        return zhiyoubaoLinkJson;
    }

    public Map<Integer, String> getNoteMap() {
        return noteMap;
    }

    public boolean hasBuyPassword2ShoppingCart() {
        return hasBuyPassword2ShoppingCart;
    }

    /**
     * Types 1 and 3 both count as buy-now; example: type 3 gives true here and false from
     * isFromShoppingCart.
     */
    public boolean isFromBuyNow() {
        return type == 1 || type == 3;
    }

    /**
     * Types 2 and 4; this and isFromBuyNow are never both true.
     */
    public boolean isFromShoppingCart() {
        return type == 2 || type == 4;
    }

    /**
     * 立即购买时的商品 id
     */
    public int getGoodsId() {
        // Returns 0 when there are no orders or the first order has no items, so callers get 0
        // instead of an exception; otherwise the first item's goods id, ignoring any other orders
        // or items.
        if (ListUtils.isEmpty(orderInfoList) || ListUtils.isEmpty(orderInfoList.get(0).getOrderItemList())) {
            return 0;
        }
        return orderInfoList.get(0).getOrderItemList().get(0).getGoodsId();
    }

    /**
     * Mutable builder with one setter per field, each returning this for chaining; anything not
     * set stays 0, null or false in the built item.
     */
    public static class Builder {
        private List<OrderInfo> orderInfoList;
        private int type;
        private String code;
        private String phone;
        private int addressId;
        private String couponIds;
        private String redEnvelopeIds;
        private String seType;
        private int payMethodId;
        private int productId;
        private int num;
        private String remark;
        private String vCode;
        private String payPassword;
        private String buyPassword;
        private String sign;
        private String zhiyoubaoCredentialsIds;
        private String zhiyoubaoDate;
        private String zhiyoubaoLinkJson;
        private Map<Integer, String> noteMap;
        private boolean hasBuyPassword2ShoppingCart;

        public Builder orderInfoList(List<OrderInfo> orderInfoList) {
            this.orderInfoList = orderInfoList;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setCode(String code) {
            this.code = code;
            return this;
        }

        public Builder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder setAddressId(int addressId) {
            this.addressId = addressId;
            return this;
        }

        public Builder setCouponIds(String couponIds) {
            this.couponIds = couponIds;
            return this;
        }

        public Builder setRedEnvelopeIds(String redEnvelopeIds) {
            this.redEnvelopeIds = redEnvelopeIds;
            return this;
        }

        public Builder setSeType(String seType) {
            this.seType = seType;
            return this;
        }

        public Builder setPayMethodId(int payMethodId) {
            this.payMethodId = payMethodId;
            return this;
        }

        public Builder setProductId(int productId) {
            this.productId = productId;
            return this;
        }

        /**
         * Stores num, read back through getNum.
         */
        public Builder setPorudctNum(int num) {
            this.num = num;
            return this;
        }

        public Builder setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        public Builder buyPassword(String buyPassword) {
            this.buyPassword = buyPassword;
            return this;
        }

        public Builder sign(String sign) {
            this.sign = sign;
            return this;
        }

        public Builder zhiyoubaoCredentialsIds(String ids) {
            this.zhiyoubaoCredentialsIds = ids;
            return this;
        }

        public Builder zhiyoubaoDate(String date) {
            this.zhiyoubaoDate = date;
            return this;
        }

        public Builder zhiyoubaoLinkJson(String linkJson) {
            this.zhiyoubaoLinkJson = linkJson;
            return this;
        }

        public Builder noteMap(Map<Integer, String> noteMap) {
            this.noteMap = noteMap;
            return this;
        }

        public Builder hasBuyPassword2ShoppingCart(boolean has) {
            this.hasBuyPassword2ShoppingCart = has;
            return this;
        }

        /**
         * Can be called more than once; each call captures the Builder's current values in a new
         * item.
         */
        public RequestPayParamItem build() {
            return new RequestPayParamItem(this);
        }
    }
}

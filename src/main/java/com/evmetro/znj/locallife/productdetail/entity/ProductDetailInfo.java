/*
 * Product detail entity read from JSON with Gson, extending ProductInfo with coupon, freight,
 * bank-activity, service text, shop and video fields. The specification list arrives as JSON text
 * in specificationItems, and convertStringToStandardList parses it into standardItems.
 * convertProductToOrderList turns a detail plus a chosen specification and quantity into a
 * one-shop, one-item order list, taking prices and ids from the nested default product. Both
 * helpers read the detailInfo argument rather than this object, although
 * convertStringToStandardList writes its result onto this object.
 */
package com.evmetro.znj.locallife.productdetail.entity;

import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.util.Util;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods id, name, goods type and the price getters used by the order conversion come from
 * ProductInfo.
 */
public class ProductDetailInfo extends ProductInfo {

    //对应ProductListItem里的productActivity对象
    private String activityPrefix;
    /**
     * The Java name differs from the JSON key, so the annotation keeps the mapping when the field
     * is renamed.
     */
    @SerializedName("isQiangGouRemind")
    private int isRushPurchaseRemind;   //商品预约提醒

    /**
     * Read from the JSON key "defaultProduct"; the order conversion needs it non-null for
     * thumbnail, product id and prices.
     */
    @SerializedName("defaultProduct")
    private ProductInfo defaultProductInfo;  //同步商品时,只是没有进行规格选择时

    //以上字段外 其它字段和ProductListItem相同

    private int canUseCoupon;   //可否使用优惠券

    /**
     * Held as a double even though the unit is fen, so callers divide by 100 themselves when
     * showing yuan.
     */
    private double freightPrice;    //运费, 单位分

    private double freePrice;       //包邮价,单位分

    private int hasCoupon;  //0表示没有优惠券，1表示有优惠券

    private String couponName; //多件商品才有，优惠券名称。

    /**
     * Filled from the JSON key "detail".
     */
    @SerializedName("detail")
    private String detailStr; //商品详情

    /**
     * Not fed by a JSON key of its own in the shown code; it is set by convertStringToStandardList
     * from specificationItems.
     */
    private List<StandardItem> standardItems;

    //后台用于录入银行特殊编码返回的字段
    private int isBank; //是否是银行整合活动商品  ( 0 不是 1 是)
    private int bankAreaId; //银行整合活动商品用户id
    private String bankDisplay; //银行整合活动商品中的排列编码
    private String bankCode; //银行整合活动商品中的银行编码

    /**
     * Raw JSON text of the specification array, parsed on demand rather than held as objects.
     */
    private String specificationItems;

    private String expiryDate;

    private String usableRange; //1，部分店片区街道可使用(11,22)

    private String reserveInformation;  //3，到店自行消费

    private String usageRule;   //4，无规则

    private String deliveryArea;    //5，配送区域

    private String warmPrompt;  //6，温馨提示

    private int secondAreaId;       //二级管理地区id

    private int shopId;

    private String shopName;

    private String videoUrl;     //商品视频

    private int videoSecond;     //视频时长

    private String secondAreaName;//二级管理区域名称

    public int getCanUseCoupon() {
        return canUseCoupon;
    }

    public void setCanUseCoupon(int canUseCoupon) {
        this.canUseCoupon = canUseCoupon;
    }

    public double getFreightPrice() {
        return freightPrice;
    }

    public void setFreightPrice(double freightPrice) {
        this.freightPrice = freightPrice;
    }

    public double getFreePrice() {
        return freePrice;
    }

    public void setFreePrice(double freePrice) {
        this.freePrice = freePrice;
    }

    public ProductInfo getDefaultProductInfo() {
        return defaultProductInfo;
    }

    public void setDefaultProductInfo(ProductInfo defaultProductInfo) {
        this.defaultProductInfo = defaultProductInfo;
    }

    public int getHasCoupon() {
        return hasCoupon;
    }

    public void setHasCoupon(int hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getDetailStr() {
        return detailStr;
    }

    public void setDetailStr(String detailStr) {
        this.detailStr = detailStr;
    }

    public List<StandardItem> getStandardItems() {
        return standardItems;
    }

    public void setStandardItems(List<StandardItem> standardItems) {
        this.standardItems = standardItems;
    }

    public int getIsBank() {
        return isBank;
    }

    public void setIsBank(int isBank) {
        this.isBank = isBank;
    }

    public int getBankAreaId() {
        return bankAreaId;
    }

    public void setBankAreaId(int bankAreaId) {
        this.bankAreaId = bankAreaId;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankDisplay() {
        return bankDisplay;
    }

    public void setBankDisplay(String bankDisplay) {
        this.bankDisplay = bankDisplay;
    }

    public String getSpecificationItems() {
        return specificationItems;
    }

    public void setSpecificationItems(String specificationItems) {
        this.specificationItems = specificationItems;
    }

    /**
     * Returned exactly as received under "isQiangGouRemind", with no range check.
     */
    public int getIsRushPurchaseRemind() {
        return isRushPurchaseRemind;
    }

    public void setIsRushPurchaseRemind ( int isRushPurchase ) {
        this.isRushPurchaseRemind = isRushPurchase;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getUsableRange() {
        return usableRange;
    }

    public void setUsableRange(String usableRange) {
        this.usableRange = usableRange;
    }

    public String getReserveInformation() {
        return reserveInformation;
    }

    public void setReserveInformation(String reserveInformation) {
        this.reserveInformation = reserveInformation;
    }

    public String getUsageRule() {
        return usageRule;
    }

    public void setUsageRule(String usageRule) {
        this.usageRule = usageRule;
    }

    public String getDeliveryArea() {
        return deliveryArea;
    }

    public void setDeliveryArea(String deliveryArea) {
        this.deliveryArea = deliveryArea;
    }

    public String getWarmPrompt() {
        return warmPrompt;
    }

    public void setWarmPrompt(String warmPrompt) {
        this.warmPrompt = warmPrompt;
    }

    public int getSecondAreaId() {
        return secondAreaId;
    }

    public void setSecondAreaId(int secondAreaId) {
        this.secondAreaId = secondAreaId;
    }

    public String getActivityPrefix() {
        return activityPrefix;
    }

    public void setActivityPrefix(String activityPrefix) {
        this.activityPrefix = activityPrefix;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getVideoSecond() {
        return videoSecond;
    }

    public void setVideoSecond(int videoSecond) {
        this.videoSecond = videoSecond;
    }

    public String getSecondAreaName() {
        return secondAreaName;
    }

    public void setSecondAreaName(String secondAreaName) {
        this.secondAreaName = secondAreaName;
    }

    /**
     * Parses detailInfo's specificationItems as a JSON array of StandardItem through
     * Util.convertJsonToObject. The TypeToken keeps the List element type, which a plain
     * List.class would lose. The unchecked cast stores whatever Util returns, including for empty
     * or malformed text. Passing another detail reads that detail's text but stores the list on
     * this object.
     */
    public void convertStringToStandardList(ProductDetailInfo detailInfo) {
        setStandardItems((List<StandardItem>)
                Util.convertJsonToObject(detailInfo.getSpecificationItems(), new TypeToken<List<StandardItem>>() {}.getType()));
    }

    /**
     * Returns a list with one OrderInfo for detailInfo's shop, holding one OrderItem of num units
     * with the given specifications text. For example, num 3 yields [OrderInfo{shopId, shopName,
     * items:[OrderItem{num:3, productId and prices from defaultProduct}]}]. Thumbnail, product id,
     * original price and current price come from the default product; the other values come from
     * detailInfo itself.
     */
    public ArrayList<OrderInfo> convertProductToOrderList(ProductDetailInfo detailInfo, String specifications, int num) {
        ArrayList<OrderInfo> infoList = new ArrayList<>();
        OrderInfo orderInfo = new OrderInfo();
        OrderItem orderItem = null;
        List<OrderItem> orderItemList = null;
        // Any exception in the filling steps, such as a missing default product, is printed and an
        // empty list is returned, so callers must handle an empty result.
        try {
            orderInfo.setShopName(detailInfo.getShopName());
            orderInfo.setShopId(detailInfo.getShopId());
            orderItemList = new ArrayList<>();
            orderItem = new OrderItem();
            ProductInfo defaultProductInfo = detailInfo.getDefaultProductInfo();
            orderItem.setGoodsId(detailInfo.getGoodsId());
            orderItem.setGoodsName(detailInfo.getName());
            orderItem.setThumbnail(defaultProductInfo.getThumbnail());
            orderItem.setNum(num);
            orderItem.setGoodsType(detailInfo.getGoodsType());
            orderItem.setProductId(defaultProductInfo.getProductId());
            orderItem.setOriginalPrice(defaultProductInfo.getOriginalPrice());
            orderItem.setProductPrice(defaultProductInfo.getPrice());
            orderItem.setSpecifications(specifications);
            orderItem.setCanUseCoupon(detailInfo.getCanUseCoupon());
            //订单使用了银行或学校的id，传入服务器
            orderItem.setSecondAreaId(detailInfo.getSecondAreaId());
            // The bank activity's area id is what goes to the order item's areaId.
            orderItem.setAreaId(detailInfo.getBankAreaId());
        } catch (Exception e) {
            e.printStackTrace();
            return infoList;
        }
        // Reached only when every step succeeded, so the result holds either one fully filled
        // order or nothing at all.
        orderItemList.add(orderItem);
        orderInfo.setOrderItemList(orderItemList);
        infoList.add(orderInfo);
        return infoList;
    }
}

/*
 * Holds one product as decoded from JSON by Gson and passed between Android components as a
 * Parcelable, and derives display data from its raw fields. The string fields labelNames, imgUrl
 * and specificationString are kept raw and turned into lists or label maps only on demand.
 * getLabelList and getImageUrls parse on every call, while convertStandardStrToLabel must run
 * before the selected-standard map holds anything. The 0/1 flag fields are read as booleans by the
 * is... methods. Only part of the fields travel through writeToParcel and the Parcel constructor,
 * and those two must keep the same order.
 */
package com.evmetro.znj.locallife.productdetail.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProductInfo implements Parcelable {
    /**
     * Starts at -1 so that getLabelList adds no level label until a positive level is set; Gson
     * keeps this initial value when the JSON has no userLevel key, because the no-arg constructor
     * runs first.
     */
    private int userLevel = -1;
    /**
     * Maps a specification code to its Label, and LinkedHashMap keeps the codes in the order they
     * first appear. Starts empty and is replaced only by convertStandardStrToLabel.
     */
    private Map<String, Label> selectedStandardMap = new LinkedHashMap<>();
    private int goodsId;
    /**
     * The JSON key id fills productId, while goodsId has no serialized name and so is read from a
     * goodsId key.
     */
    @SerializedName("id")
    private int productId;
    private String name;
    @SerializedName("catId")
    private int catId;
    @SerializedName("type")
    private int goodsType;
    /**
     * Filled from the JSON key title, not desc.
     */
    @SerializedName("title")
    private String desc;
    private String thumbnail;
    private double price;
    /**
     * Filled from the JSON key marketPrice.
     */
    @SerializedName("marketPrice")
    private double originalPrice;
    private int stock;
    private int salenum;
    /**
     * Raw label text with no getter; getLabelList parses it on every call, so a value set through
     * setLabelNames shows on the next call.
     */
    private String labelNames;
    /**
     * Raw specification text; convertStandardStrToLabel describes the format it expects.
     */
    private String specificationString;
    private int status;
    private int systemTime;
    private int startTime;
    private int endTime;
    /**
     * Raw image text, parsed by getImageUrls with the same parser as labelNames.
     */
    private String imgUrl;

    @SerializedName("showMarketPrice")
    private int showOriginalPrice; //是否显示原价 1-隐藏 0-显示
    private int showStock; //是否显示商品库存 1-隐藏 0-显示
    private int showSellnum; //是否显示商品销量 1-隐藏 0-显示
    private String buyPassword; //是否需要密码购买 0 否 1 密码，如果密码为1 此处存储支付密码
    private String plaintextPassword; //支付密码原文
    private int canBackgoods; //1可以（7天无忧） 0 不可以
    private int canExpireback; //临期退款 1可以 0不可以
    private int canExpirebackAuto; //1自动退款 0 非自动退款
    private int isZhiyoubao; //1 支优宝商品 0 非支优宝

    private int firstStock; //秒杀首次库存
    private int isZhiyoubaoRealname; //1 需要认证0 不需要
    private boolean isSelected;
    private String unUsableWeek;//不可用时间星期
    private String unUsableDate;//不可用时间日期

    public ProductInfo() {
    }

    /**
     * True only for the exact value 1, so the unset 0 and any other value count as false.
     */
    public boolean isZhiYouBaoGoods() {
        return isZhiyoubao == 1;
    }

    public boolean isZhiYouBaoRealName() {
        return isZhiyoubaoRealname == 1;
    }

    public String getUnUsableWeek() {
        return unUsableWeek;
    }

    public String getUnUsableDate() {
        return unUsableDate;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getShowOriginalPrice() {
        return showOriginalPrice;
    }

    public void setShowOriginalPrice(int showOriginalPrice) {
        this.showOriginalPrice = showOriginalPrice;
    }

    public int getShowStock() {
        return showStock;
    }

    public void setShowStock(int showStock) {
        this.showStock = showStock;
    }

    public int getShowSellnum() {
        return showSellnum;
    }

    public void setShowSellnum(int showSellnum) {
        this.showSellnum = showSellnum;
    }

    public int getCanBackgoods() {
        return canBackgoods;
    }

    public void setCanBackgoods(int canBackgoods) {
        this.canBackgoods = canBackgoods;
    }

    public int getCanExpireback() {
        return canExpireback;
    }

    public void setCanExpireback(int canExpireback) {
        this.canExpireback = canExpireback;
    }

    public int getCanExpirebackAuto() {
        return canExpirebackAuto;
    }

    public void setCanExpirebackAuto(int canExpirebackAuto) {
        this.canExpirebackAuto = canExpirebackAuto;
    }

    public String getBuyPassword() {
        return buyPassword;
    }

    public void setBuyPassword(String buyPassword) {
        this.buyPassword = buyPassword;
    }

    public String getPlaintextPassword() {
        return plaintextPassword;
    }

    public void setPlaintextPassword(String plaintextPassword) {
        this.plaintextPassword = plaintextPassword;
    }

    public int getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(int systemTime) {
        this.systemTime = systemTime;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public String getSpecificationString() {
        return specificationString;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getSalenum() {
        return salenum;
    }

    public void setSalenum(int salenum) {
        this.salenum = salenum;
    }

    public void setLabelNames(String labelNames) {
        this.labelNames = labelNames;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns the live map, not a copy, so a caller that adds or removes entries changes this
     * object's selection.
     */
    public Map<String, Label> getSelectedStandardMap() {
        return selectedStandardMap;
    }

    /**
     * Private, so the map is replaced only through convertStandardStrToLabel.
     */
    private void setSelectedStandardMap(Map<String, Label> selectedStandardMap) {
        this.selectedStandardMap = selectedStandardMap;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * Tests only the lowest bit: 0 shows the stock, 1 hides it, and 2 (binary 10) still shows it
     * because its low bit is clear.
     */
    public boolean isShowStock() {
        return (showStock & 0x01) != 0x01;
    }

    /**
     * Same low-bit rule as isShowStock, applied to showOriginalPrice.
     */
    public boolean isShowOriginalPrice() {
        return (showOriginalPrice & 0x01) != 0x01;
    }

    /**
     * Same low-bit rule as isShowStock, applied to showSellnum.
     */
    public boolean isShowSalesNum() {
        return (showSellnum & 0x01) != 0x01;
    }

    /**
     * Builds a new list on every call, with an optional level label first and then one label per
     * parsed name. For example, userLevel 3 with parsed names A and B gives LV3, A, B. With
     * userLevel at -1 or 0, only A and B are returned.
     */
    public List<Label> getLabelList() {
        List<String> labelList = Util.parserStr(labelNames);
        List<Label> productLabels = new ArrayList<>();
        // Only positive levels get a label, so both the initial -1 and 0 are skipped.
        if (userLevel > 0) {
            Label.Builder builder = new Label.Builder("LV"+userLevel);
            // The level label uses the green fill and the name labels below use the yellow fill;
            // every label is marked required.
            builder.defaultFillColor(R.color.color_99cc33_green);
            builder.isRequired(true);
            productLabels.add(builder.build());
        }
        //标签list
        for (String label : labelList) {
            Label.Builder builder = new Label.Builder(label);
            builder.defaultFillColor(R.color.color_ff9900_yellow);
            builder.isRequired(true);
            productLabels.add(builder.build());
        }
        return productLabels;
    }

    /**
     * Parses the given product's specificationString, which need not be this object's, and stores
     * the result as this object's selected-standard map. Each underscore-separated segment must
     * split on hyphens into exactly five parts. Part 0 is ignored, 1 is the category, 2 the
     * numeric id, 3 the label text and 4 the code used as the map key. For example,
     * a-Color-12-Red-c1_b-Size-7-L-s2 yields keys c1 and s2.
     */
    public void convertStandardStrToLabel(ProductInfo productInfo) {
        // This and the early return below leave the current map untouched rather than clearing it.
        if (productInfo == null) {
            return;
        }

        String standardStr = productInfo.getSpecificationString();
        if (StringUtils.isEmpty(standardStr)) {
            return;
        }
        Map<String, Label> standardLabelMap = new LinkedHashMap<>();
        String[] standardArr = standardStr.split("_");
        if (standardArr == null) {
            return;
        }
        for (String temp : standardArr) {
            try {
                String[] standardInfoArr = temp.split("-");
                // A segment with more or fewer than five parts, such as one whose value itself
                // contains a hyphen, is dropped without an error.
                if (standardInfoArr.length == 5) {
                    String code = standardInfoArr[4];
                    // A non-numeric id throws NumberFormatException; the catch skips that segment
                    // and the loop continues.
                    int id = Integer.valueOf(standardInfoArr[2]);
                    Label label = new Label.Builder(standardInfoArr[3]).category(standardInfoArr[1]).code(code).id(id).build();
                    // A repeated code replaces the earlier label but keeps the position where that
                    // code was first inserted.
                    standardLabelMap.put(code, label);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Replaces the map even when no segment was valid, which leaves an empty selection.
        setSelectedStandardMap(standardLabelMap);
    }

    /**
     * Parses imgUrl on every call and does not cache the list.
     */
    public List<String> getImageUrls() {
        return Util.parserStr(imgUrl);
    }

    public int getFirstStock() { return firstStock; }

    public void setFirstStock(int firstStock) { this.firstStock = firstStock; }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Writes only part of the fields. Not sent are status, the three show flags,
     * plaintextPassword, firstStock, isZhiyoubao, isZhiyoubaoRealname, isSelected, unUsableWeek,
     * unUsableDate and selectedStandardMap, so a copy read back holds their initial values
     * instead.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the read order in the Parcel constructor exactly, so a new
        // field has to go at the same position in both.
        parcel.writeInt(goodsId);
        parcel.writeInt(productId);
        parcel.writeString(name);
        parcel.writeInt(catId);
        parcel.writeInt(goodsType);
        parcel.writeString(desc);
        parcel.writeString(thumbnail);
        parcel.writeDouble(price);
        parcel.writeDouble(originalPrice);
        parcel.writeInt(stock);
        parcel.writeInt(salenum);
        parcel.writeString(labelNames);
        parcel.writeInt(userLevel);
        parcel.writeString(imgUrl);
        parcel.writeInt(canBackgoods);
        parcel.writeInt(canExpireback);
        parcel.writeInt(canExpirebackAuto);
        parcel.writeString(buyPassword);
        parcel.writeInt(systemTime);
        parcel.writeInt(startTime);
        parcel.writeInt(endTime);
        parcel.writeString(specificationString);
    }

    /**
     * Reads in the exact order writeToParcel wrote. Field initializers still run first, so the
     * copy has an empty selected-standard map and its show flags are 0, which makes every isShow
     * method return true.
     */
    protected ProductInfo(Parcel in) {
        goodsId = in.readInt();
        productId = in.readInt();
        name = in.readString();
        catId = in.readInt();
        goodsType = in.readInt();
        desc = in.readString();
        thumbnail = in.readString();
        price = in.readDouble();
        originalPrice = in.readDouble();
        stock = in.readInt();
        salenum = in.readInt();
        labelNames = in.readString();
        userLevel = in.readInt();
        imgUrl = in.readString();
        canBackgoods = in.readInt();
        canExpireback = in.readInt();
        canExpirebackAuto = in.readInt();
        buyPassword = in.readString();
        systemTime = in.readInt();
        startTime = in.readInt();
        endTime = in.readInt();
        specificationString = in.readString();
    }

    /**
     * Android rebuilds instances and arrays from a Parcel through this public static CREATOR
     * field, so its name and modifiers must stay as they are.
     */
    public static final Creator<ProductInfo> CREATOR = new Creator<ProductInfo>() {
        @Override
        public ProductInfo createFromParcel(Parcel in) {
            return new ProductInfo(in);
        }

        @Override
        public ProductInfo[] newArray(int size) {
            return new ProductInfo[size];
        }
    };
}

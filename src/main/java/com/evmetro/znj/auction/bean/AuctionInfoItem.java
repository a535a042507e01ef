/*
 * Carries one auction item between screens as a Parcelable under key_auction_detail. The parcel
 * constructor reads, and writeToParcel writes, the same 28 fields in one fixed order, so both must
 * change together. Prices and balances are doubles and times are seconds, which is why the detail
 * presenter divides server milliseconds by 1000 before handing them to the view.
 */
package com.evmetro.znj.auction.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 拍卖商品：竞买（出价保密，按均价成交）与增价拍共用。时间均为秒；money 为我的出价（0 未出价）
 */
public class AuctionInfoItem implements Parcelable {
    public static final Creator<AuctionInfoItem> CREATOR = new Creator<AuctionInfoItem>() {
        @Override
        public AuctionInfoItem createFromParcel(Parcel source) {
            return new AuctionInfoItem(source);
        }

        @Override
        public AuctionInfoItem[] newArray(int size) {
            return new AuctionInfoItem[size];
        }
    };
    /**
     * Sent as auctionId by both offer screens.
     */
    private int id;
    /**
     * Used for the share link and the offer permission check rather than the auction id.
     */
    private int productId;
    private String title;
    /**
     * May hold several URLs joined by commas; sharing uses the text before the first comma.
     */
    private String imgUrl;
    private String videoUrl;
    /**
     * Video length in seconds, shown on the carousel's video page.
     */
    private long videoSecond;
    private String detail;
    private int auctionOfferNumManual;
    private int auctionClickNumManual;
    private int stock;
    private long startTime;
    private long auctionEndTime;
    private double money;
    private double avgPrice;
    /**
     * Lowest accepted sealed bid, and the rise-auction base when currentPrice is not positive.
     */
    private double startPrice;
    /**
     * Rise-auction price to beat; a value of 0 or less makes the rise order screen use startPrice
     * instead.
     */
    private double currentPrice;
    /**
     * Added to the offer for the total on the payment screen; its row is hidden when not positive.
     */
    private double fee;
    /**
     * Account balance shown as available money before paying.
     */
    private double userMoney;
    /**
     * Quick-add increments for the rise order screen; reads back as null if null was written.
     */
    private List<Double> addPriceList;
    private String rule;
    /**
     * HTML shown by the rise description screen.
     */
    private String description;
    private String shopName;
    private String shopLogo;
    private String shopAddress;
    private String shopPhone;
    private String shopIntro;
    private double latitude;
    private double longitude;

    public AuctionInfoItem() {
    }

    protected AuctionInfoItem(Parcel in) {
        id = in.readInt();
        productId = in.readInt();
        title = in.readString();
        imgUrl = in.readString();
        videoUrl = in.readString();
        videoSecond = in.readLong();
        detail = in.readString();
        auctionOfferNumManual = in.readInt();
        auctionClickNumManual = in.readInt();
        stock = in.readInt();
        startTime = in.readLong();
        auctionEndTime = in.readLong();
        money = in.readDouble();
        avgPrice = in.readDouble();
        startPrice = in.readDouble();
        currentPrice = in.readDouble();
        fee = in.readDouble();
        userMoney = in.readDouble();
        // writeList stores each Double with its type, so the Double class loader is enough to read
        // them back; a list written as null reads back as null.
        addPriceList = (List<Double>) in.readArrayList(Double.class.getClassLoader());
        rule = in.readString();
        description = in.readString();
        shopName = in.readString();
        shopLogo = in.readString();
        shopAddress = in.readString();
        shopPhone = in.readString();
        shopIntro = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public int getId() {
        return id;
    }

    public int getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public long getVideoSecond() {
        return videoSecond;
    }

    public String getDetail() {
        return detail;
    }

    public int getAuctionOfferNumManual() {
        return auctionOfferNumManual;
    }

    public int getAuctionClickNumManual() {
        return auctionClickNumManual;
    }

    public int getStock() {
        return stock;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getAuctionEndTime() {
        return auctionEndTime;
    }

    public double getMoney() {
        return money;
    }

    public double getAvgPrice() {
        return avgPrice;
    }

    public double getStartPrice() {
        return startPrice;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public double getFee() {
        return fee;
    }

    public double getUserMoney() {
        return userMoney;
    }

    public List<Double> getAddPriceList() {
        return addPriceList;
    }

    public String getRule() {
        return rule;
    }

    public String getDescription() {
        return description;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public String getShopIntro() {
        return shopIntro;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no field names, so any new field must be written here at the same position it
        // is read in the parcel constructor.
        dest.writeInt(id);
        dest.writeInt(productId);
        dest.writeString(title);
        dest.writeString(imgUrl);
        dest.writeString(videoUrl);
        dest.writeLong(videoSecond);
        dest.writeString(detail);
        dest.writeInt(auctionOfferNumManual);
        dest.writeInt(auctionClickNumManual);
        dest.writeInt(stock);
        dest.writeLong(startTime);
        dest.writeLong(auctionEndTime);
        dest.writeDouble(money);
        dest.writeDouble(avgPrice);
        dest.writeDouble(startPrice);
        dest.writeDouble(currentPrice);
        dest.writeDouble(fee);
        dest.writeDouble(userMoney);
        dest.writeList(addPriceList);
        dest.writeString(rule);
        dest.writeString(description);
        dest.writeString(shopName);
        dest.writeString(shopLogo);
        dest.writeString(shopAddress);
        dest.writeString(shopPhone);
        dest.writeString(shopIntro);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
}

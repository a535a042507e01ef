/*
 * Read-only row of the after-sales list. applyTime is kept as a raw long and is formatted only on
 * demand by getApplyTimeStr. status carries the codes that ReturnGoodsStatusLayout turns into text
 * and buttons.
 */
package com.evmetro.znj.mine.order.aftersales;

import com.evmetro.lib.utils.TimeUtils;

/**
 * 售后（退货退款）列表中的一条申请
 */
public class ReturnGoodsInfo {
    private int refundId;
    private int orderId;
    private int goodsType;
    private String goodsName;
    private String thumbnail;
    private double refundAmount;
    private long applyTime;
    private int status;

    public int getRefundId() {
        return refundId;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public int getStatus() {
        return status;
    }

    public String getApplyTimeStr() {
        // Formats anew on every call, passing the long as its decimal string; the time unit is
        // whatever TimeUtils.formatTime expects.
        return TimeUtils.formatTime(String.valueOf(applyTime), "yyyy-MM-dd HH:mm");
    }
}

/*
 * Balance refund record shown by the refund list and detail screens. statusName is displayed as
 * given, not mapped from status. A null bankName makes the detail show the original-path text, and
 * a finishTime of 0 hides the arrival time.
 */
package com.evmetro.znj.mine.refund;

/**
 * 余额退款（提现）；status：0 处理中，1 已到账，2 失败。时间为秒
 */
public class RefundBean {

    private int id;
    private double amount;
    private int status;
    private String statusName;
    private String bankName;
    private String cardNo;
    private String remark;
    private long addTime;
    private long finishTime;

    public int getId() {
        return id;
    }

    public double getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getRemark() {
        return remark;
    }

    public long getAddTime() {
        return addTime;
    }

    public long getFinishTime() {
        return finishTime;
    }
}

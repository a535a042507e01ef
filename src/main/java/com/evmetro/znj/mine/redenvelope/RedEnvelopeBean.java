/*
 * Red envelope record, Serializable so that a picked one can be returned in an Intent extra. A
 * minAmount above 0 is read as a spend threshold, and status 1 or 2 adds the list's used or
 * expired suffix.
 */
package com.evmetro.znj.mine.redenvelope;

import java.io.Serializable;

/**
 * 红包；status：0 未使用，1 已使用，2 已过期。时间为秒
 */
public class RedEnvelopeBean implements Serializable {

    private int id;
    private String name;
    private double amount;
    private double minAmount;
    private long beginTime;
    private long endTime;
    private int status;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getAmount() {
        return amount;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getStatus() {
        return status;
    }
}

/*
 * Holds one parcel's tracking, readable only through getters: the company, the express number, the
 * goods name, the thumbnail and the trace steps. Trace holds one step's time and text.
 */
package com.evmetro.znj.mine.order.logistics;

import java.util.List;

/**
 * 一个包裹的物流：快递公司、运单号与跟踪记录（新的在前）
 */
public class LogisticsInfo {
    private String expressName;
    private String expressNo;
    private String goodsName;
    private String thumbnail;
    /**
     * Can be null or empty; callers check with ListUtils.isEmpty before reading it.
     */
    private List<Trace> traces;

    public String getExpressName() {
        return expressName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public List<Trace> getTraces() {
        return traces;
    }

    /**
     * One tracking step: when it happened and its description text.
     */
    public static class Trace {
        private String time;
        private String context;

        public String getTime() {
            return time;
        }

        public String getContext() {
            return context;
        }
    }
}

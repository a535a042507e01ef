/*
 * Plain mutable holder for one return request: the order item id, the quantity, the reason and the
 * explanation. Every field, the quantity included, is a String with a plain getter and setter, and
 * nothing is validated or converted here.
 */
package com.evmetro.znj.mine.returngoods.bean;

/**
 * 退货申请：订单项、数量、原因与说明
 */
public class RegoodsInfoBean {

    private String orderItemId;
    private String num;
    private String reasonSended;
    private String explain;

    public String getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getReasonSended() {
        return reasonSended;
    }

    public void setReasonSended(String reasonSended) {
        this.reasonSended = reasonSended;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }
}

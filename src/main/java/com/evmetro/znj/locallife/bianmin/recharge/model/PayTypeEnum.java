/*
 * Gives each payment kind an int code. Water, Electric and Gas use 1 to 3, the codes that
 * BianminActivity passes to the utility screen.
 */
package com.evmetro.znj.locallife.bianmin.recharge.model;

/**
 * 便民缴费类型，nativeInt 为页面间传递的类型值（水费 1、电费 2、燃气费 3 与缴费页一致）
 */
public enum PayTypeEnum {
    Water(1),
    Electric(2),
    Gas(3),
    Mobile(4);

    private final int nativeInt;

    PayTypeEnum(int nativeInt) {
        this.nativeInt = nativeInt;
    }

    public int getNativeInt() {
        return nativeInt;
    }
}

// Stand-in for the UnionPay SDK (billing): answer codes of a phone-pay (SE) query.
package com.unionpay;

public class UPSEInfoResp {

    public static final int SUCCESS = 0;
    public static final int PARAM_ERROR = -3;
}

/*
 * Unchecked exception that the payment streams fail with. It carries an int result code: the
 * one-argument constructor leaves PAY_FAIL (-1), while callbacks compare reports against the
 * success codes 0 and 1.
 */
package com.lorverio.lib.mmpay;

public class MMPayException extends RuntimeException {

    public static final int PAY_FAIL = -1;
    public static final int PAY_CANCEL = 1300;//用户取消支付
    public static final int UNION_WECAHT_PAY_CODE_OK = 0;
    public static final int BANK_H5_PAY_CODE_OK = 1;

    int resultCode = PAY_FAIL;

    public MMPayException(int resultCode, String msg) {
        super(msg);
        this.resultCode = resultCode;
    }

    public MMPayException(String msg) {
        super(msg);
    }

    public int getResultCode() {
        return resultCode;
    }
}

/*
 * Loads the payment result for one parent order and hands it to the view. getData builds a request
 * holding only the parent order number and sends it through PayRequest with retry. It registers
 * the subscription with addSubscribe so the base presenter holds it, and each emitted result goes
 * straight to showResponseInfo.
 */
package com.evmetro.znj.mine.order.detail.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.pay.PayRequest;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.util.RxUtil;

public class PaySuccessPresenter extends RxPresenter {

    private final PaySuccessContract.View mView;
    private final String parentOrderSn;
    private final PayRequest mPayRequest = new PayRequest();

    public PaySuccessPresenter(PaySuccessContract.View view, String parentOrderSn) {
        mView = view;
        this.parentOrderSn = parentOrderSn;
    }

    @Override
    public void getData() {
        // The query object carries only the parent order number given to the constructor.
        ResponseOrderInfo info = new ResponseOrderInfo();
        info.setParentOrderSn(parentOrderSn);
        addSubscribe(mPayRequest.queryPayResultData(info)
                .compose(RxUtil.<ResponseOrderInfo>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<ResponseOrderInfo>(mView) {
                    @Override
                    public void onNext(ResponseOrderInfo responseOrderInfo) {
                        mView.showResponseInfo(responseOrderInfo);
                    }
                }));
    }
}

/*
 * Builds the shared order requests (detail, delete and cancel) as Observables for subclasses to
 * subscribe to. Each one calls mUserService with the same service name, unwraps the JSON envelope
 * through RxUtil, and then applies the retry transformer. Nothing is sent until a caller
 * subscribes.
 */
package com.evmetro.znj.mine.order.detail.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.http.ResponseWithServerTime;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.order.OrderDetailInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * 订单的公共请求：详情、删除、取消
 */
public class OrderPresenter extends RxPresenter {

    /**
     * Passed as the first argument of every request in this class.
     */
    private static final String SERVICE_ORDER = "gdmmOrder";

    /**
     * Shared by subclasses, which reach the same service instance through this field.
     */
    protected final UserService mUserService = RetrofitManager.getInstance().getUserService();

    /**
     * 订单详情，连同服务器时间（用于待付款倒计时）
     */
    protected Observable<ResponseWithServerTime> getOrderDetail(int orderId) {
        return mUserService.getOrderDetail(SERVICE_ORDER, orderId)
                .map(new Function<JsonCallback<OrderDetailInfo>, ResponseWithServerTime>() {
                    @Override
                    public ResponseWithServerTime apply(JsonCallback<OrderDetailInfo> callback) throws Exception {
                        // Unwraps the envelope to its payload, while the raw callback is kept so
                        // its server time can be paired with the result.
                        OrderDetailInfo info = RxUtil.<OrderDetailInfo>transformerJson().apply(callback);
                        return new ResponseWithServerTime<>(info, callback.getServerTime());
                    }
                })
                .compose(RxUtil.<ResponseWithServerTime>transformerRetryWhen());
    }

    /**
     * Emits whatever Boolean transformerBaseJson maps the delete response to.
     */
    protected Observable<Boolean> deteleOrderByOrderId(int orderId) {
        return mUserService.deleteOrder(SERVICE_ORDER, orderId)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen());
    }

    protected Observable<BaseJsonCallback> cancelOrder(String orderId) {
        return mUserService.cancelOrder(SERVICE_ORDER, "cancel", orderId)
                .map(new Function<BaseJsonCallback, BaseJsonCallback>() {
                    @Override
                    public BaseJsonCallback apply(BaseJsonCallback callback) throws Exception {
                        // The return value is dropped and the unchanged callback is emitted, so
                        // subscribers get the full BaseJsonCallback rather than the mapped value.
                        RxUtil.transformerBaseJson().apply(callback);
                        return callback;
                    }
                })
                .compose(RxUtil.<BaseJsonCallback>transformerRetryWhen());
    }
}

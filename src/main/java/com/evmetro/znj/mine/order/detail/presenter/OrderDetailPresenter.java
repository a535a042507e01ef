/*
 * Drives an order detail screen: it loads the order and runs the delete, cancel, confirm-receipt
 * and pay requests. Each request is registered through addSubscribe, shows the view's loading
 * indicator and reports its result through the view contract. The confirm dialogs act on the
 * orderId field given at construction, while deleteOrder and pay act on the id passed to them.
 * Paying first fetches online payment parameters, then hands them to the MMPay client on the main
 * thread, then opens one of two success screens. The call-the-shop dialog lists phone numbers and
 * asks for call permission before dialing the tapped one.
 */
package com.evmetro.znj.mine.order.detail.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.dialog.OnItemClickListener;
import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.ResponseWithServerTime;
import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.pay.PayRequest;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.mine.order.OrderDetailInfo;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.lorverio.lib.mmpay.MMPay;
import com.lorverio.lib.mmpay.MMPayException;
import com.lorverio.lib.mmpay.PayRequestParams;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.List;

public class OrderDetailPresenter extends OrderPresenter implements OrderDetailContract.Presenter {
    /**
     * Kept for the presenter's whole life: it builds the MMPay client, and tellItemListener uses
     * it to request permission and start the call activity.
     */
    private Activity mContext;

    private int orderId;
    private OrderDetailContract.View mView;
    private final MMPay sMMPay;
    private final PayRequest mPayRequest;

    /**
     * Only stores state; nothing is requested until getData or another action method is called.
     */
    public OrderDetailPresenter(Activity context, int orderId, OrderDetailContract.View view) {
        mContext = context;
        sMMPay = new MMPay(mContext);
        this.orderId = orderId;
        this.mView = view;
        mPayRequest = new PayRequest();
    }

    @Override
    public void getData() {
        queryOrderDetail();
    }

    @Override
    public void queryOrderDetail() {
        addSubscribe(getOrderDetail(orderId)
                .compose(RxUtil.applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<ResponseWithServerTime>() {
                    @Override
                    public void onNext(ResponseWithServerTime response) {
                        super.onNext(response);
                        // The cast requires the response payload to be an OrderDetailInfo; the
                        // server time from the same response is copied onto it so the view gets
                        // the order and the server clock together.
                        OrderDetailInfo data = (OrderDetailInfo) response.getData();
                        data.setServerTime(response.getServerTime());
                        mView.showContent(data);
                    }
                }));
    }

    @Override
    public void deleteOrder(int orderId) {
        // deteleOrderByOrderId comes from OrderPresenter and uses the argument, not the orderId
        // field; the view is told of success on each emitted Boolean, whatever its value.
        addSubscribe(deteleOrderByOrderId(orderId).compose(RxUtil.applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean response) {
                        mView.showDeleteOrderSuccess();
                    }
                }));
    }

    @Override
    public void toTell(Context context, List<String> list) {
        // An empty list opens no dialog at all.
        if (ListUtils.isEmpty(list)) {
            return;
        }
        // A bottom sheet with one row per number; the footer layout holds the cancel view handled
        // by tellDialogListener, and row taps go to tellItemListener.
        DialogPlus.newDialog(context)
                .setAdapter(new ArrayAdapter<String>(context, R.layout.layout_tell_item, R.id.item_tv, list))
                .setFooter(R.layout.dialog_shop_tell)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(tellDialogListener)
                .setOnItemClickListener(tellItemListener)
                .create().show();
    }

    @Override
    public void pay(final Activity context, String parnetOrderSn, int orderId, final boolean isPhysical, final String parentOrderSn) {
        // parnetOrderSn must be a decimal integer string: Integer.valueOf throws
        // NumberFormatException right here, before anything is subscribed, so no loading indicator
        // or error handling runs.
        addSubscribe(mPayRequest.queryOnlinePaymentParams(orderId, null, 2, Integer.valueOf(parnetOrderSn), parentOrderSn)
                .flatMap(new Function<PayRequestParams, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(PayRequestParams payParams) throws Exception {
                        // The flatMap result selector pairs each fetched parameter set with the
                        // SDK's Boolean result, so the chain emits one String per completed SDK
                        // call.
                        return sMMPay.requestMMPay(payParams).toObservable().observeOn(AndroidSchedulers.mainThread());
                    }
                }, new BiFunction<PayRequestParams, Boolean, String>() {
                    @Override
                    public String apply(PayRequestParams payParams, Boolean aBoolean) throws Exception {
                        // The Boolean from the SDK is ignored; any emission at all leads to a
                        // success screen.
                        return payParams.parentOrderSn();
                    }
                })
                .compose(RxUtil.<String>applySchedulers())
                .compose(RxUtil.<String>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<String>(mView) {
                    @Override
                    public void onNext(String s) {
                        // The emitted string is not used; the bundle carries the parentOrderSn
                        // argument under a fixed key.
                        Bundle bundle = new Bundle();
                        bundle.putString("intent_key_parnet_order_sn", parentOrderSn);

                        // isPhysical picks which success screen opens; both get the same bundle.
                        if (isPhysical) {
                            NavigationUtil.toPaySuccess(context, bundle);
                        } else {
                            NavigationUtil.toPaySuccessVoucher(context, bundle);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An MMPayException with a non-empty message only shows that message as a
                        // toast and returns before super.onError. Every other error, including an
                        // MMPayException with an empty message, gets the default observer handling
                        // built with mView.
                        if (e instanceof MMPayException) {
                            String errorMsg = ((MMPayException) e).getMessage();
                            if (!StringUtils.isEmpty(errorMsg)) {
                                ToastUtil.showShortToast(errorMsg);
                                return;
                            }
                        }
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void cancelUnPayOrder(String orderSn) {
        // On success the view's onCancel is called; failures go to the default observer handling.
        addSubscribe(cancelOrder(orderSn)
                .compose(RxUtil.applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<BaseJsonCallback>() {
                    @Override
                    public void onNext(BaseJsonCallback response) {
                        super.onNext(response);
                        mView.onCancel();
                    }
                }));
    }

    public void showTimeDialog(final Activity activity) {
        // Confirming this dialog opens the order list through NavigationUtil.toOrderList(activity,
        // 0).
        DialogUtil.showConfirmDialog(activity,
                Util.getString(R.string.reorder_tip),
                Util.getString(R.string.confirm), false, () -> NavigationUtil.toOrderList(activity, 0), null);
    }

    public void showCancelOrderDialogs(Context context) {
        DialogUtil.showConfirmDialog(context,
                Util.getString(R.string.dialog_sure_cancel_order_msg),
                Util.getString(R.string.confirm_1), () -> {
                    // The int field becomes the string cancelUnPayOrder expects, for example 1024
                    // becomes "1024".
                    cancelUnPayOrder(orderId + "");
                });
    }

    private void invokeGoods(int orderId) {
        // The JSON result is mapped to a product list and retried through transformerRetryWhen
        // before the loading indicator is applied. The resulting list is handed to the view as the
        // confirmed-receipt outcome.
        addSubscribe(RetrofitManager.getInstance().getUserService().invokeGoods("gdmmOrder", "receiveGoods", orderId + "")
                .map(RxUtil.<List<ProductInfo>>transformerJson())
                .compose(RxUtil.<List<ProductInfo>>transformerRetryWhen())
                .compose(RxUtil.<List<ProductInfo>>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<ProductInfo>>() {
                    @Override
                    public void onNext(List<ProductInfo> productNos) {
                        super.onNext(productNos);
                        mView.showConfirmReceiptGoodsSuccess(productNos);
                    }
                }));
    }

    public void showConfirmReceiptGoodsDialog(Context context) {
        DialogUtil.showConfirmDialog(context,
                Util.getString(R.string.dialog_sure_receipt_msg),
                Util.getString(R.string.confirm_1), () -> {
                    // Uses the orderId field, so it always confirms receipt for the order this
                    // presenter was built with.
                    invokeGoods(orderId);
                });
    }

    public void showDeleteOrderDialog(Context context) {
        DialogUtil.showConfirmDialog(context,
                Util.getString(R.string.dialog_sure_delete_msg),
                Util.getString(R.string.confirm_1), () -> {
                    // Goes through deleteOrder with the field's id, so success reaches
                    // showDeleteOrderSuccess.
                    deleteOrder(orderId);
                });
    }

    /**
     * Only the cancel view in the footer dismisses the sheet; clicks on other footer views are
     * ignored.
     */
    private OnClickListener tellDialogListener = (plus, view) -> {
        if (view.getId() == R.id.shop_tell_cancel_tv) {
            plus.dismiss();
        }
    };

    /**
     * Package-private rather than private. Permission is requested through mContext, not through
     * the dialog's context. When granted, ACTION_CALL dials "tel:" plus the tapped item's string
     * with FLAG_ACTIVITY_NEW_TASK; when denied, a toast lists the denied permissions.
     */
    OnItemClickListener tellItemListener = new OnItemClickListener() {
        @Override
        public void onItemClick(DialogPlus dialog, final Object item, View view, int position) {
            Acp.getInstance(mContext).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.CALL_PHONE)
                            .build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            Intent intent = new Intent();
                            intent.setAction(android.content.Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + item.toString()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            ToastUtil.showShortToast(permissions.toString() + "权限拒绝");
                        }
                    });
            // The sheet closes right after the permission request is issued, without waiting for
            // its result.
            dialog.dismiss();
        }
    };
}

/*
 * Builds and sends return-goods requests for several kinds of order, each tied to its own view
 * type. A presenter is built with one of four view types; it stores that view, registers itself on
 * it and fetches the user service. Each apply method turns a RegoodsInfoBean into a string
 * parameter map and posts it through the user service. The response goes through an RxUtil JSON
 * transformer and RxUtil.transformerRetryWhen, and the matching view is told on onNext. Physical
 * returns may first compress and upload the chosen photos, then send the ids that the upload emits
 * along with the refund request.
 */
package com.evmetro.znj.mine.returngoods;

import android.text.TextUtils;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.returngoods.bean.CouponRegoodsBean;
import com.evmetro.znj.mine.returngoods.bean.CouponSelectedItem;
import com.evmetro.znj.mine.returngoods.bean.RegoodsInfoBean;
import com.evmetro.znj.photo.choose.UploadPhotoPresenter;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnGoodsPresenter extends UploadPhotoPresenter implements ReturnGoodsContract.Presenter {

    /**
     * Stays -1 until getData copies the goods type from the order item.
     */
    private int regoodsType = -1;

    /**
     * Only the field for the constructor that was used is set, so a presenter must be built with
     * the view kind whose apply method will be called.
     */
    ReturnGoodsContract.View contractView;
    ReturnGoodsContract.PhysicalView physicalView;
    ReturnGoodsContract.VirtualView virtualView;
    ReturnGoodsContract.ZYBView zybView;

    OrderItem orderItem;
    UserService userService;

    public ReturnGoodsPresenter(ReturnGoodsContract.PhysicalView view) {
        super();
        this.physicalView = view;
        init(view);
    }

    public ReturnGoodsPresenter(ReturnGoodsContract.View view) {
        super();
        this.contractView = view;
        init(view);
    }

    public ReturnGoodsPresenter(ReturnGoodsContract.VirtualView view) {
        super();
        this.virtualView = view;
        init(view);
    }

    public ReturnGoodsPresenter(ReturnGoodsContract.ZYBView view) {
        super();
        this.zybView = view;
        init(view);
    }

    /**
     * Each constructor calls this after storing its view, so userService is ready before any
     * request method runs.
     */
    public void init(BaseView view) {
        view.setPresenter(this);
        userService = RetrofitManager.getInstance().getUserService();
    }

    /**
     * Must be called before getData; with no order item, getData returns without touching the
     * view.
     */
    public void setOrderItem(OrderItem orderItem) {
        this.orderItem = orderItem;
    }

    @Override
    public void getData() {
        if (orderItem == null) {
            return;
        }

        regoodsType = orderItem.getGoodsType();
        contractView.showContent(orderItem);
    }

    /**
     * The order id goes under the key orderId here, while the other requests use orderItemId.
     * remark is added only for a non-empty explanation, so a blank one sends no remark key at all.
     */
    public void zhiyoubaoReGoodsApply(RegoodsInfoBean infoBean) {

        Map<String, String> map = new HashMap<>();
        map.put("service_name", "zhiYouBao");
        map.put("method_name", "back");

        map.put("orderId", infoBean.getOrderItemId());
        map.put("num", infoBean.getNum());
        map.put("reason", infoBean.getReasonSended());

        String explain = infoBean.getExplain();
        if (!TextUtils.isEmpty(explain)) {
            map.put("remark", explain);
        }

        addSubscribe(userService.applyRegoodsZhiyoubao(map)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen(zybView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean o) {
                        super.onNext(o);
                        zybView.returnGoodsSuccess();
                    }
                }));
    }

    /**
     * The card codes of the selected coupon are sent as cardSn. The reply is parsed with
     * transformerJson into a CouponRegoodsBean, which is handed to the virtual view.
     */
    @Override
    public void sendedVirtualApplyReGoods(RegoodsInfoBean infoBean, CouponSelectedItem couponSelectedItem) {

        Map<String, String> map = new HashMap<>();
        map.put("service_name", "gdmmGoodsCard");
        map.put("method_name", "back");

        map.put("cardSn", couponSelectedItem.getCardCodes());
        map.put("orderItemId", infoBean.getOrderItemId());
        map.put("reason", infoBean.getReasonSended());
        if (!TextUtils.isEmpty(infoBean.getExplain())) {
            map.put("remark", infoBean.getExplain());
        }

        addSubscribe(userService.applyRegoodsVirtual(map)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen(virtualView))
                .subscribeWith(new SimpleDisposableObserver<CouponRegoodsBean>() {
                    @Override
                    public void onNext(final CouponRegoodsBean o) {
                        super.onNext(o);
                        virtualView.returnGoodsSuccess(o);
                    }
                }));
    }

    /**
     * The checks run in order: a null bean is ignored, and an empty explanation shows a toast and
     * stops. With no photos selected the request goes straight out; otherwise the photos are
     * uploaded first.
     */
    @Override
    public void sendedApplyReGoods(final RegoodsInfoBean applyRegoodsInfo) {

        if (applyRegoodsInfo == null) {
            return;
        }

        if (TextUtils.isEmpty(applyRegoodsInfo.getExplain())) {
            ToastUtil.showShortToast(R.string.toast_regoods_real_reason_tips);
            return;
        }

        List<String> selectPhoto = physicalView.getSelectPhoto();
        if (ListUtils.isEmpty(selectPhoto)) {
            Map<String, String> map = getParamMap(null, applyRegoodsInfo);
            sendRealApplyNoPic(map);
            return;
        }

        // flatMap starts the refund request only after an upload emits its ids string, so the
        // request carries the uploaded attachments. The loading indicator covers both the upload
        // and the request.
        compressAndUpload(selectPhoto, 7)
                .flatMap(new Function<String, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(String aids) throws Exception {
                        Logger.d("aids ====>", aids);
                        Map<String, String> map = getParamMap(aids, applyRegoodsInfo);
                        return sendRealApply(map);
                    }
                })
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(physicalView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aids) {
                        super.onNext(aids);
                        physicalView.returnGoodsSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * The explanation text, not the chosen reason, is sent under reason, and type is always "2".
     * bcImgIds is added only when aids is non-empty, so the no-photo path, which passes null,
     * omits it.
     */
    private Map<String, String> getParamMap(String aids, RegoodsInfoBean applyRegoodsInfo) {
        Map<String, String> map = new HashMap<>();
        map.put("service_name", "gdmmOrderRefund");
        map.put("type", "2");
        map.put("reason", applyRegoodsInfo.getExplain());
        map.put("orderItemId", applyRegoodsInfo.getOrderItemId());
        map.put("num", applyRegoodsInfo.getNum());

        if (!TextUtils.isEmpty(aids)) {
            map.put("bcImgIds", aids);
        }

        return map;
    }

    /**
     * Returns an unsubscribed stream so that the photo path can chain it inside flatMap.
     */
    private ObservableSource<Boolean> sendRealApply(Map<String, String> map) {
        return userService.applyReturnGoods(map)
                .map(RxUtil.transformerBaseJson());
    }

    /**
     * The no-photo path subscribes itself and adds the retry and loading steps that the photo path
     * applies around the whole chain.
     */
    private void sendRealApplyNoPic(Map<String, String> map) {
        addSubscribe(userService.applyReturnGoods(map)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(physicalView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean o) {
                        super.onNext(o);
                        physicalView.returnGoodsSuccess();
                    }
                }));
    }
}

/*
 * Builds the order and payment requests for the local-life checkout and turns server replies into
 * RxJava streams. PayRequest gets two Retrofit services from RetrofitManager: one for order,
 * shipping, coupon-flow and pay-parameter calls, and one for addresses, payment methods, coupon
 * lists and help values. Order lists are serialized to JSON through Gson. That JSON feeds order
 * checks, coupon queries and order creation. Cart order creation chains queryRandomNumber,
 * getProductJson, makeParams and createOrder in that order. Several methods change the OrderInfo
 * or ResponseOrderInfo objects passed in, in place.
 */
package com.evmetro.znj.locallife.pay;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.http.exception.ServerException;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.locallife.pay.entity.RequestPayParamItem;
import com.evmetro.znj.locallife.pay.entity.RequestProduct;
import com.evmetro.znj.locallife.pay.entity.RequestShippingItem;
import com.evmetro.znj.locallife.pay.entity.RequestShoppingCartInfo;
import com.evmetro.znj.locallife.pay.entity.RequestShoppingCartItem;
import com.evmetro.znj.locallife.pay.entity.ResponseOptimalCoupon;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.locallife.pay.entity.ShippingFeeInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.address.AddressItemBean;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.help.HelpInfo;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.recharge.PaymentInfo;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.google.gson.Gson;
import com.lorverio.lib.mmpay.AndroidPayInfo;
import com.lorverio.lib.mmpay.MMPay;
import com.lorverio.lib.mmpay.PayRequestParams;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PayRequest {

    private final LocalLifeService mApiService;

    private final UserService mUserService;

    private final Gson mGson;

    public PayRequest() {
        RetrofitManager retrofitManager = RetrofitManager.getInstance();
        mApiService = retrofitManager.getLocalLifeService();
        mUserService = retrofitManager.getUserService();
        mGson = new Gson();
    }

    /**
     * Expects a non-empty list, because it falls back to the first entry. The loop never breaks,
     * so the last entry that has the default bit set or matches the saved selected id wins. For [A
     * default, B saved], B is returned; for [B saved, A default], A is returned. An isDefault of 3
     * counts as default, and 2 does not.
     */
    private AddressItemBean getAddressItem(List<AddressItemBean> list) {
        String newestSelectId = SharedPreferenceManager.instance().getSelectAddress();
        AddressItemBean addressItemBean = list.get(0);
        for (AddressItemBean bean : list) {
            if ((bean.getIsDefault() & 0x01) == 1
                    || !StringUtils.isEmpty(newestSelectId) && newestSelectId.equals(bean.getUserAddressId())) {
                addressItemBean = bean;
            }
        }
        return addressItemBean;
    }

    public Observable<AddressItemBean> queryDefaultAddress() {
        // An empty or missing address list completes without emitting, so subscribers get no
        // address rather than an error.
        return mUserService.getAddressList("gdmmUserAddress")
                .map(RxUtil.<List<AddressItemBean>>transformerJson())
                .flatMap(new Function<List<AddressItemBean>, ObservableSource<AddressItemBean>>() {
                    @Override
                    public ObservableSource<AddressItemBean> apply(List<AddressItemBean> list) throws Exception {
                        if (ListUtils.isEmpty(list)) {
                            return Observable.empty();
                        }
                        return Observable.just(getAddressItem(list));
                    }
                })
                .compose(RxUtil.<AddressItemBean>transformerRetryWhen());
    }

    /**
     * An order counts as physical when any of its items has the lowest goodsType bit set, so
     * goodsType 3 qualifies and 2 does not. An order with no items returns false.
     */
    private boolean isPhysicalProduct(OrderInfo orderInfo) {
        for (OrderItem orderItem : orderInfo.getOrderItemList()) {
            if ((orderItem.getGoodsType() & 1) == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Serializes the order's items and asks the server for that shop's shipping fee to the given
     * address. doOnNext writes the fee back into orderInfo, so callers holding the same OrderInfo
     * see the updated total.
     */
    private Observable<ShippingFeeInfo> querySingleOrderShippingFee(final OrderInfo orderInfo, int addressId) {
        RequestShippingItem shippingItem = new RequestShippingItem(orderInfo.getOrderItemList());
        String shoppingJson = mGson.toJson(shippingItem);
        return mApiService.queryShippingFee("gdmmOrder", "queryShippingFee",
                orderInfo.getShopId(), shoppingJson, addressId)
                .map(RxUtil.<ShippingFeeInfo>transformerJson())
                .doOnNext(new Consumer<ShippingFeeInfo>() {
                    @Override
                    public void accept(ShippingFeeInfo shippingFeeInfo) throws Exception {
                        orderInfo.setTotalShippingFee(shippingFeeInfo.getShippingFee());
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Orders with no physical item are dropped before any request is made; if none remain, the
     * stream completes with no fee. flatMap merges the per-order requests, and each one subscribes
     * on the io scheduler, so fees can arrive in a different order from orderInfoList.
     */
    public Observable<ShippingFeeInfo> queryShippingFee(List<OrderInfo> orderInfoList, final int addressId) {
        return Observable.fromIterable(orderInfoList)
                .filter(new Predicate<OrderInfo>() {
                    @Override
                    public boolean test(OrderInfo orderInfo) throws Exception {
                        return isPhysicalProduct(orderInfo);
                    }
                })
                .flatMap(new Function<OrderInfo, ObservableSource<ShippingFeeInfo>>() {
                    @Override
                    public ObservableSource<ShippingFeeInfo> apply(OrderInfo orderInfo) throws Exception {
                        return querySingleOrderShippingFee(orderInfo, addressId);
                    }
                });
    }

    public Observable<List<PaymentInfo>> queryOnlinePayOptions(MMPay mmPay) {
        // A failed Android Pay query becomes an AndroidPayInfo with null fields. This keeps the
        // zip below from failing, and the payId 20 entry is then removed.
        Observable<AndroidPayInfo> androidPayObservable = mmPay.queryAndroidPay()
                .toObservable()
                .onErrorReturn(throwable -> new AndroidPayInfo(null, null))
                .subscribeOn(AndroidSchedulers.mainThread());

        // The server list is flattened, the entry with payId 21 is filtered out, and the rest is
        // gathered back into one list. The result is a single emission that zip can pair with the
        // Android Pay result.
        Observable<List<PaymentInfo>> paymentsObservable = mUserService.getPayments(
                "gdmmUserAccount", "payMethod")
                .map(RxUtil.<List<PaymentInfo>>transformerJson())
                .flatMap(list -> Observable.fromIterable(list))
                .filter(paymentInfo -> paymentInfo.getPayId() != 21)
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io());

        // Only the first entry with payId 20 is touched. If Android Pay reported a non-empty
        // seType, that entry takes the seName and seType. Otherwise it is removed through the
        // iterator, which avoids a ConcurrentModificationException. Other entries pass through
        // unchanged.
        return Observable.zip(androidPayObservable, paymentsObservable, (androidPayInfo, paymentInfos) -> {
            Iterator<PaymentInfo> iterator = paymentInfos.iterator();
            while (iterator.hasNext()) {
                PaymentInfo paymentInfo = iterator.next();
                if (paymentInfo.getPayId() == 20) {
                    if (!StringUtils.isEmpty(androidPayInfo.seType())) {
                        paymentInfo.setPayName(androidPayInfo.seName());
                        paymentInfo.setAndroidPaySeType(androidPayInfo.seType());
                    } else {
                        iterator.remove();
                    }
                    break;
                }
            }
            return paymentInfos;
        }).compose(RxUtil.transformerRetryWhen());
    }

    public Observable<List<CouponsInfo>> queryCouponsCount(List<OrderInfo> orderInfoList) {
        // Builds the cart JSON without notes or a random number, wraps it in the coupon-list
        // parameters, then requests every usable coupon in one page.
        return getProductJson(orderInfoList, null)
                .flatMap(new Function<String, ObservableSource<Map<String, Object>>>() {
                    @Override
                    public ObservableSource<Map<String, Object>> apply(String jsonParams) throws Exception {
                        return Observable.just(makeCouponsParams(jsonParams));
                    }
                })
                .flatMap(new Function<Map<String, Object>, ObservableSource<JsonCallback<List<CouponsInfo>>>>() {
                    @Override
                    public ObservableSource<JsonCallback<List<CouponsInfo>>> apply(Map<String, Object> map) throws Exception {
                        return mUserService.getCouponsList(map)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .map(RxUtil.<List<CouponsInfo>>transformerJson())
                .compose(RxUtil.<List<CouponsInfo>>transformerRetryWhen());
    }

    /**
     * Runs the recommendation query and the child-order query in parallel. zip emits once both
     * reply, filling both lists into the passed responseOrderInfo and returning that same object.
     * An error from either query fails the result.
     */
    public Observable<ResponseOrderInfo> queryPayResultData(ResponseOrderInfo responseOrderInfo) {
        final String parentOrderSn = responseOrderInfo.getParentOrderSn();

        return Observable.zip(queryYouLinkList(parentOrderSn), queryOrderListByParentSn(parentOrderSn),
                new BiFunction<List<ProductInfo>, List<OrderInfo>, ResponseOrderInfo>() {
                    @Override
                    public ResponseOrderInfo apply(List<ProductInfo> productInfoList, List<OrderInfo> orderInfoList) throws Exception {
                        responseOrderInfo.setOrderInfoList(orderInfoList);
                        responseOrderInfo.setYouLikeList(productInfoList);
                        return responseOrderInfo;
                    }
                });
    }

    /**
     * Asks the goods service for recommendation products tied to the parent order number.
     */
    public Observable<List<ProductInfo>> queryYouLinkList(String parentOrderSn) {
        HashMap<String, String> params = makeYouLikeParams(parentOrderSn);
        return mUserService.queryYourLike(params)
                .map(RxUtil.<List<ProductInfo>>transformerJson())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Fetches the child orders that share the parent order number.
     */
    public Observable<List<OrderInfo>> queryOrderListByParentSn(String parentOrderSn) {
        return mUserService.queryOrderListByParentSn("gdmmOrder", 9, parentOrderSn)
                .map(RxUtil.<List<OrderInfo>>transformerJson())
                .subscribeOn(Schedulers.io());
    }


    /**
     * Cart variant of the pre-order check: it sends the whole order list as productJson. The
     * buy-now variant sends a single productId and num instead.
     */
    public Observable<Boolean> checkBeforeShopping2(final RequestPayParamItem payParamItem) {
        return getProductJson(payParamItem.getOrderInfoList(), null)
                .flatMap(new Function<String, ObservableSource<BaseJsonCallback>>() {
                    @Override
                    public ObservableSource<BaseJsonCallback> apply(String productJson) throws Exception {
                        Map<String, Object> params = getCheckOrderParams2Shoppingcart(
                                payParamItem.getType(), payParamItem.getCode(), productJson);
                        return mApiService.checkBeforeShopping(params);
                    }
                })
                .map(RxUtil.<Boolean>transformerBaseJson());
    }

    /**
     * Buy-now variant of the pre-order check. It sends type, code, productId and num through the
     * same check endpoint.
     */
    public Observable<Boolean> checkBeforeShopping(RequestPayParamItem item) {
        Map<String, Object> params = getCheckOrderParams2Buynow(item.getType(),
                item.getCode(), item.getProductId(), item.getNum());
        return mApiService.checkBeforeShopping(params)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .subscribeOn(Schedulers.io());
    }

    /**
     * The steps run in sequence because the product JSON embeds the random number, and the order
     * parameters need that JSON. The random number is an empty string when the cart has no buy
     * password.
     */
    public Observable<ResponseOrderInfo> createShoppingCartOrderFromServer(final RequestPayParamItem payParamItem) {
        return queryRandomNumber(payParamItem.hasBuyPassword2ShoppingCart())
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String randomNumber) throws Exception {
                        return getProductJson(payParamItem.getOrderInfoList(), payParamItem.getNoteMap(), randomNumber);
                    }
                })
                .flatMap(productJson -> {
                    Map<String, Object> map = makeParams(payParamItem);
                    // The cart order sends its items only as productJson; makeParams adds
                    // productId and num only when they are positive.
                    map.put("productJson", productJson);
                    return Observable.just(map);
                })
                .flatMap(new Function<Map<String, Object>, ObservableSource<JsonCallback<ResponseOrderInfo>>>() {
                    @Override
                    public ObservableSource<JsonCallback<ResponseOrderInfo>> apply(Map<String, Object> map) throws Exception {
                        return mApiService.createOrder(map)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .map(RxUtil.<ResponseOrderInfo>transformerJson());
    }

    /**
     * 获取商品的json，用于优惠券和红包接口
     */
    private Observable<String> generateProductJson4CouponOrRedEnvelope(List<OrderInfo> orderInfoList) {
        // Each order becomes one group holding its shopId and its items converted to
        // RequestProduct. The inner streams are synchronous, so groups keep the order of
        // orderInfoList. An empty list still serializes to a wrapper holding an empty list.
        return Observable.fromIterable(orderInfoList)
                .flatMap(orderInfo -> Observable.fromIterable(orderInfo.getOrderItemList())
                        .flatMap(orderItem -> Observable.just(new RequestProduct(orderItem)))
                        .toList()
                        .toObservable()
                        .flatMap(requestProductList -> Observable.just(new RequestShoppingCartInfo(orderInfo.getShopId(), null, requestProductList))))
                .toList()
                .toObservable()
                .flatMap(infoList -> {
                    RequestShoppingCartItem item = new RequestShoppingCartItem();
                    item.setList(infoList);
                    return Observable.just(item);
                })
                .flatMap(shoppingCartItem -> Observable.just(new Gson().toJson(shoppingCartItem)));
    }

    /**
     * Without a buy password, this returns an empty string at once and makes no request.
     */
    public Observable<String> queryRandomNumber(boolean hasBuyPassword) {

        if (!hasBuyPassword) {
            return Observable.just("");
        }

        return mUserService.getHelpInfo(
                "gdmmParams",
                "ORDER",
                "BUYPASSWORD"
        ).map(RxUtil.<HelpInfo>transformerJson())
                .flatMap(new Function<HelpInfo, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(HelpInfo helpInfo) throws Exception {
                        // The server value is clamped to the range 0 to 999: "1500" gives "999",
                        // "-3" gives "0", and "42" stays "42". A non-numeric or null value throws
                        // NumberFormatException from Integer.valueOf and yields an empty string.
                        String strRandomNumber = helpInfo.getValue();
                        String value;
                        try {
                            int randomInt = Integer.valueOf(strRandomNumber);
                            randomInt = Math.min(999, Math.max(0, randomInt));
                            value = String.valueOf(randomInt);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            return Observable.just("");
                        }
                        return Observable.just(value);
                    }
                })
                .onErrorResumeNext(throwable -> {
                    // A ServerException carrying RxUtil.CODE_SUCCESS becomes an empty random
                    // number, so order creation goes ahead. Any other error is passed downstream.
                    if (throwable instanceof ServerException) {
                        ServerException serverException = (ServerException) throwable;
                        if (serverException.getCode() == RxUtil.CODE_SUCCESS) {
                            return Observable.just("");
                        }
                    }
                    return Observable.error(throwable);
                })
                .subscribeOn(Schedulers.io());
    }


    /**
     * Buy-now orders send only the makeParams fields and no productJson.
     */
    public Observable<ResponseOrderInfo> createBuynowOrderFromServer(final RequestPayParamItem item) {
        return mApiService.createOrder(makeParams(item))
                .map(RxUtil.<ResponseOrderInfo>transformerJson())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Scan-code orders always use type 1 and code "SCAN". The shopRealName argument is sent under
     * the "amount" key.
     */
    public Observable<ResponseOrderInfo> createScanCodeOrder(String shopId, String shopRealName, int payMethod) {
        Map<String, Object> params = makScanCodeOrderParams(shopId, shopRealName, payMethod);
        return mApiService.createOrder(params)
                .map(RxUtil.<ResponseOrderInfo>transformerJson())
                .subscribeOn(Schedulers.io());
    }

    /**
     * The server field "orderId" receives itemId. The orderId argument is used only as
     * parentOrderSn in the built PayRequestParams, and summaryType is sent as paySource.
     */
    public Observable<PayRequestParams> queryOnlinePaymentParams(final int payMethod, final String dPass, final int summaryType, final int itemId, final String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("payType", payMethod);
        params.put("paySource", summaryType);
        params.put("orderId", itemId);
        return mApiService.getPayParam(params)
                .map(RxUtil.<PayParamItem>transformerJson())
                .flatMap(new Function<PayParamItem, ObservableSource<PayRequestParams>>() {
                    @Override
                    public ObservableSource<PayRequestParams> apply(PayParamItem payParamItem) throws Exception {
                        // PayParamItem.convert takes the pay method and dPass and returns a
                        // builder, which then gets the item id and parent order number before
                        // build.
                        return Observable.just(payParamItem.convert(payMethod, dPass)
                                .orderId(itemId).parentOrderSn(orderId).build());
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Passes null for the random number, for uses that only need the cart contents, such as checks
     * and coupon queries.
     */
    private Observable<String> getProductJson(List<OrderInfo> orderInfoList, Map<Integer, String> orderFields) {
        return getProductJson(orderInfoList, orderFields, null);
    }

    /**
     * Wraps the list, the per-order note map and the random number into one
     * RequestShoppingCartItem. It serializes that with a fresh Gson on the io scheduler, emitting
     * a single string.
     */
    private Observable<String> getProductJson(List<OrderInfo> orderInfoList, Map<Integer, String> orderFields, String randomNumber) {
        return Observable.just(orderInfoList)
                .flatMap(infoList -> Observable.just(new RequestShoppingCartItem(infoList, orderFields, randomNumber)))
                .flatMap(shoppingCartItem -> Observable.just(new Gson().toJson(shoppingCartItem)))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Type 2 with page 1 and a page size of Integer.MAX_VALUE asks for every coupon in a single
     * page.
     */
    private Map<String, Object> makeCouponsParams(String productJson) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", LoginManager.getUid());
        params.put("type", 2);
        params.put("productJson", productJson);
        params.put("currentPage", 1);
        params.put("pageSize", Integer.MAX_VALUE);
        return params;
    }

    private HashMap<String, String> makeYouLikeParams(String parentOrderSn) {
        HashMap<String, String> params = new HashMap<>();
        params.put("service_name", "gdmmGoods");
        params.put("method_name", "goodsListLove");
        params.put("parentOrderSn", parentOrderSn);
        return params;
    }

    /**
     * Parameters for the cart form of the order check, shared by checkBeforeShopping2.
     */
    private Map<String, Object> getCheckOrderParams2Shoppingcart(int type, String code, String productJson) {
        Map<String, Object> params = new HashMap<>();
        params.put("service_name", "gdmmOrder");
        params.put("method_name", "check");
        params.put("type", type);
        params.put("code", code);
        params.put("productJson", productJson);
        return params;
    }

    private Map<String, Object> getCheckOrderParams2Buynow(int type, String code, int productId, int num) {
        Map<String, Object> params = new HashMap<>();
        params.put("service_name", "gdmmOrder");
        params.put("method_name", "check");
        params.put("type", type);
        params.put("code", code);
        params.put("productId", productId);
        params.put("num", num);
        return params;
    }

    /**
     * Creates the fixed parameter set for a scan-code order. The amount value comes straight from
     * the caller's string without parsing.
     */
    private Map<String, Object> makScanCodeOrderParams(String shopId, String shopRealName, int payMethod) {
        Map<String, Object> params = new HashMap<>();
        params.put("service_name", "gdmmOrder");
        params.put("type", 1);
        params.put("code", "SCAN");
        params.put("shopId", shopId);
        params.put("amount", shopRealName);
        params.put("payMethodId", payMethod);
        return params;
    }

    /**
     * Shared by both order-creation paths. Numeric fields are sent only when positive, so a num of
     * 0 or an addressId of -1 is omitted. String fields are sent only when non-empty. Phone is
     * always sent, even when it is null.
     */
    private Map<String, Object> makeParams(final RequestPayParamItem item) {
        Map<String, Object> params = new HashMap<>();
        params.put("service_name", "gdmmOrder");
        params.put("type", item.getType());
        params.put("code", item.getCode());

        int num = item.getNum();
        if (num > 0) params.put("num", num);

        int productId = item.getProductId();
        if (productId > 0) params.put("productId", productId);

        int payMethodId = item.getPayMethodId();
        if (payMethodId > 0) params.put("payMethodId", payMethodId);

        params.put("phone", item.getPhone());

        int addressId = item.getAddressId();
        if (addressId > 0) params.put("addressId", addressId);

        String vCode = item.getvCode();
        if (!StringUtils.isEmpty(vCode)) params.put("vcode", vCode);

        String payPassword = item.getPayPassword();
        if (!StringUtils.isEmpty(payPassword)) params.put("payPassword", payPassword);

        String coupons = item.getCouponIds();
        if (!StringUtils.isEmpty(coupons)) params.put("couponIds", coupons);

        String redEnvelopes = item.getRedEnvelopeIds();
        if (!StringUtils.isEmpty(redEnvelopes)) params.put("redEnvelopeIds", redEnvelopes);

        String remark = item.getRemark();
        if (!StringUtils.isEmpty(remark)) params.put("remark", remark);

        String buyPassword = item.getBuyPassword();
        if (!StringUtils.isEmpty(buyPassword)) params.put("buyPassword", buyPassword);

        String sign = item.getSign();
        if (!StringUtils.isEmpty(sign)) params.put("sign", sign);

        // The three date, credential and link values are read through accessor methods on the item
        // and follow the same skip-when-empty rule.
        String zhiyoubaoOccDate = item.zhiyoubaoDate();
        if (!StringUtils.isEmpty(zhiyoubaoOccDate)) params.put("zhiyoubaoOccDate", zhiyoubaoOccDate);

        String zhiyoubaoCredentialsIds = item.zhiYouBaoCredentialsIds();
        if (!StringUtils.isEmpty(zhiyoubaoCredentialsIds))
            params.put("zhiyoubaoCredentialsIds", zhiyoubaoCredentialsIds);

        String zhiyoubaoLinkJson = item.zhiYouBaoLinkJson();
        if (!StringUtils.isEmpty(zhiyoubaoLinkJson)) params.put("zhiyoubaoLinkJson", zhiyoubaoLinkJson);

        return params;
    }

    public Observable<List<CouponsInfo>> getOptimalCouponFlow(RequestPayParamItem payParamItem) {
        Map<String, Object> params = new HashMap<>();
        params.put("service_name", "gdmmCouponFlow");
        params.put("method_name", "chooseBest");

        // When the item is neither a buy-now nor a cart purchase, no type is sent.
        if (payParamItem.isFromBuyNow()) {
            // 直接购买
            params.put("type", "1");
            params.put("goodsId", payParamItem.getGoodsId());
            //  具体商品表ID
            params.put("productId", payParamItem.getProductId());
            // 商品数量
            params.put("num", payParamItem.getNum());
        } else if (payParamItem.isFromShoppingCart()) {
            // 购物车购买
            params.put("type", "2");
        }

        return Observable.just(params)
                .doOnNext(stringObjectMap -> {
                    if (payParamItem.isFromShoppingCart()) {
                        // 商品分组返回json串
                        params.put("productJson",
                                generateProductJson4CouponOrRedEnvelope(payParamItem.getOrderInfoList()).blockingFirst());
                    }
                })
                .flatMap(stringObjectMap -> mApiService.getOptimalCouponFlow(params)
                        .map(RxUtil.<List<CouponsInfo>>transformerJson()))
                .flatMap(couponList -> Observable.fromIterable(couponList))
                .doOnNext(couponsInfo -> couponsInfo.setCouponId(couponsInfo.getId()))
                .toList()
                .toObservable();
    }

    /**
     * 组合可用优惠券数量和默认最优优惠券列表
     */
    public Observable<ResponseOptimalCoupon> combineUsableCouponNumAndOptimalCouponList(RequestPayParamItem payParamItem) {
        // First fetches all usable coupons for the cart JSON. The result selector then runs
        // chooseBest and keeps only best coupons that CouponsInfo.equals finds in the usable list.
        // For example, 5 usable coupons and 2 best ones, of which 1 is usable, yield a response
        // with 1 coupon and a count of 5.
        return generateProductJson4CouponOrRedEnvelope(payParamItem.getOrderInfoList())
                .flatMap(productJson -> {
                    Map<String, Object> params = new HashMap<>();
                    params.put("uid", LoginManager.getUid());
                    params.put("type", 2);
                    if (!StringUtils.isEmpty(productJson)) {
                        params.put("productJson", productJson);
                    }
                    params.put("currentPage", 1);
                    params.put("pageSize", Integer.MAX_VALUE);
                    return mUserService.getCouponsList(params)
                            .map(RxUtil.<List<CouponsInfo>>transformerJson())
                            .subscribeOn(Schedulers.io());
                }, (productJson, couponList) -> {
                    Map<String, Object> params = new HashMap<>();
                    params.put("service_name", "gdmmCouponFlow");
                    params.put("method_name", "chooseBest");
                    if (payParamItem.isFromBuyNow()) {
                        params.put("type", "1");
                        params.put("goodsId", payParamItem.getGoodsId());
                        params.put("productId", payParamItem.getProductId());
                        params.put("num", payParamItem.getNum());
                    } else if (payParamItem.isFromShoppingCart()) {
                        params.put("type", "2");
                        params.put("productJson", productJson);
                    }
                    return mApiService.getOptimalCouponFlow(params)
                            .map(RxUtil.<List<CouponsInfo>>transformerJson())
                            .flatMapIterable(couponsInfos -> couponsInfos)
                            .doOnNext(couponsInfo -> couponsInfo.setCouponId(couponsInfo.getId()))
                            .filter(couponList::contains)
                            .toList()
                            .toObservable()
                            .flatMap(couponsInfoList -> Observable.just(new ResponseOptimalCoupon(couponsInfoList, couponList.size())))
                            .subscribeOn(Schedulers.io())
                            .blockingFirst();
                });
    }

}

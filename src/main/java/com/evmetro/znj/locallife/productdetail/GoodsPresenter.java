/*
 * Presenter for the product detail screen. It turns each contract call into an RxJava chain
 * against the local-life or user service, unwraps the JSON response with RxUtil, and passes the
 * result to one of three views: the main detail view, the standard (spec) picker view or the
 * coupons view. Loading the product detail is the starting point; when it succeeds, the content is
 * shown and the additional-info and shop requests for that same product begin. The cart and
 * purchase actions first run an order check, then fetch a random number, which the cart request
 * signs when a buy password is given.
 */
package com.evmetro.znj.locallife.productdetail;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.message.HasMessageBean;
import com.evmetro.znj.locallife.pay.PayRequest;
import com.evmetro.znj.locallife.productdetail.entity.AdditionalInfo;
import com.evmetro.znj.locallife.productdetail.entity.DiscussItem;
import com.evmetro.znj.locallife.productdetail.entity.Label;
import com.evmetro.znj.locallife.productdetail.entity.ProductCommentItem;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.CommonCountBean;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.help.HelpInfo;
import com.evmetro.znj.util.HelpParam;
import com.evmetro.znj.util.HelpUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsPresenter extends RxPresenter implements GoodsDetailContract.Presenter {

    /**
     * Local-life service, fetched once in the constructor and used by most goods, cart and order
     * calls.
     */
    private final LocalLifeService mApiService;
    private final GoodsDetailContract.View mDetailView;
    private final GoodsDetailContract.StandardView mStandardView;
    private final GoodsDetailContract.CouponsView mCouponsView;
    /**
     * Shared by checkBeforeShopping and addCart, which both use its queryRandomNumber after the
     * order check.
     */
    private final PayRequest mRequest;
    /**
     * User service captured at construction. Only the help query uses it; the coupon and
     * collection calls fetch the user service from RetrofitManager again.
     */
    private final UserService mApi;

    /**
     * Registers this presenter with the standard and coupons views only; the detail view is stored
     * without a setPresenter call here. Both services come from the RetrofitManager singleton.
     */
    public GoodsPresenter(GoodsDetailContract.View goodsDetailView, GoodsDetailContract.StandardView standardView,
                          GoodsDetailContract.CouponsView couponsView) {
        mDetailView = goodsDetailView;
        mStandardView = standardView;
        mStandardView.setPresenter(this);
        mCouponsView = couponsView;
        mCouponsView.setPresenter(this);
        mRequest = new PayRequest();
        mApiService = RetrofitManager.getInstance().getLocalLifeService();
        mApi = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void getProductDetail(int goodsId) {
        // The ProductDetailInfo unwrapped from the response is changed in place by two doOnNext
        // steps before any view sees it. So showContent receives an object whose standard list and
        // default-product labels are already parsed.
        addSubscribe(mApiService.getProductDetail("gdmmGoods", "findById", goodsId, 0)
                .map(RxUtil.transformerJson())
                .doOnNext(new Consumer<ProductDetailInfo>() {
                    @Override
                    public void accept(ProductDetailInfo productDetailInfo) throws Exception {
                        productDetailInfo.convertStringToStandardList(productDetailInfo);
                    }
                })
                .doOnNext(new Consumer<ProductDetailInfo>() {
                    @Override
                    public void accept(ProductDetailInfo detailInfo) throws Exception {
                        // Runs after the first step on the same object and converts only the
                        // default product's standard string into labels.
                        ProductInfo defaultProductInfo = detailInfo.getDefaultProductInfo();
                        defaultProductInfo.convertStandardStrToLabel(defaultProductInfo);
                    }
                })
                .compose(RxUtil.transformerRetryWhen(mDetailView))
                .subscribeWith(new SimpleDisposableObserver<ProductDetailInfo>(mDetailView) {
                    @Override
                    public void onNext(final ProductDetailInfo productDetailInfo) {
                        // The content is shown first, then the follow-up requests start.
                        // getGoodsAdditional later updates this same object and shows it again
                        // through showGoodsAdditional.
                        mDetailView.showContent(productDetailInfo);
                        getGoodsAdditional(productDetailInfo);
                        // The shop id comes from the detail response, so the shop request can only
                        // start once the detail has arrived.
                        getShopDetail(productDetailInfo.getShopId());
                    }
                }));
    }

    @Override
    public void getGoodsDiscussList(int goodsId) {
        addSubscribe(mApiService.getGoodsDiscussList(goodsId, 1, 5)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<DiscussItem>() {

                    @Override
                    public void onNext(DiscussItem discussItem) {
                        mDetailView.showDiscussList(discussItem);
                    }

                    // Overrides error handling without calling super. On any failure the view gets
                    // null, so showDiscussList is still called when the request fails.
                    @Override
                    public void onError(Throwable e) {
                        mDetailView.showDiscussList(null);
                    }
                }));
    }

    @Override
    public void getShopDetail(int shopId) {
        // Also triggered from getProductDetail with the shop id of the loaded product.
        addSubscribe(mApiService.getShopDetail("gdmmGoods", "shopForGoodsDetail", shopId)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<ShopInfoBean>() {
                    @Override
                    public void onNext(ShopInfoBean shopInfoBean) {
                        mDetailView.showShopDetail(shopInfoBean);
                    }
                }));
    }

    @Override
    public void getGoodsCommentList(int goodsId) {
        // The unwrapped comment item goes straight to the detail view with no conversion.
        addSubscribe(mApiService.getGoodsComments("gdmmGoods", "commentForGoodsDetail", goodsId)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<ProductCommentItem>() {

                    @Override
                    public void onNext(ProductCommentItem productCommentItem) {
                        mDetailView.showCommentList(productCommentItem);
                    }
                }));
    }

    @Override
    public void getGoodsAdditional(final ProductDetailInfo detailInfo) {
        ProductInfo defaultProductInfo = detailInfo.getDefaultProductInfo();
        // When the detail has no default product, -1 is sent as the product id, together with the
        // goods id, shop id and coupon flag.
        final int defProductId = defaultProductInfo != null ? defaultProductInfo.getProductId() : -1;

        addSubscribe(mApiService.getGoodsAdditional("gdmmGoods", "dataForGoodsDetail", defProductId,
                detailInfo.getGoodsId(), detailInfo.getShopId(), detailInfo.getCanUseCoupon())
                .map(RxUtil.transformerJson())
                .flatMap(new Function<AdditionalInfo, ObservableSource<ProductDetailInfo>>() {
                    @Override
                    public ObservableSource<ProductDetailInfo> apply(AdditionalInfo additionalInfo) throws Exception {
                        // Copies the additional fields onto the caller's detailInfo instead of a
                        // new object. The instance already shown by getProductDetail is therefore
                        // the one that is updated and emitted again.
                        detailInfo.setCouponName(additionalInfo.getCouponName());
                        detailInfo.setHasCoupon(additionalInfo.getHasCoupon());
                        detailInfo.setFreightPrice(additionalInfo.getFreightPrice());
                        detailInfo.setFreePrice(additionalInfo.getFreePrice());
                        ProductInfo defaultProductInfo = detailInfo.getDefaultProductInfo();
                        AdditionalInfo.Item item = additionalInfo.getItem();
                        // User level and label names are applied only when both the response item
                        // and a default product exist; otherwise those fields keep their earlier
                        // values.
                        if (item != null && defaultProductInfo != null) {
                            defaultProductInfo.setUserLevel(item.getUserLevel());
                            defaultProductInfo.setLabelNames(item.getLabelNames());
                        }
                        return Observable.just(detailInfo);
                    }
                })
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<ProductDetailInfo>() {
                    @Override
                    public void onNext(ProductDetailInfo productDetailInfo) {
                        mDetailView.showGoodsAdditional(productDetailInfo);
                    }
                }));
    }

    @Override
    public void queryProductByStandardId(final int goodsId, Map<String, Label> map) {
        // Starts from the selected spec map, turns it into one string with
        // HelpUtil.conertMapToString, and sends that string with the goods id to look up the
        // matching product. The result goes to the standard view, not the detail view, while retry
        // handling is tied to the detail view.
        addSubscribe(Observable.just(map)
                .flatMap(new Function<Map<String, Label>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Map<String, Label> map) throws Exception {
                        return Observable.just(HelpUtil.conertMapToString(map));
                    }
                })
                .flatMap(new Function<String, ObservableSource<JsonCallback<ProductInfo>>>() {
                    @Override
                    public ObservableSource<JsonCallback<ProductInfo>> apply(String s) throws Exception {
                        return mApiService.queryProductById("gdmmProduct", "mongoDbById", goodsId, s);
                    }
                })
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen(mDetailView))
                .subscribeWith(new SimpleDisposableObserver<ProductInfo>() {
                    @Override
                    public void onNext(ProductInfo productInfo) {
                        mStandardView.showCheckedProduct(productInfo);
                    }
                }));
    }

    @Override
    public void checkBeforeShopping(final String buyPassword, final int productId, final int num, int checkType, final String goodsType) {
        // The unwrapped check result is discarded; the flatMap only makes the random-number query
        // run once the check emits. The flag tells that query whether a buy password was entered,
        // and the random number string is what reaches onSuccessForBuyCheck.
        addSubscribe(mApiService.checkBeforeShopping("gdmmOrder", "check", checkType, goodsType, productId, num, null)
                .map(RxUtil.transformerBaseJson())
                .flatMap(o -> mRequest.queryRandomNumber(!StringUtils.isEmpty(buyPassword)))
                .compose(RxUtil.transformerRetryWhen(mDetailView))
                .subscribeWith(new SimpleDisposableObserver<String>(mDetailView) {
                    @Override
                    public void onNext(String o) {
                        mDetailView.onSuccessForBuyCheck(o);
                    }
                }));
    }

    @Override
    public void addCart(final int goodsId, final int productId, final int num, final String buyPassword) {
        // Same order check as checkBeforeShopping, but with check type 1, goods type "GOODS" and
        // an extra trailing argument 1. It is followed by the random-number query and then the
        // cart request.
        addSubscribe(mApiService.checkBeforeShopping("gdmmOrder", "check", 1, "GOODS", productId, num, null, 1)
                .map(RxUtil.transformerBaseJson())
                .flatMap(o -> mRequest.queryRandomNumber(!StringUtils.isEmpty(buyPassword)))
                .flatMap(s -> {
                    Map<String, Object> map = new HashMap<>();
                    map.put("service_name", "gdmmCart");
                    map.put("productId", productId);
                    map.put("num", num);
                    // Password and sign are added only when a password was entered. The sign is
                    // built from goods id, product id, quantity, the random number s from the step
                    // before and the password, so that number must be fetched first. Without a
                    // password, the map holds just the service name, product id and quantity, and
                    // s is not used.
                    if (!StringUtils.isEmpty(buyPassword)) {
                        map.put("buyPassword", buyPassword);
                        map.put("sign", Util.caclBuyPasswordSign(goodsId, productId, num, s, buyPassword));
                    }
                    return mApiService.addToCart(map);
                })
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen(mDetailView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mDetailView) {
                    @Override
                    public void onNext(Boolean b) {
                        // The Boolean from the cart response is not checked; any emitted value
                        // counts as success.
                        mDetailView.onSuccessAddShoppingCart();
                    }
                }));
    }

    @Override
    public void getProductNumForCart() {
        addSubscribe(mApiService.getProductNumForCart("gdmmCartItem", "totalNum")
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<CommonCountBean>() {
                    @Override
                    public void onNext(CommonCountBean commonCountBean) {
                        // Only the total item count reaches the view.
                        mDetailView.showShoppingCartNum(commonCountBean.getTotalNum());
                    }
                }));
    }

    @Override
    public void getCouponsList(int goodsId, int productId) {
        UserService userService = RetrofitManager.getInstance().getUserService();
        // Requests two coupon lists for the same goods and product, of types 7 and 2, and zips
        // them. The merged list holds the type 7 coupons first, then the type 2 coupons. zip emits
        // only after both calls have emitted, so if either request fails the whole list fails.
        addSubscribe(Observable.zip(userService.getCouponsList(getCouponsMap(goodsId, productId, 7)).map(RxUtil.transformerJson()),
                userService.getCouponsList(getCouponsMap(goodsId, productId, 2)).map(RxUtil.transformerJson()).doOnNext(new Consumer<List<CouponsInfo>>() {
                    @Override
                    public void accept(List<CouponsInfo> couponsInfos) throws Exception {
                        // Each coupon in the type 2 list gets hasReceive 1 before merging; the
                        // type 7 list is left as returned.
                        for (CouponsInfo info : couponsInfos) {
                            info.setHasReceive(1);
                        }
                    }
                }), new BiFunction<List<CouponsInfo>, List<CouponsInfo>, List<CouponsInfo>>() {
                    @Override
                    public List<CouponsInfo> apply(List<CouponsInfo> couponsInfos, List<CouponsInfo> couponsInfos2) throws Exception {
                        ArrayList<CouponsInfo> list = new ArrayList<>();
                        list.addAll(couponsInfos);
                        list.addAll(couponsInfos2);
                        return list;
                    }
                })
                .compose(RxUtil.transformerRetryWhen(mCouponsView))
                .subscribeWith(new SimpleDisposableObserver<List<CouponsInfo>>(mCouponsView) {
                    @Override
                    public void onNext(List<CouponsInfo> couponsInfos) {
                        mCouponsView.showCouponsList(couponsInfos);
                    }
                }));
    }

    /**
     * Builds the query for one coupon list: the current user id, the list type, product and goods
     * ids, and the first page. The page size of Integer.MAX_VALUE lets that single page hold every
     * coupon.
     */
    private Map<String, Object> getCouponsMap(int goodsId, int productId, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", LoginManager.getUid());
        map.put("type", type);
        map.put("productId", productId);
        map.put("goodsId", goodsId);
        map.put("currentPage", 1);
        map.put("pageSize", Integer.MAX_VALUE);
        return map;
    }

    /**
     * position is never sent to the server. It stays in the closure and is handed back to
     * obtainCouponsSuccessCallback to mark which row the request was for.
     */
    @Override
    public void obtainCoupons(final int position, int couponId) {
        // Error and retry handling are tied to the detail view, while success goes to the coupons
        // view.
        addSubscribe(RetrofitManager.getInstance().getUserService().obtainCoupons(LoginManager.getUid(), couponId)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen(mDetailView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mDetailView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        mCouponsView.obtainCouponsSuccessCallback(position);
                    }
                }));
    }

    @Override
    public void setRushPurchaseRemind(int goodsId) {
        // The reminder is set for the given goods with a fixed trailing argument 1; the returned
        // Boolean is ignored on success.
        addSubscribe(mApiService.setRushPurchaseRemind("gdmmGoods", "qiangGouRemind", goodsId, 1)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen(mDetailView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        mDetailView.showSetRushPurchaseSuccess();
                    }
                }));
    }

    @Override
    public void getHasUnReadMsg() {
        addSubscribe(RetrofitManager.getInstance().getLocalLifeService().hasNotReadMessage("gdmmMsgPushLog", "hasNotRead")
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<HasMessageBean>() {
                    @Override
                    public void onNext(HasMessageBean data) {
                        super.onNext(data);
                        // Only the lowest bit of hasNotRead sets the flag. For example, 1 or 3
                        // give true and 0 or 2 give false; the unread count is passed on
                        // unchanged.
                        boolean message = (data.getHasNotRead() & 1) == 1;
                        mDetailView.showUnReadMsgNum(message, data.getNotReadNum());
                    }
                }));
    }

    @Override
    public void addCollection(int goodsId) {
        addSubscribe(RetrofitManager.getInstance().getUserService().adddCollectById(String.valueOf(goodsId), "1", null)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen(mDetailView))
                .subscribeWith(new SimpleDisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        // A null id in the response becomes -1. After adding, the status is 0;
                        // queryCollected passes -1 and cancelCollection passes 1, so the view can
                        // tell the three results apart.
                        Integer id = integer == null ? -1 : integer;
                        mDetailView.showCollectStatus(0, id);
                    }
                }));
    }

    @Override
    public void queryCollected(int goodsId) {
        addSubscribe(RetrofitManager.getInstance().getUserService().queryCollected(String.valueOf(goodsId), "1")
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        // Same null-to-minus-one rule as addCollection. The goods id is sent as a
                        // string with the same "1" argument used by add and cancel.
                        Integer collectId = integer == null ? -1 : integer;
                        mDetailView.showCollectStatus(-1, collectId);
                    }
                }));
    }

    @Override
    public void cancelCollection(int goodsId) {
        addSubscribe(RetrofitManager.getInstance().getUserService().deleteCollectById(String.valueOf(goodsId), "1")
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen(mDetailView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // No id comes back on cancel, so -1 is passed as the collection id.
                        mDetailView.showCollectStatus(1, -1);
                    }
                }));
    }

    @Override
    public void queryMMServiceHelp() {
        // The module and code both come from the MM_SERVICE entry of HelpParam.
        addSubscribe(mApi.getHelpInfo("gdmmParams", HelpParam.MM_SERVICE.getModule(), HelpParam.MM_SERVICE.getCode())
                .map(RxUtil.transformerJson())
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<HelpInfo>() {
                    @Override
                    public void onNext(HelpInfo helpInfo) {
                        mDetailView.showMMServiceHelp(helpInfo);
                    }
                }));
    }

    @Override
    public void getServerTimeStamp() {
        RetrofitManager.getInstance().getApiService().getTimeStamp()
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {

                    }
                });
    }
}

package com.evmetro.znj.main.model;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.auction.bean.AuctionInfoItem;
import com.evmetro.znj.auction.bean.AuctionOfferItem;
import com.evmetro.znj.locallife.bianmin.model.MobileDiscountBean;
import com.evmetro.znj.locallife.bianmin.model.MobileHintBean;
import com.evmetro.znj.locallife.bianmin.recharge.model.AccountStateBean;
import com.evmetro.znj.locallife.bianmin.recharge.model.WaterAccountBean;
import com.evmetro.znj.locallife.bianmin.recharge.model.WaterGroupBean;
import com.evmetro.znj.locallife.bianmin.recharge.model.WaterPayRecordBean;
import com.evmetro.znj.locallife.message.HasMessageBean;
import com.evmetro.znj.locallife.message.IMsgDetailBean;
import com.evmetro.znj.locallife.message.IMsgDetailItemBean;
import com.evmetro.znj.locallife.message.MsgSessionBean;
import com.evmetro.znj.locallife.message.system.SystemMsgBean;
import com.evmetro.znj.locallife.shake.ShakeResultBean;
import com.evmetro.znj.locallife.pay.entity.ResponseCreateOrderItem;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.locallife.pay.entity.ShippingFeeInfo;
import com.evmetro.znj.locallife.productdetail.entity.AdditionalInfo;
import com.evmetro.znj.locallife.productdetail.entity.DiscussItem;
import com.evmetro.znj.locallife.productdetail.entity.ProductCommentItem;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.locallife.shoppingcart.model.CartChild;
import com.evmetro.znj.locallife.sign.bean.SevenRateBean;
import com.evmetro.znj.locallife.sign.bean.SignRecordBean;
import com.evmetro.znj.locallife.sign.bean.SignIncomeBean;
import com.evmetro.znj.locallife.sign.bean.WeatherBean;
import com.evmetro.znj.locallife.twolevel.entity.GoodsItem;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 本地生活（商城、订单、签到）接口
 */
public interface LocalLifeService {

    /**
     * 天气
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<WeatherBean>>> getWeather(@Query("service_name") String serviceName);

    /**
     * 签到收益
     */
    @GET("sign/income")
    Observable<JsonCallback<SignIncomeBean>> getSignIncome();

    /**
     * 七日收益率
     */
    @GET("sign/sevenRate")
    Observable<JsonCallback<SevenRateBean>> getSeven();

    /**
     * 是否有未读消息
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<HasMessageBean>> hasNotReadMessage(@Field("service_name") String serviceName,
                                                               @Field("method_name") String methodName);

    /**
     * 购物车商品总数
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<CommonCountBean>> getProductNumForCart(@Field("service_name") String serviceName,
                                                                  @Field("method_name") String methodName);

    /**
     * H5 代理请求：按 H5 给的地址和参数请求，原样返回
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> agentRequest(@Url String url, @FieldMap HashMap<String, String> params);

    /**
     * 商品详情
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<ProductDetailInfo>> getProductDetail(@Field("service_name") String serviceName,
                                                                 @Field("method_name") String methodName,
                                                                 @Field("goodsId") int goodsId,
                                                                 @Field("isPreview") int isPreview);

    /**
     * 商品咨询列表
     */
    @GET("gdmmGoodsDiscuss/list")
    Observable<JsonCallback<DiscussItem>> getGoodsDiscussList(@Query("goodsId") int goodsId,
                                                             @Query("currentPage") int currentPage,
                                                             @Query("pageSize") int pageSize);

    /**
     * 商品详情页的店铺信息
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<ShopInfoBean>> getShopDetail(@Field("service_name") String serviceName,
                                                         @Field("method_name") String methodName,
                                                         @Field("shopId") int shopId);

    /**
     * 商品详情页的评价
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<ProductCommentItem>> getGoodsComments(@Field("service_name") String serviceName,
                                                                  @Field("method_name") String methodName,
                                                                  @Field("goodsId") int goodsId);

    /**
     * 商品详情页的附加信息（优惠券、运费、会员等级）
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<AdditionalInfo>> getGoodsAdditional(@Field("service_name") String serviceName,
                                                                @Field("method_name") String methodName,
                                                                @Field("productId") int productId,
                                                                @Field("goodsId") int goodsId,
                                                                @Field("shopId") int shopId,
                                                                @Field("canUseCoupon") int canUseCoupon);

    /**
     * 按规格查询单品
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<ProductInfo>> queryProductById(@Field("service_name") String serviceName,
                                                           @Field("method_name") String methodName,
                                                           @Field("goodsId") int goodsId,
                                                           @Field("standard") String standard);

    /**
     * 下单前检查（立即购买）
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<BaseJsonCallback> checkBeforeShopping(@Field("service_name") String serviceName,
                                                     @Field("method_name") String methodName,
                                                     @Field("checkType") int checkType,
                                                     @Field("goodsType") String goodsType,
                                                     @Field("productId") int productId,
                                                     @Field("num") int num,
                                                     @Field("code") String code);

    /**
     * 下单前检查（加入购物车）
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<BaseJsonCallback> checkBeforeShopping(@Field("service_name") String serviceName,
                                                     @Field("method_name") String methodName,
                                                     @Field("checkType") int checkType,
                                                     @Field("goodsType") String goodsType,
                                                     @Field("productId") int productId,
                                                     @Field("num") int num,
                                                     @Field("code") String code,
                                                     @Field("isCart") int isCart);

    /**
     * 下单前检查，参数含 service_name、method_name
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<BaseJsonCallback> checkBeforeShopping(@FieldMap Map<String, Object> params);

    /**
     * 加入购物车
     */
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<BaseJsonCallback> addToCart(@FieldMap Map<String, Object> params);

    /**
     * 抢购提醒
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<BaseJsonCallback> setRushPurchaseRemind(@Field("service_name") String serviceName,
                                                       @Field("method_name") String methodName,
                                                       @Field("goodsId") int goodsId,
                                                       @Field("status") int status);

    /**
     * 运费
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<ShippingFeeInfo>> queryShippingFee(@Field("service_name") String serviceName,
                                                               @Field("method_name") String methodName,
                                                               @Field("shopId") int shopId,
                                                               @Field("shoppingJson") String shoppingJson,
                                                               @Field("addressId") int addressId);

    /**
     * 创建订单，参数含 service_name
     */
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<JsonCallback<ResponseOrderInfo>> createOrder(@FieldMap Map<String, Object> params);

    /**
     * 最优优惠券，参数含 service_name、method_name
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<List<CouponsInfo>>> getOptimalCouponFlow(@FieldMap Map<String, Object> params);

    /**
     * 支付参数
     */
    @FormUrlEncoded
    @POST("pay/getPayParam")
    Observable<JsonCallback<PayParamItem>> getPayParam(@FieldMap Map<String, Object> params);

    /**
     * 今日是否已签到：0 未签到，1 已签到
     */
    @GET("sign/isSign")
    Observable<JsonCallback<Integer>> isSign();

    /**
     * 看完签到广告后签到
     */
    @FormUrlEncoded
    @POST("sign/signIn")
    Observable<BaseJsonCallback> signIn(@Field("adId") int adId);

    /**
     * 签到记录
     */
    @GET("sign/history")
    Observable<JsonCallback<List<SignRecordBean>>> getSignHistory(@Query("currentPage") int currentPage,
                                                                  @Query("pageSize") int pageSize);

    /**
     * 签到收益明细
     */
    @GET("sign/incomeList")
    Observable<JsonCallback<List<SignRecordBean>>> getSignIncomeList(@Query("currentPage") int currentPage,
                                                                     @Query("pageSize") int pageSize);

    /**
     * 商品列表，参数含 service_name（gdmmGoods）及筛选：shopId、areaId、keyword、isRecommend、orderBy、分页
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<GoodsItem>>> getGoodsList(@QueryMap Map<String, Object> params);

    /**
     * 话费充值温馨提示，module/code：BIANMIN/MOBILE_HINT
     */
    @GET("gdmm/get")
    Observable<JsonCallback<MobileHintBean>> getMobileHint(@Query("service_name") String serviceName,
                                                           @Query("module") String module,
                                                           @Query("code") String code);

    /**
     * 话费充值折扣，module/code：BIANMIN/MOBILE_DISCOUNT
     */
    @GET("gdmm/get")
    Observable<JsonCallback<MobileDiscountBean>> getMobileDiscount(@Query("service_name") String serviceName,
                                                                   @Query("module") String module,
                                                                   @Query("code") String code);

    /**
     * 水电煤户号状态，参数含 service_name、method_name
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<AccountStateBean>> queryAccountState(@FieldMap Map<String, Object> params);

    /**
     * 便民缴费下单，参数含 service_name
     */
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<JsonCallback<ResponseCreateOrderItem>> createRechargeOrder(@FieldMap Map<String, Object> params);

    /**
     * 与一位用户的私信，page 1 为最新一页
     */
    @GET("gdmm/list")
    Observable<JsonCallback<IMsgDetailBean>> getIMessageDetail(@Query("service_name") String serviceName,
                                                               @Query("friendUid") String friendUid,
                                                               @Query("currentPage") int currentPage,
                                                               @Query("pageSize") int pageSize);

    /**
     * 发私信：type 1 文字，2 图片地址
     */
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<JsonCallback<IMsgDetailItemBean>> sendIMessage(@Field("service_name") String serviceName,
                                                              @Field("receiver") String receiver,
                                                              @Field("type") int type,
                                                              @Field("content") String content);

    /**
     * 已保存的水电煤户号，rechargeType：1 水费，2 电费，3 燃气费
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<WaterAccountBean>>> getWaterAccounts(@Query("service_name") String serviceName,
                                                                      @Query("rechargeType") int rechargeType);

    /**
     * 保存户号，参数含 service_name
     */
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<JsonCallback<WaterAccountBean>> saveWaterAccount(@FieldMap Map<String, Object> params);

    /**
     * 户号分组
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<WaterGroupBean>>> getWaterGroups(@Query("service_name") String serviceName);

    /**
     * 新增或修改分组，参数含 service_name（修改时含 groupId）
     */
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<JsonCallback<WaterGroupBean>> saveWaterGroup(@FieldMap Map<String, Object> params);

    /**
     * 删除分组
     */
    @FormUrlEncoded
    @POST("gdmm/delete")
    Observable<BaseJsonCallback> deleteWaterGroup(@Field("service_name") String serviceName,
                                                  @Field("groupId") String groupId);

    /**
     * 水电煤缴费记录
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<WaterPayRecordBean>>> getWaterPayRecords(@Query("service_name") String serviceName,
                                                                          @Query("rechargeType") int rechargeType,
                                                                          @Query("currentPage") int currentPage,
                                                                          @Query("pageSize") int pageSize);

    /**
     * 摇一摇抽奖
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<ShakeResultBean>> shake(@Field("service_name") String serviceName,
                                                   @Field("method_name") String methodName,
                                                   @Field("goodsId") String goodsId);

    /**
     * 私信会话列表
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<MsgSessionBean>>> getMessageSessions(@Query("service_name") String serviceName);

    /**
     * 系统消息
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<SystemMsgBean>>> getSystemMessages(@Query("service_name") String serviceName,
                                                                    @Query("currentPage") int currentPage,
                                                                    @Query("pageSize") int pageSize);

    /**
     * 购物车商品，按店铺排列
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<CartChild>>> getCartList(@Query("service_name") String serviceName);

    /**
     * 修改购物车商品数量
     */
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<BaseJsonCallback> updateCartNum(@Field("service_name") String serviceName,
                                               @Field("cartItemId") int cartItemId,
                                               @Field("num") int num);

    /**
     * 删除购物车商品，ids 以逗号分隔
     */
    @FormUrlEncoded
    @POST("gdmm/delete")
    Observable<BaseJsonCallback> deleteCartItems(@Field("service_name") String serviceName,
                                                 @Field("ids") String ids);

    /**
     * 拍卖列表：service_name = gdmmAuction（竞买）或 gdmmAuctionRise（增价拍），goodsTypeId、isMine、分页
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<AuctionInfoItem>>> getAuctionList(@QueryMap Map<String, String> params);

    /**
     * 拍卖详情
     */
    @GET("gdmm/get")
    Observable<JsonCallback<AuctionInfoItem>> getAuctionDetail(@Query("service_name") String serviceName, @Query("id") String id);

    /**
     * 出价记录（service_name = gdmmAuctionOffer，auctionId、分页）
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<AuctionOfferItem>>> getAuctionOfferList(@QueryMap Map<String, String> params);

    /**
     * 拍卖操作：出价、撤销出价、校验出价资格（service_name、method_name 及参数）
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<BaseJsonCallback> auctionInvoke(@FieldMap Map<String, String> params);
}

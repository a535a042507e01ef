package com.evmetro.znj.main.userinfo;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.common.html5.Html5ShareItem;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.model.CommonCountBean;
import com.evmetro.znj.main.model.OrderStatisticsNumBean;
import com.evmetro.znj.mine.address.AddressItemBean;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.help.HelpInfo;
import com.evmetro.znj.mine.medal.model.MedalListBean;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.recharge.PaymentInfo;
import com.evmetro.znj.mine.returngoods.bean.CouponRegoodsBean;
import com.evmetro.znj.mine.reward.bean.FoodstampCountBean;
import com.evmetro.znj.mine.settings.authentication.model.AliCloudRPTokenBean;
import com.evmetro.znj.mine.settings.authentication.model.AuthStateBean;
import com.evmetro.znj.mine.settings.authentication.model.AuthTypeBean;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;
import com.evmetro.znj.mine.settings.authentication.model.KuangShiBizTokenBean;
import com.evmetro.znj.mine.settings.authentication.model.TencentBizTokenBean;
import com.evmetro.znj.mine.settings.authentication.model.ZMCertifyBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 用户中心接口（地址、优惠券、订单、收藏、实名认证等）
 */
public interface UserService {

    /**
     * 手机号 + 密码登录
     */
    @FormUrlEncoded
    @POST("users/login")
    Observable<JsonCallback<UserInfo>> loginByPassword(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * 手机号 + 短信验证码登录（新用户即注册，可填推荐人手机号）
     */
    @FormUrlEncoded
    @POST("users/loginByCode")
    Observable<JsonCallback<UserInfo>> loginByVerifyCode(@Field("mobile") String mobile, @Field("vcode") String vcode,
                                                         @Field("referrer") String referrer);

    /**
     * 一个手机号对应多个账号时，密码登录后再以短信验证码确认
     */
    @FormUrlEncoded
    @POST("users/loginConfirm")
    Observable<JsonCallback<UserInfo>> loginConfirm(@Field("mobile") String mobile, @Field("password") String password,
                                                    @Field("vcode") String vcode);

    /**
     * 注册：手机号 + 短信验证码 + 登录密码，成功即登录
     */
    @FormUrlEncoded
    @POST("users/register")
    Observable<JsonCallback<UserInfo>> register(@Field("mobile") String mobile, @Field("vcode") String vcode,
                                                @Field("password") String password);

    /**
     * 以登录凭证登录：一键登录的运营商凭证，或手势 / 指纹解锁时保存的登录凭证
     */
    @FormUrlEncoded
    @POST("users/loginByToken")
    Observable<JsonCallback<UserInfo>> loginByToken(@Field("token") String token);

    /**
     * 当前登录用户的信息
     */
    @GET("users/info")
    Observable<JsonCallback<UserInfo>> getUserInfo();

    /**
     * 收货地址列表
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<AddressItemBean>>> getAddressList(@Query("service_name") String serviceName);

    /**
     * 支付方式
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<List<PaymentInfo>>> getPayments(@Field("service_name") String serviceName,
                                                            @Field("method_name") String methodName);

    /**
     * 优惠券列表（uid、type、商品、分页）
     */
    @FormUrlEncoded
    @POST("coupon/list")
    Observable<JsonCallback<List<CouponsInfo>>> getCouponsList(@FieldMap Map<String, Object> params);

    /**
     * 领取优惠券
     */
    @FormUrlEncoded
    @POST("coupon/obtain")
    Observable<BaseJsonCallback> obtainCoupons(@Field("uid") int uid, @Field("couponId") int couponId);

    /**
     * 领取红包
     */
    @FormUrlEncoded
    @POST("redEnvelope/obtain")
    Observable<BaseJsonCallback> obtainRedEnvelope(@Field("id") int id);

    /**
     * 猜你喜欢，参数含 service_name、method_name
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<List<ProductInfo>>> queryYourLike(@FieldMap HashMap<String, String> params);

    /**
     * 按父订单号查订单
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<OrderInfo>>> queryOrderListByParentSn(@Query("service_name") String serviceName,
                                                                       @Query("status") int status,
                                                                       @Query("parentOrderSn") String parentOrderSn);

    /**
     * 参数配置（帮助说明、随机数等）
     */
    @GET("gdmm/get")
    Observable<JsonCallback<HelpInfo>> getHelpInfo(@Query("service_name") String serviceName,
                                                   @Query("module") String module,
                                                   @Query("code") String code);

    /**
     * 确认收货
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<List<ProductInfo>>> invokeGoods(@Field("service_name") String serviceName,
                                                            @Field("method_name") String methodName,
                                                            @Field("orderId") String orderId);

    /**
     * 添加收藏，返回收藏 id
     */
    @FormUrlEncoded
    @POST("collect/add")
    Observable<JsonCallback<Integer>> adddCollectById(@Field("objId") String objId, @Field("type") String type,
                                                      @Field("url") String url);

    /**
     * 是否已收藏，返回收藏 id
     */
    @GET("collect/query")
    Observable<JsonCallback<Integer>> queryCollected(@Query("objId") String objId, @Query("type") String type);

    /**
     * 取消收藏
     */
    @FormUrlEncoded
    @POST("collect/delete")
    Observable<BaseJsonCallback> deleteCollectById(@Field("objId") String objId, @Field("type") String type);

    /**
     * 各状态订单数（我的）
     */
    @GET("gdmm/invoke")
    Observable<JsonCallback<OrderStatisticsNumBean>> getOrderStatisticsNum(@Query("service_name") String serviceName,
                                                                           @Query("method_name") String methodName);

    /**
     * 计数类查询（卡券数、红包总额等），参数 service_name、method_name
     */
    @GET("gdmm/invoke")
    Observable<JsonCallback<CommonCountBean>> getCommonCount(@Query("service_name") String serviceName,
                                                             @Query("method_name") String methodName);

    /**
     * 我的勋章
     */
    @GET("medal/list")
    Observable<JsonCallback<MedalListBean>> getMedalList();

    /**
     * 猫粮数量
     */
    @GET("foodstamp/count")
    Observable<JsonCallback<FoodstampCountBean>> getFoodstampsCount();

    /**
     * 打赏
     */
    @FormUrlEncoded
    @POST("foodstamp/reward")
    Observable<BaseJsonCallback> toRewardPay(@Field("num") int num, @Field("type") int type,
                                             @Field("resourceId") String resourceId);

    /**
     * 申请退货（实物）
     */
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<BaseJsonCallback> applyReturnGoods(@FieldMap Map<String, String> params);

    /**
     * 申请退货（智游宝）
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<BaseJsonCallback> applyRegoodsZhiyoubao(@FieldMap Map<String, String> params);

    /**
     * 申请退货（虚拟卡券）
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<CouponRegoodsBean>> applyRegoodsVirtual(@FieldMap Map<String, String> params);

    /**
     * H5 页的分享信息
     */
    @GET("share/html5")
    Observable<JsonCallback<List<Html5ShareItem>>> queryHtml5Share(@Query("url") String url);

    /**
     * 按地址查分享信息
     */
    @GET("share/byUrl")
    Observable<JsonCallback<Html5ShareItem>> queryShareByUrl(@Query("url") String url);

    /**
     * 实名认证信息
     */
    @GET("auth/info")
    Observable<JsonCallback<AuthenticationBean>> getAuthenticationInfo();

    /**
     * 实名认证（姓名 + 身份证号）
     */
    @FormUrlEncoded
    @POST("auth/identity")
    Observable<BaseJsonCallback> doAuthentication(@Field("name") String name, @Field("idNo") String idNo);

    /**
     * 芝麻认证地址
     */
    @FormUrlEncoded
    @POST("auth/zmUrl")
    Observable<JsonCallback<ZMCertifyBean>> getZMCertificationUrl(@Field("service_name") String serviceName,
                                                                  @Field("method_name") String methodName,
                                                                  @Field("name") String name,
                                                                  @Field("idNo") String idNo,
                                                                  @Field("returnUrl") String returnUrl);

    /**
     * 上报芝麻认证结果
     */
    @FormUrlEncoded
    @POST("auth/zmResult")
    Observable<BaseJsonCallback> sendZMCertifyResult(@Field("bizNo") String bizNo,
                                                     @Field("name") String name,
                                                     @Field("type") String type,
                                                     @Field("idNo") String idNo,
                                                     @Field("passed") int passed);

    /**
     * 各认证方式的剩余次数
     */
    @GET("auth/state")
    Observable<JsonCallback<AuthStateBean>> getUserAuthState();

    /**
     * 阿里云实人认证 token
     */
    @FormUrlEncoded
    @POST("auth/token")
    Observable<JsonCallback<AliCloudRPTokenBean>> getAliCloudRPToken(@Field("service_name") String serviceName,
                                                                     @Field("method_name") String methodName,
                                                                     @Field("name") String name,
                                                                     @Field("idNo") String idNo);

    /**
     * 阿里云实人认证成功
     */
    @FormUrlEncoded
    @POST("auth/aliSuccess")
    Observable<BaseJsonCallback> authRealSuccess(@Field("bizNo") String bizNo);

    /**
     * 腾讯云人脸核身 token
     */
    @FormUrlEncoded
    @POST("auth/token")
    Observable<JsonCallback<TencentBizTokenBean>> getTencentBizToken(@Field("service_name") String serviceName,
                                                                     @Field("method_name") String methodName,
                                                                     @Field("name") String name,
                                                                     @Field("idNo") String idNo);

    /**
     * 腾讯云人脸核身成功
     */
    @FormUrlEncoded
    @POST("auth/tencentSuccess")
    Observable<BaseJsonCallback> authTencentSuccess(@Field("bizNo") String bizNo);

    /**
     * 旷视人脸核身 token
     */
    @FormUrlEncoded
    @POST("auth/token")
    Observable<JsonCallback<KuangShiBizTokenBean>> getKuangShiBizToken(@Field("service_name") String serviceName,
                                                                       @Field("method_name") String methodName,
                                                                       @Field("name") String name,
                                                                       @Field("idNo") String idNo);

    /**
     * 旷视人脸核身结果（含活体数据）
     */
    @Multipart
    @POST("auth/kuangShiSuccess")
    Observable<BaseJsonCallback> authKuangShiSuccess(@Part("certCode") RequestBody certCode,
                                                     @Part("certId") RequestBody certId,
                                                     @Part("certName") RequestBody certName,
                                                     @Part MultipartBody.Part image);

    /**
     * 可用的认证方式
     */
    @GET("gdmm/invoke")
    Observable<JsonCallback<List<AuthTypeBean>>> queryAuthType(@Query("service_name") String serviceName,
                                                               @Query("method_name") String methodName);
}

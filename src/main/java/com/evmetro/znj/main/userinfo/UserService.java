package com.evmetro.znj.main.userinfo;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.common.html5.Html5ShareItem;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.model.CommonCountBean;
import com.evmetro.znj.main.model.OrderStatisticsNumBean;
import com.evmetro.znj.mine.address.AddressItemBean;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.balance.entity.BillBean;
import com.evmetro.znj.mine.invite.bean.InviteDetailBean;
import com.evmetro.znj.mine.invite.bean.InviteLinkBean;
import com.evmetro.znj.mine.mainpage.model.FollowUserBean;
import com.evmetro.znj.mine.mainpage.model.UserTagBean;
import com.evmetro.znj.mine.medal.model.OpenMedalBean;
import com.evmetro.znj.mine.recharge.RechargeOrderBean;
import com.evmetro.znj.mine.redenvelope.RedEnvelopeBean;
import com.evmetro.znj.mine.refund.RefundBean;
import com.evmetro.znj.mine.topic.bean.TopicBean;
import com.evmetro.znj.mine.vouchers.VouchersItem;
import com.evmetro.znj.mine.collect.CollectItem;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.mainpage.model.MainPageInfoBean;
import com.evmetro.znj.mine.mainpage.model.PostListBean;
import com.evmetro.znj.mine.help.HelpInfo;
import com.evmetro.znj.mine.medal.model.MedalListBean;
import com.evmetro.znj.mine.order.OrderDetailInfo;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.aftersales.ReturnGoodsInfo;
import com.evmetro.znj.mine.order.commment.list.GoodsCommentInfo;
import com.evmetro.znj.mine.order.logistics.LogisticsInfo;
import com.evmetro.znj.mine.recharge.PaymentInfo;
import com.evmetro.znj.mine.returngoods.bean.CouponRegoodsBean;
import com.evmetro.znj.mine.reward.bean.ConvertDetailBean;
import com.evmetro.znj.mine.reward.bean.ConvertGoodsBean;
import com.evmetro.znj.mine.reward.bean.FoodstampCountBean;
import com.evmetro.znj.mine.reward.bean.FoodstampRecordBean;
import com.evmetro.znj.mine.settings.authentication.model.AliCloudRPTokenBean;
import com.evmetro.znj.mine.settings.authentication.model.AuthStateBean;
import com.evmetro.znj.mine.settings.authentication.model.AuthTypeBean;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;
import com.evmetro.znj.mine.settings.authentication.model.KuangShiBizTokenBean;
import com.evmetro.znj.mine.settings.authentication.model.TencentBizTokenBean;
import com.evmetro.znj.mine.settings.authentication.model.ZMCertifyBean;
import com.evmetro.znj.mine.settings.bank.model.BankCardInfo;
import com.evmetro.znj.mine.settings.bank.model.BankInfo;
import com.evmetro.znj.mine.settings.unregister.AccountStatusInfo;
import com.evmetro.znj.mine.settings.visitor.VisitorInfo;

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
import retrofit2.http.QueryMap;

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
     * 我的收藏（type：1 商品，6 帖子），分页
     */
    @GET("collect/list")
    Observable<JsonCallback<List<CollectItem>>> getCollectList(@Query("type") int type, @Query("page") int page,
                                                               @Query("rows") int rows);

    /**
     * 个人主页 / 个人资料
     */
    @GET("users/mainPage")
    Observable<JsonCallback<MainPageInfoBean>> getMainPageInfo(@Query("uid") int uid);

    /**
     * 个人主页的帖子（type 1）或回复（type 2），分页
     */
    @GET("users/posts")
    Observable<JsonCallback<PostListBean>> getMainPagePosts(@Query("uid") int uid, @Query("type") int type,
                                                           @Query("page") int page, @Query("rows") int rows);

    /**
     * 个人资料可选项（type：1 兴趣，2 职业）
     */
    @GET("users/infoOptions")
    Observable<JsonCallback<List<String>>> getUserInfoOptions(@Query("type") int type);

    /**
     * 修改用户名
     */
    @FormUrlEncoded
    @POST("users/editName")
    Observable<BaseJsonCallback> editUserName(@Field("userName") String userName);

    /**
     * 修改个人资料
     */
    @FormUrlEncoded
    @POST("users/editInfo")
    Observable<BaseJsonCallback> editUserInfo(@FieldMap Map<String, String> params);

    /**
     * 关注（type 1）/ 取消关注（type 0）
     */
    @FormUrlEncoded
    @POST("users/follow")
    Observable<BaseJsonCallback> follow(@Field("uid") int uid, @Field("type") int type);

    /**
     * 屏蔽（type 1）/ 取消屏蔽（type 0）
     */
    @FormUrlEncoded
    @POST("users/shield")
    Observable<BaseJsonCallback> shield(@Field("uid") int uid, @Field("type") int type);

    /**
     * 粉丝（uid 的），分页
     */
    @GET("users/fans")
    Observable<JsonCallback<List<FollowUserBean>>> getFansList(@Query("uid") int uid, @Query("page") int page,
                                                              @Query("rows") int rows);

    /**
     * 关注（uid 关注的人），分页
     */
    @GET("users/follows")
    Observable<JsonCallback<List<FollowUserBean>>> getFollowList(@Query("uid") int uid, @Query("page") int page,
                                                                @Query("rows") int rows);

    /**
     * 我屏蔽的用户，分页
     */
    @GET("users/shieldList")
    Observable<JsonCallback<List<FollowUserBean>>> getShieldList(@Query("page") int page, @Query("rows") int rows);

    /**
     * 账户余额
     */
    @GET("account/balance")
    Observable<JsonCallback<BalanceInfo>> getBalanceInfo();

    /**
     * 账单（type：0 全部，1 收入，2 支出），分页
     */
    @GET("account/bill")
    Observable<JsonCallback<List<BillBean>>> getBillList(@Query("type") int type, @Query("page") int page,
                                                        @Query("rows") int rows);

    /**
     * 创建余额充值订单
     */
    @FormUrlEncoded
    @POST("account/recharge")
    Observable<JsonCallback<RechargeOrderBean>> createRechargeOrder(@Field("amount") String amount,
                                                                   @Field("payMethodId") int payMethodId);

    /**
     * 申请余额退款（原路退回）
     */
    @FormUrlEncoded
    @POST("account/refund")
    Observable<BaseJsonCallback> applyBalanceRefund(@Field("amount") String amount, @Field("reason") String reason);

    /**
     * 余额退款记录，分页
     */
    @GET("account/refundList")
    Observable<JsonCallback<List<RefundBean>>> getRefundList(@Query("page") int page, @Query("rows") int rows);

    /**
     * 余额退款详情
     */
    @GET("account/refundDetail")
    Observable<JsonCallback<RefundBean>> getRefundDetail(@Query("id") int id);

    /**
     * 红包（status：-1 全部，0 未使用，1 已使用，2 已过期），分页
     */
    @GET("redEnvelope/list")
    Observable<JsonCallback<List<RedEnvelopeBean>>> getRedEnvelopeList(@Query("status") int status,
                                                                      @Query("page") int page,
                                                                      @Query("rows") int rows);

    /**
     * 我的卡券（按商品分组），分页
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<VouchersItem>>> getVouchersList(@Query("service_name") String serviceName,
                                                                @Query("page") int page,
                                                                @Query("rows") int rows);

    /**
     * 勋章开通信息
     */
    @GET("medal/openInfo")
    Observable<JsonCallback<OpenMedalBean>> getOpenMedalInfo(@Query("id") int medalId);

    /**
     * 用余额开通 / 升级勋章
     */
    @FormUrlEncoded
    @POST("medal/open")
    Observable<BaseJsonCallback> openMedal(@Field("id") int medalId, @Field("level") int level);

    /**
     * 用户标签（含申请状态）
     */
    @GET("tag/list")
    Observable<JsonCallback<List<UserTagBean>>> getTagList();

    /**
     * 申请标签
     */
    @FormUrlEncoded
    @POST("tag/apply")
    Observable<BaseJsonCallback> applyTag(@Field("tagId") int tagId);

    /**
     * 我的话题（type：1 发起的，2 参与的），分页
     */
    @GET("users/topics")
    Observable<JsonCallback<List<TopicBean>>> getTopicList(@Query("type") int type, @Query("page") int page,
                                                          @Query("rows") int rows);

    /**
     * 邀请记录，分页
     */
    @GET("invite/list")
    Observable<JsonCallback<InviteDetailBean>> getInviteDetail(@Query("page") int page, @Query("rows") int rows);

    /**
     * 我的邀请链接
     */
    @GET("invite/link")
    Observable<JsonCallback<InviteLinkBean>> getInviteLink();

    /**
     * 新增或修改收货地址
     */
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<BaseJsonCallback> saveAddress(@FieldMap Map<String, String> params);

    /**
     * 删除收货地址
     */
    @FormUrlEncoded
    @POST("gdmm/delete")
    Observable<BaseJsonCallback> deleteAddress(@Field("service_name") String serviceName,
                                               @Field("userAddressId") String userAddressId);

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
     * 打赏前检查：能否打赏该用户发布的内容
     *
     * @param type 打赏类型（1 主题帖，13 轻互动）
     */
    @GET("foodstamp/checkReward")
    Observable<BaseJsonCallback> checkReward(@Query("type") String type, @Query("userId") String userId);

    /**
     * 猫粮兑换商品列表，分页
     */
    @GET("foodstamp/convertList")
    Observable<JsonCallback<List<ConvertGoodsBean>>> getConvertGoodsList(@Query("page") int page, @Query("rows") int rows);

    /**
     * 兑换商品详情
     */
    @GET("foodstamp/convertDetail")
    Observable<JsonCallback<ConvertDetailBean>> getConvertDetail(@Query("id") int id);

    /**
     * 用猫粮兑换商品（需支付密码）
     */
    @FormUrlEncoded
    @POST("foodstamp/convert")
    Observable<BaseJsonCallback> convertGoods(@Field("id") int id, @Field("payPassword") String payPassword);

    /**
     * 猫粮（type 1）、粮票（type 2）明细或兑换记录（type 3），分页
     */
    @GET("foodstamp/records")
    Observable<JsonCallback<List<FoodstampRecordBean>>> getFoodstampRecords(@Query("type") int type,
                                                                           @Query("page") int page,
                                                                           @Query("rows") int rows);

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

    /**
     * 是否已设置支付密码
     */
    @GET("users/payPwdState")
    Observable<JsonCallback<Boolean>> queryPaymentPasswordState();

    /**
     * 是否已设置登录密码
     */
    @GET("users/loginPwdState")
    Observable<JsonCallback<Boolean>> queryLoginPasswordState();

    /**
     * 凭短信验证码设置或修改登录密码
     */
    @FormUrlEncoded
    @POST("users/resetPwd")
    Observable<BaseJsonCallback> resetLoginPassword(@Field("mobile") String mobile, @Field("password") String password,
                                                    @Field("vcode") String vcode);

    /**
     * 账号注销状态
     */
    @GET("users/cancelState")
    Observable<JsonCallback<AccountStatusInfo>> queryAccountStatus();

    /**
     * 提交注销申请
     */
    @FormUrlEncoded
    @POST("users/cancel")
    Observable<BaseJsonCallback> applyUnRegister(@Field("mobile") String mobile, @Field("vcode") String vcode);

    /**
     * 常用游客列表
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<VisitorInfo>>> queryVisitorList(@Query("service_name") String serviceName,
                                                                 @Query("page") int page,
                                                                 @Query("rows") int rows);

    /**
     * 新增或修改常用游客，返回保存后的游客
     */
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<JsonCallback<VisitorInfo>> saveVisitor(@FieldMap Map<String, Object> params);

    /**
     * 删除常用游客
     */
    @FormUrlEncoded
    @POST("gdmm/delete")
    Observable<BaseJsonCallback> deleteVisitor(@Field("service_name") String serviceName, @Field("visitorId") int visitorId);

    /**
     * 订单详情
     */
    @GET("gdmm/get")
    Observable<JsonCallback<OrderDetailInfo>> getOrderDetail(@Query("service_name") String serviceName,
                                                             @Query("orderId") int orderId);

    /**
     * 删除订单
     */
    @FormUrlEncoded
    @POST("gdmm/delete")
    Observable<BaseJsonCallback> deleteOrder(@Field("service_name") String serviceName, @Field("orderId") int orderId);

    /**
     * 取消待付款订单
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<BaseJsonCallback> cancelOrder(@Field("service_name") String serviceName,
                                             @Field("method_name") String methodName,
                                             @Field("orderId") String orderId);

    /**
     * 已绑定的银行卡
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<BankCardInfo>>> queryBankCards(@Query("service_name") String serviceName);

    /**
     * 绑定银行卡
     */
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<BaseJsonCallback> saveBankCard(@FieldMap Map<String, Object> params);

    /**
     * 可绑定的银行
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<BankInfo>>> queryBankList(@Query("service_name") String serviceName);

    /**
     * 凭短信验证码设置（或找回）支付密码
     */
    @FormUrlEncoded
    @POST("users/payPwd")
    Observable<BaseJsonCallback> setPayPassword(@Field("mobile") String mobile, @Field("vcode") String vcode,
                                                @Field("payPassword") String payPassword);

    /**
     * 我的订单（参数含 service_name、status、keyword、page、rows）
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<OrderInfo>>> queryOrderList(@QueryMap Map<String, Object> params);

    /**
     * 售后（退款）申请列表
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<ReturnGoodsInfo>>> queryReturnGoodsList(@Query("service_name") String serviceName,
                                                                        @Query("page") int page,
                                                                        @Query("rows") int rows);

    /**
     * 取消退款申请
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<BaseJsonCallback> cancelReturnGoods(@Field("service_name") String serviceName,
                                                   @Field("method_name") String methodName,
                                                   @Field("refundId") int refundId);

    /**
     * 订单（或其中一个运单）的物流跟踪
     */
    @GET("gdmm/invoke")
    Observable<JsonCallback<LogisticsInfo>> queryLogistics(@Query("service_name") String serviceName,
                                                           @Query("method_name") String methodName,
                                                           @Query("orderId") int orderId,
                                                           @Query("expressNo") String expressNo);

    /**
     * 多包裹订单的各包裹物流
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<LogisticsInfo>>> queryLogisticsPackages(@Query("service_name") String serviceName,
                                                                        @Query("orderId") int orderId);

    /**
     * 发表或追加订单评价（参数含 service_name、orderId、goodsIds、score、content、aids、isAppend）
     */
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<BaseJsonCallback> postComment(@FieldMap Map<String, Object> params);

    /**
     * 订单的评价
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<GoodsCommentInfo>>> queryOrderComments(@Query("service_name") String serviceName,
                                                                       @Query("orderId") int orderId);

    /**
     * 商品评价列表（tagId 为 0 时不按标签筛选）
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<GoodsCommentInfo>>> queryGoodsComments(@Query("service_name") String serviceName,
                                                                       @Query("goodsId") int goodsId,
                                                                       @Query("tagId") int tagId,
                                                                       @Query("page") int page,
                                                                       @Query("rows") int rows);
}

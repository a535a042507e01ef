/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method maps its annotated
 * arguments onto a path, a query string, a form body or a multipart body, and returns an RxJava
 * Observable of the parsed reply. Typed replies arrive wrapped in JsonCallback<T>, replies without
 * a payload arrive as BaseJsonCallback, and downloads arrive as a raw ResponseBody. Relative paths
 * resolve against the Retrofit base URL, while methods taking @Url let the caller supply the
 * address on each call. Several lookups share the gdmm/list path and are told apart only by
 * service_name and by the module or code values.
 */
package com.evmetro.znj.common;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.db.DbSensitiveWord;
import com.evmetro.znj.login.entity.UserStateInfo;
import com.evmetro.znj.login.retrieve.RetrieveInfo;
import com.evmetro.znj.main.model.PopupAdBean;
import com.evmetro.znj.mine.address.bean.AdressBean;
import com.evmetro.znj.mine.help.HelpInfo;
import com.evmetro.znj.mine.mainpage.model.UploadAvatarBean;
import com.evmetro.znj.photo.choose.ImageInfo;
import com.evmetro.znj.upgrade.UpgradeInfo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    //图片上传
    @Multipart
    @POST("common/upload")
    Observable<JsonCallback<ImageInfo>> uploadImage(@Part("fileName") RequestBody fileName,
                                                    @Part("type") RequestBody type,
                                                    @Part("width") RequestBody width,
                                                    @Part("height") RequestBody height,
                                                    @Part MultipartBody.Part file);
    //录音上传
    @Multipart
    @POST("common/upload")
    Observable<JsonCallback<ImageInfo>> uploadRecord(@Part("fileName") RequestBody fileName,
                                                   @Part("type") RequestBody type,
                                                   @Part("width") RequestBody width,
                                                   @Part("height") RequestBody height,
                                                   @Part MultipartBody.Part file);

    //发送验证码--通过url参数传不同的地址
    @FormUrlEncoded
    @POST
    Observable<BaseJsonCallback> obtainVerifyCode(@Url String url, @Field("mobile") String mobile,
                                                  @Field("type") String type, @Field("appType") int appType);

    //发送验证码--通过url参数传不同的地址
    @FormUrlEncoded
    @POST
    Observable<JsonCallback<UserStateInfo>> obtainVerifyCode2(@Url String url, @Field("mobile") String mobile,
                                                              @Field("type") String type, @Field("appType") int appType);
    @FormUrlEncoded
    @POST
    Observable<JsonCallback<RetrieveInfo>> obtainVerifyCodeByRetrievePwd(@Url String url,
                                                                         @Field("type") String type, @Field("appType") int appType);
    //发送验证码
    @FormUrlEncoded
    @POST("users/sendmobile")
    Observable<BaseJsonCallback> obtainVerifyCode(@Field("mobile") String mobile, @Field("type") String type);

    //校验验证码--通过url参数传不同的地址
    @FormUrlEncoded
    @POST
    Observable<BaseJsonCallback> checkVerifyCode(@Url String url, @Field("type") String type,
                                                 @Field("mobile") String mobile, @Field("vcode") String vhcode);

    //校验验证码
    @FormUrlEncoded
    @POST("users/checkVerify")
    Observable<BaseJsonCallback> checkVerifyCode(@Field("mobile") String mobile, @Field("vcode") String vhcode,
                                                 @Field("type") String type);

    //校验验证码
    @FormUrlEncoded
    @POST("users/checkVerify")
    Observable<BaseJsonCallback> checkVerifyCode(@Field("mobile") String mobile, @Field("vcode") String vhcode);

    //校验验证码
    @FormUrlEncoded
    @POST("users/checkVerify")
    Observable<BaseJsonCallback> checkVerifyCode(@Field("uid") int uid, @Field("type") String type,
                                                 @Field("mobile") String mobile, @Field("vcode") String vhcode);

    //文件下载
    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String fileUrl);

    //图片下载
    @GET
    Observable<ResponseBody> downloadPicFromNet(@Url String fileUrl);

    //上传头像
    @Multipart
    @POST("common/uploadHeadPic")
    Observable<JsonCallback<UploadAvatarBean>> uploadAvatar(@Part("fileName") RequestBody fileName,
                                                            @Part MultipartBody.Part
                                                                    file);


    /**
     * Takes no arguments and sends no body. The server time comes back as the Integer data inside
     * the JsonCallback wrapper, so callers read it from that wrapper and not from the raw
     * response.
     */
    @GET("timeutil/servertimestamp")
    Observable<JsonCallback<Integer>> getTimeStamp();

    /**
     * 根据类型获取广告
     *
     * @param type 广告类型
     * @param area 区域
     */
    @FormUrlEncoded
    @POST("bcAdv/findAdvByType")
    Observable<JsonCallback<List<AdInfo>>> getAdData(@Field("type") int type, @Field("area") int area);

    /**
     * 版本升级
     *
     * @param deviceType 设备类型
     */
    @FormUrlEncoded
    @POST
    Observable<JsonCallback<UpgradeInfo>> getAppVersion(@Url String url, @Field("device_type") String deviceType);


    /* 获取广告列表
    * @param serviceName 服务名
    * @param module 广告模块
    * @param position 广告位id (code)
    * @param channel 广告位 (position)
    * @param parentId 广告位父id
    * */
    @GET("gdmm/list")
    Observable<JsonCallback<List<AdInfo>>> getAdData(@Query("service_name") String serviceName,
                                                     @Query("module") String module,
                                                     @Query("code") String position,
                                                     @Query("position") String channel,
                                                     @Query("parentId") String parentId);

    /* 获取弹窗列表
     * @param serviceName 服务名
     * @param module 弹窗模块
     * */
    @GET("gdmm/list")
    Observable<JsonCallback<List<PopupAdBean>>> getPopupAd(@Query("service_name") String serviceName,
                                                           @Query("module") String module,
                                                           @Query("code") String position);

    /**
     * 获取行政区域列表
     */
    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<AdressBean>>> getRegionList(@Field("service_name") String serviceName);

    /**
     * 获取地区更新时间
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<String>> getRegionUpdateTime(@Field("service_name") String serviceName, @Field("method_name") String methodName);

    /* 获取帮助中心列表
    * @param module 防骗，规则，帮助中心
    * */
    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<HelpInfo>>> getHelpInfoList(@Field("service_name") String serviceName,
                                                             @Field("module") String module,
                                                             @Field("code") String position);

    /**
     * The Java parameter names differ from the wire names: the argument called module is sent as
     * type, position is sent as id, module2 is sent as module, and code is sent as code. All of
     * these are form-encoded to gdmm/save together with service_name. For example,
     * userActionLog(s, "click", 7, "home", "a1") posts service_name=s, type=click, id=7,
     * module=home and code=a1, and the reply carries no typed payload.
     */
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<BaseJsonCallback> userActionLog(@Field("service_name") String serviceName,
                                               @Field("type") String module,
                                               @Field("id") int position,
                                               @Field("module") String module2,
                                               @Field("code") String code);

    /**
     * 敏感词增量同步：id 大于 maxId 的敏感词
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<DbSensitiveWord>>> getSensitiveWords(@Query("service_name") String serviceName,
                                                                      @Query("maxId") int maxId);

}

/*
 * Retrofit declaration of the radio v1 endpoints that ZjV1Api calls. Every path starts with
 * ZjConfig.HOST_URL_V2, and every method returns an Observable of ZjJsonCallback. The callback is
 * typed with its data for reads and raw for deletes, posts and comments. Most reads are GET with
 * query parameters; getLiveList is a form POST, as are all the writes, and each such POST needs
 * @FormUrlEncoded for its @Field or @FieldMap parameters. Map parameters must not contain null
 * values, which is why ZjV1Api substitutes empty strings.
 */
package com.evmetro.znj.zjfm.net_v2;

import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.zjfm.ZjConfig;
import com.evmetro.znj.zjfm.bean.ZjLiveGoodWrap;
import com.evmetro.znj.zjfm.bean.ZjLiveListItem;
import com.evmetro.znj.zjfm.bean.live.ZjLiveTypeItem;
import com.evmetro.znj.zjfm.bean.radio.ZjBcForumInfo;
import com.evmetro.znj.zjfm.bean.radio.ZjBcInfo;
import com.evmetro.znj.zjfm.bean.radio.ZjForumPost;
import com.evmetro.znj.zjfm.bean.radio.ZjGbDetailInfo;
import com.evmetro.znj.zjfm.bean.radio.ZjHearInfo;
import com.evmetro.znj.zjfm.bean.radio.ZjRadioPostComment;
import com.evmetro.znj.zjfm.net.ZjJsonCallback;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 电台 v1 接口：广播、论坛互动、直播
 */
public interface ZjV1Service {

    /**
     * 广告列表：type 为广告所在模块（4 电台），position 为模块内的广告位
     */
    @GET(ZjConfig.HOST_URL_V2 + "/api/ad/getAdList")
    Observable<ZjJsonCallback<List<AdInfo>>> getAdList(@Query("type") int type, @Query("position") int position);

    /**
     * 广播电台列表，type：0 全部，1 直播中
     */
    @GET(ZjConfig.HOST_URL_V2 + "/api/broadcast/getGbFmList")
    Observable<ZjJsonCallback<List<ZjBcInfo>>> getGbFmList(@Query("type") String type, @Query("currentPage") int page, @Query("pageSize") int pageSize);

    /**
     * 频率下的电台节目
     */
    @GET(ZjConfig.HOST_URL_V2 + "/api/broadcast/getFmForumList")
    Observable<ZjJsonCallback<List<ZjBcForumInfo>>> getFmForumList(@Query("fmId") String fmId, @Query("currentPage") int page, @Query("pageSize") int pageSize);

    /**
     * 电台详情
     */
    @GET(ZjConfig.HOST_URL_V2 + "/api/broadcast/getForumDetail")
    Observable<ZjJsonCallback<ZjGbDetailInfo>> getForumDetail(@Query("bcId") String bcId);

    /**
     * 电台节目回听列表
     */
    @GET(ZjConfig.HOST_URL_V2 + "/api/broadcast/getReplyList")
    Observable<ZjJsonCallback<List<ZjHearInfo>>> getFmProgrameReplyList(@Query("bcId") String bcId, @Query("currentPage") int page, @Query("pageSize") int pageSize);

    /**
     * 电台互动帖子列表，type：1 轻互动，4 话题
     */
    @GET(ZjConfig.HOST_URL_V2 + "/api/forum/getForumList")
    Observable<ZjJsonCallback<List<ZjForumPost>>> getForumList(@QueryMap Map<String, String> params);

    /**
     * Single post by postId, returned as a typed ZjForumPost inside the callback.
     */
    @GET(ZjConfig.HOST_URL_V2 + "/api/forum/getForumDetail")
    Observable<ZjJsonCallback<ZjForumPost>> getForumDetailInfo(@Query("postId") String postId);

    /**
     * 发互动帖子
     */
    @FormUrlEncoded
    @POST(ZjConfig.HOST_URL_V2 + "/api/forum/postNewForum")
    Observable<ZjJsonCallback> postNewForum(@FieldMap Map<String, String> params);

    /**
     * Form POST carrying only postId; the callback is raw because ZjV1Api maps it to a Boolean
     * with success().
     */
    @FormUrlEncoded
    @POST(ZjConfig.HOST_URL_V2 + "/api/forum/deleteForum")
    Observable<ZjJsonCallback> deleteForumInfo(@Field("postId") String postId);

    /**
     * 互动帖子的评论列表
     */
    @GET(ZjConfig.HOST_URL_V2 + "/api/forum/getCommentList")
    Observable<ZjJsonCallback<List<ZjRadioPostComment>>> getRadioPostCommentList(@QueryMap Map<String, String> params);

    /**
     * 评论互动帖子（文字、图片或语音）
     */
    @FormUrlEncoded
    @POST(ZjConfig.HOST_URL_V2 + "/api/forum/submitComment")
    Observable<ZjJsonCallback> submitComment(@FieldMap Map<String, String> params);

    /**
     * Keyed by a postId field, like deleteForum, but on the comment path.
     */
    @FormUrlEncoded
    @POST(ZjConfig.HOST_URL_V2 + "/api/forum/deleteComment")
    Observable<ZjJsonCallback> deleteComment(@Field("postId") String postId);

    /**
     * 视频直播类型（ZjLiveAllActivity 的分类）
     */
    @GET(ZjConfig.HOST_URL_V2 + "/api/live/getLiveTypeList")
    Observable<ZjJsonCallback<List<ZjLiveTypeItem>>> getLiveTypeList(@Query("parentId") String parentId);

    /**
     * 电视直播类型
     */
    @GET(ZjConfig.HOST_URL_V2 + "/api/tvLive/getTypeList")
    Observable<ZjJsonCallback<List<ZjLiveTypeItem>>> getTVTypeList();

    /**
     * 视频直播列表，liveId 不为空时只取该直播
     */
    @FormUrlEncoded
    @POST(ZjConfig.HOST_URL_V2 + "/api/live/getLiveList")
    Observable<ZjJsonCallback<List<ZjLiveListItem>>> postLiveVideoList(@FieldMap Map<String, String> params);

    /**
     * 电视直播列表：分类 typeId 下的电视直播
     */
    @GET(ZjConfig.HOST_URL_V2 + "/api/tvLive/getList")
    Observable<ZjJsonCallback<List<ZjLiveListItem>>> getTVLiveList(@Query("typeId") String typeId, @Query("currentPage") int page, @Query("pageSize") int pageSize);

    /**
     * Returns one ZjLiveListItem, the same type that the TV live list returns.
     */
    @GET(ZjConfig.HOST_URL_V2 + "/api/tvLive/detail")
    Observable<ZjJsonCallback<ZjLiveListItem>> getTVLiveDetail(@Query("id") String id);

    /**
     * 直播间的商品
     */
    @GET(ZjConfig.HOST_URL_V2 + "/api/live/getLiveGoods")
    Observable<ZjJsonCallback<ZjLiveGoodWrap>> getBcProgramLiveGoods(@Query("liveId") String liveId, @Query("currentPage") int page, @Query("pageSize") int pageSize);

    /**
     * 删除直播评论，isTv 为 "1" 时是电视直播
     */
    @FormUrlEncoded
    @POST(ZjConfig.HOST_URL_V2 + "/api/live/deleteComment")
    Observable<ZjJsonCallback> deleteLiveComment(@Field("commentId") String commentId, @Field("isTv") String isTv);
}

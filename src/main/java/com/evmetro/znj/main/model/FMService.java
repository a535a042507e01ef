package com.evmetro.znj.main.model;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.broadcast.radio.model.GbAllFmInfos;
import com.evmetro.znj.broadcast.vdetail.model.LiveCommentRsp;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.radio.broadcast.model.GbFMTV;
import com.evmetro.znj.radio.broadcast.model.TabIndicatorInfo;
import com.evmetro.znj.radio.hear.model.PostDetailInfo;
import com.evmetro.znj.radio.shortvideo.model.ShortVideoItem;
import com.evmetro.znj.radio.shortvideo.model.ShortVideoPlayItem;
import com.evmetro.znj.radio.shortvideo.model.ShortVideoSet;

import io.reactivex.Observable;

import java.util.HashMap;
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
 * 广播 / 电台模块接口
 */
public interface FMService {

    /**
     * 广播直播分类（顶部 tab）
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<TabIndicatorInfo>>> getFmTabInfo(@QueryMap HashMap<String, Object> params);

    /**
     * 广播-电视页：轮播广告、正在直播的电视、精选、热门互动
     */
    @GET("gdmm/get")
    Observable<JsonCallback<GbFMTV>> getTvHomeData(@Query("service_name") String serviceName);

    /**
     * 视频直播列表（按 id 查询单条时 pageSize = 1）
     */
    @GET("bcProgramLive/list")
    Observable<JsonCallback<VideoLiveInfoItem.MapBean>> getVideoLiveListInfo(@QueryMap Map<String, Integer> params);

    /**
     * 电视直播详情
     */
    @GET("gdmm/get")
    Observable<JsonCallback<VideoLiveInfoItem.BcProgramLiveListBean>> getTvLiveDetail(@Query("service_name") String serviceName,
                                                                                      @Query("id") String id);

    /**
     * 帖子详情
     */
    @FormUrlEncoded
    @POST("bcForumPost/findById")
    Observable<JsonCallback<PostDetailInfo>> getForumDetailInfo(@Field("id") int postId, @Field("type") int type);

    /**
     * 短视频详情
     */
    @GET("gdmm/get")
    Observable<JsonCallback<ShortVideoPlayItem>> getShortVideoDetailInfo(@Query("id") String videoId,
                                                                        @Query("service_name") String serviceName);

    /**
     * 短视频分类（service_name = gdmmVideoCat）
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<ShortVideoItem>>> getShortVideoCategoryList(@Query("service_name") String serviceName);

    /**
     * 短视频列表：service_name = gdmmVideo，catId、queryType（1 首次，2 更多）、latestId、pageSize
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<ShortVideoPlayItem>>> getShortVideoList(@QueryMap Map<String, String> params);

    /**
     * 全部广播电台（service_name = bcFm）
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<GbAllFmInfos>>> getAllFmList(@Query("service_name") String serviceName);

    /**
     * 电视直播列表（service_name = bcProgramTvLive，按 bcProgramTvLiveTypeId 分类，分页）
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<VideoLiveInfoItem.BcProgramLiveListBean>>> getTvLiveList(@QueryMap Map<String, String> params);

    /**
     * 评论设置
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<ShortVideoSet>> getShortVideoSetting(@FieldMap Map<String, Object> params);

    /**
     * 保存（点赞、评论等），参数含 service_name
     */
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<BaseJsonCallback> postSave(@FieldMap Map<String, Object> params);

    /**
     * 发表直播评论，返回审核状态
     */
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<JsonCallback<LiveCommentRsp>> postSaveV2(@FieldMap Map<String, String> params);

    /**
     * 删除（评论等），参数含 service_name
     */
    @FormUrlEncoded
    @POST("gdmm/delete")
    Observable<BaseJsonCallback> deleteObj(@FieldMap Map<String, Object> params);
}

package com.evmetro.znj.zjfm.net;

import com.evmetro.znj.zjfm.ZjConfig;
import com.evmetro.znj.zjfm.bean.ZjChosenRadioItem;
import com.evmetro.znj.zjfm.bean.ZjGoodsItem;
import com.evmetro.znj.zjfm.bean.ZjProgramPlayItem;
import com.evmetro.znj.zjfm.bean.ZjRadioPost;
import com.evmetro.znj.zjfm.bean.ZjRadioPostCmt;
import com.evmetro.znj.zjfm.bean.ZjTopicItem;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 电台最早的接口（{@link ZjConfig#HOST_URL}）：节目单、节目话题、送花、收藏
 */
public interface ZJService {

    /**
     * 服务器时间（秒）
     */
    @GET(ZjConfig.HOST_URL + "/api/common/timestamp")
    Observable<ZjJsonCallback<Integer>> getTimeStamp();

    /**
     * 电台节目单
     */
    @GET(ZjConfig.HOST_URL + "/api/broadcast/playList")
    Observable<ZjJsonCallback<List<ZjProgramPlayItem>>> getBcPlayList(@Query("bcId") String bcId, @Query("currentPage") int page, @Query("pageSize") int pageSize);

    /**
     * 节目详情
     */
    @GET(ZjConfig.HOST_URL + "/api/broadcast/playInfo")
    Observable<ZjJsonCallback<ZjProgramPlayItem>> getBcPlayInfo(@QueryMap Map<String, String> params);

    /**
     * 节目的热卖商品，type："0" 全部
     */
    @GET(ZjConfig.HOST_URL + "/api/broadcast/hotGoods")
    Observable<ZjJsonCallback<List<ZjGoodsItem>>> getHotGoodsList(@QueryMap Map<String, String> params);

    /**
     * 节目的话题
     */
    @GET(ZjConfig.HOST_URL + "/api/broadcast/topicList")
    Observable<ZjJsonCallback<List<ZjTopicItem>>> getBcTopicList(@QueryMap Map<String, String> params);

    /**
     * 城市广播的精选电台
     */
    @GET(ZjConfig.HOST_URL + "/api/broadcast/chosenList")
    Observable<ZjJsonCallback<List<ZjChosenRadioItem>>> getChosenRadioList(@Query("chId") String chId);

    /**
     * 话题下的帖子
     */
    @GET(ZjConfig.HOST_URL + "/api/topic/postList")
    Observable<ZjJsonCallback<List<ZjRadioPost>>> getTopicPostList(@QueryMap Map<String, String> params);

    /**
     * 帖子详情
     */
    @GET(ZjConfig.HOST_URL + "/api/topic/postInfo")
    Observable<ZjJsonCallback<ZjRadioPost>> getPostInfo(@QueryMap Map<String, String> params);

    /**
     * 帖子的评论，isAudio "Y" 时只取语音评论
     */
    @GET(ZjConfig.HOST_URL + "/api/topic/commentList")
    Observable<ZjJsonCallback<List<ZjRadioPostCmt>>> getTopicPostCmtList(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ZjConfig.HOST_URL + "/api/topic/addViews")
    Observable<ZjJsonCallback> postAddTopicViews(@FieldMap Map<String, String> params);

    /**
     * 在节目话题下发帖
     */
    @FormUrlEncoded
    @POST(ZjConfig.HOST_URL + "/api/topic/submitPost")
    Observable<ZjJsonCallback> postSubmitTopic(@FieldMap Map<String, String> params);

    /**
     * 评论帖子或回复评论
     */
    @FormUrlEncoded
    @POST(ZjConfig.HOST_URL + "/api/topic/submitComment")
    Observable<ZjJsonCallback> postRadioSubmitTopicCmt(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ZjConfig.HOST_URL + "/api/topic/deletePost")
    Observable<ZjJsonCallback> postRadioDelTopicPost(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ZjConfig.HOST_URL + "/api/topic/deleteComment")
    Observable<ZjJsonCallback> postRadioDelTopicPostCmt(@FieldMap Map<String, String> params);

    /**
     * 置顶（isTop "Y"）或取消置顶帖子
     */
    @FormUrlEncoded
    @POST(ZjConfig.HOST_URL + "/api/topic/top")
    Observable<ZjJsonCallback> topHandleForRadioTopic(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ZjConfig.HOST_URL + "/api/broadcast/sendFlower")
    Observable<ZjJsonCallback> sendFlower(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ZjConfig.HOST_URL + "/api/user/collect")
    Observable<ZjJsonCallback> setCollectStatus(@FieldMap Map<String, String> params);
}

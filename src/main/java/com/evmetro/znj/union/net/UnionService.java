/*
 * Declares the union tab's HTTP endpoints for Retrofit, each returning an RxJava Observable. Reads
 * are GET calls with query parameters, and the comment, praise and favourite writes are
 * form-encoded POSTs. Most answers come wrapped in JsonCallback, with the payload type as its
 * parameter. Delete, praise and favourite updates return a BaseJsonCallback with no generic
 * payload. Paged lists take pageNo and pageSize, either as explicit parameters or inside a map.
 */
package com.evmetro.znj.union.net;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.news.model.NewsContentItem;
import com.evmetro.znj.radio.shortvideo.model.ShortVideoPlayItem;
import com.evmetro.znj.union.choice.bean.RspAlbumList;
import com.evmetro.znj.union.choice.bean.RspCommentList;
import com.evmetro.znj.union.choice.bean.UnionAlbumItem;
import com.evmetro.znj.union.choice.bean.UnionComment;
import com.evmetro.znj.union.live.bean.LiveHomeModel;
import com.evmetro.znj.union.live.bean.LiveItem;
import com.evmetro.znj.union.live.bean.RspLiveList;
import com.evmetro.znj.union.news.bean.UnionAdInfo;
import com.evmetro.znj.union.news.bean.UnionCommentItem;
import com.evmetro.znj.union.news.bean.UnionRecordsInfo;
import com.evmetro.znj.union.shortvideo.baan.RspUnionList;
import com.evmetro.znj.union.shortvideo.baan.UnionNavi;
import com.evmetro.znj.zjfm.bean.ZjAlbumItem;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 联盟（社区 tab）接口：导航、资讯、视听、直播、评论、收藏
 */
public interface UnionService {

    @GET("union/navi/list")
    Observable<JsonCallback<List<UnionNavi>>> getNaviList();

    /**
     * UnionRequest calls this with ZjConfig.PAGE_SIZE as the page size.
     */
    @GET("union/article/list")
    Observable<JsonCallback<UnionRecordsInfo>> getNewsList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 专题下的资讯
     */
    @GET("union/article/subjectList")
    Observable<JsonCallback<UnionRecordsInfo>> getSubjectNewsList(@Query("subjectId") String subjectId,
                                                                 @Query("pageNo") int pageNo,
                                                                 @Query("pageSize") int pageSize);

    @GET("union/article/detail")
    Observable<JsonCallback<NewsContentItem>> getNewsDetail(@Query("id") String id);

    /**
     * resId names the article whose comments are listed, and each item can carry a childList of
     * replies.
     */
    @GET("union/article/commentList")
    Observable<JsonCallback<RspUnionList<UnionCommentItem>>> getNewsCommentList(@Query("resId") String resId,
                                                                                @Query("pageNo") int pageNo,
                                                                                @Query("pageSize") int pageSize);

    /**
     * 一条资讯评论的全部回复
     */
    @GET("union/article/replyList")
    Observable<JsonCallback<List<UnionCommentItem>>> getNewsReplyList(@Query("parentId") String parentId);

    /**
     * code selects the ad slot. UnionRequest maps the result to its payload and adds retries.
     */
    @GET("union/ad/list")
    Observable<JsonCallback<UnionAdInfo>> getAdList(@Query("code") String code);

    /**
     * Each map entry becomes one query parameter, so the caller picks the filter and paging keys.
     */
    @GET("union/choice/albumList")
    Observable<JsonCallback<RspAlbumList>> getChoiceAlbumList(@QueryMap Map<String, String> params);

    @GET("union/choice/programList")
    Observable<JsonCallback<RspAlbumList>> getAlbumProgramsList(@QueryMap Map<String, String> params);

    @GET("union/choice/programDetail")
    Observable<JsonCallback<UnionAlbumItem>> getAlbumProgramDetail(@Query("id") String id);

    @GET("union/live/home")
    Observable<JsonCallback<LiveHomeModel>> getLiveHome();

    /**
     * Uses a query map like the album lists, so the map holds whatever filters and paging the
     * caller sets.
     */
    @GET("union/live/list")
    Observable<JsonCallback<RspLiveList>> getLiveList(@QueryMap Map<String, String> params);

    /**
     * Both type and id are sent to pick one live item.
     */
    @GET("union/live/detail")
    Observable<JsonCallback<LiveItem>> getLiveDetail(@Query("type") String type, @Query("id") String id);

    @GET("union/shortVideo/detail")
    Observable<JsonCallback<ShortVideoPlayItem>> getShortVideoDetail(@Query("id") String id);

    @GET("union/shortVideo/list")
    Observable<JsonCallback<RspUnionList<ShortVideoPlayItem>>> getShortVideoList(@Query("pageNo") int pageNo,
                                                                                 @Query("pageSize") int pageSize);

    /**
     * Map-based like the album lists, and it returns RspCommentList rather than the RspUnionList
     * used for news comments.
     */
    @GET("union/comment/list")
    Observable<JsonCallback<RspCommentList>> getCommentList(@QueryMap Map<String, String> params);

    /**
     * FieldMap sends each entry as a form field in the request body, and that needs
     * FormUrlEncoded.
     */
    @FormUrlEncoded
    @POST("union/comment/add")
    Observable<JsonCallback<UnionComment>> sendComment(@FieldMap Map<String, String> params);

    /**
     * Form-encoded like sendComment, and the reply has no payload type.
     */
    @FormUrlEncoded
    @POST("union/comment/delete")
    Observable<BaseJsonCallback> delComment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("union/praise")
    Observable<BaseJsonCallback> praise(@FieldMap Map<String, String> params);

    /**
     * resModule filters favourites by module, and the items come back as ZjAlbumItem, the type
     * UnionCollectionAdapter shows.
     */
    @GET("union/collect/list")
    Observable<JsonCallback<RspUnionList<ZjAlbumItem>>> getCollectList(@Query("resModule") String resModule,
                                                                      @Query("pageNo") int pageNo,
                                                                      @Query("pageSize") int pageSize);

    /**
     * 收藏或取消收藏（已收藏时取消）
     */
    @FormUrlEncoded
    @POST("union/collect/update")
    Observable<BaseJsonCallback> updateCollect(@FieldMap Map<String, String> params);
}

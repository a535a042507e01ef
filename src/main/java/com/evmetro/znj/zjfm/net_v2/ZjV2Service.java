/*
 * Declares the radio backend's HTTP endpoints as Retrofit methods returning RxJava Observables.
 * Each method carries an absolute URL, so these calls ignore the Retrofit base URL. Reads use GET
 * with query parameters, and writes mostly use form-encoded POST with single fields or field maps.
 * Every response is wrapped in ZjJsonCallback: raw where callers only need the status, typed where
 * a payload is parsed. Paged calls take an index and a size, but the query key is page on the mine
 * endpoints and currentPage on the others.
 */
package com.evmetro.znj.zjfm.net_v2;

import com.evmetro.znj.zjfm.bean.ZjAlbumItem;
import com.evmetro.znj.zjfm.bean.ZjAnchorImg;
import com.evmetro.znj.zjfm.bean.ZjAnchorMsg;
import com.evmetro.znj.zjfm.bean.ZjAnchorPrivate;
import com.evmetro.znj.zjfm.bean.ZjAnchorVideo;
import com.evmetro.znj.zjfm.bean.ZjChoiceCmtItem;
import com.evmetro.znj.zjfm.bean.ZjCommentItem;
import com.evmetro.znj.zjfm.bean.ZjEpisodeItem;
import com.evmetro.znj.zjfm.bean.ZjFavoriteItem;
import com.evmetro.znj.zjfm.bean.ZjGoodsItem;
import com.evmetro.znj.zjfm.bean.ZjHotSearchItem;
import com.evmetro.znj.zjfm.bean.ZjInteractionInfo;
import com.evmetro.znj.zjfm.bean.ZjLastActivities;
import com.evmetro.znj.zjfm.bean.ZjMsgPraiseWrapper;
import com.evmetro.znj.zjfm.bean.ZjMsgReplyWrapper;
import com.evmetro.znj.zjfm.bean.ZjMsgUnread;
import com.evmetro.znj.zjfm.bean.ZjMyInteractionItem;
import com.evmetro.znj.zjfm.bean.ZjProgramPlayItem;
import com.evmetro.znj.zjfm.bean.ZjTopicItem;
import com.evmetro.znj.zjfm.bean.ZjZhuBoItem;
import com.evmetro.znj.zjfm.bean.home.ZjNaviItem;
import com.evmetro.znj.zjfm.bean.radio.ZJTopicDTO;
import com.evmetro.znj.zjfm.bean.rsp.RspGetAlbumList;
import com.evmetro.znj.zjfm.bean.rsp.ZjChoiceItem;
import com.evmetro.znj.zjfm.net.ZjJsonCallback;
import com.evmetro.znj.zjfm.search.bean.SearchItemInfo;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds the implementation from these annotations, and each call returns an Observable
 * that sends its request only when subscribed.
 */
public interface ZjV2Service {

    /**
     * 用户关注或取消关注
     */
    @FormUrlEncoded
    @POST("https://radio-api.example/api/user/follow")
    Observable<ZjJsonCallback> setFocusStatus(@Field("anchorId") String anchorId, @Field("flag") int flag);

    /**
     * 用户获取关注主播列表
     */
    @GET("https://radio-api.example/api/mine/attention")
    Observable<ZjJsonCallback<List<ZjZhuBoItem>>> getMyAttention(@Query("page") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 用户获取收藏列表信息
     */
    @GET("https://radio-api.example/api/mine/favorite")
    Observable<ZjJsonCallback<List<ZjAlbumItem>>> getMyCollect(@Query("type") String type, @Query("page") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 是否已经收藏
     */
    @GET("https://radio-api.example/api/user/checkCollect")
    Observable<ZjJsonCallback<ZjFavoriteItem>> checkFavoriteStatus(@Query("favoriteId") String favoriteId, @Query("type") String type);

    /**
     * 用户获取消息未读数量
     */
    @GET("https://radio-api.example/api/mine/messageNum")
    Observable<ZjJsonCallback<ZjMsgUnread>> getUnReadCount(@Query("type") int type);

    /**
     * 用户获取互动列表信息
     */
    @GET("https://radio-api.example/api/mine/interaction")
    Observable<ZjJsonCallback<List<ZjMyInteractionItem>>> getMyInteraction(@Query("type") int type, @Query("page") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 用户获取回复列表信息
     */
    @GET("https://radio-api.example/api/mine/message")
    Observable<ZjJsonCallback<ZjMsgReplyWrapper>> getMyReply(@Query("type") int type, @Query("page") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 用户获取点赞列表信息
     */
    @GET("https://radio-api.example/api/mine/message")
    Observable<ZjJsonCallback<ZjMsgPraiseWrapper>> getMyPraise(@Query("type") int type, @Query("page") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 全部已读
     */
    @FormUrlEncoded
    @POST("https://radio-api.example/api/user/clear")
    Observable<ZjJsonCallback> clearAllMsg(@Field("type") String type);

    /**
     * 读某一条消息
     */
    @FormUrlEncoded
    @POST("https://radio-api.example/api/user/readMessage")
    Observable<ZjJsonCallback> readMsg(@FieldMap Map<String, Object> params);

    /**
     * Activity lists page with currentPage rather than page, unlike the mine endpoints above.
     */
    @GET("https://radio-api.example/api/Activity/getActivityList")
    Observable<ZjJsonCallback<List<ZjLastActivities>>> getLastActivityList(@Query("currentPage") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Pages the same way as the activity list, returning interactive items.
     */
    @GET("https://radio-api.example/api/Interactive/getInteractiveList")
    Observable<ZjJsonCallback<List<ZjInteractionInfo>>> getNowInterList(@Query("currentPage") int pageNo, @Query("pageSize") int pageSize);

    /**
     * A GET that records an access to one activity; the raw callback carries no typed payload, so
     * only its status is of use.
     */
    @GET("https://radio-api.example/api/Activity/activityCount")
    Observable<ZjJsonCallback> addActivityCount(@Query("activityId") String id);

    /**
     * Map entries are sent as form fields, and Retrofit rejects a null key or value in a field
     * map.
     */
    @FormUrlEncoded
    @POST("https://radio-api.example/api/radio/topPost")
    Observable<ZjJsonCallback> setTopPost(@FieldMap Map<String, String> parmas);

    /**
     * Entries of the query map become URL query parameters, with keys chosen entirely by the
     * caller.
     */
    @GET("https://radio-api.example/api/radio/getTopicList")
    Observable<ZjJsonCallback<List<ZJTopicDTO>>> getTopicList(@QueryMap Map<String, String> params);

    /**
     * Uses the same query-map style as the list but returns a single topic.
     */
    @GET("https://radio-api.example/api/radio/topicdetail")
    Observable<ZjJsonCallback<ZJTopicDTO>> getTopicDetail(@QueryMap Map<String, String> params);

    /**
     * Topics the user has interacted with, paged by page and pageSize.
     */
    @GET("https://radio-api.example/api/mine/interactionTopic")
    Observable<ZjJsonCallback<List<ZjTopicItem>>> getMyTopic(@Query("page") int pageNo, @Query("pageSize") int pageSize);


  /**
     * 视频地址更新点击数
     */
    @FormUrlEncoded
    @POST("https://radio-api.example/api/live/updateViews")
    Observable<ZjJsonCallback> updateVideoViewNum(@Field("id") String id);

    /**
     * 电视直播地址更新点击数
     */
    @FormUrlEncoded
    @POST("https://radio-api.example/api/tvLive/updateViews")
    Observable<ZjJsonCallback> updateTvLiveViewNum(@Field("id") String id);

    /**
     * enName and type select which navigation entries return; a null value for either is left out
     * of the URL.
     */
    @GET("https://radio-api.example/api/Navigation/navigation")
    Observable<ZjJsonCallback<List<ZjNaviItem>>> getLiveCatList(@Query("enName") String enName, @Query("type") String type);


    /**
     * Takes no parameters, so the same hot search list is requested every time.
     */
    @GET("https://radio-api.example/api/Search/getHotSearchList")
    Observable<ZjJsonCallback<List<ZjHotSearchItem>>> getHomeHotSearchList();


    /**
     * Search results come back as one SearchItemInfo object rather than a list.
     */
    @GET("https://radio-api.example/api/search/keyWord")
    Observable<ZjJsonCallback<SearchItemInfo>> getSearchResult(@QueryMap Map<String, String> params);

    /**
     * Object values in the HashMap are converted to strings before being added as query
     * parameters.
     */
    @GET("https://radio-api.example/api/choice/albumList")
    Observable<ZjJsonCallback<List<ZjChoiceItem>>> getChoiceList(@QueryMap HashMap<String, Object> parmas);

  /**
   * The hot list takes no paging or filter parameters.
   */
  @GET("https://radio-api.example/api/choice/hotList")
  Observable<ZjJsonCallback<List<ZjChoiceItem>>> getChoiceHotList();

  /**
   * type selects which ranking is returned, paged by currentPage and pageSize.
   */
  @GET("https://radio-api.example/api/choice/rankList")
  Observable<ZjJsonCallback<List<ZjChoiceItem>>> getChoiceRankList(@Query("type")int type, @Query("currentPage") int currentPage, @Query("pageSize")int pageSize);

  /**
   * Only type is sent, so the latest list is not paged.
   */
  @GET("https://radio-api.example/api/choice/newestList")
  Observable<ZjJsonCallback<List<ZjChoiceItem>>> getChoiceLatestList(@Query("type")int type);

    /**
     * Detail of one album, looked up by its id.
     */
    @GET("https://radio-api.example/api/choice/albumDetail")
    Observable<ZjJsonCallback<ZjChoiceItem>> getChoiceDetail(@Query("id") String id);

  /**
   * uId is sent as albumId and sort is sent under the key type, so the ordering travels in the
   * type parameter.
   */
  @GET("https://radio-api.example/api/choice/programList")
  Observable<ZjJsonCallback<List<ZjEpisodeItem>>> getProgrameList(@Query("albumId") String uId, @Query("type") int sort, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

  /**
   * Detail of one program, looked up by its id.
   */
  @GET("https://radio-api.example/api/choice/programDetail")
  Observable<ZjJsonCallback<ZjEpisodeItem>> getProgramDetail(@Query("id") String id);

  /**
   * A TreeMap sends the form fields sorted by key; the payload is typed as Boolean.
   */
  @FormUrlEncoded
  @POST("https://radio-api.example/api/choice/comment")
  Observable<ZjJsonCallback<Boolean>> postChoiceComment(@FieldMap TreeMap<String, String> params);

  /**
   * programId is sent as id, and sortType picks the order of the returned comments.
   */
  @GET("https://radio-api.example/api/choice/commentList")
  Observable<ZjJsonCallback<List<ZjChoiceCmtItem>>> getChoiceCommentList(@Query("id")String programId, @Query("currentPage")int currentPage, @Query("pageSize")int pageSize, @Query("sortType") int sortType);

  /**
   * Takes no parameters and returns a single ZjAnchorPrivate.
   */
  @GET("https://radio-api.example/api/anchor/isAnchor")
  Observable<ZjJsonCallback<ZjAnchorPrivate>> getAnchorIssue();

  /**
   * Recommended anchors, paged by currentPage and pageSize.
   */
  @GET("https://radio-api.example/api/anchor/recommend")
  Observable<ZjJsonCallback<List<ZjZhuBoItem>>> getAnchorRecommentList(@Query("currentPage")int currentPage, @Query("pageSize")int pageSize);

  /**
   * Ranked anchors, paged in the same way as the recommendation list.
   */
  @GET("https://radio-api.example/api/anchor/top")
  Observable<ZjJsonCallback<List<ZjZhuBoItem>>> getAnchorRankList(@Query("currentPage")int currentPage, @Query("pageSize")int pageSize);

  /**
   * type narrows the recommended anchors, paged by currentPage and pageSize.
   */
  @GET("https://radio-api.example/api/anchor/radioRecommendAnchor")
  Observable<ZjJsonCallback<List<ZjZhuBoItem>>> getRadioRecAnchor(@Query("type") int type, @Query("currentPage")int currentPage, @Query("pageSize")int pageSize);

  /**
   * Programs of the anchor identified by anchorUid.
   */
  @GET("https://radio-api.example/api/anchor/program")
  Observable<ZjJsonCallback<List<ZjProgramPlayItem>>> getAnchorProgramList(@Query("currentPage")int currentPage, @Query("pageSize")int pageSize, @Query("anchorUid") String anchorUid);

  /**
   * isPage is passed through as an int flag along with the paging values.
   */
  @GET("https://radio-api.example/api/anchor/video")
  Observable<ZjJsonCallback<List<ZjAnchorVideo>>> getAnchorVideoList(@Query("currentPage")int currentPage, @Query("pageSize")int pageSize, @Query("anchorUid") String anchorUid, @Query("isPage")int isPage);

  /**
   * Albums of one anchor, returned as ZjChoiceItem like the choice endpoints.
   */
  @GET("https://radio-api.example/api/anchor/collection")
  Observable<ZjJsonCallback<List<ZjChoiceItem>>> getAnchorAlbumList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("anchorUid") String anchorUid);

  /**
   * Goods tied to the anchor identified by anchorUid.
   */
  @GET("https://radio-api.example/api/anchor/goods")
  Observable<ZjJsonCallback<List<ZjGoodsItem>>> getHotGoodsList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("anchorUid") String anchorUid);

  /**
   * Takes the same isPage flag as the video list.
   */
  @GET("https://radio-api.example/api/anchor/album")
  Observable<ZjJsonCallback<List<ZjAnchorImg>>> getAnchorImgList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("anchorUid") String anchorUid, @Query("isPage")int isPage);

  /**
   * The parameter named id is sent as anchorUid.
   */
  @GET("https://radio-api.example/api/anchor/dynamic")
  Observable<ZjJsonCallback<List<ZjAnchorMsg>>> getAnchorMsgList(@Query("currentPage")int currentPage, @Query("pageSize")int pageSize, @Query("anchorUid")String id);

  /**
   * Comments under one dynamic, with id sent as dynamicId plus isPage and paging values.
   */
  @GET("https://radio-api.example/api/anchor/moreDynamicComment")
  Observable<ZjJsonCallback<List<ZjCommentItem>>> getAnchorCommentList(@Query("dynamicId")String id, @Query("isPage")int isPage, @Query("currentPage")int currentPage, @Query("pageSize")int pageSize);

  /**
   * The response parses back one ZjCommentItem, typically the comment just added.
   */
  @FormUrlEncoded
  @POST("https://radio-api.example/api/anchor/dynamicComment")
  Observable<ZjJsonCallback<ZjCommentItem>> addAnchorReply(@FieldMap Map<String, Object> params);

  /**
   * A form-encoded POST whose field map carries the keys that identify what to delete.
   */
  @FormUrlEncoded
  @POST("https://radio-api.example/api/anchor/deleteDynamic")
  Observable<ZjJsonCallback> deleteAnchorComment(@FieldMap Map<String, Object> params);

  /**
   * Deletes a single reply by its replyId field.
   */
  @FormUrlEncoded
  @POST("https://radio-api.example/api/anchor/deleteReply")
  Observable<ZjJsonCallback> deleteAnchorReply(@Field("replyId")String replyId);

  /**
   * Unlike the anchor deletes, this removal is a GET with the id in the query string.
   */
  @GET("https://radio-api.example/api/choice/delComment")
  Observable<ZjJsonCallback<Boolean>> deleteChoiceComment(@Query("id")String id);

  /**
   * Detail of one dynamic, looked up by its dynamicId.
   */
  @GET("https://radio-api.example/api/anchor/dynamicDetail")
  Observable<ZjJsonCallback<ZjAnchorMsg>> getAnchorCommentDetail(@Query("dynamicId")String id);

  /**
   * operate is sent as an int next to the dynamicId; its values are defined by the server.
   */
  @FormUrlEncoded
  @POST("https://radio-api.example/api/anchor/dynamicLike")
  Observable<ZjJsonCallback> postAnchorPraise(@Field("dynamicId") String id, @Field("operate") int operate);

  /**
   * One anchor's info, looked up by id.
   */
  @GET("https://radio-api.example/api/anchor/infoById")
  Observable<ZjJsonCallback<ZjZhuBoItem>> getAnchorInfoById(@Query("id") String id);

  /**
   * Hot-sale goods, paged but without an anchor filter.
   */
  @GET("https://radio-api.example/api/anchor/hotSale")
  Observable<ZjJsonCallback<List<ZjGoodsItem>>> getAnchorHotSale(@Query("currentPage")int currentPage, @Query("pageSize")int pageSize);

  /**
   * Sends only the dynamicId as a form field.
   */
  @FormUrlEncoded
  @POST("https://radio-api.example/api/anchor/keyAudit")
  Observable<ZjJsonCallback> postAnchorQuickApproval(@Field("dynamicId")String id);

  /**
   * The field map carries all fields of the new post; Retrofit rejects null entries.
   */
  @FormUrlEncoded
  @POST("https://radio-api.example/api/anchor/issue")
  Observable<ZjJsonCallback> postAchorAddNews(@FieldMap Map<String, Object> params);

  /**
   * Goods list filtered by whatever query map the caller builds.
   */
  @GET("https://radio-api.example/api/goods/getGoodsList")
  Observable<ZjJsonCallback<List<ZjGoodsItem>>> getZjGoodsList(@QueryMap Map<String, Object> params);

  /**
   * Returns an RspGetAlbumList wrapper rather than a bare list, paged by page and pageSize.
   */
  @GET("https://radio-api.example/api/mine/favoriteChoice")
  Observable<ZjJsonCallback<RspGetAlbumList>> getMyMultAlbumList(@Query("page") int pageNo, @Query("pageSize") int pageSize);

  /**
   * Same wrapper and paging as the favorite choice list, for albums.
   */
  @GET("https://radio-api.example/api/mine/favoriteAlbum")
  Observable<ZjJsonCallback<RspGetAlbumList>> getMyAlbumList(@Query("page") int pageNo, @Query("pageSize") int pageSize);

  /**
   * Collect or uncollect through a form field map; the payload is typed as Boolean.
   */
  @FormUrlEncoded
  @POST("https://radio-api.example/api/user/collect")
  Observable<ZjJsonCallback<Boolean>> setCollectStatus(@FieldMap Map<String, Object> params);
}

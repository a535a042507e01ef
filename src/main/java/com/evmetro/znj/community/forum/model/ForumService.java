package com.evmetro.znj.community.forum.model;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.community.follow.bean.ForumModuleChildItem;
import com.evmetro.znj.community.forum.bean.ForumCommentItem;
import com.evmetro.znj.community.hot.bean.GbCommentItem;
import com.evmetro.znj.mine.reward.bean.RewardRecordBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 社区论坛接口
 */
public interface ForumService {

    /**
     * 帖子详情
     */
    @FormUrlEncoded
    @POST("forum/post/detail")
    Observable<JsonCallback<ForumDetailInfo>> getForumDetailInfo(@Field("id") int postId, @Field("type") int type);

    /**
     * 版块主页信息
     */
    @GET("forum/module/detail")
    Observable<JsonCallback<ForumDetailBaseInfoBean>> getForumHomeData(@Query("id") String moduleId);

    /**
     * 发帖权限检查
     */
    @FormUrlEncoded
    @POST("forum/post/checkPermission")
    Observable<BaseJsonCallback> checkPostingPermissions(@Field("moduleId") String moduleId,
                                                         @Field("postId") String postId,
                                                         @Field("type") String type);

    /**
     * 帖子列表
     *
     * @param forumId 吧 id，为空时不限
     * @param type    1 最新发表，2 最新回复，3 精华推荐，4 热门
     * @param goodsId 商品讨论时的商品 id，为空时不限
     */
    @GET("forum/post/list")
    Observable<JsonCallback<List<ForumDetailPostItemBean>>> getPostList(@Query("forumId") String forumId,
                                                                       @Query("type") int type,
                                                                       @Query("goodsId") String goodsId,
                                                                       @Query("currentPage") int currentPage,
                                                                       @Query("pageSize") int pageSize);

    /**
     * 按关键字搜索帖子
     */
    @GET("forum/post/search")
    Observable<JsonCallback<List<ForumDetailPostItemBean>>> searchPostList(@Query("keyword") String keyword,
                                                                          @Query("currentPage") int currentPage,
                                                                          @Query("pageSize") int pageSize);

    /**
     * 删除帖子（作者或版主）
     */
    @FormUrlEncoded
    @POST("forum/post/delete")
    Observable<BaseJsonCallback> deletePost(@Field("postId") int postId);

    /**
     * 全部吧
     */
    @GET("forum/module/list")
    Observable<JsonCallback<List<ForumModuleChildItem>>> getModuleList();

    /**
     * 我关注的吧
     */
    @GET("forum/module/focusList")
    Observable<JsonCallback<List<ForumModuleChildItem>>> getFocusModuleList(@Query("currentPage") int currentPage,
                                                                           @Query("pageSize") int pageSize);

    /**
     * 帖子评论，参数含 postId、分页基准 latestId、limitType（1 更新的，2 更早的）、orderBy
     */
    @GET("forum/comment/list")
    Observable<JsonCallback<List<ForumCommentItem>>> getCommentList(@QueryMap Map<String, String> params);

    /**
     * 评论帖子（type 1）或回复评论（type 2，带 commentId），imgIds 为已上传图片
     */
    @FormUrlEncoded
    @POST("forum/comment/add")
    Observable<JsonCallback<GbCommentItem>> addComment(@FieldMap Map<String, String> params);

    /**
     * 删除评论或回复（作者或版主）
     */
    @FormUrlEncoded
    @POST("forum/comment/delete")
    Observable<BaseJsonCallback> deleteComment(@Field("commentId") String commentId);

    /**
     * 设为精华（1）或取消（0），版主操作
     */
    @FormUrlEncoded
    @POST("forum/post/rec")
    Observable<BaseJsonCallback> updatePostRec(@Field("postId") int postId, @Field("isRec") int isRec);

    /**
     * 打赏记录
     *
     * @param type 2 帖子
     */
    @GET("foodstamp/rewardRecord")
    Observable<JsonCallback<RewardRecordBean>> getRewardRecord(@Query("type") int type,
                                                              @Query("resourceId") String resourceId,
                                                              @Query("uid") int uid);

    /**
     * 一条评论的全部回复，分页
     */
    @GET("forum/comment/replyList")
    Observable<JsonCallback<List<GbCommentItem>>> getReplyList(@Query("commentId") String commentId,
                                                              @Query("currentPage") int currentPage,
                                                              @Query("pageSize") int pageSize);

    /**
     * 发帖，参数含 forumId、subject、content、isAnonymous、imgIds，关联商品时带 goodsId
     */
    @FormUrlEncoded
    @POST("forum/post/add")
    Observable<BaseJsonCallback> addPost(@FieldMap Map<String, String> params);
}

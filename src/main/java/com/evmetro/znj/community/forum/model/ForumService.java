package com.evmetro.znj.community.forum.model;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.community.follow.bean.ForumModuleChildItem;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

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
}

package com.evmetro.znj.community.forum.model;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;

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
}

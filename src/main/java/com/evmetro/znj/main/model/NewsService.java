package com.evmetro.znj.main.model;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.news.model.NewsContentItem;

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
 * 新闻模块接口
 */
public interface NewsService {

    /**
     * 文章列表：按栏目、专题或关键字分页
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<NewsArticle>>> getNewsArticles(@Query("service_name") String serviceName,
                                                               @Query("categoryId") String categoryId,
                                                               @Query("subjectArticleId") String subjectArticleId,
                                                               @Query("keyWord") String keyWord,
                                                               @Query("currentPage") int currentPage,
                                                               @Query("pageSize") String pageSize,
                                                               @Query("status") String status);

    /**
     * 资讯栏目列表
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<NewsCategory>>> getNewsCategories(@Query("service_name") String serviceName);

    /**
     * 本地新闻详情
     */
    @GET("gdmmArticle/detail")
    Observable<JsonCallback<NewsContentItem>> getLocalNewsDetail(@Query("id") String newsId);

    /**
     * 评论列表，参数含 service_name、resId、分页
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<NewsCommentItem>>> getNewsCommentList(@QueryMap Map<String, String> params);

    /**
     * 发表评论，参数含 service_name、resId、resType、content
     */
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<BaseJsonCallback> addNewsComment(@FieldMap Map<String, String> params);
}

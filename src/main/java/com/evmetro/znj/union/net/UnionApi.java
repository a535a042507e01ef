/*
 * Static entry points for the union endpoints. Each call fetches the cached UnionService from the
 * RetrofitManager singleton, fills a string parameter map where needed, and returns an Observable
 * that unwraps the response body. Payload endpoints go through transformerJson, success-only
 * endpoints go through transformerBaseJson into a Boolean, and every chain ends with
 * transformerRetryWhen. Page size comes from ZjConfig.PAGE_SIZE except in getChoiceAlbumList,
 * which takes it from the caller. sendComment is the one chained call: it uploads images before
 * posting the comment.
 */
package com.evmetro.znj.union.net;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.photo.choose.ImageInfo;
import com.evmetro.znj.radio.shortvideo.model.ShortVideoPlayItem;
import com.evmetro.znj.union.choice.bean.RspAlbumList;
import com.evmetro.znj.union.choice.bean.RspCommentList;
import com.evmetro.znj.union.choice.bean.UnionAlbumItem;
import com.evmetro.znj.union.choice.bean.UnionComment;
import com.evmetro.znj.union.live.bean.LiveHomeModel;
import com.evmetro.znj.union.live.bean.LiveItem;
import com.evmetro.znj.union.live.bean.RspLiveList;
import com.evmetro.znj.union.shortvideo.baan.RspUnionList;
import com.evmetro.znj.union.shortvideo.baan.UnionNavi;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.ZjConfig;
import com.evmetro.znj.zjfm.ZjUploadUtil;
import com.evmetro.znj.zjfm.bean.ZjAlbumItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 联盟接口：子线程请求、主线程回调，给出 data；只关心成败的接口给出 Boolean
 */
public class UnionApi {
    //评论图片超过此大小（KB）先压缩
    private static final int MAX_IMAGE_SIZE = 500;

    /**
     * Looked up on each call; RetrofitManager creates the service once and returns the same
     * instance afterwards.
     */
    private static UnionService service() {
        return RetrofitManager.getInstance().getUnionService();
    }

    /**
     * 首页导航栏目
     */
    public static Observable<List<UnionNavi>> getNaviList() {
        return service().getNaviList()
                .map(RxUtil.<List<UnionNavi>>transformerJson())
                .compose(RxUtil.<List<UnionNavi>>transformerRetryWhen());
    }

    /**
     * 精品专辑列表
     *
     * @param type     1 音频，2 视频
     * @param isBetter 1 精品
     * @param name     名称关键字
     */
    public static Observable<RspAlbumList> getChoiceAlbumList(String type, String isBetter, String name, int page, int pageSize) {
        // type, isBetter and name go in unchanged, without the null-to-empty substitution that
        // other methods apply.
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("isBetter", isBetter);
        params.put("name", name);
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        return service().getChoiceAlbumList(params)
                .map(RxUtil.<RspAlbumList>transformerJson())
                .compose(RxUtil.<RspAlbumList>transformerRetryWhen());
    }

    /**
     * 专辑下的节目；albumId 为空时为全部专辑的最新节目
     *
     * @param type 1 音频，2 视频
     */
    public static Observable<RspAlbumList> getAlbumProgramsList(String type, String albumId, String name, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        // A null albumId becomes an empty string; name is not substituted.
        params.put("albumId", albumId == null ? "" : albumId);
        params.put("name", name);
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        return service().getAlbumProgramsList(params)
                .map(RxUtil.<RspAlbumList>transformerJson())
                .compose(RxUtil.<RspAlbumList>transformerRetryWhen());
    }

    /**
     * 节目详情
     */
    public static Observable<UnionAlbumItem> getAlbumProgramDetail(String id) {
        return service().getAlbumProgramDetail(id)
                .map(RxUtil.<UnionAlbumItem>transformerJson())
                .compose(RxUtil.<UnionAlbumItem>transformerRetryWhen());
    }

    /**
     * 直播首页：正在直播、直播预告、直播精选
     */
    public static Observable<LiveHomeModel> getLiveHome() {
        return service().getLiveHome()
                .map(RxUtil.<LiveHomeModel>transformerJson())
                .compose(RxUtil.<LiveHomeModel>transformerRetryWhen());
    }

    /**
     * 直播列表
     *
     * @param type 1 全部，2 正在直播，3 直播预告，4 直播精选
     * @param city 城市，为空时不限
     * @param name 名称关键字
     */
    public static Observable<RspLiveList> getLiveList(String type, String city, int page, String name) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        // Null city and name become empty strings, so the map never holds null for them.
        params.put("city", city == null ? "" : city);
        params.put("name", name == null ? "" : name);
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        return service().getLiveList(params)
                .map(RxUtil.<RspLiveList>transformerJson())
                .compose(RxUtil.<RspLiveList>transformerRetryWhen());
    }

    /**
     * 直播详情
     *
     * @param type 1 直播，2 电视直播
     */
    public static Observable<LiveItem> getLiveDetail(String type, String id) {
        // type and id are passed to the service as separate arguments rather than through a map.
        return service().getLiveDetail(type, id)
                .map(RxUtil.<LiveItem>transformerJson())
                .compose(RxUtil.<LiveItem>transformerRetryWhen());
    }

    /**
     * Fetches one short video's play data by id.
     */
    public static Observable<ShortVideoPlayItem> getShortVideoDetail(String id) {
        return service().getShortVideoDetail(id)
                .map(RxUtil.<ShortVideoPlayItem>transformerJson())
                .compose(RxUtil.<ShortVideoPlayItem>transformerRetryWhen());
    }

    /**
     * 评论列表
     *
     * @param resModule  评论所属模块：choice、live、liveTv、shortVideo
     * @param resId      评论对象 id
     * @param type       1 一级评论
     * @param itemPostId 以此评论为界取更新（sortType 1）或更早（sortType 2）的评论，为空时按页取
     * @param pageNo     页码
     * @param queryType  0 升序，1 降序
     */
    public static Observable<RspCommentList> getUnionCommentList(String resModule, String resId, String type, String itemPostId,
                                                                 String sortType, String pageNo, String queryType) {
        Map<String, String> params = new HashMap<>();
        params.put("resModule", resModule);
        params.put("resId", resId);
        params.put("type", type);
        // Only itemPostId is null-guarded; sortType, pageNo and queryType go in as given. pageNo
        // is already a string here, unlike the int page of the other list calls.
        params.put("itemPostId", itemPostId == null ? "" : itemPostId);
        params.put("sortType", sortType);
        params.put("pageNo", pageNo);
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        params.put("queryType", queryType);
        return service().getCommentList(params)
                .map(RxUtil.<RspCommentList>transformerJson())
                .compose(RxUtil.<RspCommentList>transformerRetryWhen());
    }

    /**
     * 发表评论：先依次上传本地图片，再带上图片地址提交
     *
     * @param type     1 评论，2 回复 parentId 这条评论
     * @param pathList 本地图片路径
     */
    public static Observable<UnionComment> sendComment(String resModule, String type, String parentId, String resId,
                                                       String content, List<String> pathList, boolean isAnonymous) {
        // Without paths, a ready empty list skips uploading. Otherwise a copy of pathList goes to
        // ZjUploadUtil with the 500 KB compression threshold, so later changes to the caller's
        // list do not affect the upload.
        Observable<List<ImageInfo>> upload = ListUtils.isEmpty(pathList)
                ? Observable.just((List<ImageInfo>) new ArrayList<ImageInfo>())
                : ZjUploadUtil.uploadData(MAX_IMAGE_SIZE, new ArrayList<>(pathList));
        return upload.flatMap(images -> {
            // Joins the uploaded URLs with commas and no spaces: URLs u1 and u2 give "u1,u2", and
            // no images give an empty imgs.
            StringBuilder imgs = new StringBuilder();
            for (ImageInfo image : images) {
                if (imgs.length() > 0) {
                    imgs.append(',');
                }
                imgs.append(image.getImgUrl());
            }
            Map<String, String> params = new HashMap<>();
            params.put("resModule", resModule);
            params.put("type", type);
            // Null parentId and content are sent as empty strings, and anonymity is encoded as "1"
            // or "0".
            params.put("parentId", parentId == null ? "" : parentId);
            params.put("resId", resId);
            params.put("content", content == null ? "" : content);
            params.put("imgs", imgs.toString());
            params.put("isAnonymous", isAnonymous ? "1" : "0");
            // The submit request starts only after the upload emits its list. An upload error
            // reaches the subscriber without any comment being posted.
            return service().sendComment(params);
        }).map(RxUtil.<UnionComment>transformerJson())
                .compose(RxUtil.<UnionComment>transformerRetryWhen());
    }

    /**
     * Delete, praise and collect only report success: transformerBaseJson turns the body into a
     * Boolean.
     */
    public static Observable<Boolean> delComment(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return service().delComment(params)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen());
    }

    /**
     * 点赞或取消点赞
     */
    public static Observable<Boolean> praise(String resId, String resModule) {
        Map<String, String> params = new HashMap<>();
        params.put("resId", resId);
        params.put("resModule", resModule);
        return service().praise(params)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen());
    }

    /**
     * 我的收藏
     *
     * @param resModule 1 音频专辑，2 视频专辑，3 音频节目，4 视频节目
     */
    public static Observable<RspUnionList<ZjAlbumItem>> getCollectList(String resModule, int page) {
        // page and PAGE_SIZE are passed as separate service arguments, and the payload is a paged
        // list of ZjAlbumItem.
        return service().getCollectList(resModule, page, ZjConfig.PAGE_SIZE)
                .map(RxUtil.<RspUnionList<ZjAlbumItem>>transformerJson())
                .compose(RxUtil.<RspUnionList<ZjAlbumItem>>transformerRetryWhen());
    }

    /**
     * 收藏或取消收藏（已收藏时取消）
     *
     * @param resModule 1 音频专辑，2 视频专辑，3 音频节目，4 视频节目
     */
    public static Observable<Boolean> updateCollect(String resId, String resModule) {
        Map<String, String> params = new HashMap<>();
        params.put("resId", resId);
        params.put("resModule", resModule);
        return service().updateCollect(params)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen());
    }
}

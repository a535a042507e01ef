/*
 * Static entry points for the radio v1 endpoints. Each method gets the shared ZjV1Service, builds
 * any parameters, calls the endpoint and composes a ZjV2Api transformer. data() turns
 * ZjJsonCallback<T> into T, success() turns a raw ZjJsonCallback into Boolean, and callback()
 * keeps the whole ZjJsonCallback. Posting and commenting first run ZjV2Api.upload on the local
 * files and send the form only after its result arrives. Optional strings become empty before
 * entering a map, because Retrofit refuses null values in @QueryMap and @FieldMap.
 */
package com.evmetro.znj.zjfm.net_v2;

import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.util.RetrofitManager;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电台 v1 接口：经 {@link ZjV1Service} 请求，子线程请求、主线程回调，结果同 {@link ZjV2Api}
 */
public class ZjV1Api {

    /**
     * Looked up on every call rather than cached, so the service RetrofitManager currently holds
     * is the one used.
     */
    private static ZjV1Service service() {
        return RetrofitManager.getInstance().getZjV1Service();
    }

    /**
     * 模块 type 中广告位 position 的广告（电台首页各栏目：type 4，position 1～5）
     */
    public static Observable<List<AdInfo>> getAdList(int type, int position) {
        // Example: getAdList(4, 3) asks for ad position 3 in module 4.
        return service().getAdList(type, position).compose(ZjV2Api.<List<AdInfo>>data());
    }

    /**
     * 广播电台列表，type："0" 全部，"1" 直播中
     */
    public static Observable<List<ZjBcInfo>> getGbFmList(String type, int page) {
        // Pages by MAX_PAGE_SIZE, while the program list below uses PAGE_SIZE.
        return service().getGbFmList(type, page, ZjConfig.MAX_PAGE_SIZE).compose(ZjV2Api.<List<ZjBcInfo>>data());
    }

    /**
     * 频率 fmId 下的电台节目
     */
    public static Observable<List<ZjBcForumInfo>> getFmForumList(String fmId, int page) {
        return service().getFmForumList(fmId, page, ZjConfig.PAGE_SIZE).compose(ZjV2Api.<List<ZjBcForumInfo>>data());
    }

    public static Observable<ZjGbDetailInfo> getForumDetail(String bcId) {
        // Single object, no paging.
        return service().getForumDetail(bcId).compose(ZjV2Api.<ZjGbDetailInfo>data());
    }

    public static Observable<List<ZjHearInfo>> getFmProgrameReplyList(String bcId, int page) {
        // Replays also page by MAX_PAGE_SIZE.
        return service().getFmProgrameReplyList(bcId, page, ZjConfig.MAX_PAGE_SIZE).compose(ZjV2Api.<List<ZjHearInfo>>data());
    }

    /**
     * 互动帖子列表，sinceId 为上一页最后一条的 id，第一页为空
     */
    public static Observable<List<ZjForumPost>> getForumList(String bcId, String type, String topicId, String sinceId) {
        // Cursor paging: no page number is sent, only sinceId and pageSize.
        Map<String, String> params = new HashMap<>();
        params.put("bcId", bcId);
        params.put("type", type);
        // Null is sent as an empty string, so callers may pass null for the first page.
        params.put("topicId", topicId == null ? "" : topicId);
        params.put("sinceId", sinceId == null ? "" : sinceId);
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        return service().getForumList(params).compose(ZjV2Api.<List<ZjForumPost>>data());
    }

    public static Observable<ZjForumPost> getForumDetailInfo(String postId) {
        return service().getForumDetailInfo(postId).compose(ZjV2Api.<ZjForumPost>data());
    }

    /**
     * 发帖：topicId 为空时发到电台的轻互动，flag 为匿名（或语音）标记；images 为本地图片路径，先上传，再带上图片地址提交
     */
    public static Observable<Boolean> postNewForum(String bcId, String topicId, String content, boolean flag, List<String> images) {
        Map<String, String> params = new HashMap<>();
        params.put("bcId", bcId);
        params.put("topicId", topicId == null ? "" : topicId);
        params.put("content", content == null ? "" : content);
        // The boolean flag travels as "Y" or "N" under isAnonymous.
        params.put("isAnonymous", flag ? "Y" : "N");
        // params is filled before the upload and completed inside flatMap, so the post is sent
        // only after upload emits its address string.
        return ZjV2Api.upload(images).flatMap(urls -> {
            // The uploaded addresses go in as a single string under images.
            params.put("images", urls);
            return service().postNewForum(params);
        }).compose(ZjV2Api.<ZjJsonCallback>success());
    }

    public static Observable<Boolean> deleteForumInfo(String postId) {
        // The Boolean comes from success(); the request sends only postId.
        return service().deleteForumInfo(postId).compose(ZjV2Api.<ZjJsonCallback>success());
    }

    /**
     * 互动帖子的评论，type："2" 帖子评论
     */
    public static Observable<List<ZjRadioPostComment>> getRadioPostCommentList(String entityId, String type, String sinceId, int page) {
        // Mixes both paging styles: sinceId and currentPage are sent together.
        Map<String, String> params = new HashMap<>();
        params.put("entityId", entityId);
        params.put("type", type);
        params.put("sinceId", sinceId == null ? "" : sinceId);
        params.put("currentPage", String.valueOf(page));
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        return service().getRadioPostCommentList(params).compose(ZjV2Api.<List<ZjRadioPostComment>>data());
    }

    /**
     * 评论帖子：commentType 1 评论、2 回复 replyId；isAudio 时 files 为录音文件、duration 为语音秒数，否则 files 为图片；
     * files 为本地路径，先上传，再带上地址提交
     */
    public static Observable<Boolean> submitComment(String entityId, String replyId, String content, int commentType,
                                                    boolean needVerify, boolean isAudio, float duration, List<String> files) {
        Map<String, String> params = new HashMap<>();
        params.put("entityId", entityId);
        params.put("replyId", replyId == null ? "" : replyId);
        params.put("content", content == null ? "" : content);
        params.put("commentType", String.valueOf(commentType));
        // needVerify travels as "1" or "0".
        params.put("needVerify", needVerify ? "1" : "0");
        // duration is sent only for audio; for example, 12.5 seconds becomes "12.5".
        if (isAudio) {
            params.put("duration", String.valueOf(duration));
        }
        return ZjV2Api.upload(files).flatMap(urls -> {
            // The same upload result goes under audio or images depending on isAudio, so one call
            // carries only one kind of attachment.
            params.put(isAudio ? "audio" : "images", urls);
            return service().submitComment(params);
        }).compose(ZjV2Api.<ZjJsonCallback>success());
    }

    public static Observable<Boolean> deleteComment(String postId) {
        // The id is sent in the service's postId field.
        return service().deleteComment(postId).compose(ZjV2Api.<ZjJsonCallback>success());
    }

    public static Observable<ZjJsonCallback<List<ZjLiveTypeItem>>> getLiveTypeList(String parentId) {
        // Returns the whole ZjJsonCallback through callback(null) instead of only its data.
        return service().getLiveTypeList(parentId).compose(ZjV2Api.<List<ZjLiveTypeItem>>callback(null));
    }

    public static Observable<List<ZjLiveTypeItem>> getTVTypeList() {
        // Takes no parameters; the whole category list comes back in one response, which
        // HomeTVFragment loads once per refresh.
        return service().getTVTypeList().compose(ZjV2Api.<List<ZjLiveTypeItem>>data());
    }

    /**
     * 视频直播列表：按类型 typeId、主播 ownerId 或只取直播 liveId
     */
    public static Observable<List<ZjLiveListItem>> postLiveVideoList(String ownerId, String typeId, String liveId, int page) {
        // The same endpoint also serves getLiveListByStatus and getLiveReviewList, which send
        // status instead of these filters.
        Map<String, String> params = new HashMap<>();
        params.put("ownerId", ownerId == null ? "" : ownerId);
        params.put("typeId", typeId == null ? "" : typeId);
        params.put("liveId", liveId == null ? "" : liveId);
        params.put("currentPage", String.valueOf(page));
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        return service().postLiveVideoList(params).compose(ZjV2Api.<List<ZjLiveListItem>>data());
    }

    /**
     * 首页直播列表，status："1" 直播中，"0" 预告，"2" 回顾
     */
    public static Observable<ZjJsonCallback<List<ZjLiveListItem>>> getLiveListByStatus(String status) {
        // Always requests the first page; status is also passed to callback() along with the
        // response.
        Map<String, String> params = new HashMap<>();
        params.put("status", status);
        params.put("currentPage", "1");
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        return service().postLiveVideoList(params).compose(ZjV2Api.<List<ZjLiveListItem>>callback(status));
    }

    /**
     * 直播回顾
     */
    public static Observable<List<ZjLiveListItem>> getLiveReviewList(int page) {
        Map<String, String> params = new HashMap<>();
        // Status "2" is fixed here, the replay value also listed for getLiveListByStatus.
        params.put("status", "2");
        params.put("currentPage", String.valueOf(page));
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        return service().postLiveVideoList(params).compose(ZjV2Api.<List<ZjLiveListItem>>data());
    }

    /**
     * 电视直播列表
     */
    public static Observable<List<ZjLiveListItem>> getTVLiveList(String typeId, int page) {
        // A null typeId drops the query parameter, because Retrofit skips null @Query values.
        return service().getTVLiveList(typeId, page, ZjConfig.PAGE_SIZE).compose(ZjV2Api.<List<ZjLiveListItem>>data());
    }

    public static Observable<ZjLiveListItem> getTVLiveDetail(String id) {
        // Fetches one TV live by id.
        return service().getTVLiveDetail(id).compose(ZjV2Api.<ZjLiveListItem>data());
    }

    public static Observable<ZjLiveGoodWrap> getBcProgramLiveGoods(String liveId, int page) {
        // Goods arrive wrapped in ZjLiveGoodWrap, paged by PAGE_SIZE.
        return service().getBcProgramLiveGoods(liveId, page, ZjConfig.PAGE_SIZE).compose(ZjV2Api.<ZjLiveGoodWrap>data());
    }

    public static Observable<Boolean> deleteLiveComment(String commentId, boolean isTv) {
        // isTv becomes "1" for TV lives and "0" otherwise.
        return service().deleteLiveComment(commentId, isTv ? "1" : "0").compose(ZjV2Api.<ZjJsonCallback>success());
    }
}

package com.evmetro.znj.zjfm.net;

import android.text.TextUtils;

import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.zjfm.ZjConfig;
import com.evmetro.znj.zjfm.bean.ZjChosenRadioItem;
import com.evmetro.znj.zjfm.bean.ZjGoodsItem;
import com.evmetro.znj.zjfm.bean.ZjProgramPlayItem;
import com.evmetro.znj.zjfm.bean.ZjRadioPost;
import com.evmetro.znj.zjfm.bean.ZjRadioPostCmt;
import com.evmetro.znj.zjfm.bean.ZjTopicItem;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电台节目、话题接口：经 {@link ZJService} 请求，子线程请求、主线程回调，结果同 {@link ZjV2Api}
 */
public class ZJApi {

    private static ZJService service() {
        return RetrofitManager.getInstance().getZJService();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * 服务器时间（秒）
     */
    public static Observable<Integer> getTimeStamp() {
        return service().getTimeStamp().compose(ZjV2Api.<Integer>data());
    }

    public static Observable<List<ZjProgramPlayItem>> getBcPlayList(String bcId, int page) {
        return service().getBcPlayList(bcId, page, ZjConfig.MAX_PAGE_SIZE).compose(ZjV2Api.<List<ZjProgramPlayItem>>data());
    }

    public static Observable<ZjProgramPlayItem> getBcPlayInfo(String bcId, String bcPlayListId, String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("bcId", nonNull(bcId));
        params.put("bcPlayListId", nonNull(bcPlayListId));
        params.put("userId", nonNull(userId));
        return service().getBcPlayInfo(params).compose(ZjV2Api.<ZjProgramPlayItem>data());
    }

    /**
     * 节目的热卖商品，没有时为空列表
     */
    public static Observable<List<ZjGoodsItem>> getHotGoodsList(String bcId, String type, String bcPlayListId, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("bcId", nonNull(bcId));
        params.put("type", nonNull(type));
        params.put("bcPlayListId", nonNull(bcPlayListId));
        params.put("currentPage", String.valueOf(page));
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        return service().getHotGoodsList(params).compose(ZjV2Api.<ZjGoodsItem>list());
    }

    /**
     * 节目的话题，没有时为空列表
     */
    public static Observable<List<ZjTopicItem>> getBcTopicList(String bcId, String bcPlayListId, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("bcId", nonNull(bcId));
        params.put("bcPlayListId", nonNull(bcPlayListId));
        params.put("currentPage", String.valueOf(page));
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        return service().getBcTopicList(params).compose(ZjV2Api.<ZjTopicItem>list());
    }

    public static Observable<List<ZjChosenRadioItem>> getChosenRadioList(String chId) {
        return service().getChosenRadioList(chId).compose(ZjV2Api.<List<ZjChosenRadioItem>>data());
    }

    /**
     * 话题下的帖子，sortType："1" 最新，"2" 最热
     */
    public static Observable<List<ZjRadioPost>> getTopicPostList(int page, String bcId, String bcPlayListId, String topicId, String sortType) {
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", String.valueOf(page));
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        params.put("bcId", nonNull(bcId));
        params.put("bcPlayListId", nonNull(bcPlayListId));
        params.put("topicId", nonNull(topicId));
        params.put("sortType", nonNull(sortType));
        return service().getTopicPostList(params).compose(ZjV2Api.<List<ZjRadioPost>>data());
    }

    /**
     * 帖子详情，type："2" 话题帖子
     */
    public static Observable<ZjRadioPost> getPostInfo(String postId, String type, String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("postId", nonNull(postId));
        params.put("type", nonNull(type));
        params.put("userId", nonNull(userId));
        return service().getPostInfo(params).compose(ZjV2Api.<ZjRadioPost>data());
    }

    public static Observable<List<ZjRadioPostCmt>> getTopicPostCmtList(String postId, String topicId, int page) {
        return service().getTopicPostCmtList(postCmtParams(postId, topicId, page, "N")).compose(ZjV2Api.<List<ZjRadioPostCmt>>data());
    }

    /**
     * 帖子的语音评论
     */
    public static Observable<List<ZjRadioPostCmt>> getTopicPostSoundList(String postId, String topicId, int page) {
        return service().getTopicPostCmtList(postCmtParams(postId, topicId, page, "Y")).compose(ZjV2Api.<List<ZjRadioPostCmt>>data());
    }

    private static Map<String, String> postCmtParams(String postId, String topicId, int page, String isAudio) {
        Map<String, String> params = new HashMap<>();
        params.put("postId", nonNull(postId));
        params.put("topicId", nonNull(topicId));
        params.put("isAudio", isAudio);
        params.put("currentPage", String.valueOf(page));
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        return params;
    }

    public static Observable<Boolean> postAddTopicViews(String bcId, String bcPlayListId, String topicId) {
        Map<String, String> params = new HashMap<>();
        params.put("bcId", nonNull(bcId));
        params.put("bcPlayListId", nonNull(bcPlayListId));
        params.put("topicId", nonNull(topicId));
        return service().postAddTopicViews(params).compose(ZjV2Api.<ZjJsonCallback>success());
    }

    /**
     * 在节目话题下发帖，isAnonymous "Y"/"N"，commentStatus 为评论开关（ZjConfig.CMT_STATUS_*）；
     * imgs 为本地图片路径，先上传，再带上图片地址提交
     */
    public static Observable<Boolean> postSubmitTopic(String bcId, String bcPlayListId, String topicId, String content,
                                                      String isAnonymous, List<String> imgs, String userId, String commentStatus) {
        Map<String, String> params = new HashMap<>();
        params.put("bcId", nonNull(bcId));
        params.put("bcPlayListId", nonNull(bcPlayListId));
        params.put("topicId", nonNull(topicId));
        params.put("content", nonNull(content));
        params.put("isAnonymous", nonNull(isAnonymous));
        params.put("userId", nonNull(userId));
        params.put("commentStatus", nonNull(commentStatus));
        return ZjV2Api.upload(imgs).flatMap(urls -> {
            params.put("imgs", urls);
            return service().postSubmitTopic(params);
        }).compose(ZjV2Api.<ZjJsonCallback>success());
    }

    /**
     * 评论帖子（puin "1"）或回复评论（puin "2"）；isAudio "Y" 时 audioUrl、duration 为语音；
     * imgs、audioUrl 为本地图片、录音文件的路径，先上传，再带上地址提交
     */
    public static Observable<Boolean> postRadioSubmitTopicCmt(String entityId, String isAudio, String puin, String content,
                                                              String isAnonymous, List<String> imgs, float duration,
                                                              String audioUrl, String userId, String commentStatus) {
        Map<String, String> params = new HashMap<>();
        params.put("entityId", nonNull(entityId));
        params.put("isAudio", nonNull(isAudio));
        params.put("puin", nonNull(puin));
        params.put("content", nonNull(content));
        params.put("isAnonymous", nonNull(isAnonymous));
        params.put("duration", String.valueOf(duration));
        params.put("userId", nonNull(userId));
        params.put("commentStatus", nonNull(commentStatus));
        return ZjV2Api.upload(imgs).flatMap(urls -> {
            params.put("imgs", urls);
            return ZjV2Api.upload(TextUtils.isEmpty(audioUrl) ? null : Collections.singletonList(audioUrl));
        }).flatMap(audio -> {
            params.put("audioUrl", audio);
            return service().postRadioSubmitTopicCmt(params);
        }).compose(ZjV2Api.<ZjJsonCallback>success());
    }

    public static Observable<Boolean> postRadioDelTopicPost(String type, String postId, String topicId, String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("type", nonNull(type));
        params.put("postId", nonNull(postId));
        params.put("topicId", nonNull(topicId));
        params.put("userId", nonNull(userId));
        return service().postRadioDelTopicPost(params).compose(ZjV2Api.<ZjJsonCallback>success());
    }

    public static Observable<Boolean> postRadioDelTopicPostCmt(String postId, String commentId, String type, String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("postId", nonNull(postId));
        params.put("commentId", nonNull(commentId));
        params.put("type", nonNull(type));
        params.put("userId", nonNull(userId));
        return service().postRadioDelTopicPostCmt(params).compose(ZjV2Api.<ZjJsonCallback>success());
    }

    public static Observable<Boolean> topHandleForRadioTopic(String type, String postId, String topicId, String isTop) {
        Map<String, String> params = new HashMap<>();
        params.put("type", nonNull(type));
        params.put("postId", nonNull(postId));
        params.put("topicId", nonNull(topicId));
        params.put("isTop", nonNull(isTop));
        return service().topHandleForRadioTopic(params).compose(ZjV2Api.<ZjJsonCallback>success());
    }

    /**
     * 给电台送花，type："0" 电台
     */
    public static Observable<Boolean> sendFlower(String userId, String type, String bcId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", nonNull(userId));
        params.put("type", nonNull(type));
        params.put("bcId", nonNull(bcId));
        return service().sendFlower(params).compose(ZjV2Api.<ZjJsonCallback>success());
    }

    /**
     * 收藏（flag "1"）或取消收藏（flag "0"），type："1" 电台
     */
    public static Observable<Boolean> setCollectStatus(String favoriteId, String type, String flag) {
        Map<String, String> params = new HashMap<>();
        params.put("favoriteId", nonNull(favoriteId));
        params.put("type", nonNull(type));
        params.put("flag", nonNull(flag));
        return service().setCollectStatus(params).compose(ZjV2Api.<ZjJsonCallback>success());
    }
}

/*
 * Wraps each v2 radio endpoint of the Retrofit service in an Observable that gives one of four
 * results, chosen by the transformer it composes: the unwrapped data (data), a never-null list
 * (list), Boolean.TRUE (success), or the whole response tagged with an actionType (callback). Each
 * endpoint method gets the service from RetrofitManager, builds its arguments as plain values or a
 * parameter map, and composes one of these transformers. list, success and callback all run
 * checkCode, which turns a non-success code into a ServerException. data relies on
 * RxUtil.transformerJson instead. The comment-posting methods first run upload on local files,
 * then put the joined URLs into their parameter map inside flatMap, so the post request starts
 * only after the upload emits.
 */
package com.evmetro.znj.zjfm.net_v2;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.exception.ServerException;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.photo.choose.ImageInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.ZjConfig;
import com.evmetro.znj.zjfm.ZjUploadUtil;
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
import com.evmetro.znj.zjfm.bean.ZjMsgComment;
import com.evmetro.znj.zjfm.bean.ZjMsgPraiseWrapper;
import com.evmetro.znj.zjfm.bean.ZjMsgReplyWrapper;
import com.evmetro.znj.zjfm.bean.ZjMsgUnread;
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
import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 电台 v2 接口：经 {@link ZjV2Service} 请求，子线程请求、主线程回调，
 * 多数接口直接给出 data；返回 ZjJsonCallback 的接口只检查 code 并标上 actionType，供合并请求时区分
 */
public class ZjV2Api {
    /**
     * Passed as the first argument to ZjUploadUtil.uploadData in upload; how that utility applies
     * it is decided there.
     */
    private static final int MAX_IMAGE_SIZE = 500;

    /**
     * Looked up on every call rather than cached, so each request uses whatever service instance
     * RetrofitManager holds at that moment.
     */
    private static ZjV2Service service() {
        return RetrofitManager.getInstance().getZjV2Service();
    }

    /**
     * 取出 data，没有数据时抛出 code 为 200 的 ServerException
     */
    public static <T> ObservableTransformer<ZjJsonCallback<T>, T> data() {
        // The retry step is composed after the map, so an exception thrown while unwrapping
        // reaches RxUtil's retry policy just as a request failure does.
        return upstream -> upstream.map(RxUtil.<T>transformerJson())
                .compose(RxUtil.<T>transformerRetryWhen());
    }

    /**
     * 取出列表，没有数据时给出空列表（供与其它请求合并）
     */
    public static <T> ObservableTransformer<ZjJsonCallback<List<T>>, List<T>> list() {
        return upstream -> upstream.map(callback -> {
            // Only a non-success code fails here; a success response whose data is null becomes a
            // new empty ArrayList, so a merged stream keeps going.
            checkCode(callback);
            return callback.getData() == null ? new ArrayList<T>() : callback.getData();
        }).compose(RxUtil.<List<T>>transformerRetryWhen());
    }

    /**
     * 只判断是否成功
     */
    public static <C extends BaseJsonCallback> ObservableTransformer<C, Boolean> success() {
        return upstream -> upstream.map(callback -> {
            // The payload is never read, which is why callers can use the raw ZjJsonCallback type
            // with this transformer.
            checkCode(callback);
            return Boolean.TRUE;
        }).compose(RxUtil.<Boolean>transformerRetryWhen());
    }

    /**
     * 保留返回结构：检查 code，标上 actionType
     */
    public static <T> ObservableTransformer<ZjJsonCallback<T>, ZjJsonCallback<T>> callback(String actionType) {
        return upstream -> upstream.map(callback -> {
            checkCode(callback);
            // The tag is written onto the same response object, which is then passed on. A null
            // actionType, as used by getMsgUnread and several choice endpoints, leaves the field
            // null.
            callback.actionType = actionType;
            return callback;
        }).compose(RxUtil.<ZjJsonCallback<T>>transformerRetryWhen());
    }

    /**
     * Only an exact match with RxUtil.CODE_SUCCESS passes. Any other code throws a ServerException
     * that carries the server's code, msg and errorData, so subscribers can read them in onError.
     */
    private static void checkCode(BaseJsonCallback callback) {
        if (callback.getCode() != RxUtil.CODE_SUCCESS) {
            throw new ServerException(callback.getCode(), callback.getMsg(), callback.getErrorData());
        }
    }

    /**
     * Package-private helper that joins the entries in list order, with no escaping or trimming.
     * For example, ["a", "b", "c"] gives "a,b,c", and a null or empty list gives "".
     */
    static String join(List<String> list) {
        if (ListUtils.isEmpty(list)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String s : list) {
            // The separator is decided by whether anything has been written yet, so the comma goes
            // between entries and never before the first.
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(s);
        }
        return builder.toString();
    }

    /**
     * 依次上传本地文件（图片、录音），给出上传后的地址，以“,”连接；没有文件时为 ""，不发请求
     */
    public static Observable<String> upload(List<String> paths) {
        if (ListUtils.isEmpty(paths)) {
            // With no files, the result is a single "" instead of an error, so callers still run
            // their flatMap step and set "imgs" to an empty value.
            return Observable.just("");
        }
        // The paths are copied into a new list before being handed to the uploader, so later
        // changes to the caller's list do not affect this upload. The URLs keep the order in which
        // uploadData returns the ImageInfo items.
        return ZjUploadUtil.uploadData(MAX_IMAGE_SIZE, new ArrayList<>(paths)).map(images -> {
            List<String> urls = new ArrayList<>();
            for (ImageInfo image : images) {
                urls.add(image.getImgUrl());
            }
            return join(urls);
        });
    }

    /**
     * 导航/栏目列表，type：1 首页栏目，2 主播详情栏目
     */
    public static Observable<List<ZjNaviItem>> getLiveCatList(String enName, String type) {
        // Both arguments go to the service unchanged as strings.
        return service().getLiveCatList(enName, type).compose(ZjV2Api.<List<ZjNaviItem>>data());
    }

    public static Observable<List<ZjHotSearchItem>> getHomeHotSearchList() {
        return service().getHomeHotSearchList().compose(ZjV2Api.<List<ZjHotSearchItem>>data());
    }

    public static Observable<SearchItemInfo> getSearchResult(String keyWord, int type) {
        // The service takes a string map, so the int type is converted with String.valueOf. For
        // example, type 2 is sent as "2".
        Map<String, String> params = new HashMap<>();
        params.put("keyWord", keyWord);
        params.put("type", String.valueOf(type));
        return service().getSearchResult(params).compose(ZjV2Api.<SearchItemInfo>data());
    }

    public static Observable<ZjJsonCallback<ZjMsgUnread>> getMsgUnread(int type) {
        // Returns the whole response instead of data, so the caller gets the code together with
        // the unread counts.
        return service().getUnReadCount(type).compose(ZjV2Api.<ZjMsgUnread>callback(null));
    }

    /**
     * 消息类型：回复、点赞
     */
    public static final int MSG_TYPE_REPLY = 1;
    /**
     * getMyReply sends MSG_TYPE_REPLY and getMyPraise sends MSG_TYPE_PRAISE as the message type.
     */
    public static final int MSG_TYPE_PRAISE = 2;

    public static Observable<ZjMsgReplyWrapper> getMyReply(int page) {
        // Only the page number varies; the page size is always ZjConfig.PAGE_SIZE.
        return service().getMyReply(MSG_TYPE_REPLY, page, ZjConfig.PAGE_SIZE).compose(ZjV2Api.<ZjMsgReplyWrapper>data());
    }

    public static Observable<ZjMsgPraiseWrapper> getMyPraise(int page) {
        return service().getMyPraise(MSG_TYPE_PRAISE, page, ZjConfig.PAGE_SIZE).compose(ZjV2Api.<ZjMsgPraiseWrapper>data());
    }

    /**
     * 某类消息全部标为已读
     */
    public static Observable<Boolean> clearAllMsg(int type) {
        // The type is sent as a String here, while readMsg puts it into its map as an Integer.
        return service().clearAllMsg(String.valueOf(type)).compose(ZjV2Api.<ZjJsonCallback>success());
    }

    /**
     * 一条消息标为已读
     */
    public static Observable<Boolean> readMsg(String id, int type) {
        // The map holds a String id and an Integer type together, which is why its values are
        // typed Object.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("type", type);
        return service().readMsg(params).compose(ZjV2Api.<ZjJsonCallback>success());
    }

    /**
     * 首页正在互动列表
     */
    public static Observable<ZjJsonCallback<List<ZjInteractionInfo>>> getNowInteractionList(int page) {
        // Tagged with ZjConfig.HOME_NOW_INTERACTION so that a home-page stream merging several
        // requests can tell this result apart.
        return service().getNowInterList(page, ZjConfig.PAGE_SIZE)
                .compose(ZjV2Api.<List<ZjInteractionInfo>>callback(ZjConfig.HOME_NOW_INTERACTION));
    }

    /**
     * 活动精彩推荐
     */
    public static Observable<ZjJsonCallback<List<ZjLastActivities>>> getActivityList(int page) {
        // Tagged with ZjConfig.HOME_ACTIVITY. ZjNewActActivity also subscribes to this directly
        // and reads getData for its paged list.
        return service().getLastActivityList(page, ZjConfig.PAGE_SIZE)
                .compose(ZjV2Api.<List<ZjLastActivities>>callback(ZjConfig.HOME_ACTIVITY));
    }

    /**
     * 活动浏览数加一
     */
    public static Observable<Boolean> addActivityCount(String activityId) {
        // Emits TRUE when the code is success; any other code arrives as onError with a
        // ServerException.
        return service().addActivityCount(activityId).compose(ZjV2Api.<ZjJsonCallback>success());
    }

    /**
     * 精选热点，actionType 原样标在返回结构上
     */
    public static Observable<ZjJsonCallback<List<ZjChoiceItem>>> getChoiceHotList(String actionType) {
        // The service call takes no paging arguments. ZjQualityContentActivity depends on this: it
        // fetches once and answers later pages with an empty list.
        return service().getChoiceHotList().compose(ZjV2Api.<List<ZjChoiceItem>>callback(actionType));
    }

    public static Observable<ZjJsonCallback<List<ZjChoiceItem>>> getChoiceRankList(int type, int page) {
        // Uses ZjConfig.PAGE_SIZE and leaves actionType null on the returned response.
        return service().getChoiceRankList(type, page, ZjConfig.PAGE_SIZE)
                .compose(ZjV2Api.<List<ZjChoiceItem>>callback(null));
    }

    /**
     * 精品专辑（前 pageSize 个），type：1 音频，2 视频
     */
    public static Observable<ZjJsonCallback<List<ZjChoiceItem>>> getChoiceList(int type, int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        // currentPage is fixed at 1, so pageSize alone decides how many items come back. For
        // example, pageSize 6 returns at most the first six albums.
        params.put("currentPage", 1);
        params.put("pageSize", pageSize);
        return service().getChoiceList(params).compose(ZjV2Api.<List<ZjChoiceItem>>callback(null));
    }

    /**
     * 精品专辑分页，type：1 音频，2 视频
     */
    public static Observable<List<ZjChoiceItem>> getChoiceAlbumList(int type, int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("currentPage", page);
        params.put("pageSize", ZjConfig.PAGE_SIZE);
        // Same endpoint as getChoiceList, but with real paging and the data() transformer, so the
        // caller gets the list itself rather than the wrapped response.
        return service().getChoiceList(params).compose(ZjV2Api.<List<ZjChoiceItem>>data());
    }

    /**
     * 最新节目，type：1 音频，2 视频
     */
    public static Observable<ZjJsonCallback<List<ZjChoiceItem>>> getChoiceLatestList(int type) {
        return service().getChoiceLatestList(type).compose(ZjV2Api.<List<ZjChoiceItem>>callback(null));
    }

    public static Observable<ZjChoiceItem> getChoiceDetail(String albumId) {
        return service().getChoiceDetail(albumId).compose(ZjV2Api.<ZjChoiceItem>data());
    }

    /**
     * 专辑下的节目列表，type 为排序方式
     */
    public static Observable<List<ZjEpisodeItem>> getEpisodeList(String albumId, int type, int page) {
        // The result goes through data(); getEpisodeList2 sends the identical request through
        // list().
        return service().getProgrameList(albumId, type, page, ZjConfig.PAGE_SIZE)
                .compose(ZjV2Api.<List<ZjEpisodeItem>>data());
    }

    /**
     * 同 {@link #getEpisodeList}，没有数据时给出空列表，供与其它请求合并
     */
    public static Observable<List<ZjEpisodeItem>> getEpisodeList2(String albumId, int type, int page) {
        // Only the transformer differs from getEpisodeList, so a success response without data
        // gives an empty list instead of an error.
        return service().getProgrameList(albumId, type, page, ZjConfig.PAGE_SIZE)
                .compose(ZjV2Api.<ZjEpisodeItem>list());
    }

    public static Observable<ZjEpisodeItem> getEpisodeDetail(String episodeId) {
        return service().getProgramDetail(episodeId).compose(ZjV2Api.<ZjEpisodeItem>data());
    }

    public static Observable<List<ZjChoiceCmtItem>> getChoiceCommentList(String episodeId, int page, int sortType) {
        // The service receives sortType after page and ZjConfig.PAGE_SIZE, which differs from this
        // method's parameter order.
        return service().getChoiceCommentList(episodeId, page, ZjConfig.PAGE_SIZE, sortType)
                .compose(ZjV2Api.<List<ZjChoiceCmtItem>>data());
    }

    /**
     * 发表（isReply 为 false）或回复精选节目评论；imgs 为本地图片路径，先上传，再带上图片地址提交
     */
    public static Observable<Boolean> addChoiceComment(boolean isReply, String postId, String albumId, String episodeId,
                                                       String content, boolean isAnonymous, List<String> imgs) {
        // A TreeMap keeps the keys in sorted order. Null text arguments are sent as "" rather than
        // left null.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("albumId", albumId == null ? "" : albumId);
        params.put("programId", episodeId == null ? "" : episodeId);
        params.put("content", content == null ? "" : content);
        // Anonymity is sent as "Y" or "N", not as a boolean.
        params.put("isAnonymous", isAnonymous ? "Y" : "N");
        // For a top-level comment the "postId" key is left out entirely rather than sent empty.
        if (isReply) {
            params.put("postId", postId == null ? "" : postId);
        }
        // The map is created per call and filled in inside flatMap after the upload emits. If the
        // retry policy resubscribes, the upload runs again and "imgs" is overwritten in the same
        // map.
        return upload(imgs).flatMap(urls -> {
            params.put("imgs", urls);
            return service().postChoiceComment(params);
        }).compose(ZjV2Api.<ZjJsonCallback<Boolean>>success());
    }

    public static Observable<Boolean> deleteChoiceComment(String id) {
        // The response is typed ZjJsonCallback<Boolean>, but success() reads only its code.
        return service().deleteChoiceComment(id).compose(ZjV2Api.<ZjJsonCallback<Boolean>>success());
    }

    /**
     * 收藏状态，type：1 电台，2 专辑，3 节目
     */
    public static Observable<ZjFavoriteItem> getCollectStatus(String favoriteId, String type) {
        // Both arguments go to the service as strings; the result is the unwrapped ZjFavoriteItem.
        return service().checkFavoriteStatus(favoriteId, type).compose(ZjV2Api.<ZjFavoriteItem>data());
    }

    /**
     * 收藏（flag "1"）或取消收藏（flag "0"）
     */
    public static Observable<Boolean> setCollectStatus(String favoriteId, int type, String flag) {
        // Here type is an int in an Object map, while getCollectStatus takes it as a String.
        Map<String, Object> params = new HashMap<>();
        params.put("favoriteId", favoriteId);
        params.put("type", type);
        params.put("flag", flag);
        return service().setCollectStatus(params).compose(ZjV2Api.<ZjJsonCallback<Boolean>>success());
    }

    public static Observable<ZjJsonCallback<List<ZjZhuBoItem>>> getRadioRecAnchor(int type, int page, int pageSize) {
        // Unlike most list calls, the page size is the caller's argument rather than
        // ZjConfig.PAGE_SIZE. The response is tagged ZjConfig.ANCHOR_RECOMMEND_LIST.
        return service().getRadioRecAnchor(type, page, pageSize)
                .compose(ZjV2Api.<List<ZjZhuBoItem>>callback(ZjConfig.ANCHOR_RECOMMEND_LIST));
    }

    /**
     * 推荐明星，没有时为空列表
     */
    public static Observable<List<ZjZhuBoItem>> getAnchorRecommentList(int page) {
        // Same request as getAnchorRecommendList(false, page), but through list() instead of
        // data().
        return service().getAnchorRecommentList(page, ZjConfig.PAGE_SIZE).compose(ZjV2Api.<ZjZhuBoItem>list());
    }

    /**
     * 主播榜，没有时为空列表
     */
    public static Observable<List<ZjZhuBoItem>> getAnchorRankList(int page) {
        return service().getAnchorRankList(page, ZjConfig.PAGE_SIZE).compose(ZjV2Api.<ZjZhuBoItem>list());
    }

    /**
     * 主播热推宝贝，没有时为空列表
     */
    public static Observable<List<ZjGoodsItem>> getAnchorHotSale(int page) {
        return service().getAnchorHotSale(page, ZjConfig.PAGE_SIZE).compose(ZjV2Api.<ZjGoodsItem>list());
    }

    public static Observable<ZjZhuBoItem> getAnchorInfo(String anchorId) {
        return service().getAnchorInfoById(anchorId).compose(ZjV2Api.<ZjZhuBoItem>data());
    }

    /**
     * 关注（flag 1）或取消关注（flag 0）主播
     */
    public static Observable<Boolean> setFocusStatus(String anchorId, int flag) {
        // The flag is sent as an int, while setCollectStatus sends its flag as a String.
        return service().setFocusStatus(anchorId, flag).compose(ZjV2Api.<ZjJsonCallback>success());
    }

    /**
     * 当前用户是否主播
     */
    public static Observable<ZjAnchorPrivate> getAnchorIssue() {
        return service().getAnchorIssue().compose(ZjV2Api.<ZjAnchorPrivate>data());
    }

    public static Observable<List<ZjAnchorImg>> getAnchorImgList(int page, String anchorId) {
        // The trailing literal 1 is passed unchanged on every call.
        return service().getAnchorImgList(page, ZjConfig.PAGE_SIZE, anchorId, 1)
                .compose(ZjV2Api.<List<ZjAnchorImg>>data());
    }

    public static Observable<List<ZjAnchorVideo>> getAnchorVideoList(int page, String anchorId) {
        // Same argument layout as getAnchorImgList, including the fixed trailing 1.
        return service().getAnchorVideoList(page, ZjConfig.PAGE_SIZE, anchorId, 1)
                .compose(ZjV2Api.<List<ZjAnchorVideo>>data());
    }

    public static Observable<List<ZjChoiceItem>> getAnchorAlbumList(int page, String anchorId) {
        return service().getAnchorAlbumList(page, ZjConfig.PAGE_SIZE, anchorId)
                .compose(ZjV2Api.<List<ZjChoiceItem>>data());
    }

    public static Observable<List<ZjProgramPlayItem>> getAnchorProgramList(int page, String anchorId) {
        return service().getAnchorProgramList(page, ZjConfig.PAGE_SIZE, anchorId)
                .compose(ZjV2Api.<List<ZjProgramPlayItem>>data());
    }

    public static Observable<ZjAnchorMsg> getAnchorCommentDetail(String dynamicId) {
        return service().getAnchorCommentDetail(dynamicId).compose(ZjV2Api.<ZjAnchorMsg>data());
    }

    public static Observable<List<ZjCommentItem>> getAnchorCommentList(int page, String dynamicId, int isPage) {
        // The service takes dynamicId and isPage before page and page size, which differs from
        // this method's own order.
        return service().getAnchorCommentList(dynamicId, isPage, page, ZjConfig.PAGE_SIZE)
                .compose(ZjV2Api.<List<ZjCommentItem>>data());
    }

    /**
     * 评论主播动态；replyCmt 不为空时为回复该条评论，isGood 为 "1" 时主播精选；imgs 为本地图片路径，先上传，再带上图片地址提交
     */
    public static Observable<ZjCommentItem> postAchorDoComment(String dynamicId, String content, List<String> imgs,
                                                               String isGood, ZjMsgComment replyCmt) {
        // Unlike addChoiceComment, this uses a HashMap and keeps isGood as given, so a null isGood
        // stays null in the map.
        Map<String, Object> params = new HashMap<>();
        params.put("dynamicId", dynamicId);
        params.put("content", content == null ? "" : content);
        params.put("isGood", isGood);
        if (replyCmt != null) {
            // "replyId" is present only when replying and comes from the replied comment's
            // getCmtId.
            params.put("replyId", replyCmt.getCmtId());
        }
        // Same upload-then-post order as addChoiceComment, but the result goes through data(), so
        // the created comment is emitted instead of TRUE.
        return upload(imgs).flatMap(urls -> {
            params.put("imgs", urls);
            return service().addAnchorReply(params);
        }).compose(ZjV2Api.<ZjCommentItem>data());
    }

    public static Observable<Boolean> postAnchorPraise(String dynamicId, int operate) {
        return service().postAnchorPraise(dynamicId, operate).compose(ZjV2Api.<ZjJsonCallback>success());
    }

    public static Observable<Boolean> postAnchorQuickApproval(String dynamicId) {
        return service().postAnchorQuickApproval(dynamicId).compose(ZjV2Api.<ZjJsonCallback>success());
    }

    public static Observable<Boolean> deleteAnchorReply(String replyId) {
        return service().deleteAnchorReply(replyId).compose(ZjV2Api.<ZjJsonCallback>success());
    }

    /**
     * 主播动态操作，type：1 删除，2 设置是否可见（visible "0"/"1"）
     */
    public static Observable<Boolean> deleteAnchorComment(String dynamicId, int type, String visible) {
        // All three keys are always sent, whatever type is chosen; visible is stored as given,
        // even when null.
        Map<String, Object> params = new HashMap<>();
        params.put("dynamicId", dynamicId);
        params.put("type", type);
        params.put("visible", visible);
        return service().deleteAnchorComment(params).compose(ZjV2Api.<ZjJsonCallback>success());
    }

    /**
     * 电台的话题列表
     */
    public static Observable<List<ZJTopicDTO>> getRadioTopicList(String bcId, int page) {
        // The map is typed String to String, so currentPage and pageSize are converted with
        // String.valueOf. For example, page 3 is sent as "3".
        Map<String, String> params = new HashMap<>();
        params.put("bcId", bcId);
        params.put("currentPage", String.valueOf(page));
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        return service().getTopicList(params).compose(ZjV2Api.<List<ZJTopicDTO>>data());
    }

    public static Observable<ZJTopicDTO> getRadioTopicDetail(String topicId) {
        Map<String, String> params = new HashMap<>();
        // The topic id is the only parameter sent for the detail request.
        params.put("topicId", topicId);
        return service().getTopicDetail(params).compose(ZjV2Api.<ZJTopicDTO>data());
    }

    public static Observable<Boolean> updateVideoViewNum(String id) {
        // Emits TRUE on a success code; the response body is not read.
        return service().updateVideoViewNum(id).compose(ZjV2Api.<ZjJsonCallback>success());
    }

    public static Observable<Boolean> updateTvLiveViewNum(String id) {
        return service().updateTvLiveViewNum(id).compose(ZjV2Api.<ZjJsonCallback>success());
    }

    /**
     * 推荐主播：isRadio 为 true 时是电台首页的主播热推，否则为主播圈的推荐明星
     */
    public static Observable<List<ZjZhuBoItem>> getAnchorRecommendList(boolean isRadio, int page) {
        // The radio branch calls getRadioRecAnchor with the fixed literal 1 and
        // ZjConfig.PAGE_SIZE, and uses data() instead of callback(), so no actionType is set. A
        // response without data fails instead of giving an empty list.
        if (isRadio) {
            return service().getRadioRecAnchor(1, page, ZjConfig.PAGE_SIZE).compose(ZjV2Api.<List<ZjZhuBoItem>>data());
        }
        // Same endpoint as getAnchorRecommentList, but through data(), so a missing list is an
        // error here.
        return service().getAnchorRecommentList(page, ZjConfig.PAGE_SIZE).compose(ZjV2Api.<List<ZjZhuBoItem>>data());
    }

    /**
     * 主播的动态
     */
    public static Observable<List<ZjAnchorMsg>> getAnchorMsgList(int page, String anchorId) {
        return service().getAnchorMsgList(page, ZjConfig.PAGE_SIZE, anchorId).compose(ZjV2Api.<List<ZjAnchorMsg>>data());
    }

    /**
     * 主播发布动态：imgs 为以“_”连接的图片地址，video 为视频地址
     */
    public static Observable<Boolean> postAnchorAddNews(String anchorId, String content, String imgs, String video) {
        // No upload happens here: imgs and video are taken as already-remote addresses, and nulls
        // are sent as "".
        Map<String, Object> params = new HashMap<>();
        params.put("anchorId", anchorId);
        params.put("content", content == null ? "" : content);
        params.put("imgs", imgs == null ? "" : imgs);
        params.put("video", video == null ? "" : video);
        return service().postAchorAddNews(params).compose(ZjV2Api.<ZjJsonCallback>success());
    }

    /**
     * 我关注的主播
     */
    public static Observable<List<ZjZhuBoItem>> getMyAttention(int page) {
        // Unwrapped with data(), so a success response without data ends with an error.
        return service().getMyAttention(page, ZjConfig.PAGE_SIZE).compose(ZjV2Api.<List<ZjZhuBoItem>>data());
    }

    /**
     * 我收藏的专辑
     */
    public static Observable<List<ZjAlbumItem>> getMyAlbumList(int page) {
        // The response wraps the list in RspGetAlbumList, so it is unwrapped twice. RxJava 2
        // rejects a null returned from map, so a null from getList ends the stream with an error.
        return service().getMyAlbumList(page, ZjConfig.PAGE_SIZE)
                .compose(ZjV2Api.<RspGetAlbumList>data())
                .map(RspGetAlbumList::getList);
    }

    /**
     * 我参与的话题
     */
    public static Observable<List<ZjTopicItem>> getMyTopic(int page) {
        // Paged with ZjConfig.PAGE_SIZE and unwrapped with data().
        return service().getMyTopic(page, ZjConfig.PAGE_SIZE).compose(ZjV2Api.<List<ZjTopicItem>>data());
    }
}

/*
 * Presenter for a short-video list that serves the station's own videos or cross-region ones,
 * depending on fromPage. Static helpers build the requests for a list page, a detail, a share
 * dialog and a praise. Each helper uses the cross-region service when fromPage equals
 * FROM_UNION_VIDEO. The instance methods subscribe to these helpers and forward results to the
 * view. Cross-region lists page by page index, and local lists page by category plus the last
 * loaded id.
 */
package com.evmetro.znj.radio.shortvideo.presenter;

import android.content.Context;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.radio.shortvideo.ShortVideoItemFragment;
import com.evmetro.znj.radio.shortvideo.model.ShortVideoPlayItem;
import com.evmetro.znj.union.net.UnionApi;
import com.evmetro.znj.union.shortvideo.baan.RspUnionList;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ShareUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 短视频列表：本台（gdmmVideo）或跨区（union/shortVideo）
 */
public class ShortVideoItemPresenter extends RxPresenter implements ShortVideoItemContract.Presenter {
    /**
     * Items per page in both list requests.
     */
    public static final int PAGE_SIZE = 10;
    private final ShortVideoItemContract.View mView;
    private final int fromPage;

    public ShortVideoItemPresenter(ShortVideoItemContract.View view, int fromPage) {
        mView = view;
        this.fromPage = fromPage;
        mView.setPresenter(this);
    }

    @Override
    public void getShorVideoList(String catId, int queryType, String latestId, int pageIndex) {
        addSubscribe(loadList(fromPage, catId, queryType, latestId, pageIndex)
                .compose(RxUtil.<List<ShortVideoPlayItem>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<ShortVideoPlayItem>>() {
                    @Override
                    public void onNext(List<ShortVideoPlayItem> items) {
                        super.onNext(items);
                        // The cross-region branch never delivers null here; the local branch
                        // passes whatever the parsed response holds.
                        mView.showContent(items);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Runs after the base observer's error handling, so the view shows its
                        // error state last.
                        mView.showError();
                    }
                }));
    }

    /**
     * 一页短视频：跨区视频按页码，本台视频按分类与最后一条 id
     */
    static Observable<List<ShortVideoPlayItem>> loadList(int fromPage, String catId, int queryType, String latestId, int pageIndex) {
        // The cross-region list ignores catId, queryType and latestId; only pageIndex and
        // PAGE_SIZE are sent.
        if (fromPage == ShortVideoItemFragment.FROM_UNION_VIDEO) {
            return RetrofitManager.getInstance().getUnionService().getShortVideoList(pageIndex, PAGE_SIZE)
                    .map(RxUtil.<RspUnionList<ShortVideoPlayItem>>transformerJson())
                    .map(new Function<RspUnionList<ShortVideoPlayItem>, List<ShortVideoPlayItem>>() {
                        @Override
                        public List<ShortVideoPlayItem> apply(RspUnionList<ShortVideoPlayItem> rsp) {
                            // A missing records list becomes an empty list.
                            return rsp.getRecords() == null ? new ArrayList<ShortVideoPlayItem>() : rsp.getRecords();
                        }
                    });
        }
        Map<String, String> params = new HashMap<>();
        params.put("service_name", "gdmmVideo");
        // Null ids are sent as empty strings, so every key is always present in the request map.
        params.put("catId", catId == null ? "" : catId);
        params.put("queryType", String.valueOf(queryType));
        params.put("latestId", latestId == null ? "" : latestId);
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        return RetrofitManager.getInstance().getFMService().getShortVideoList(params)
                .map(RxUtil.<List<ShortVideoPlayItem>>transformerJson());
    }

    @Override
    public void getShortVideoInfo(final Context context, String videoId) {
        addSubscribe(loadDetail(fromPage, videoId)
                .compose(RxUtil.<ShortVideoPlayItem>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<ShortVideoPlayItem>(mView) {
                    @Override
                    public void onNext(ShortVideoPlayItem item) {
                        super.onNext(item);
                        // The share dialog is built from the freshly loaded detail, not from the
                        // list item.
                        showShare(context, fromPage, item);
                    }
                }));
    }

    static Observable<ShortVideoPlayItem> loadDetail(int fromPage, String videoId) {
        if (fromPage == ShortVideoItemFragment.FROM_UNION_VIDEO) {
            return RetrofitManager.getInstance().getUnionService().getShortVideoDetail(videoId)
                    .map(RxUtil.<ShortVideoPlayItem>transformerJson());
        }
        return RetrofitManager.getInstance().getFMService().getShortVideoDetailInfo(videoId, "gdmmVideo")
                .map(RxUtil.<ShortVideoPlayItem>transformerJson());
    }

    /**
     * 分享到微信好友 / 朋友圈
     */
    static void showShare(Context context, int fromPage, final ShortVideoPlayItem item) {
        // The share link comes from the union builder for cross-region videos and from the FM
        // builder otherwise, both keyed by the video id.
        final String shareUrl = fromPage == ShortVideoItemFragment.FROM_UNION_VIDEO
                ? ShareUtil.getUnionShareUrl(ShareEnum.UNION_SHORT_VIDEO, item.getId())
                : ShareUtil.getShareUrl(ShareEnum.FM_SHORT_VIDEO, item.getId());
        DialogUtil.showShareDialog(context, new DialogUtil.OnShareListener() {
            @Override
            public void shareToWeChatFriend() {
                // Friend share sends the link, title, content and cover image.
                ShareUtil.getInstance().shareToWeChatSession(shareUrl, item.getTitle(), item.getContent(), item.getVideoImgUrl());
            }

            @Override
            public void shareToWeChatFriendCircle() {
                ShareUtil.getInstance().shareToWeChatTimeline(shareUrl, item.getTitle(), item.getTitle(), item.getVideoImgUrl());
            }
        });
    }

    @Override
    public void praise(final int position, ShortVideoPlayItem item) {
        // The new state is the opposite of the current flag: "1" gives false (cancel), and
        // anything else, including null, gives true.
        final boolean isPraise = !"1".equals(item.getIsPraise());
        addSubscribe(praise(fromPage, item, isPraise)
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean success) {
                        super.onNext(success);
                        // Only the view is told; the item passed in is not modified here.
                        mView.showPraiseSuccess(position, isPraise);
                    }
                }));
    }

    /**
     * 点赞（isPraise true）或取消点赞
     */
    static Observable<Boolean> praise(int fromPage, ShortVideoPlayItem item, boolean isPraise) {
        if (fromPage == ShortVideoItemFragment.FROM_UNION_VIDEO) {
            // Cross-region praise sends only the video id and the type "shortVideo".
            return UnionApi.praise(item.getId(), "shortVideo");
        }
        Map<String, Object> map = new HashMap<>();
        map.put("videoId", item.getId());
        // Local praise sends status "1" to praise and "0" to cancel.
        map.put("status", isPraise ? "1" : "0");
        map.put("service_name", "gdmmVideoPraise");
        return RetrofitManager.getInstance().getFMService().postSave(map)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen());
    }
}

/*
 * Drives a short-video detail screen: it loads the video record, pages its comments, and handles
 * comment sorting, deleting and posting, liking and sharing, pushing each result to the view.
 * Every request branches on fromPage: when it is 1 the calls go through UnionApi, otherwise
 * through the FMService and NewsService taken from RetrofitManager. getShortVideoInfo has to
 * succeed first, because it sets mVideoInfo and every other public method returns at once while
 * that field is null. The video record, the accumulated comment list, the current page and the
 * sort type are state shared by all these calls.
 */
package com.evmetro.znj.radio.shortvideo.presenter;

import android.app.Activity;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.main.model.FMService;
import com.evmetro.znj.main.model.NewsService;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.photo.choose.UploadPhotoPresenter;
import com.evmetro.znj.radio.shortvideo.model.ShortVideoPlayItem;
import com.evmetro.znj.radio.shortvideo.model.ShortVideoSet;
import com.evmetro.znj.radio.shortvideo.model.VideoCmtSort;
import com.evmetro.znj.union.choice.bean.RspCommentList;
import com.evmetro.znj.union.choice.bean.UnionComment;
import com.evmetro.znj.union.net.UnionApi;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Inherits compressAndUpload, which sendComment uses to turn image paths into the id string posted
 * with a comment.
 */
public class ShortVDetailPresenter extends UploadPhotoPresenter implements ShortVDetailContact.Presenter {
    private Activity mContext;
    private FMService fmService;
    private NewsService newsService;
    private ShortVDetailContact.View mView;

    /**
     * Chooses the backend for every request: 1 routes through UnionApi, any other value through
     * fmService and newsService. It is set once, in the constructor.
     */
    int fromPage;

    /**
     * Last comment settings fetched by getCommentSetting; the view receives the on/off flag
     * directly, not this object.
     */
    private ShortVideoSet shortVideoSet;
    /**
     * Current video, null until getShortVideoInfo succeeds. Its comment and praise counts are
     * edited locally after delete, send and praise, so the view updates without a reload.
     */
    private ShortVideoPlayItem mVideoInfo;
    /**
     * Comments gathered across pages: page 1 replaces the contents and later pages append. In the
     * non-1 path its last element supplies the latestId cursor, and deleted top-level comments are
     * removed from it.
     */
    private List<NewsCommentItem> mCommentList;
    /**
     * Last page loaded successfully; getNextCommentList asks for currentPage + 1. It changes only
     * in a success callback, so after a failed load the same page is requested again.
     */
    private int currentPage = 1;
    /**
     * Sort key, "0" by default and replaced by the value stored for the video id; getCommentList
     * maps it to query parameters.
     */
    private String cmtSortType = "0";


    /**
     * Services come from the RetrofitManager singleton; the comment list starts empty and belongs
     * to this presenter.
     */
    public ShortVDetailPresenter(Activity context, ShortVDetailContact.View view, int fromPage) {
        mContext = context;
        fmService = RetrofitManager.getInstance().getFMService();
        newsService = RetrofitManager.getInstance().getNewsService();
        mView = view;
        this.fromPage = fromPage;
        mCommentList = new ArrayList<>();
    }


    /**
     * 获取视频信息(标题信息)
     *
     * @param videoId
     */
    @Override
    public void getShortVideoInfo(final String videoId) {
        // Both branches first restore the sort saved for this video, so the first comment page
        // uses it; with no saved row the current value, initially "0", stays.
        if (fromPage == 1) {
            VideoCmtSort cmtSort = RealmHelper.getShortVCmtSort(videoId);
            if (cmtSort != null) {
                cmtSortType = cmtSort.getSortType();
            }
            UnionApi.getShortVideoDetail(videoId)
                    .compose(RxUtil.<ShortVideoPlayItem>applyLoadingIndicator(mView))
                    .subscribeWith(new SimpleDisposableObserver<ShortVideoPlayItem>() {

                        @Override
                        public void onNext(ShortVideoPlayItem item) {
                            super.onNext(item);
                            // On success the item becomes mVideoInfo, which unlocks the other
                            // methods, then the view gets the title data and the comment switch,
                            // on only when isComment equals 1.
                            mVideoInfo = item;
                            mView.shwoVideoInfo(mVideoInfo);
                            mView.showCommntSetting(mVideoInfo.getIsComment() == 1);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Errors reach showErrorCallback after the base observer's own onError
                            // has run.
                            mView.showErrorCallback(e);
                        }
                    });
        } else {
            // With a null fmService nothing is requested, so mVideoInfo stays null and later calls
            // do nothing.
            if (fmService != null) {
                VideoCmtSort cmtSort = RealmHelper.getShortVCmtSort(videoId);
                if (cmtSort != null) {
                    cmtSortType = cmtSort.getSortType();
                }
                // transformerJson converts the response into a ShortVideoPlayItem before the retry
                // transformer is composed on.
                addSubscribe(fmService.getShortVideoDetailInfo(videoId, "gdmmVideo")
                        .map(RxUtil.<ShortVideoPlayItem>transformerJson())
                        .compose(RxUtil.<ShortVideoPlayItem>transformerRetryWhen(mView))
                        .subscribeWith(new SimpleDisposableObserver<ShortVideoPlayItem>(mView) {
                            @Override
                            public void onNext(ShortVideoPlayItem item) {
                                super.onNext(item);
                                mVideoInfo = item;
                                mView.shwoVideoInfo(mVideoInfo);
                                mView.showCommntSetting(mVideoInfo.getIsComment() == 1);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mView.showErrorCallback(e);
                            }
                        }));
            }
        }

    }

    /**
     * 设置评论排序方式
     *
     * @param cmtSort
     */
    @Override
    public void setCommentSort(String cmtSort) {
        // Ignored before the video has loaded, because both the saved row and the reload need its
        // id.
        if (mVideoInfo == null) {
            return;
        }
        // cmtSort must be non-null, as equals is called on it. Only a real change is saved and
        // reloaded. Example: current "0", call with "1" stores resId = video id, sortType = "1"
        // and reloads page 1; calling again with "1" does nothing.
        if (!cmtSort.equals(cmtSortType)) {
            cmtSortType = cmtSort;
            VideoCmtSort shortVCmtSort = new VideoCmtSort();
            shortVCmtSort.setResId(mVideoInfo.getId());
            shortVCmtSort.setSortType(cmtSortType);
            RealmHelper.insertShortVCmtSort(shortVCmtSort);
            getFristCommentList();
        }
    }

    /**
     * Loads one page for mVideoInfo, which callers have already checked is non-null. On success it
     * merges the page into mCommentList, records the page as currentPage and hands the page's
     * items and number to the view, which can then replace or append.
     */
    private void getCommentList(final int page) {
        if (fromPage == 1) {
            String queryType;
            // Only "0" and "1" are forwarded; any other sort value sends an empty queryType.
            if ("0".equals(cmtSortType)) {
                queryType = "0";
            } else if ("1".equals(cmtSortType)) {
                queryType = "1";
            } else {
                queryType = "";
            }
            addSubscribe(UnionApi.getUnionCommentList("shortVideo", mVideoInfo.getId(), "1", "", "", String.valueOf(page), queryType)
                    .subscribeWith(new SimpleDisposableObserver<RspCommentList>() {
                        @Override
                        public void onNext(RspCommentList rspCommentList) {
                            super.onNext(rspCommentList);
                            // A null record list leaves mCommentList as it is, yet currentPage
                            // still moves to this page and the view is still called.
                            if (rspCommentList.getRecords() != null) {
                                if (page == 1) {
                                    mCommentList.clear();
                                    mCommentList.addAll(UnionComment.covertCmtList(rspCommentList.getRecords()));
                                } else {
                                    mCommentList.addAll(UnionComment.covertCmtList(rspCommentList.getRecords()));
                                }
                            }
                            currentPage = page;
                            mView.showCommentList(UnionComment.covertCmtList(rspCommentList.getRecords()), page);
                        }
                    }));
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("service_name", "gdmmComment");
            params.put("resType", "0");
            params.put("orderBy", cmtSortType);
            params.put("resId", String.valueOf(mVideoInfo.getId()));
            // Later pages are fetched by cursor: latestId is the itemPostId of the last comment
            // held. Example: after page 1 returned 10 comments, page 2 sends the 10th comment's
            // itemPostId with queryType "1" under sort "0" or "2" under sort "1". Page 1 or an
            // empty list sends no cursor, and any other sort sends latestId without a queryType.
            if (page > 1 && mCommentList.size() > 0) {
                params.put("latestId", String.valueOf(mCommentList.get(mCommentList.size() - 1).getItemPostId()));
                if ("0".equals(cmtSortType)) {
                    params.put("queryType", "1");
                } else if ("1".equals(cmtSortType)) {
                    params.put("queryType", "2");
                }
            }
            params.put("currentPage", String.valueOf(page));
            // Each request asks for 10 comments.
            params.put("pageSize", "10");
            // The retry transformer gets the tag "commentList" here, and the JsonCallback wrapper
            // is kept, so onNext reads getData().
            addSubscribe(newsService.getNewsCommentList(params).compose(RxUtil.<JsonCallback<List<NewsCommentItem>>>transformerRetryWhen(mView, "commentList"))
                    .subscribeWith(new SimpleDisposableObserver<JsonCallback<List<NewsCommentItem>>>() {
                        @Override
                        public void onNext(JsonCallback<List<NewsCommentItem>> listJsonCallback) {
                            super.onNext(listJsonCallback);
                            // As in the other branch, null data keeps the list but still updates
                            // currentPage and the view.
                            if (listJsonCallback.getData() != null) {
                                if (page == 1) {
                                    mCommentList.clear();
                                    mCommentList.addAll(listJsonCallback.getData());
                                } else {
                                    mCommentList.addAll(listJsonCallback.getData());
                                }
                            }
                            currentPage = page;
                            mView.showCommentList(listJsonCallback.getData(), page);
                        }
                    }));

        }
    }


    /**
     * 获取一级评论列表
     */
    @Override
    public void getFristCommentList() {
        if (mVideoInfo == null) {
            return;
        }
        // Resets paging: the page 1 success callback clears mCommentList before adding.
        getCommentList(1);
    }

    /**
     * 获取下一页评论列表
     */
    @Override
    public void getNextCommentList() {
        if (mVideoInfo == null) {
            return;
        }
        // Example: with currentPage 3 this asks for page 4; if page 4 fails, currentPage stays 3.
        getCommentList(currentPage + 1);
    }

    /**
     * Always uses fmService, whatever fromPage holds, and switches comments on in the view only
     * when isOpenShortVideoComment is "1".
     */
    public void getCommentSetting() {
        if (mVideoInfo == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("service_name", "gdmmComment");
        params.put("method_name", "getSetting");
        // The retry transformer is composed before transformerJson maps the raw response to a
        // ShortVideoSet.
        addSubscribe(fmService.getShortVideoSetting(params)
                .compose(RxUtil.transformerRetryWhen())
                .map(RxUtil.<ShortVideoSet>transformerJson())
                .subscribeWith(new SimpleDisposableObserver<ShortVideoSet>() {

                    @Override
                    public void onNext(ShortVideoSet shortVideoSet) {
                        ShortVDetailPresenter.this.shortVideoSet = shortVideoSet;
                        mView.showCommntSetting("1".equals(shortVideoSet.getIsOpenShortVideoComment()));
                    }
                }));
    }

    /**
     * 删除评论
     *
     * @param delComment
     * @param parentComment
     */
    @Override
    public void delComment(@Nonnull final NewsCommentItem delComment, @Nullable final NewsCommentItem parentComment) {
        if (mVideoInfo == null) {
            return;
        }

        // delComment must be non-null; a null parentComment means delComment is a top-level
        // comment, otherwise it is a reply under parentComment.
        if (fromPage == 1) {
            addSubscribe(UnionApi.delComment(delComment.getCommentId())
                    .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            super.onNext(aBoolean);
                            // A top-level comment is removed from mCommentList by List.remove, so
                            // matched by equals; a reply is not looked up there, only its parent's
                            // reply count drops by one.
                            if (parentComment == null) {
                                mCommentList.remove(delComment);
                            } else {
                                parentComment.setSubCommentSize(parentComment.getSubCommentSize() - 1);
                            }
                            mView.onDelCommentSucess(delComment, parentComment);
                            // The total is decremented locally, not fetched again. Example:
                            // commentNum 5 becomes 4 and the view shows "4".
                            int nums = mVideoInfo.getCommentNum() - 1;
                            mVideoInfo.setCommentNum(nums);
                            mView.showTotalCommentNum("" + nums);
                        }
                    }));


        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("service_name", "gdmmComment");
            params.put("resType", "0");
            params.put("id", delComment.getCommentId());
            // Same local updates as the other branch, but the request goes through deleteObj with
            // resType "0" and the comment id, and transformerBaseJson maps the reply to a Boolean.
            addSubscribe(fmService.deleteObj(params)
                    .compose(RxUtil.transformerRetryWhen(mView))
                    .map(RxUtil.<Boolean>transformerBaseJson())
                    .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (parentComment == null) {
                                mCommentList.remove(delComment);
                            } else {
                                parentComment.setSubCommentSize(parentComment.getSubCommentSize() - 1);
                            }
                            mView.onDelCommentSucess(delComment, parentComment);
                            int nums = mVideoInfo.getCommentNum() - 1;
                            mVideoInfo.setCommentNum(nums);
                            mView.showTotalCommentNum("" + nums);
                        }

                    }));
        }


    }


    /**
     * 点赞
     */
    @Override
    public void clickPraise() {
        if (mVideoInfo != null) {
            if (fromPage == 1) {
                UnionApi.praise(mVideoInfo.getId(), "shortVideo")
                        .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                super.onNext(aBoolean);
                                // This branch sends no status; the local flag flips only after the
                                // call succeeds. Example: isPraise "0" and praiseNum "12" become
                                // "1" and "13"; a second call returns to "0" and "12".
                                mVideoInfo.setIsPraise("1".equals(mVideoInfo.getIsPraise()) ? "0" : "1");
                                String updateStatus = mVideoInfo.getIsPraise();
                                String praiseNum;
                                if ("1".equals(updateStatus)) {
                                    // praiseNum must be a decimal integer string; otherwise
                                    // Integer.parseInt throws NumberFormatException inside onNext.
                                    praiseNum = String.valueOf(Integer.parseInt(mVideoInfo.getPraiseNum()) + 1);
                                    ToastUtil.showShortToast("点赞成功");
                                } else {
                                    ToastUtil.showShortToast("取消点赞");
                                    praiseNum = String.valueOf(Integer.parseInt(mVideoInfo.getPraiseNum()) - 1);
                                }
                                mVideoInfo.setIsPraise(updateStatus);
                                mVideoInfo.setPraiseNum(praiseNum);
                                mView.showPraiseNume(updateStatus, praiseNum);
                            }
                        });
            } else {
                // Here the target status is computed before the request and sent as status, then
                // applied locally only on success; a failure leaves flag and count unchanged and
                // goes to showErrorCallback.
                final String updateStatus = "1".equals(mVideoInfo.getIsPraise()) ? "0" : "1";
                Map<String, Object> map = new HashMap<>();
                map.put("videoId", mVideoInfo.getId());
                map.put("status", updateStatus);
                map.put("service_name", "gdmmVideoPraise");
                addSubscribe(fmService.postSave(map)
                        .compose(RxUtil.<BaseJsonCallback>transformerRetryWhen(mView))
                        .subscribeWith(new SimpleDisposableObserver<BaseJsonCallback>(mView) {
                            @Override
                            public void onNext(BaseJsonCallback baseJsonCallback) {
                                super.onNext(baseJsonCallback);
                                String praiseNum;
                                if ("1".equals(updateStatus)) {
                                    praiseNum = String.valueOf(Integer.parseInt(mVideoInfo.getPraiseNum()) + 1);
                                    ToastUtil.showShortToast("点赞成功");
                                } else {
                                    ToastUtil.showShortToast("取消点赞");
                                    praiseNum = String.valueOf(Integer.parseInt(mVideoInfo.getPraiseNum()) - 1);
                                }
                                mVideoInfo.setIsPraise(updateStatus);
                                mVideoInfo.setPraiseNum(praiseNum);
                                mView.showPraiseNume(updateStatus, praiseNum);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mView.showErrorCallback(e);
                            }
                        })
                );
            }

        }
    }


    /**
     * 发表评论
     *
     * @param content
     * @param imgPaths
     * @param isAnonymous 是否匿名 true匿名，false 实名
     * @param isSecondCmt 是否是二级评论
     * @param parentCmtId 一级评论Id
     */
    @Override
    public void sendComment(String content, final List<String> imgPaths, final boolean isAnonymous, final boolean isSecondCmt, final String parentCmtId) {
        if (mVideoInfo == null) {
            return;
        }

        if (fromPage == 1) {
            // Level "1" posts a top-level comment with an empty parent id; level "2" posts a reply
            // under parentCmtId. In this branch the image paths go straight to UnionApi.
            UnionApi.sendComment("shortVideo", isSecondCmt ? "2" : "1", isSecondCmt ? parentCmtId : "", mVideoInfo.getId(), content, imgPaths, isAnonymous)
                    .subscribeWith(new SimpleDisposableObserver<UnionComment>() {
                        @Override
                        public void onNext(UnionComment unionComment) {
                            super.onNext(unionComment);
                            mView.onSendCommentSucess();
                            // The count grows locally only when isExamine is 0, and isExamine == 1
                            // picks the other message resource for the toast. Example: commentNum
                            // 7 with isExamine 0 becomes 8 and the view shows "8".
                            if (mVideoInfo.getIsExamine() == 0) {
                                int nums = mVideoInfo.getCommentNum() + 1;
                                mVideoInfo.setCommentNum(nums);
                                mView.showTotalCommentNum("" + nums);
                            }
                            ToastUtil.showSuccessWithMsg(mContext.getResources().getString(mVideoInfo.getIsExamine() == 1 ? R.string.forum_post_is_audio : R.string.forum_post_is_audio1));
                        }
                    });
        } else {
            // Base parameters shared by each post attempt; bcImgIds defaults to "0" and commentId
            // is added only for replies.
            final Map<String, Object> params = new HashMap<>();
            params.put("service_name", "gdmmComment");
            params.put("resId", mVideoInfo.getId());
            params.put("resType", "0");
            params.put("content", content);
            params.put("bcImgIds", "0");
            params.put("type", isSecondCmt ? "2" : "1");
            params.put("isAnonymous", isAnonymous ? "1" : "0");
            if (isSecondCmt) {
                params.put("commentId", parentCmtId);
            }

            // A null path list becomes an empty one before compressAndUpload; each String it emits
            // is turned into one postSave call by flatMap.
            addSubscribe(compressAndUpload(imgPaths == null ? new ArrayList<String>() : imgPaths, 9)
                    .flatMap(new Function<String, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(String s) throws Exception {
                            // Each emission works on a copy, so the shared params map keeps
                            // bcImgIds "0"; an emitted "-1" keeps that default and any other
                            // string replaces it.
                            Map<String, Object> tmpParams = new HashMap<String, Object>();
                            tmpParams.putAll(params);
                            if (!"-1".equals(s)) {
                                tmpParams.put("bcImgIds", s);
                            }
                            return fmService.postSave(tmpParams).map(RxUtil.<Boolean>transformerBaseJson());
                        }
                    })
                    .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                    .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            // Same success handling as the UnionApi branch: count increases only
                            // when isExamine is 0, and the toast text depends on isExamine.
                            mView.onSendCommentSucess();
                            if (mVideoInfo.getIsExamine() == 0) {
                                int nums = mVideoInfo.getCommentNum() + 1;
                                mVideoInfo.setCommentNum(nums);
                                mView.showTotalCommentNum("" + nums);
                            }
                            ToastUtil.showSuccessWithMsg(mContext.getResources().getString(mVideoInfo.getIsExamine() == 1 ? R.string.forum_post_is_audio : R.string.forum_post_is_audio1));
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    }));

        }

    }

    @Override
    public void clickShare() {
        if (mVideoInfo == null) {
            return;
        }

        // Both branches build the same share listener and differ only in the link:
        // getUnionShareUrl with UNION_SHORT_VIDEO when fromPage is 1, getShareUrl with
        // FM_SHORT_VIDEO otherwise.
        if (fromPage == 1) {
            DialogUtil.showShareDialog(mContext, new DialogUtil.OnShareListener() {
                // These fields are read from mVideoInfo when the dialog opens, not when a target
                // is tapped.
                String shareImgUrl = mVideoInfo.getVideoImgUrl();
                String shareSharedTitle = mVideoInfo.getTitle();
                String shareContent = mVideoInfo.getContent();
                String shareUrl = ShareUtil.getUnionShareUrl(ShareEnum.UNION_SHORT_VIDEO, mVideoInfo.getId());

                @Override
                public void shareToWeChatFriend() {
                    ShareUtil.getInstance().shareToWeChatSession(shareUrl, shareSharedTitle, shareContent, shareImgUrl);
                }

                @Override
                public void shareToWeChatFriendCircle() {
                    // The timeline share passes shareSharedTitle as both its second and third
                    // argument, where the session share passes shareSharedTitle and shareContent.
                    ShareUtil.getInstance().shareToWeChatTimeline(shareUrl, shareSharedTitle, shareSharedTitle, shareImgUrl);
                }

            });
        } else {
            DialogUtil.showShareDialog(mContext, new DialogUtil.OnShareListener() {
                String shareImgUrl = mVideoInfo.getVideoImgUrl();
                String shareSharedTitle = mVideoInfo.getTitle();
                String shareContent = mVideoInfo.getContent();
                String shareUrl = ShareUtil.getShareUrl(ShareEnum.FM_SHORT_VIDEO, mVideoInfo.getId());

                @Override
                public void shareToWeChatFriend() {
                    ShareUtil.getInstance().shareToWeChatSession(shareUrl, shareSharedTitle, shareContent, shareImgUrl);
                }

                @Override
                public void shareToWeChatFriendCircle() {
                    ShareUtil.getInstance().shareToWeChatTimeline(shareUrl, shareSharedTitle, shareSharedTitle, shareImgUrl);
                }

            });
        }

    }
}

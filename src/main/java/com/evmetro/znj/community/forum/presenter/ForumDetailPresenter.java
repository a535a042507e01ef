/*
 * Drives the post detail screen by turning ForumDetailContract.View requests into ForumService
 * calls and pushing results back to the view. Each request is an Rx chain that unwraps the server
 * response, retries through RxUtil, often shows a loading indicator, and is registered with
 * addSubscribe. The comment popup depends on shared state: initStatusLayout must run before
 * showStatusLayout, and setDeleteBean chooses the comment that copy and delete act on. A deletion
 * is announced on RxBus, not through the view.
 */
package com.evmetro.znj.community.forum.presenter;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.rxbus.RxBus;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.forum.DeleteBean;
import com.evmetro.znj.community.forum.bean.ForumCommentItem;
import com.evmetro.znj.community.forum.model.ForumDetailInfo;
import com.evmetro.znj.community.forum.model.ForumService;
import com.evmetro.znj.community.forum.model.TopicDetailBean;
import com.evmetro.znj.community.forum.presenter.contract.ForumDetailContract;
import com.evmetro.znj.community.forum.widget.ForumStausLayout;
import com.evmetro.znj.community.hot.bean.GbCommentItem;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.reward.bean.RewardRecordBean;
import com.evmetro.znj.photo.choose.ImageInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.ZjUploadUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 帖子详情：详情与打赏记录、评论分页、发表评论（可带图）、收藏、精华、长按复制 / 删除评论
 */
public class ForumDetailPresenter extends RxPresenter implements ForumDetailContract.Presenter {
    //评论图片超过此大小（KB）先压缩
    private static final int MAX_IMAGE_SIZE = 500;
    //打赏记录类型：帖子
    private static final int REWARD_TYPE_POST = 2;
    /**
     * Passed to updateData after a collect or cancel succeeds. updateForumType sends its isRec
     * value through the same method.
     */
    private static final int COLLECTED = 20;
    private static final int UNCOLLECTED = 30;

    private final ForumDetailContract.View mView;
    private final ForumService mForumService = RetrofitManager.getInstance().getForumService();
    /**
     * Null until initStatusLayout runs, yet showStatusLayout dereferences it.
     */
    private ForumStausLayout mStatusLayout;
    /**
     * The comment the popup acts on. It is read when a button is pressed, not when the popup is
     * built.
     */
    private DeleteBean mDeleteBean;

    public ForumDetailPresenter(ForumDetailContract.View view) {
        mView = view;
    }

    @Override
    public void getForumDetailInfo(final int postId, int isDescByDate, final int initType) {
        // The reward fetch waits for the detail because it needs the author uid. Retry and the
        // loading indicator wrap both requests, so a retry starts again from the detail request.
        addSubscribe(mForumService.getForumDetailInfo(postId, isDescByDate)
                .map(RxUtil.<ForumDetailInfo>transformerJson())
                .flatMap(info -> {
                    // The moderator permission for this forum is stored before the view receives
                    // the content.
                    LoginManager.saveSqPermission(info.getForumId(), info.getIsManager() == 1);
                    return rewardRecord(REWARD_TYPE_POST, String.valueOf(postId), info.getUid())
                            .map(record -> new TopicDetailBean(info, record));
                })
                .compose(RxUtil.<TopicDetailBean>transformerRetryWhen())
                .compose(RxUtil.<TopicDetailBean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<TopicDetailBean>(mView) {
                    @Override
                    public void onNext(TopicDetailBean topicDetailBean) {
                        super.onNext(topicDetailBean);
                        mView.showContent(topicDetailBean.getDetailInfo(), initType);
                        mView.showContent(topicDetailBean, initType);
                    }
                }));
    }

    /**
     * A missing data payload becomes an empty RewardRecordBean, because a map in RxJava 2 may not
     * emit null.
     */
    private Observable<RewardRecordBean> rewardRecord(int type, String postId, int uid) {
        return mForumService.getRewardRecord(type, postId, uid)
                .map(callback -> callback.getData() == null ? new RewardRecordBean() : callback.getData());
    }

    @Override
    public void getRewardRecord(int type, String postId, int uid) {
        // Refreshes only the reward record, with no loading indicator.
        addSubscribe(rewardRecord(type, postId, uid)
                .compose(RxUtil.<RewardRecordBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<RewardRecordBean>() {
                    @Override
                    public void onNext(RewardRecordBean record) {
                        super.onNext(record);
                        mView.showRewardRecord(record);
                    }
                }));
    }

    @Override
    public void getCommentList(Map<String, String> params, final int initType) {
        // params is sent as given, and initType is handed back unchanged to loadCommentList.
        addSubscribe(mForumService.getCommentList(params)
                .map(RxUtil.<List<ForumCommentItem>>transformerJson())
                .compose(RxUtil.<List<ForumCommentItem>>transformerRetryWhen())
                .compose(RxUtil.<List<ForumCommentItem>>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<ForumCommentItem>>(mView) {
                    @Override
                    public void onNext(List<ForumCommentItem> list) {
                        super.onNext(list);
                        mView.loadCommentList(list, initType);
                    }
                }));
    }

    @Override
    public void submitComment(Map<String, String> params) {
        // The server returns the created comment, which is passed to addComment.
        addSubscribe(mForumService.addComment(params)
                .map(RxUtil.<GbCommentItem>transformerJson())
                .compose(RxUtil.<GbCommentItem>transformerRetryWhen(mView))
                .compose(RxUtil.<GbCommentItem>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<GbCommentItem>(mView) {
                    @Override
                    public void onNext(GbCommentItem item) {
                        super.onNext(item);
                        mView.addComment(item);
                    }
                }));
    }

    /**
     * 先依次上传图片，再带上图片 id 提交
     */
    @Override
    public void submitCommentWithPic(final Map<String, String> params, List<String> pathList) {
        // Nothing is posted until the uploads emit their results. A failed upload ends the chain
        // before addComment is called.
        addSubscribe(ZjUploadUtil.uploadData(MAX_IMAGE_SIZE, pathList)
                .flatMap(images -> {
                    StringBuilder ids = new StringBuilder();
                    for (ImageInfo image : images) {
                        // Joins the attachment ids with commas and no trailing comma: ids 11, 12
                        // and 13 give "11,12,13". An empty result gives an empty string.
                        if (ids.length() > 0) {
                            ids.append(',');
                        }
                        ids.append(image.getAid());
                    }
                    // Writes into the caller's map, so that map carries imgIds afterwards.
                    params.put("imgIds", ids.toString());
                    return mForumService.addComment(params);
                })
                .map(RxUtil.<GbCommentItem>transformerJson())
                .compose(RxUtil.<GbCommentItem>transformerRetryWhen(mView))
                .compose(RxUtil.<GbCommentItem>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<GbCommentItem>(mView) {
                    @Override
                    public void onNext(GbCommentItem item) {
                        super.onNext(item);
                        mView.addComment(item);
                    }
                }));
    }

    /**
     * @param collectionStatus 1 已收藏（取消），0 未收藏（收藏）
     * @param refId            取消时为收藏记录 id，收藏时为帖子 id
     */
    @Override
    public void updateForumCollect(int collectionStatus, int type, String refId) {
        // Only 1 cancels; any other value adds a collect record.
        if (collectionStatus == 1) {
            addSubscribe(RetrofitManager.getInstance().getUserService().deleteCollectById(refId, String.valueOf(type))
                    .map(RxUtil.transformerBaseJson())
                    .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                    .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                        @Override
                        public void onNext(Boolean ok) {
                            super.onNext(ok);
                            ToastUtil.showShortToast("已取消收藏");
                            mView.updateData(UNCOLLECTED);
                        }
                    }));
        } else {
            // Adding returns the new record id. It goes to the view as a string so a later cancel
            // can send it as refId.
            addSubscribe(RetrofitManager.getInstance().getUserService().adddCollectById(refId, String.valueOf(type), "")
                    .map(RxUtil.<Integer>transformerJson())
                    .compose(RxUtil.<Integer>transformerRetryWhen(mView))
                    .subscribeWith(new SimpleDisposableObserver<Integer>(mView) {
                        @Override
                        public void onNext(Integer collectId) {
                            super.onNext(collectId);
                            ToastUtil.showShortToast("收藏成功");
                            mView.setCollectId(String.valueOf(collectId));
                            mView.updateData(COLLECTED);
                        }
                    }));
        }
    }

    @Override
    public void updateForumType(int postId, final int isRec) {
        // On success, isRec itself is forwarded to updateData.
        addSubscribe(mForumService.updatePostRec(postId, isRec)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean ok) {
                        super.onNext(ok);
                        mView.updateData(isRec);
                    }
                }));
    }

    @Override
    public void checkPermission(int forumId) {
        // The permission result goes straight to checkPermissionStatus, with no retry or loading
        // indicator.
        addSubscribe(LoginManager.checkSqPermission2(forumId)
                .subscribe(mView::checkPermissionStatus));
    }

    /**
     * 长按评论的弹出操作：复制、删除（有权限时）
     */
    public void initStatusLayout(final Context context) {
        // The left button copies the selected comment's text and the middle button deletes it.
        // Both read mDeleteBean at tap time.
        mStatusLayout = new ForumStausLayout(context, new ForumStausLayout.Listener() {
            @Override
            public void leftListener() {
                if (mDeleteBean != null) {
                    ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clip.setText(mDeleteBean.getContent());
                    ToastUtil.showShortToast("已复制");
                }
            }

            @Override
            public void midListener() {
                deleteComment(mDeleteBean);
            }
        });
    }

    public void setDeleteBean(DeleteBean bean) {
        mDeleteBean = bean;
    }

    public void showStatusLayout(TextView anchor, String content, boolean isShow) {
        // The labels are reset on each call before the popup is anchored to anchor.
        mStatusLayout.setLeftAndRightText("删除", "复制");
        mStatusLayout.isShow(isShow);
        mStatusLayout.showUpWindow(anchor);
    }

    /**
     * 删除后经 RxBus 通知详情页把该评论 / 回复标为已删除
     */
    private void deleteComment(final DeleteBean bean) {
        // The middle button can fire before any setDeleteBean call, or after the bean was set to
        // null.
        if (bean == null) {
            return;
        }
        addSubscribe(mForumService.deleteComment(bean.getId())
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean ok) {
                        super.onNext(ok);
                        // The same bean is broadcast only after the server confirms the deletion.
                        RxBus.getInstance().send(bean);
                    }
                }));
    }
}

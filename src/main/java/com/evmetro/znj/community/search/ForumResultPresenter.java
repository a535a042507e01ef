/*
 * Runs post search and the per-post actions of the search result screen. getPostList and loadMore
 * store the keyword and call search with page 1 or with the page after mCurrentPage. Each result
 * goes to the view, which learns from a flag whether to append. mCurrentPage advances only when a
 * later page returns rows, so an empty page is requested again on the next loadMore. Delete and
 * shield actions first show a confirm dialog. Delete reads the adapter from the view, which must
 * be a ForumResultActivity; shield posts the uid on the event bus so that lists can drop the
 * author's posts with updateShieldData.
 */
package com.evmetro.znj.community.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.forum.adapter.ForumHomeItemAdapter;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;
import com.evmetro.znj.community.forum.model.ForumService;
import com.evmetro.znj.mine.refund.RewardPermissions;
import com.evmetro.znj.mine.reward.bean.RewardBean;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子搜索结果：分页搜索、打赏前检查、删除自己的帖子、屏蔽作者
 */
public class ForumResultPresenter extends RxPresenter implements ForumResultContract.Presenter {
    /**
     * Number of rows requested per page from searchPostList.
     */
    private static final int PAGE_SIZE = 20;
    //屏蔽用户后通知各列表去掉其帖子
    public static final int EVENT_SHIELD_USER = 1111;

    /**
     * Held as an Activity because the reward navigation and error parsing below take it as their
     * context.
     */
    private final Activity mContext;
    private final ForumResultContract.View mView;
    private final ForumService mForumService = RetrofitManager.getInstance().getForumService();
    private String mKeyword;
    /**
     * The last page accepted. It starts at 1, so a loadMore before any result asks for page 2.
     */
    private int mCurrentPage = 1;

    public ForumResultPresenter(Activity context, ForumResultContract.View view) {
        mContext = context;
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void getData() {
        // Re-runs the last search from page 1. Before any search mKeyword is null and nothing is
        // requested.
        if (mKeyword != null) {
            getPostList(mKeyword);
        }
    }

    @Override
    public void getPostList(String keyword) {
        mKeyword = keyword;
        search(1);
    }

    @Override
    public void loadMore(String keyword) {
        mKeyword = keyword;
        // The next page is derived, not stored: after page 3 has been accepted, this requests 4.
        // mCurrentPage itself changes only in onNext.
        search(mCurrentPage + 1);
    }

    /**
     * page is final so the observer can tell a fresh search from a next page when the result
     * arrives.
     */
    private void search(final int page) {
        addSubscribe(mForumService.searchPostList(mKeyword, page, PAGE_SIZE)
                .map(RxUtil.<List<ForumDetailPostItemBean>>transformerJson())
                .compose(RxUtil.<List<ForumDetailPostItemBean>>transformerRetryWhen())
                .compose(RxUtil.<List<ForumDetailPostItemBean>>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<ForumDetailPostItemBean>>(mView) {
                    @Override
                    public void onNext(List<ForumDetailPostItemBean> list) {
                        super.onNext(list);
                        // Example: at page 3, if page 4 comes back empty, mCurrentPage stays 3 and
                        // the next loadMore asks for 4 again. Page 1 is always accepted, so a new
                        // search resets the counter even when it finds nothing.
                        if (page == 1 || !ListUtils.isEmpty(list)) {
                            mCurrentPage = page;
                        }
                        // A null list is replaced by an empty one so the view never receives null.
                        // page > 1 tells the view to append.
                        mView.showContent(list == null ? new ArrayList<ForumDetailPostItemBean>() : list, page > 1);
                    }
                }));
    }

    /**
     * 确认能打赏后进入打赏页
     */
    public void checkReward(final RewardBean rewardBean) {
        // The Boolean result is not inspected: any successful response opens the reward page.
        // Errors go to RewardPermissions.parserError instead of the view.
        addSubscribe(RetrofitManager.getInstance().getUserService()
                .checkReward(String.valueOf(rewardBean.getType()), rewardBean.getUid())
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean ok) {
                        Bundle bundle = new Bundle();
                        // The whole RewardBean travels in the bundle, which putSerializable
                        // requires to be Serializable.
                        bundle.putSerializable("intent_key_object", rewardBean);
                        NavigationUtil.toRewardDoActivity(mContext, bundle);
                    }

                    @Override
                    public void onError(Throwable e) {
                        RewardPermissions.parserError(e, mContext);
                    }
                }));
    }

    /**
     * 确认后删除第 position 个帖子
     */
    public void showDeleteDialog(String userName, final int position) {
        // position is captured when the dialog opens and used only after confirmation, so the list
        // may have changed in between.
        DialogUtil.showConfirmDialog(mContext, "确定要删除这个帖子吗？", () -> deletePost(position));
    }

    private void deletePost(final int position) {
        // Casts the view to reach its adapter; any view other than ForumResultActivity fails here
        // with a ClassCastException.
        ForumHomeItemAdapter adapter = ((ForumResultActivity) mView).mAdapter;
        // Covers a list that shrank between opening the dialog and confirming. Out-of-range
        // positions do nothing.
        if (position < 0 || position >= adapter.getAll().size()) {
            return;
        }
        ForumDetailPostItemBean post = adapter.getItem(position);
        addSubscribe(mForumService.deletePost(post.getId())
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean ok) {
                        super.onNext(ok);
                        ToastUtil.showShortToast("删除成功");
                        // The row is removed by the same position only after the server reports
                        // success.
                        mView.deleteShowItem(position);
                    }
                }));
    }

    /**
     * 确认后屏蔽该用户，并通知列表去掉 TA 的帖子
     */
    public void shieldUserDialog(Context context, final int uid) {
        // The shield request is built only when the user confirms. uid is captured for the event
        // posted on success.
        DialogUtil.showConfirmDialog(context, "屏蔽后将不再看到TA的内容，确定屏蔽吗？", "屏蔽", () ->
                addSubscribe(RetrofitManager.getInstance().getUserService().shield(uid, 1)
                        .map(RxUtil.transformerBaseJson())
                        .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                        .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                            @Override
                            public void onNext(Boolean ok) {
                                super.onNext(ok);
                                // The result is broadcast instead of being sent to this view, so
                                // every list subscribed to EVENT_SHIELD_USER can drop the author's
                                // posts, for example through updateShieldData.
                                EventBusUtil.postEvent(new EventBean<>(EVENT_SHIELD_USER, uid));
                            }
                        })));
    }

    /**
     * 去掉列表中该用户的帖子
     */
    public void updateShieldData(ForumHomeItemAdapter adapter, int uid) {
        // Matches are collected first and removed afterwards, so getAll() is not modified while it
        // is being iterated. Example: posts by uids 5, 7 and 5 with uid 5 lead to two removals,
        // leaving only the post by 7.
        List<ForumDetailPostItemBean> removed = new ArrayList<>();
        for (ForumDetailPostItemBean post : adapter.getAll()) {
            if (post.getUid() == uid) {
                removed.add(post);
            }
        }
        for (ForumDetailPostItemBean post : removed) {
            adapter.remove(post);
        }
    }
}

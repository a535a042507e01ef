/*
 * Shows a paged list of hot posts (list type 4), limited to one goods item when a goods id
 * argument is set. Pulling down loads page 1 and replaces the list; pulling up asks for
 * mCurrentPage + 1 and appends. Rows can open the reward screen, delete a post, or shield its
 * author after a confirm dialog. Shielding only posts an event-bus event, and eventHandle then
 * removes that user's posts; other codes reload page 1. Requests share one CompositeDisposable
 * that is cleared on destroy.
 */
package com.evmetro.znj.community.hot;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.forum.adapter.ForumHomeItemAdapter;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;
import com.evmetro.znj.community.forum.presenter.ForumPresenter;
import com.evmetro.znj.community.search.ForumResultPresenter;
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

import io.reactivex.disposables.CompositeDisposable;

/**
 * 社区热帖；给出商品 id 时为该商品的全部讨论
 */
public class ForumHotFragment extends LazyFragment {
    private static final int PAGE_SIZE = 20;
    //帖子列表类型：热门
    private static final int TYPE_HOT = 4;

    private PullToRefreshRecyclerView mRefreshView;
    private ForumHomeItemAdapter mAdapter;
    private final RewardPermissions mPermissions = new RewardPermissions();
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private String mGoodsId;
    /**
     * Last page that returned posts. It moves forward only when a later page is non-empty, and
     * each first-page load resets it to 1.
     */
    private int mCurrentPage = 1;

    /**
     * A null goods id gives the full hot list, since loadPage passes it straight to getPostList.
     */
    public static ForumHotFragment newInstance(String goodsId) {
        ForumHotFragment fragment = new ForumHotFragment();
        Bundle args = new Bundle();
        args.putString("intent_key_goods_id", goodsId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zjfm_layout_recyclerview;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mGoodsId = getArguments() == null ? null : getArguments().getString("intent_key_goods_id");
        mRefreshView = view.findViewById(R.id.pull_to_recycler_view);
        mAdapter = new ForumHomeItemAdapter(getContext(), 0);
        RecyclerView recyclerView = mRefreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new ComposeDividerItemDecoration(null,
                DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 10), 0, 0, 0xFFF5F5F5)));
        recyclerView.setAdapter(mAdapter);
        // A row tap hands the post to RewardPermissions; the same object is cancelled in
        // onDestroy.
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener((rv, position, v) ->
                mPermissions.checkCartPermission(getContext(), mAdapter.getItem(position)));
        mAdapter.setCallBack(new ForumHomeItemAdapter.ClickCallBack() {
            @Override
            public void rewardClick(int position) {
                ForumDetailPostItemBean post = mAdapter.getItem(position);
                // Builds the reward target from the post's author and subject. Type 2 marks a
                // post, as in ForumService.getRewardRecord, with the post id as resourceId and the
                // row position as the tag.
                RewardBean rewardBean = new RewardBean("" + post.getUid(), post.getUserName(), post.getImgUrl(), post.getSubject());
                rewardBean.setType(2);
                rewardBean.setResourceId("" + post.getId());
                rewardBean.setPositionTag(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("intent_key_object", rewardBean);
                NavigationUtil.toRewardDoActivity(getContext(), bundle);
            }

            @Override
            public void deleteComment(String userName, int position) {
                // Despite its name, this callback deletes the whole post at that position.
                deletePost(position);
            }

            @Override
            public void shieldClick(int position) {
                shieldUser(mAdapter.getItem(position).getUid());
            }
        });
        // BOTH enables pull-down and pull-up, mapped below to a first-page reload and to the next
        // page.
        mRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        mRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadPage(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadPage(mCurrentPage + 1);
            }
        });
        // fetchData skips loading while mRefreshView is still null, so a call before this method
        // has set it does nothing.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void fetchData() {
        if (mRefreshView != null) {
            loadPage(1);
        }
    }

    @Override
    public void eventHandle(EventBean eventBean) {
        super.eventHandle(eventBean);
        // Events that arrive while mAdapter is still null are ignored, since there is no list to
        // update.
        if (eventBean == null || mAdapter == null) {
            return;
        }
        switch (eventBean.getEventCode()) {
            case ForumResultPresenter.EVENT_SHIELD_USER: //屏蔽了某个用户
                // The event data is the shielded user's uid, posted by shieldUser.
                removeUserPosts((int) eventBean.getData());
                break;
            case ForumPresenter.EVENT_FOCUS_CHANGED:
            // Both codes drop the current list and reload page 1, so paging restarts.
            case 1113: //发帖、删帖后刷新
                loadPage(1);
                break;
            default:
                break;
        }
    }

    /**
     * Page 1 replaces the adapter content, and a null list becomes empty, which clears it. A later
     * page that comes back empty only shows a no-more-data toast and leaves mCurrentPage
     * unchanged, so the next pull-up asks for the same page again. For example, with mCurrentPage
     * 2 a pull-up requests page 3; if it has posts they are appended and mCurrentPage becomes 3.
     */
    private void loadPage(final int page) {
        mDisposables.add(RetrofitManager.getInstance().getForumService()
                .getPostList(null, TYPE_HOT, mGoodsId, page, PAGE_SIZE)
                .map(RxUtil.<List<ForumDetailPostItemBean>>transformerJson())
                .compose(RxUtil.<List<ForumDetailPostItemBean>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<ForumDetailPostItemBean>>(this) {
                    @Override
                    public void onNext(List<ForumDetailPostItemBean> list) {
                        super.onNext(list);
                        // The refresh indicator is stopped on both success and error, so a failed
                        // pull does not leave it spinning.
                        mRefreshView.onRefreshComplete();
                        if (page == 1) {
                            mCurrentPage = 1;
                            mAdapter.addAll(list == null ? new ArrayList<ForumDetailPostItemBean>() : list);
                        } else if (ListUtils.isEmpty(list)) {
                            ToastUtil.showShortToast(R.string.toast_no_more_data);
                        } else {
                            mCurrentPage = page;
                            mAdapter.appendAll(list);
                        }
                        showContentOrEmptyView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRefreshView.onRefreshComplete();
                    }
                }));
    }

    private void deletePost(final int position) {
        // The request is sent only after the user confirms. On success the row is removed locally
        // and the empty view is updated, without reloading the list.
        DialogUtil.showConfirmDialog(getContext(), "确定要删除这个帖子吗？", () ->
                mDisposables.add(RetrofitManager.getInstance().getForumService()
                        .deletePost(mAdapter.getItem(position).getId())
                        .map(RxUtil.transformerBaseJson())
                        .compose(RxUtil.<Boolean>transformerRetryWhen(this))
                        .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                            @Override
                            public void onNext(Boolean ok) {
                                super.onNext(ok);
                                mAdapter.remove(mAdapter.getItem(position));
                                showContentOrEmptyView();
                            }
                        })));
    }

    private void shieldUser(final int uid) {
        // After confirmation the user is shielded on the server. The local list is not changed
        // here but through the EVENT_SHIELD_USER event, which this fragment also receives because
        // it registers for the event bus.
        DialogUtil.showConfirmDialog(getContext(), "屏蔽后将不再看到TA的内容，确定屏蔽吗？", "屏蔽", () ->
                mDisposables.add(RetrofitManager.getInstance().getUserService().shield(uid, 1)
                        .map(RxUtil.transformerBaseJson())
                        .compose(RxUtil.<Boolean>transformerRetryWhen(this))
                        .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                            @Override
                            public void onNext(Boolean ok) {
                                super.onNext(ok);
                                EventBusUtil.postEvent(new EventBean<>(ForumResultPresenter.EVENT_SHIELD_USER, uid));
                            }
                        })));
    }

    private void removeUserPosts(int uid) {
        // Matching posts are gathered first and removed in a second loop, so the adapter does not
        // change while its items are being iterated. If the user has no posts here, nothing is
        // removed, but the content or empty view is still refreshed.
        List<ForumDetailPostItemBean> removed = new ArrayList<>();
        for (ForumDetailPostItemBean post : mAdapter.getAll()) {
            if (post.getUid() == uid) {
                removed.add(post);
            }
        }
        for (ForumDetailPostItemBean post : removed) {
            mAdapter.remove(post);
        }
        showContentOrEmptyView();
    }

    @Override
    protected boolean hasContent() {
        return mAdapter != null && mAdapter.getItemCount() > 0;
    }

    @Override
    protected void onRetryFetchData() {
        loadPage(1);
    }

    @Override
    public void onDestroy() {
        // Cancels the permission helper and disposes every request, so no list callback runs after
        // destroy.
        mPermissions.cancel();
        mDisposables.clear();
        super.onDestroy();
    }
}

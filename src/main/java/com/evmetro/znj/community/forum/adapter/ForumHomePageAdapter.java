/*
 * Pager adapter giving one post list fragment per title, mapping page position p to post type p+1.
 * Each PostListFragment loads pages through the host ForumModuleDetailActivity's presenter, so it
 * works only inside that activity. It handles pull refresh, tap-through with a permission check,
 * reward, delete and shield. Delete removes the post locally after the server call emits, and
 * shield posts an event and reloads page 1. Requests share one CompositeDisposable, cleared in
 * onDestroy along with cancelling the permission helper.
 */
package com.evmetro.znj.community.forum.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;
import com.evmetro.znj.community.forum.ui.ForumModuleDetailActivity;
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
 * 吧主页的帖子分类页：最新发表、最新回复、精华推荐
 */
public class ForumHomePageAdapter extends FragmentPagerAdapter {
    private final List<String> mTitles;

    public ForumHomePageAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Types are 1-based: position 0 gives type 1, so the titles must be in the same order as
        // the types.
        return PostListFragment.newInstance(position + 1);
    }

    @Override
    public int getCount() {
        // The tab count equals the size of the title list.
        return mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    /**
     * 一类帖子，数据经吧主页的 ForumContract.Presenter 取
     */
    public static class PostListFragment extends BaseFragment {
        /**
         * Post type from the arguments, also handed to the item adapter.
         */
        private int mType;
        /**
         * Last page whose data was appended; reset to 1 on every page-1 load.
         */
        private int mCurrentPage = 1;
        private PullToRefreshRecyclerView mRefreshView;
        private ForumHomeItemAdapter mAdapter;
        private final RewardPermissions mPermissions = new RewardPermissions();
        private final CompositeDisposable mDisposables = new CompositeDisposable();

        public static PostListFragment newInstance(int type) {
            PostListFragment fragment = new PostListFragment();
            Bundle args = new Bundle();
            args.putInt("type", type);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.zjfm_layout_recyclerview;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            mType = getArguments().getInt("type");
            mRefreshView = view.findViewById(R.id.pull_to_recycler_view);
            mAdapter = new ForumHomeItemAdapter(getContext(), mType);
            RecyclerView recyclerView = mRefreshView.getRefreshableView();
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(mAdapter);
            // A row tap hands that post to the permission helper.
            ItemClickSupport.addTo(recyclerView).setOnItemClickListener((rv, position, v) ->
                    mPermissions.checkCartPermission(getContext(), mAdapter.getItem(position)));
            mAdapter.setCallBack(new ForumHomeItemAdapter.ClickCallBack() {
                @Override
                public void rewardClick(int position) {
                    ForumDetailPostItemBean post = mAdapter.getItem(position);
                    // Author id, name, image and subject go into the reward bean, with ids turned
                    // into strings by concatenation.
                    RewardBean rewardBean = new RewardBean("" + post.getUid(), post.getUserName(), post.getImgUrl(), post.getSubject());
                    rewardBean.setType(2);
                    rewardBean.setResourceId("" + post.getId());
                    // Carries the row position along with the reward bean.
                    rewardBean.setPositionTag(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("intent_key_object", rewardBean);
                    NavigationUtil.toRewardDoActivity(getContext(), bundle);
                }

                @Override
                public void deleteComment(String userName, int position) {
                    // The post object is captured now, so the later removal targets this post even
                    // if rows shift while the dialog is open.
                    ForumDetailPostItemBean post = mAdapter.getItem(position);
                    DialogUtil.showConfirmDialog(getContext(), "确定要删除这个帖子吗？", () ->
                            mDisposables.add(RetrofitManager.getInstance().getForumService().deletePost(post.getId())
                                    .map(RxUtil.transformerBaseJson())
                                    .compose(RxUtil.<Boolean>transformerRetryWhen(PostListFragment.this))
                                    .subscribeWith(new SimpleDisposableObserver<Boolean>(PostListFragment.this) {
                                        @Override
                                        public void onNext(Boolean ok) {
                                            super.onNext(ok);
                                            // Removed locally only after the delete call emits;
                                            // the empty view shows if this was the last row.
                                            mAdapter.remove(post);
                                            showContentOrEmptyView();
                                        }
                                    })));
                }

                @Override
                public void shieldClick(int position) {
                    // The uid is read now, before confirmation, from the row as it stands.
                    int uid = mAdapter.getItem(position).getUid();
                    DialogUtil.showConfirmDialog(getContext(), "屏蔽后将不再看到TA的内容，确定屏蔽吗？", "屏蔽", () ->
                            mDisposables.add(RetrofitManager.getInstance().getUserService().shield(uid, 1)
                                    .map(RxUtil.transformerBaseJson())
                                    .compose(RxUtil.<Boolean>transformerRetryWhen(PostListFragment.this))
                                    .subscribeWith(new SimpleDisposableObserver<Boolean>(PostListFragment.this) {
                                        @Override
                                        public void onNext(Boolean ok) {
                                            super.onNext(ok);
                                            // Other screens learn of the shield through this event
                                            // carrying the uid, and this list is fetched again
                                            // from page 1.
                                            EventBusUtil.postEvent(new EventBean<>(ForumResultPresenter.EVENT_SHIELD_USER, uid));
                                            loadPage(1);
                                        }
                                    })));
                }
            });
            mRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
            mRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                    loadPage(1);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                    // Requests the page after the last one that returned data.
                    loadPage(mCurrentPage + 1);
                }
            });
            loadPage(1);
        }

        private void loadPage(final int page) {
            // Casts the host activity, so attaching this fragment to any other activity throws
            // ClassCastException.
            mDisposables.add(((ForumModuleDetailActivity) getActivity()).getPresenter().getPostList(mType, page)
                    .subscribeWith(new SimpleDisposableObserver<List<ForumDetailPostItemBean>>(this) {
                        @Override
                        public void onNext(List<ForumDetailPostItemBean> list) {
                            super.onNext(list);
                            mRefreshView.onRefreshComplete();
                            // Page 1 resets the counter and loads through addAll, with a null list
                            // replaced by an empty one.
                            if (page == 1) {
                                mCurrentPage = 1;
                                mAdapter.addAll(list == null ? new ArrayList<ForumDetailPostItemBean>() : list);
                            } else if (ListUtils.isEmpty(list)) {
                                // An empty later page only shows a toast. mCurrentPage stays the
                                // same, so the next pull-up asks for that page again.
                                ToastUtil.showShortToast(R.string.toast_no_more_data);
                            } else {
                                mCurrentPage = page;
                                mAdapter.appendAll(list);
                            }
                            // Runs after every success, so the empty view follows the adapter
                            // count.
                            showContentOrEmptyView();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // An error here only stops the spinner and leaves existing rows in
                            // place.
                            mRefreshView.onRefreshComplete();
                        }
                    }));
        }

        @Override
        protected boolean hasContent() {
            // Checks for null in case this is called before onViewCreated assigns the adapter.
            return mAdapter != null && mAdapter.getItemCount() > 0;
        }

        @Override
        protected void onRetryFetchData() {
            // Retry reloads from page 1.
            loadPage(1);
        }

        @Override
        public void onDestroy() {
            // Disposes pending list, delete and shield requests so their callbacks do not run
            // after destroy.
            mDisposables.clear();
            mPermissions.cancel();
            super.onDestroy();
        }
    }
}

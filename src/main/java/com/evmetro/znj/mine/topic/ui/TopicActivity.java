/*
 * Shows the user's topics in two tabs, started and joined, inside a pull-to-refresh list that
 * works in both directions. Choosing a tab sets mType to index + 1 and reloads page 1. Pulling
 * down reloads page 1, and pulling up requests mPage + 1. fetchData drops responses whose type no
 * longer matches, replaces mData on page 1 and appends later pages. The inner adapter reads the
 * same mData and opens the post detail on click.
 */
package com.evmetro.znj.mine.topic.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.mine.topic.bean.TopicBean;
import com.evmetro.znj.mine.topic.widget.CategoryTabView;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的话题：我发起的 / 我参与的，点击进入帖子详情
 */
public class TopicActivity extends BaseActivity<BasePresenter> {
    private static final int PAGE_SIZE = 20;

    CategoryTabView mCategoryTabView;
    TextView title;

    private PullToRefreshRecyclerView mPtrRecyclerView;
    private final List<TopicBean> mData = new ArrayList<>();
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Set to 1 for started topics and 2 for joined topics, from tab index + 1.
     */
    private int mType = 1;
    /**
     * Last page that returned data; pull-up requests the one after it.
     */
    private int mPage = 1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_topic);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("我的话题");
        mPtrRecyclerView = findViewById(R.id.topic_list);
        RecyclerView recyclerView = mPtrRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new TopicAdapter());
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mPtrRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                fetchData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Example: once pages 1 and 2 have loaded, mPage is 2 and this requests page 3.
                fetchData(mPage + 1);
            }
        });
        mCategoryTabView.setCategories("我发起的", "我参与的");
        mCategoryTabView.setOnCategoryChangeListener(index -> {
            mType = index + 1;
            fetchData(1);
        });
        // mSelected starts at -1, so selecting 0 fires the listener, which is what performs the
        // initial load.
        mCategoryTabView.select(0);
    }

    private void fetchData(final int page) {
        // Captured at request time so a late response from the previous tab can be recognised.
        final int type = mType;
        mDisposable.add(RetrofitManager.getInstance().getUserService().getTopicList(type, page, PAGE_SIZE)
                .map(RxUtil.<List<TopicBean>>transformerJson())
                .compose(RxUtil.<List<TopicBean>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<TopicBean>>(this) {
                    @Override
                    public void onNext(List<TopicBean> list) {
                        // The refresh indicator is stopped before the stale check, so it stops
                        // even for ignored responses.
                        mPtrRecyclerView.onRefreshComplete();
                        // Example: the user taps the joined tab while a started request is in
                        // flight; the late response carries type 1 while mType is 2, so it is
                        // dropped.
                        if (type != mType) {
                            return;
                        }
                        if (page == 1) {
                            mData.clear();
                        }
                        // An empty page leaves mPage unchanged, so the next pull-up asks for the
                        // same page again.
                        if (!ListUtils.isEmpty(list)) {
                            mData.addAll(list);
                            mPage = page;
                        }
                        mPtrRecyclerView.getRefreshableView().getAdapter().notifyDataSetChanged();
                        showContentOrEmptyView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPtrRecyclerView.onRefreshComplete();
                        // A failed first page empties the list so stale rows from another tab are
                        // not shown; a failed later page keeps what has already loaded.
                        if (page == 1) {
                            mData.clear();
                            mPtrRecyclerView.getRefreshableView().getAdapter().notifyDataSetChanged();
                        }
                        super.onError(e);
                    }
                }));
    }

    @Override
    protected boolean hasContent() {
        return !mData.isEmpty();
    }

    public void onBackClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        mDisposable.clear();
        super.onDestroy();
    }

    private class TopicAdapter extends RecyclerView.Adapter<TopicHolder> {

        @Override
        public TopicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TopicHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_list, parent, false));
        }

        @Override
        public void onBindViewHolder(TopicHolder holder, int position) {
            final TopicBean bean = mData.get(position);
            holder.title.setText(bean.getTitle());
            // A null forum name leaves only the time; otherwise two spaces separate the forum and
            // the time.
            String forum = bean.getForumName() == null ? "" : bean.getForumName() + "  ";
            holder.desc.setText(forum + TimeUtils.converToDateStr(bean.getAddTime(), "yyyy-MM-dd HH:mm"));
            holder.extra.setText("回复 " + bean.getReplyNum());
            // bean is captured per binding, so each click opens the post of the row as last bound.
            holder.itemView.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putInt("forum_post_id", bean.getId());
                NavigationUtil.toForumDetail(TopicActivity.this, bundle);
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    private static class TopicHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView desc;
        final TextView extra;

        TopicHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.mine_list_title);
            desc = itemView.findViewById(R.id.mine_list_desc);
            extra = itemView.findViewById(R.id.mine_list_extra);
        }
    }
}

/*
 * Invite record screen. It pages through invited users twenty at a time: pull-down reloads page 1,
 * and pull-up asks for the page after the last page that returned users. Each response updates the
 * total, then replaces or extends mData, which the adapter reads directly. mPage is the only
 * paging state. All requests share a CompositeDisposable that is cleared on destroy.
 */
package com.evmetro.znj.mine.invite.ui;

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
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.invite.bean.InviteDetailBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请记录：已邀请人数与被邀请的用户，可去邀请
 */
public class InviteDetailActivity extends BaseActivity<BasePresenter> {
    /**
     * Rows per request.
     */
    private static final int PAGE_SIZE = 20;

    ToolbarActionbar toolBar;
    PullToRefreshRecyclerView ptrfreshRecyclerView;
    TextView mTotalNums;
    /**
     * Shown whenever mData is empty after a load or a failure.
     */
    View mEmptyView;
    TextView emptyText;

    private final List<InviteDetailBean.InviteUser> mData = new ArrayList<>();
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * The last page that returned users. It starts at 1, so the first pull-up asks for page 2.
     */
    private int mPage = 1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_invite_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolBar.setTitle("邀请有礼");
        emptyText.setText("还没有邀请好友，快去邀请吧");
        RecyclerView recyclerView = ptrfreshRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new InviteAdapter());
        // BOTH enables pull-down refresh and pull-up loading together.
        ptrfreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        ptrfreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                fetchData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Example: after pages 1 and 2 have loaded, mPage is 2 and this asks for page 3.
                // If page 3 is empty, mPage stays 2, so the next pull-up asks for page 3 again.
                fetchData(mPage + 1);
            }
        });
        fetchData(1);
    }

    private void fetchData(final int page) {
        mDisposable.add(RetrofitManager.getInstance().getUserService().getInviteDetail(page, PAGE_SIZE)
                .map(RxUtil.<InviteDetailBean>transformerJson())
                .compose(RxUtil.<InviteDetailBean>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<InviteDetailBean>(this) {
                    @Override
                    public void onNext(InviteDetailBean bean) {
                        // The refresh ends first, so the spinner stops whatever the page holds.
                        ptrfreshRecyclerView.onRefreshComplete();
                        mTotalNums.setText("已邀请 " + bean.getTotal() + " 人");
                        // Only page 1 clears the list. A reload therefore drops later pages, while
                        // every other page appends.
                        if (page == 1) {
                            mData.clear();
                        }
                        if (!ListUtils.isEmpty(bean.getList())) {
                            mData.addAll(bean.getList());
                            // An empty page neither appends nor moves mPage. After an empty page-1
                            // reload, mData is cleared but mPage keeps its earlier value.
                            mPage = page;
                        }
                        ptrfreshRecyclerView.getRefreshableView().getAdapter().notifyDataSetChanged();
                        mEmptyView.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ptrfreshRecyclerView.onRefreshComplete();
                        // A failure keeps the current list and only updates the empty view.
                        mEmptyView.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
                        super.onError(e);
                    }
                }));
    }

    public void jumpLink() {
        NavigationUtil.toCopyLink(this);
    }

    @Override
    protected void onDestroy() {
        mDisposable.clear();
        super.onDestroy();
    }

    private class InviteAdapter extends RecyclerView.Adapter<InviteHolder> {

        @Override
        public InviteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new InviteHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_list, parent, false));
        }

        @Override
        public void onBindViewHolder(InviteHolder holder, int position) {
            // Each bind sets the icon visible, then fills in the avatar, the name and the join
            // time.
            InviteDetailBean.InviteUser user = mData.get(position);
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageURI(user.getHeadImg());
            holder.title.setText(user.getUserName());
            holder.desc.setText(TimeUtils.converToDateStr(user.getAddTime(), "yyyy-MM-dd HH:mm"));
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    private static class InviteHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView icon;
        final TextView title;
        final TextView desc;

        InviteHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.mine_list_icon);
            title = itemView.findViewById(R.id.mine_list_title);
            desc = itemView.findViewById(R.id.mine_list_desc);
        }
    }
}

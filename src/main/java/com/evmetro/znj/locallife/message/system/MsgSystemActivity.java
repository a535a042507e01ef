/*
 * Lists system messages page by page, 20 per request: onCreate and pull-down load page 1, and
 * pull-up loads the page after mCurrentPage. loadPage keeps the list and the page counter in step,
 * and every response, whether it succeeds or fails, ends the pull indicator. Subscriptions are
 * collected in mDisposables and cleared on destroy.
 */
package com.evmetro.znj.locallife.message.system;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseRecyclerViewActiivty;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 系统消息，分页加载；打开后服务端记为已读
 */
public class MsgSystemActivity extends BaseRecyclerViewActiivty<BasePresenter> {
    /**
     * The number of items requested, sent along with every page number.
     */
    private static final int PAGE_SIZE = 20;

    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private SystemMsgAdapter mAdapter;
    /**
     * The last page number that came back non-empty; it starts at 1 to match the first load in
     * onCreate.
     */
    private int mCurrentPage = 1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_sign_record);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.message_system_title);
        loadPage(1);
    }

    @Override
    protected RecyclerArrayAdapter createListAdapter() {
        mAdapter = new SystemMsgAdapter();
        return mAdapter;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        loadPage(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // If page 3 was the last non-empty page, pull-up asks for page 4; an empty page 4 leaves
        // mCurrentPage at 3, so the next pull-up asks for page 4 again.
        loadPage(mCurrentPage + 1);
    }

    private void loadPage(final int page) {
        mDisposables.add(RetrofitManager.getInstance().getLocalLifeService()
                .getSystemMessages("gdmmMsgPushLog", page, PAGE_SIZE)
                .map(RxUtil.<List<SystemMsgBean>>transformerJson())
                .compose(RxUtil.<List<SystemMsgBean>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<SystemMsgBean>>(this) {
                    @Override
                    public void onNext(List<SystemMsgBean> messages) {
                        // Page 1 goes through addAll and later pages go through appendAll; an
                        // empty later page is never handed to the adapter.
                        if (page == 1) {
                            mAdapter.addAll(messages);
                        } else if (!ListUtils.isEmpty(messages)) {
                            mAdapter.appendAll(messages);
                        }
                        // Only a non-empty response advances the counter, so an empty result never
                        // moves paging past the end.
                        if (!ListUtils.isEmpty(messages)) {
                            mCurrentPage = page;
                        }
                        mPtrRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Ends the pull indicator on failure too, after passing the error to the
                        // base observer.
                        mPtrRecyclerView.onRefreshComplete();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops late pages from reaching the adapter.
        mDisposables.clear();
        super.onDestroy();
    }

    private static class SystemMsgAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, SystemMsgBean, Void, Void> {
        @Override
        protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            // Rows reuse the item_product_detail_comment layout: the title goes into
            // comment_nickname, the formatted time into comment_time and the body into
            // comment_content.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_detail_comment, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            SystemMsgBean bean = getItem(position);
            ((TextView) holder.itemView.findViewById(R.id.comment_nickname)).setText(bean.getTitle());
            ((TextView) holder.itemView.findViewById(R.id.comment_time)).setText(
                    TimeUtils.formatTime(bean.getCreateTime(), "yyyy-MM-dd HH:mm"));
            ((TextView) holder.itemView.findViewById(R.id.comment_content)).setText(bean.getContent());
        }
    }
}

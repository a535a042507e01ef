/*
 * Shows the user's sign-in income records in a pull-to-refresh list, PAGE_SIZE records per page.
 * Pull-down reloads page 1 and pull-up asks for mCurrentPage + 1. Both go through loadPage, which
 * fills the adapter and ends the refresh indicator whether the request succeeds or fails.
 */
package com.evmetro.znj.locallife.sign;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseRecyclerViewActiivty;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.sign.bean.SignRecordBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 收益明细，分页加载
 */
public class SignRewardDetailActivity extends BaseRecyclerViewActiivty<BasePresenter> {
    private static final int PAGE_SIZE = 20;
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private SignRecordAdapter mAdapter;
    /**
     * Last page that returned records; it stays put when a page comes back empty, so the next
     * pull-up asks for the same number again.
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
        toolbar.setTitle("收益明细");
        loadPage(1);
    }

    @Override
    protected RecyclerArrayAdapter createListAdapter() {
        mAdapter = new SignRecordAdapter();
        return mAdapter;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // This list gets no item decoration.
        return null;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        loadPage(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        loadPage(mCurrentPage + 1);
    }

    /**
     * page is final so the observer can tell a first load from a later page.
     */
    private void loadPage(final int page) {
        mDisposables.add(RetrofitManager.getInstance().getLocalLifeService().getSignIncomeList(page, PAGE_SIZE)
                .map(RxUtil.<List<SignRecordBean>>transformerJson())
                .compose(RxUtil.<List<SignRecordBean>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<SignRecordBean>>(this) {
                    @Override
                    public void onNext(List<SignRecordBean> records) {
                        super.onNext(records);
                        // Page 1, used for the first load and for refresh, goes through addAll;
                        // later pages are appended only when they have records.
                        if (page == 1) {
                            mAdapter.addAll(records);
                        } else if (!ListUtils.isEmpty(records)) {
                            mAdapter.appendAll(records);
                        }
                        // e.g. if page 3 comes back empty, mCurrentPage stays 2 and the next
                        // pull-up requests page 3 again.
                        if (!ListUtils.isEmpty(records)) {
                            mCurrentPage = page;
                        }
                        // The refresh indicator is stopped on success here and on error below, so
                        // the list never stays in its loading state.
                        mPtrRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPtrRecyclerView.onRefreshComplete();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Disposes any page request still running.
        mDisposables.clear();
        super.onDestroy();
    }
}

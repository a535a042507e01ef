/*
 * Provides a bottom-anchored dialog base that shows a paged pull-to-refresh list inside a
 * StatefulLayout. Subclasses supply the adapter and fetchData. fetchFirstPage or a pull sets
 * curPageIndex and fetches, and the subclass hands rows back through fetchResult, which replaces
 * or appends them, picks the next pull mode and toggles the content or empty view. The BaseView
 * callbacks end the refresh spinner and route errors to a toast and the empty view.
 * mPTRRecyclerView must be non-null by onViewCreated, and here only the ButterKnife bind in
 * onCreateView runs before then.
 */
package com.evmetro.znj.zjfm.view;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.state.StatefulLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/**
 * T is the row type shared by the adapter and fetchResult; subclasses must implement createAdapter
 * and fetchData.
 */
public abstract class ZjRefreshBtmFixedDlg<T> extends AppCompatDialogFragment implements BaseView {

    protected PullToRefreshRecyclerView mPTRRecyclerView;
    protected RecyclerView rvContent;
    protected BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    Unbinder unbinder;
    /**
     * One-based page number: pull-down and fetchFirstPage reset it to 1 and pull-up increments it,
     * and fetchResult reads it to choose between replacing and appending rows.
     */
    protected int curPageIndex = 1;
    private StatefulLayout mStateFullLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Makes the window full width and as tall as its content, anchors it to the bottom with
        // zero decor padding, and uses a transparent background, so only the layout's own drawing
        // shows.
        if (getDialog() != null) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                if (lp != null) {
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    lp.gravity = Gravity.BOTTOM;
                    lp.windowAnimations = R.style.dialog_animation;
                    window.setAttributes(lp);
                    window.setBackgroundDrawable(new ColorDrawable(0x00000000));
                }
            }
        }
        // The layout from getLayoutId must contain state_full_layout, because onViewCreated looks
        // it up without a null check.
        View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.TransparentBottomStyle);
    }

    protected int getLayoutId() {
        return R.layout.layout_recyclerview;
    }

    public abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    public int getDlgHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public String getEmptyText() {
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The StatefulLayout's height is overridden with getDlgHeight, so subclasses can size the
        // list area without changing the layout file.
        mStateFullLayout = view.findViewById(R.id.state_full_layout);
        ViewGroup.LayoutParams layoutParams = mStateFullLayout.getLayoutParams();
        layoutParams.height = getDlgHeight();
        mStateFullLayout.setLayoutParams(layoutParams);
        // Starts with pull-down only; fetchResult switches to pull-up once a page comes back full.
        mPTRRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        rvContent = mPTRRecyclerView.getRefreshableView();
        mAdapter = createAdapter();
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.setAdapter(mAdapter);
        mPTRRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                curPageIndex = 1;
                fetchData(curPageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-up advances the page before fetching, so fetchResult sees a value above 1
                // and appends instead of replacing.
                curPageIndex++;
                fetchData(curPageIndex);
            }
        });
    }

    public abstract void fetchData(int pageIndex);

    public void fetchFirstPage() {
        curPageIndex = 1;
        fetchData(curPageIndex);
    }

    /**
     * Page 1 replaces the rows and later pages append. A page of 10 or more rows enables pull-up;
     * fewer rows or null turns pulling off. For example, page 1 with 10 rows is shown in full and
     * enables pull-up, while page 2 with 4 rows is appended and disables pulling.
     */
    public void fetchResult(List<T> data) {
        if (curPageIndex == 1) {
            mAdapter.setNewData(data);
        } else {
            mAdapter.addData(data);
        }
        if (data != null && data.size() >= 10) {
            mPTRRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        } else {
            mPTRRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        showContentOrEmptyView();
    }

    /**
     * Counts the adapter's accumulated rows across all loaded pages, not just the last batch.
     */
    protected boolean hasContent() {
        return mAdapter.getData() != null && mAdapter.getData().size() > 0;
    }

    /**
     * Retries through the pull-to-refresh widget rather than calling fetchData directly.
     */
    protected void onRetryFetchData() {
        mPTRRecyclerView.setRefreshing(true); // 重试
    }

    private void showContentView() {
        if (mStateFullLayout == null) {
            return;
        }
        if (hasContent()) {
            mStateFullLayout.showContent();
        }
    }

    /**
     * Both calls run, but each checks hasContent, so only one of them changes the layout.
     */
    protected void showContentOrEmptyView() {
        showContentView();
        showEmptyView();
    }

    protected void showEmptyView() {
        if (mStateFullLayout == null) {
            return;
        }
        if (!hasContent()) {
            String emptyText = getEmptyText();
            // A null or empty getEmptyText falls back to the StatefulLayout's default empty view.
            if (StringUtils.isEmpty(emptyText)) {
                mStateFullLayout.showEmpty();
                // isShowEmptyAndContent defaults to true, which passes true so the list stays
                // shown together with the empty view.
                mStateFullLayout.showOrHideContent(isShowEmptyAndContent());
                return;
            }
            mStateFullLayout.showEmpty(emptyText);
            mStateFullLayout.showOrHideContent(isShowEmptyAndContent());
        }
    }

    /**
     * 空layout和PullToRefreshRecyclerView是否共存
     */
    protected boolean isShowEmptyAndContent() {
        return true;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String loadingMessage) {

    }

    /**
     * Both hideLoading overloads only end the pull-to-refresh animation; the showLoading overloads
     * do nothing.
     */
    @Override
    public void hideLoading() {
        if (mPTRRecyclerView != null) {
            mPTRRecyclerView.onRefreshComplete();
        }
    }

    @Override
    public void hideLoading(String loadingMessage) {
        if (mPTRRecyclerView != null) {
            mPTRRecyclerView.onRefreshComplete();
        }
    }

    @Override
    public void showErrorCallback(Throwable e) {
        // A toast appears only for an ApiException whose code is not CODE_SUCCESS and which has a
        // message. showEmptyView then acts only if the adapter holds no rows, so a failure on a
        // later page keeps the rows already shown.
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            if (apiException.getCode() != RxUtil.CODE_SUCCESS && !StringUtils.isEmpty(apiException.getDisplayMessage())) {
                Toast toast = Toast.makeText(getContext(), apiException.getDisplayMessage(), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
        showEmptyView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView once the view is gone.
        unbinder.unbind();
    }
}

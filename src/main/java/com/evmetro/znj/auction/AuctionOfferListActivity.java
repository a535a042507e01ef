/*
 * Lists the bid records of one auction page by page, with pull-to-refresh. The auction id comes
 * from the key_auction_id extra (0 when absent) and is sent with every request. onCreate wires the
 * list, adapter and error view, then loads page 1. Pull-down reloads page 1, pull-up asks for the
 * page after the last non-empty one, and every request is tracked in one CompositeDisposable
 * cleared in onDestroy. The inner OfferAdapter binds each record into an OfferHolder row.
 */
package com.evmetro.znj.auction;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.auction.bean.AuctionOfferItem;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.error.ErrorData;
import com.evmetro.znj.common.error.ErrorView;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Tool;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 增价拍的出价记录（key_auction_id）
 */
public class AuctionOfferListActivity extends BaseActivity<BasePresenter> implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    private static final int PAGE_SIZE = 20;
    private PullToRefreshRecyclerView mPullRecyclerView;
    private ErrorView mErrorView;
    private OfferAdapter mAdapter;
    private int mAuctionId;
    /**
     * Last page that returned records. It starts at 1 and changes only in onNext, so pull-up
     * requests mPage + 1.
     */
    private int mPage = 1;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_auction_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAuctionId = getIntent().getIntExtra("key_auction_id", 0);
        ((ToolbarActionbar) findViewById(R.id.toolbar_actionbar)).setTitle(R.string.auction_offer_list_title);
        mPullRecyclerView = findViewById(R.id.recycler_view);
        mErrorView = findViewById(R.id.error_view);
        mAdapter = new OfferAdapter();
        RecyclerView recyclerView = mPullRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mPullRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRecyclerView.setOnRefreshListener(this);
        // The error view's retry action restarts from page 1.
        mErrorView.setData(ErrorData.builder().setErrorRetryListener(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage(1);
            }
        }), mPullRecyclerView);
        loadPage(1);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        loadPage(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        loadPage(mPage + 1);
    }

    /**
     * Every request uses the fixed gdmmAuctionOffer service plus the auction id. Example: auction
     * 42 and page 3 send auctionId=42, currentPage=3 and pageSize=20.
     */
    private void loadPage(final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("service_name", "gdmmAuctionOffer");
        params.put("auctionId", String.valueOf(mAuctionId));
        params.put("currentPage", String.valueOf(page));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        // The observer is kept in mDisposables, so a request still running at onDestroy is
        // disposed and never calls back.
        mDisposables.add(RetrofitManager.getInstance().getLocalLifeService().getAuctionOfferList(params)
                .map(RxUtil.<List<AuctionOfferItem>>transformerJson())
                .compose(RxUtil.<List<AuctionOfferItem>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<AuctionOfferItem>>() {
                    @Override
                    public void onNext(List<AuctionOfferItem> list) {
                        super.onNext(list);
                        mPullRecyclerView.onRefreshComplete();
                        // A first page always goes through addAll, even when empty; a later page
                        // is appended only if it has records.
                        if (page == 1) {
                            mAdapter.addAll(list);
                        } else if (!ListUtils.isEmpty(list)) {
                            mAdapter.appendAll(list);
                        }
                        // An empty page leaves mPage unchanged. With mPage 4, an empty page 5
                        // keeps it at 4, so the next pull-up asks for page 5 again.
                        if (!ListUtils.isEmpty(list)) {
                            mPage = page;
                        }
                        // The choice between the empty view and the list depends on everything
                        // loaded so far, not on the last page alone.
                        if (mAdapter.getItemCount() == 0) {
                            mErrorView.showEmptyView();
                        } else {
                            mErrorView.showNormalView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPullRecyclerView.onRefreshComplete();
                        // After a failure the list stays as it was; the net-error view is shown
                        // only when no records are loaded.
                        if (mAdapter.getItemCount() == 0) {
                            mErrorView.showNetErrorView();
                        }
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        mDisposables.clear();
        super.onDestroy();
    }

    /**
     * 出价人、出价、时间
     */
    private class OfferAdapter extends RecyclerArrayAdapter<OfferHolder, AuctionOfferItem, Void, Void> {
        @Override
        protected OfferHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            // Each row is inflated from item_auction_offer with the activity as context and no
            // parent.
            return new OfferHolder(View.inflate(AuctionOfferListActivity.this, R.layout.item_auction_offer, null));
        }

        @Override
        protected void onBindItemViewHolder(OfferHolder holder, int position) {
            AuctionOfferItem item = getItem(position);
            holder.mName.setText(item.getUserName());
            // The amount is formatted by Tool.getString behind a yuan sign, and the creation time
            // is formatted as MM-dd HH:mm:ss.
            holder.mPrice.setText("¥" + Tool.getString(item.getMoney()));
            holder.mTime.setText(TimeUtils.formatTime(item.getCreateTime(), "MM-dd HH:mm:ss"));
        }
    }

    /**
     * Looks up the three text views once per row view, so binding does not search the view tree
     * again.
     */
    private static class OfferHolder extends RecyclerView.ViewHolder {
        TextView mName;
        TextView mPrice;
        TextView mTime;

        OfferHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.tv_offer_name);
            mPrice = itemView.findViewById(R.id.tv_offer_price);
            mTime = itemView.findViewById(R.id.tv_offer_time);
        }
    }
}

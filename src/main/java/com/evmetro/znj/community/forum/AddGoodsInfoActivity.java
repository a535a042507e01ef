/*
 * Lets the user pick a goods item to attach to a post. It pages goods from the local-life service,
 * filtered by the search box keyword, into a pull-to-refresh list and returns the tapped item's
 * id, thumbnail and name to the caller as a result. Page 1 loads on create, on the keyboard search
 * action and on pull down. Pull up asks for the page after mCurrentPage. mCurrentPage only
 * advances when a later page returns rows, so an empty page is requested again on the next pull.
 */
package com.evmetro.znj.community.forum;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.twolevel.entity.GoodsItem;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发帖时选择关联的商品：按关键字搜索商品，点选后带回商品 id、图片、名称
 */
public class AddGoodsInfoActivity extends BaseActivity {
    /**
     * Number of goods requested per page.
     */
    private static final int PAGE_SIZE = 20;

    private final GoodsAdapter mAdapter = new GoodsAdapter();
    private PullToRefreshRecyclerView mRefreshView;
    private EditText mSearchEdit;
    /**
     * Last page whose rows were shown; pull up requests this plus one.
     */
    private int mCurrentPage = 1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_goods_info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ToolbarActionbar) findViewById(R.id.toolbar)).setTitle("添加商品");
        mSearchEdit = findViewById(R.id.add_goods_search_edit);
        // Only the keyboard's search action reloads from page 1; other actions return false so the
        // default handling still runs.
        mSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                loadPage(1);
                return true;
            }
            return false;
        });
        mRefreshView = findViewById(R.id.pull_to_recycler_view);
        RecyclerView recyclerView = mRefreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The choice goes back as string extras under these keys, with the numeric goods id
            // converted by String.valueOf.
            GoodsItem goods = mAdapter.getItem(position);
            Intent data = new Intent();
            data.putExtra("intent_key_goods_id", String.valueOf(goods.getGoodsId()));
            data.putExtra("intent_key_goods_img", goods.getThumbnail());
            data.putExtra("intent_key_goods_name", goods.getName());
            // RESULT_OK plus finish hands the extras back to whichever activity started this one
            // for a result.
            setResult(RESULT_OK, data);
            finish();
        });
        // BOTH enables pull down to reload and pull up to load the next page.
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
        // Initial load, with an empty search box and therefore no keyword.
        loadPage(1);
    }

    private void loadPage(final int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("service_name", "gdmmGoods");
        // The keyword is read fresh on every request, pull-up loads included.
        String keyword = mSearchEdit.getText().toString().trim();
        // Blank or whitespace-only input leaves out the keyword, so the unfiltered list is
        // requested.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        params.put("currentPage", page);
        params.put("pageSize", PAGE_SIZE);
        RetrofitManager.getInstance().getLocalLifeService().getGoodsList(params)
                .map(RxUtil.<List<GoodsItem>>transformerJson())
                .compose(RxUtil.<List<GoodsItem>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<GoodsItem>>(this) {
                    @Override
                    public void onNext(List<GoodsItem> list) {
                        super.onNext(list);
                        // The refresh indicator is stopped on every result, empty or not.
                        mRefreshView.onRefreshComplete();
                        // Page 1 replaces the data and resets the counter; a later page appends
                        // and advances it. If page 4 comes back empty while the counter is 3, only
                        // a toast shows and the next pull asks for page 4 again.
                        if (page == 1) {
                            mCurrentPage = 1;
                            mAdapter.setNewData(list);
                        } else if (ListUtils.isEmpty(list)) {
                            ToastUtil.showShortToast(R.string.toast_no_more_data);
                        } else {
                            mCurrentPage = page;
                            mAdapter.addData(list);
                        }
                        // hasContent decides whether the list or the empty view is shown.
                        showContentOrEmptyView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the indicator is stopped and the page counter is left
                        // unchanged.
                        mRefreshView.onRefreshComplete();
                    }
                });
    }

    @Override
    protected boolean hasContent() {
        // No rows in the adapter means the empty view is shown.
        return !ListUtils.isEmpty(mAdapter.getData());
    }

    /**
     * Row binder: thumbnail, name, and the price with a yuan sign in front.
     */
    private static class GoodsAdapter extends BaseQuickAdapter<GoodsItem, BaseViewHolder> {

        GoodsAdapter() {
            super(R.layout.item_add_goods, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsItem item) {
            ((SimpleDraweeView) helper.getView(R.id.add_goods_img)).setImageURI(item.getThumbnail());
            helper.setText(R.id.add_goods_name, item.getName());
            helper.setText(R.id.add_goods_price, "¥" + item.getPrice());
        }
    }
}

/*
 * Lists anchors' hot-selling goods page by page in a vertical list with thin grey dividers. The
 * base refresh activity drives paging by calling fetchData with a page index. Each request shows a
 * loading indicator, is registered through addSubscribe, and passes its page to fetchResult.
 */
package com.evmetro.znj.zjfm.anchor;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity;
import com.evmetro.znj.zjfm.anchor.adapter.ZjRcdGoodsAdapter;
import com.evmetro.znj.zjfm.bean.ZjGoodsItem;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;

import java.util.List;

/**
 * 推荐好货：主播们的热卖商品
 */
public class ZjRcdGoodsActivity extends BaseZJRefreshActivity<ZjGoodsItem> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("推荐好货");
        // The 0.5 dp height is converted to pixels for the screen density, giving a hairline
        // divider in 0xfff5f5f5 between items.
        rvContent.addItemDecoration(new ComposeDividerItemDecoration(null,
                DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(this, 0.5f), 0, 0, 0xfff5f5f5)));
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjRcdGoodsAdapter();
    }

    @Override
    public void fetchData(int pageIndex) {
        addSubscribe(ZjV2Api.getAnchorHotSale(pageIndex)
                .compose(RxUtil.<List<ZjGoodsItem>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjGoodsItem>>(this) {
                    @Override
                    public void onNext(List<ZjGoodsItem> list) {
                        super.onNext(list);
                        fetchResult(list);
                    }
                }));
    }
}

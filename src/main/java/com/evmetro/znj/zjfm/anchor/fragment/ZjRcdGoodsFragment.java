/*
 * Shows a paged list of hot-selling goods for either a radio program or an anchor, chosen by the
 * type argument. newInstance stores type, id and bcPlayListId as arguments, and onCreate reads
 * them back. fetchData sends all three with the page index to the ZJApi endpoint and passes each
 * page to fetchResult. Rows use ZjRcdGoodsAdapter, so a tap opens the goods detail page.
 */
package com.evmetro.znj.zjfm.anchor.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.anchor.adapter.ZjRcdGoodsAdapter;
import com.evmetro.znj.zjfm.bean.ZjGoodsItem;
import com.evmetro.znj.zjfm.net.ZJApi;

import java.util.List;

/**
 * 爆品：type "0" 电台节目的爆品（id 为 bcId），"1" 主播的爆品（id 为主播 userId）
 */
public class ZjRcdGoodsFragment extends BaseZJRefreshFragment<ZjGoodsItem> {

    private String type;
    private String id;
    /**
     * Passed unchanged to the request together with id and type.
     */
    private String bcPlayListId;

    public static ZjRcdGoodsFragment newInstance(String type, String id, String bcPlayListId) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("id", id);
        args.putString("bcPlayListId", bcPlayListId);
        ZjRcdGoodsFragment fragment = new ZjRcdGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments set by newInstance; any value that is missing reads back as null and
        // is passed to the request as null.
        type = getArguments().getString("type");
        id = getArguments().getString("id");
        bcPlayListId = getArguments().getString("bcPlayListId");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A hairline 0.5 dp divider in the same colour as the goods activity, converted to pixels
        // for the screen density.
        rvContent.addItemDecoration(new ComposeDividerItemDecoration(null,
                DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 0.5f), 0, 0, 0xfff5f5f5)));
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjRcdGoodsAdapter();
    }

    @Override
    public void fetchData(int pageIndex) {
        addSubscribe(ZJApi.getHotGoodsList(id, type, bcPlayListId, pageIndex)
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

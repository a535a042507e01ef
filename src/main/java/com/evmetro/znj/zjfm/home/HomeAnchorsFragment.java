/*
 * Anchor-circle tab whose whole content lives in a header view over an empty adapter. Each refresh
 * fetches recommended anchors, the anchor ranking and hot-sale goods together, zips them into one
 * ZjHomeAnchorMoudle and hands it to the header; page 1 also reloads the header banner. onResume,
 * activity results and EventBus events are forwarded to the header. hasContent uses the three
 * lists to choose between content and the empty view.
 */
package com.evmetro.znj.zjfm.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.bean.ZjHomeAnchorMoudle;
import com.evmetro.znj.zjfm.home.adapter.ZjEmptyAdapter;
import com.evmetro.znj.zjfm.net.ZjSimpleDisposableObserver;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;

import io.reactivex.Observable;

/**
 * 电台首页“主播圈”：推荐明星、主播榜、热推宝贝，主播可在此发布动态
 */
public class HomeAnchorsFragment extends BaseZJRefreshFragment {
    private String enName;
    HomeAnchorsHeadView mHeadView;
    ZjHomeAnchorMoudle moudleData;

    public static HomeAnchorsFragment newInstance(String enName) {
        Bundle args = new Bundle();
        args.putString("en_name", enName);
        HomeAnchorsFragment fragment = new HomeAnchorsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance; without arguments getArguments() is null and this
        // line throws.
        enName = getArguments().getString("en_name");
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-down refresh only; fetchData uses the page index only to reload the banner on page
        // 1, so no load-more from the end is offered.
        mPTRRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Inflated without a parent and added as the adapter header. The forwarding methods below
        // guard against this field still being null.
        mHeadView = (HomeAnchorsHeadView) LayoutInflater.from(getContext()).inflate(R.layout.zjfm_home_anchors_head, null);
        mAdapter.addHeaderView(mHeadView);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjEmptyAdapter();
    }

    @Override
    public void fetchData(int pageIndex) {
        if (pageIndex == 1) {
            mHeadView.refreshBanner(this);
        }
        // zip emits only once all three requests have answered, and a failure in any one fails the
        // whole load, so nothing partial reaches the header.
        addSubscribe(Observable.zip(
                ZjV2Api.getAnchorRecommentList(1),//推荐明星
                ZjV2Api.getAnchorRankList(1),//主播榜
                ZjV2Api.getAnchorHotSale(1),//热推宝贝
                (rcdAnchors, orderAnchors, goods) -> {
                    ZjHomeAnchorMoudle moudle = new ZjHomeAnchorMoudle();
                    moudle.setRcdAnchor(rcdAnchors);
                    moudle.setOrderAnchors(orderAnchors);
                    moudle.setGoodsItems(goods);
                    return moudle;
                })
                .compose(RxUtil.applyLoadingIndicator(HomeAnchorsFragment.this))
                .subscribeWith(new ZjSimpleDisposableObserver<ZjHomeAnchorMoudle>(HomeAnchorsFragment.this) {
                    @Override
                    public void onNext(ZjHomeAnchorMoudle moudle) {
                        super.onNext(moudle);
                        moudleData = moudle;
                        mHeadView.setData(moudle, enName);
                    }

                    @Override
                    public void onComplete() {
                        // Picks the content or empty view through hasContent once the single
                        // zipped result has arrived.
                        showContentOrEmptyView();
                    }
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mHeadView != null) {
            mHeadView.onResume(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mHeadView != null) {
            mHeadView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void eventHandle(EventBean event) {
        if (mHeadView != null) {
            mHeadView.eventHandle(event);
        }
    }

    @Override
    protected boolean hasContent() {
        // There is content if any of the three lists is non-empty; e.g. no recommended anchors and
        // no ranking but one good still counts.
        return moudleData != null && (!ListUtils.isEmpty(moudleData.getRcdAnchor())
                || !ListUtils.isEmpty(moudleData.getOrderAnchors()) || !ListUtils.isEmpty(moudleData.getGoodsItems()));
    }
}

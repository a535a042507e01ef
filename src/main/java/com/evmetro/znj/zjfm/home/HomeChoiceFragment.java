/*
 * Selected tab built entirely in a header view over an empty adapter. Each refresh starts seven
 * requests at once: hot list, audio and video picks, audio and video rankings, and audio and video
 * latest. Each request writes its own slot of one shared ZjHomeChoiceModel. Errors are delayed, so
 * a failure still lets the others finish. The partly filled model is then shown, and the header is
 * hidden when every list is empty.
 */
package com.evmetro.znj.zjfm.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.bean.ZjHomeChoiceModel;
import com.evmetro.znj.zjfm.home.adapter.ZjEmptyAdapter;
import com.evmetro.znj.zjfm.net.ZjSimpleDisposableObserver;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;

import io.reactivex.Observable;

/**
 * 电台首页“精选”：热点、精品音频 / 视频、排行、最新
 */
public class HomeChoiceFragment extends BaseZJRefreshFragment {
    /**
     * Album type codes sent to the choice APIs: 1 audio, 2 video.
     */
    private static final int TYPE_AUDIO = 1;
    private static final int TYPE_VIDEO = 2;
    /**
     * Number of items requested for each of the two picks lists.
     */
    private static final int BETTER_SIZE = 4;

    private String enName;
    HomeChoiceHeadView mHeadView;
    ZjHomeChoiceModel modelData;

    public static HomeChoiceFragment newInstance(String enName) {
        Bundle args = new Bundle();
        args.putString("en_name", enName);
        HomeChoiceFragment fragment = new HomeChoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enName = getArguments().getString("en_name");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPTRRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mHeadView = (HomeChoiceHeadView) LayoutInflater.from(getContext()).inflate(R.layout.zjfm_home_choice_head, null);
        mAdapter.addHeaderView(mHeadView);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjEmptyAdapter();
    }

    @Override
    public void fetchData(int pageIndex) {
        if (pageIndex == 1) {
            mHeadView.refreshBanner();
        }
        // A new model for each fetch, so lists from an earlier refresh never linger; a request
        // that fails leaves its list null.
        ZjHomeChoiceModel model = new ZjHomeChoiceModel();
        // mergeArrayDelayError runs all sources together and holds any error until every source
        // has ended, so the doOnNext writes from successful requests land before onError.
        addSubscribe(Observable.mergeArrayDelayError(
                ZjV2Api.getChoiceHotList("").doOnNext(result -> model.setHotNewList(result.getData())),
                ZjV2Api.getChoiceList(TYPE_AUDIO, BETTER_SIZE).doOnNext(result -> model.setAudioBetterList(result.getData())),
                ZjV2Api.getChoiceList(TYPE_VIDEO, BETTER_SIZE).doOnNext(result -> model.setVideoBetterList(result.getData())),
                ZjV2Api.getChoiceRankList(TYPE_AUDIO, 1).doOnNext(result -> model.setAudioRankList(result.getData())),
                ZjV2Api.getChoiceRankList(TYPE_VIDEO, 1).doOnNext(result -> model.setVideoRankList(result.getData())),
                ZjV2Api.getChoiceLatestList(TYPE_AUDIO).doOnNext(result -> model.setAudioLatestList(result.getData())),
                ZjV2Api.getChoiceLatestList(TYPE_VIDEO).doOnNext(result -> model.setVideoLatestList(result.getData()))
        ).compose(RxUtil.applyLoadingIndicator(HomeChoiceFragment.this))
                .subscribeWith(new ZjSimpleDisposableObserver<Object>(HomeChoiceFragment.this) {
                    @Override
                    public void onError(Throwable e) {
                        // Ends the refresh indicator before the partial model is applied.
                        if (mPTRRecyclerView != null) {
                            mPTRRecyclerView.onRefreshComplete();
                        }
                        // 其它接口取到的部分照常显示
                        setModel(model);
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        setModel(model);
                        showContentOrEmptyView();
                    }
                }));
    }

    private void setModel(ZjHomeChoiceModel model) {
        modelData = model;
        if (mHeadView != null) {
            mHeadView.setData(model, enName);
            // Hides the whole header when all seven lists are empty, so no empty sections stay on
            // screen.
            mHeadView.setVisible(hasContent() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected boolean hasContent() {
        // True if any of the seven lists has items; e.g. a filled video latest list alone still
        // counts.
        return modelData != null && (!ListUtils.isEmpty(modelData.getHotNewList())
                || !ListUtils.isEmpty(modelData.getAudioBetterList()) || !ListUtils.isEmpty(modelData.getVideoBetterList())
                || !ListUtils.isEmpty(modelData.getAudioRankList()) || !ListUtils.isEmpty(modelData.getVideoRankList())
                || !ListUtils.isEmpty(modelData.getAudioLatestList()) || !ListUtils.isEmpty(modelData.getVideoLatestList()));
    }
}

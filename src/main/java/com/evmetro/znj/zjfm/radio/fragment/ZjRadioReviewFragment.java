/*
 * Lists a station's past programs for replay, page by page, and keeps their play status in step
 * with the player. bcId comes from the arguments set by newInstance. After each page loads, the
 * rows are given the player's current playing flag. Later play events from the event bus update
 * the flag again.
 */
package com.evmetro.znj.zjfm.radio.fragment;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.bean.radio.ZjHearInfo;
import com.evmetro.znj.zjfm.net_v2.ZjV1Api;
import com.evmetro.znj.zjfm.radio.adapter.ZjRadioProgramAdapter;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

import java.util.List;

/**
 * 电台直播间：回顾（往期节目回听）
 */
public class ZjRadioReviewFragment extends BaseZJRefreshFragment<ZjHearInfo> {

    private String bcId;

    /**
     * Create the fragment through this factory, since onCreate reads bcId from the arguments it
     * sets.
     */
    public static ZjRadioReviewFragment newInstance(String bcId) {
        Bundle bundle = new Bundle();
        bundle.putString("bcId", bcId);
        ZjRadioReviewFragment fragment = new ZjRadioReviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bcId = getArguments().getString("bcId");
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjRadioProgramAdapter();
    }

    @Override
    public void fetchData(int pageIndex) {
        addSubscribe(ZjV1Api.getFmProgrameReplyList(bcId, pageIndex)
                .compose(RxUtil.<List<ZjHearInfo>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjHearInfo>>(this) {
                    @Override
                    public void onNext(List<ZjHearInfo> list) {
                        super.onNext(list);
                        fetchResult(list);
                        ((ZjRadioProgramAdapter) mAdapter).refreshPlayStatus(ZjRadioPlayManager.getInstance().isPlayIng());
                    }
                }));
    }

    @Override
    public boolean isRegisterEventBus() {
        // Opts in to the event bus; eventHandle below relies on this to receive play events.
        return true;
    }

    @Override
    public void eventHandle(EventBean event) {
        // The base handling runs first for every event; only the play codes below change the rows.
        super.eventHandle(event);
        switch (event.getEventCode()) {
            // 开始播放
            case 3300:
            // Both start codes set the status to playing.
            case 3301:
                ((ZjRadioProgramAdapter) mAdapter).refreshPlayStatus(true);
                break;
            // 播放结束
            case 3302:
                ((ZjRadioProgramAdapter) mAdapter).refreshPlayStatus(false);
                break;
            default:
                break;
        }
    }
}

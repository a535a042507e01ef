/*
 * Shows an anchor's videos as a paged two-column grid. It has the same structure as the photo
 * screen: anchorId comes from the intent, and fetchData loads one page from ZjV2Api into
 * fetchResult. Tapping an item passes only that video's play URL to ZjBridge.jumpToVideoShow.
 */
package com.evmetro.znj.zjfm.anchor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.anchor.adapter.ZjAnchorMoreVideoAdapter;
import com.evmetro.znj.zjfm.bean.ZjAnchorVideo;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class ZjAnchorMoreVideoActivity extends BaseZJRefreshActivity<ZjAnchorVideo> {
    String anchorId;

    public static void start(Context context, String anchorId) {
        Intent intent = new Intent(context, ZjAnchorMoreVideoActivity.class);
        intent.putExtra("anchorId", anchorId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is read before super.onCreate, so anchorId is already set if the base class starts
        // a fetch during its own onCreate.
        anchorId = getIntent().getStringExtra("anchorId");
        super.onCreate(savedInstanceState);
        setPageTitle("主播秀");
        rvContent.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item is fetched by its adapter position and cast to ZjAnchorVideo,
                // because the raw BaseQuickAdapter returns an untyped item.
                ZjAnchorVideo zjAnchorVideo = (ZjAnchorVideo) mAdapter.getItem(position);
                ZjBridge.jumpToVideoShow(ZjAnchorMoreVideoActivity.this,zjAnchorVideo.getVideoPlayUrl());

            }
        });
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjAnchorMoreVideoAdapter();
    }

    @Override
    public void fetchData(int page) {
        // The page number and anchorId are passed straight to the API. The result goes through the
        // same loading-indicator and fetchResult path as the photo list.
        Observable<List<ZjAnchorVideo>> observable = ZjV2Api.getAnchorVideoList(page,anchorId);
        Disposable disposable = observable.compose(RxUtil.<List<ZjAnchorVideo>>applyLoadingIndicator(this)).subscribeWith(new SimpleDisposableObserver<List<ZjAnchorVideo>>(this) {
            @Override
            public void onNext(List<ZjAnchorVideo> newss) {
                super.onNext(newss);
                fetchResult(newss);
            }
        });
        // The subscription is handed to the base class through addSubscribe.
        addSubscribe(disposable);
    }


}

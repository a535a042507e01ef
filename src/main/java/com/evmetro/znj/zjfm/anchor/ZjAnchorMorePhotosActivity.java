/*
 * Shows an anchor's photos as a paged two-column grid. anchorId comes from the intent. fetchData
 * asks ZjV2Api for one page of images for that anchor and passes the list to the base class
 * through fetchResult. Tapping a photo opens an album preview of every photo loaded so far,
 * starting at the tapped one.
 */
package com.evmetro.znj.zjfm.anchor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity;
import com.evmetro.znj.zjfm.anchor.adapter.ZjAnchorMorePhotoAdapter;
import com.evmetro.znj.zjfm.bean.ZjAnchorImg;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class ZjAnchorMorePhotosActivity extends BaseZJRefreshActivity<ZjAnchorImg> {
    String anchorId;

    public static void start(Context context, String anchorId) {
        Intent intent = new Intent(context, ZjAnchorMorePhotosActivity.class);
        intent.putExtra("anchorId", anchorId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is read before super.onCreate, so anchorId is already set if the base class starts
        // loading during its own onCreate.
        anchorId = getIntent().getStringExtra("anchorId");
        super.onCreate(savedInstanceState);
        setPageTitle("主播相册");
        // rvContent and mAdapter belong to the base class and are used only after super.onCreate.
        rvContent.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The URL list keeps the adapter's order, so position points to the same photo in
                // the preview. For example, tapping the third of 10 loaded photos opens the
                // preview at index 2 of 10 URLs.
                List<ZjAnchorImg> data = mAdapter.getData();
                ArrayList<String> objects = new ArrayList<>();
                Iterator<ZjAnchorImg> iterator = data.iterator();
                while (iterator.hasNext()) {
                    ZjAnchorImg next = iterator.next();
                    objects.add(next.getImageUrl());
                }
                NavigationUtil.toPreviewAlbum(mContext, objects, position);
            }
        });
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjAnchorMorePhotoAdapter();
    }

    @Override
    public void fetchData(int page) {
        Observable<List<ZjAnchorImg>> observable = ZjV2Api.getAnchorImgList(page, anchorId);
        // The loading indicator wraps the request. Each emitted page goes to fetchResult after the
        // observer's own onNext handling has run.
        Disposable disposable = observable.compose(RxUtil.<List<ZjAnchorImg>>applyLoadingIndicator(this)).subscribeWith(new SimpleDisposableObserver<List<ZjAnchorImg>>(this) {
            @Override
            public void onNext(List<ZjAnchorImg> newss) {
                super.onNext(newss);
                fetchResult(newss);
            }
        });
        // The subscription is handed to the base class through addSubscribe instead of being kept
        // here.
        addSubscribe(disposable);
    }


}

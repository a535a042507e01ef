/*
 * Shows choice and hot albums in a two-column grid, and a tap opens ZjAlbumActivity for that
 * album. Because the whole list arrives in one request, only page 1 calls
 * ZjV2Api.getChoiceHotList. Every later page reports an empty result immediately through
 * fetchResult, without a request.
 */
package com.evmetro.znj.zjfm.radio;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity;
import com.evmetro.znj.zjfm.album.ZjAlbumActivity;
import com.evmetro.znj.zjfm.bean.rsp.ZjChoiceItem;
import com.evmetro.znj.zjfm.home.adapter.HomeChoiceHotNewAdapter;
import com.evmetro.znj.zjfm.net.ZjJsonCallback;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;

import java.util.ArrayList;
import java.util.List;

/**
 * 电台首页"精品内容"的更多：精选、热点专辑，点击进入专辑
 */
public class ZjQualityContentActivity extends BaseZJRefreshActivity<ZjChoiceItem> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("精品内容");
        // Two items per row.
        rvContent.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjChoiceItem item = mAdapter.getItem(position);
                // The id becomes a String by concatenation, so an id of 42 is passed as "42",
                // together with the item's type.
                ZjAlbumActivity.start(mContext, item.getId() + "", item.getType());
            }
        });
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new HomeChoiceHotNewAdapter();
    }

    @Override
    public void fetchData(int pageIndex) {
        // 精选、热点接口一次给出全部
        if (pageIndex > 1) {
            // An empty result tells the base class that nothing more follows. hideLoading is
            // called directly because no request with applyLoadingIndicator runs on this path.
            fetchResult(new ArrayList<ZjChoiceItem>());
            hideLoading();
            return;
        }
        // "home_choice" is only written into the response's actionType field; getChoiceHotList
        // does not send it to the server.
        addSubscribe(ZjV2Api.getChoiceHotList("home_choice")
                .compose(RxUtil.<ZjJsonCallback<List<ZjChoiceItem>>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<ZjJsonCallback<List<ZjChoiceItem>>>(this) {
                    @Override
                    public void onNext(ZjJsonCallback<List<ZjChoiceItem>> callback) {
                        super.onNext(callback);
                        // The data list is passed as is, so a null payload reaches fetchResult as
                        // null.
                        fetchResult(callback.getData());
                    }
                }));
    }
}

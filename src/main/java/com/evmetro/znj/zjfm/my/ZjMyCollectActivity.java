package com.evmetro.znj.zjfm.my;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity;
import com.evmetro.znj.zjfm.album.ZjAlbumActivity;
import com.evmetro.znj.zjfm.bean.ZjAlbumItem;
import com.evmetro.znj.zjfm.my.adapter.ZjDiversityRadioAdapter;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;

import java.util.List;

/**
 * 我的收藏：收藏的专辑，点击进入专辑
 */
public class ZjMyCollectActivity extends BaseZJRefreshActivity<ZjAlbumItem> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("我的收藏");
        rvContent.addItemDecoration(new ComposeDividerItemDecoration(null,
                DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(this, 0.5f), 0, 0, 0xfff5f5f5)));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjAlbumItem item = mAdapter.getItem(position);
                ZjAlbumActivity.start(mContext, item.getAlbumId(), item.getResModule());
            }
        });
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjDiversityRadioAdapter();
    }

    @Override
    public void fetchData(int pageIndex) {
        addSubscribe(ZjV2Api.getMyAlbumList(pageIndex)
                .compose(RxUtil.<List<ZjAlbumItem>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjAlbumItem>>(this) {
                    @Override
                    public void onNext(List<ZjAlbumItem> list) {
                        super.onNext(list);
                        fetchResult(list);
                    }
                }));
    }
}

/*
 * Paged two-column grid of selected albums loaded from ZjV2Api.getChoiceAlbumList; tapping an item
 * opens ZjAlbumActivity with its id and type. getChoiceType is the one hook. It picks both the
 * title and the album type sent with the request. ZjChoiceVideoListActivity overrides it to turn
 * the whole page into the video list.
 */
package com.evmetro.znj.zjfm.choice;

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
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;

import java.util.List;

/**
 * 精选首页"精品音频"的更多：音频专辑，点击进入专辑
 */
public class ZjChoiceAudioActivity extends BaseZJRefreshActivity<ZjChoiceItem> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title follows getChoiceType, so a subclass override changes it too; only 1 gives the
        // audio title, and any other value gives the video title.
        setPageTitle(getChoiceType() == 1 ? "精品音频" : "精品视频");
        rvContent.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjChoiceItem item = mAdapter.getItem(position);
                ZjAlbumActivity.start(mContext, item.getId() + "", item.getType());
            }
        });
    }

    /**
     * 专辑类型：1 音频，2 视频
     */
    protected int getChoiceType() {
        return 1;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new HomeChoiceHotNewAdapter();
    }

    @Override
    public void fetchData(int pageIndex) {
        addSubscribe(ZjV2Api.getChoiceAlbumList(getChoiceType(), pageIndex)
                .compose(RxUtil.<List<ZjChoiceItem>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjChoiceItem>>(this) {
                    @Override
                    public void onNext(List<ZjChoiceItem> list) {
                        super.onNext(list);
                        // Hands the page's list to the base class through fetchResult.
                        fetchResult(list);
                    }
                }));
    }
}

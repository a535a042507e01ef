/*
 * Lists highlighted activities page by page. The refresh base class asks fetchData for a page
 * number, and fetchData calls ZjV2Api.getActivityList behind a loading indicator and passes the
 * response's data list to fetchResult.
 */
package com.evmetro.znj.zjfm.radio;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity;
import com.evmetro.znj.zjfm.bean.ZjLastActivities;
import com.evmetro.znj.zjfm.home.adapter.HomeRadioNewestActivityAdapter;
import com.evmetro.znj.zjfm.net.ZjJsonCallback;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;

import java.util.List;

/**
 * 电台首页"活动精彩推荐"的更多
 */
public class ZjNewActActivity extends BaseZJRefreshActivity<ZjLastActivities> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("精彩活动");
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The adapter is passed this activity as its context.
        return new HomeRadioNewestActivityAdapter(this);
    }

    @Override
    public void fetchData(int pageIndex) {
        // The page number is passed straight through as currentPage; the page size is
        // ZjConfig.PAGE_SIZE inside ZjV2Api.
        addSubscribe(ZjV2Api.getActivityList(pageIndex)
                .compose(RxUtil.<ZjJsonCallback<List<ZjLastActivities>>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<ZjJsonCallback<List<ZjLastActivities>>>(this) {
                    @Override
                    public void onNext(ZjJsonCallback<List<ZjLastActivities>> callback) {
                        super.onNext(callback);
                        // getData is passed as is. The callback() transformer used by
                        // getActivityList does not replace a null payload with an empty list the
                        // way list() does.
                        fetchResult(callback.getData());
                    }
                }));
    }
}

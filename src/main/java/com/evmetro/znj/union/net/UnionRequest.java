/*
 * Wraps two union endpoints from RetrofitManager's union service as Observables, using the page
 * size from ZjConfig.
 */
package com.evmetro.znj.union.net;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.union.news.bean.UnionAdInfo;
import com.evmetro.znj.union.news.bean.UnionRecordsInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.ZjConfig;

import io.reactivex.Observable;

/**
 * 联盟资讯与广告位请求
 */
public class UnionRequest {

    /**
     * 资讯列表（保留返回结构，调用方读取服务器时间）
     */
    public Observable<JsonCallback<UnionRecordsInfo>> queryUnionNewsList(int page) {
        // Unlike the ad query, this returns the whole wrapper, so the fields of the envelope stay
        // readable.
        return RetrofitManager.getInstance().getUnionService().getNewsList(page, ZjConfig.PAGE_SIZE);
    }

    /**
     * 广告位数据
     *
     * @param code 广告位：ZIXUN 资讯、ZHIBO 直播、SHITING 视听
     */
    public Observable<UnionAdInfo> queryUnionAdData(String code) {
        // transformerJson maps the JsonCallback wrapper down to its UnionAdInfo payload, and
        // RxUtil's retry-when transformer is applied on top.
        return RetrofitManager.getInstance().getUnionService().getAdList(code)
                .map(RxUtil.<UnionAdInfo>transformerJson())
                .compose(RxUtil.<UnionAdInfo>transformerRetryWhen());
    }
}

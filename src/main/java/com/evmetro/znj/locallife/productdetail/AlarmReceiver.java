/*
 * Runs when a rush-purchase reminder alarm fires. It reads the goods id from the intent and
 * fetches that product's detail on an IO thread. It then posts a reminder notification with the
 * product name, or with an empty name when the request fails.
 */
package com.evmetro.znj.locallife.productdetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 抢购提醒闹钟：开抢前到点时取商品名称，发出抢购提醒通知
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // When the extra is missing the id is -1, and the request is still sent with that id.
        final int goodsId = intent.getIntExtra("intent_key_goods_id", -1);
        final Context appContext = context.getApplicationContext();
        // goAsync keeps the broadcast alive after onReceive returns. The success consumer and the
        // error consumer each call finish once, so the receiver is released on both paths.
        final PendingResult result = goAsync();
        RetrofitManager.getInstance().getLocalLifeService().getProductDetail("gdmmGoods", "findById", goodsId, 0)
                .map(RxUtil.<ProductDetailInfo>transformerJson())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ProductDetailInfo>() {
                    @Override
                    public void accept(ProductDetailInfo detailInfo) throws Exception {
                        Util.showSanpupNotification(appContext, goodsId, detailInfo.getName());
                        result.finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 取不到名称时仍然提醒
                        Util.showSanpupNotification(appContext, goodsId, "");
                        result.finish();
                    }
                });
    }
}

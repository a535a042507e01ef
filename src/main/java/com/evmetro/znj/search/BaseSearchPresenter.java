/*
 * Shared search step for presenter subclasses. It saves the keyword into the history view when one
 * is given, then opens the shop-scoped result screen for SEARCH_TYPE_SHOP or the general result
 * screen for any other type. The keyword, and for shops the store id, travel in a Bundle.
 */
package com.evmetro.znj.search;

import android.app.Activity;
import android.os.Bundle;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.search.widget.SearchHistoryLayout;
import com.evmetro.znj.util.NavigationUtil;

/**
 * 搜索页共用：记下搜索词并打开结果页
 */
public abstract class BaseSearchPresenter extends RxPresenter {
    //搜索类型：0 全部商品，1 店铺内商品
    public static final int SEARCH_TYPE_GOODS = 0;
    public static final int SEARCH_TYPE_SHOP = 1;

    /**
     * @param shopId 店铺内搜索时的店铺 id
     */
    protected void toSearch(Activity context, int type, String keyWords, String shopId, SearchHistoryLayout historyLayout) {
        if (historyLayout != null) {
            historyLayout.insertData(keyWords);
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_keyword", keyWords);
        if (type == SEARCH_TYPE_SHOP) {
            bundle.putString("intent_key_store_id", shopId);
            NavigationUtil.toSearchShopResult(context, bundle);
        } else {
            NavigationUtil.toSearchResult(context, bundle);
        }
    }
}

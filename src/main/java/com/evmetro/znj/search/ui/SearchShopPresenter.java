/*
 * Validates a shop search and passes it to the shared search routine inherited from
 * BaseSearchPresenter. doSearch checks, in this order, for an empty keyword, a sensitive word and
 * a missing shop id. Each failed check shows a toast and stops. Only input that passes all three
 * reaches toSearch with search type 1.
 */
package com.evmetro.znj.search.ui;

import android.app.Activity;
import android.text.TextUtils;

import com.evmetro.znj.R;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.search.BaseSearchPresenter;
import com.evmetro.znj.search.widget.SearchHistoryLayout;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

public class SearchShopPresenter extends BaseSearchPresenter
        implements SearchShopContract.Presenter {

    SearchShopContract.View contractView;
    Activity mContext;

    public SearchShopPresenter(Activity context, SearchShopContract.View view) {
        this.mContext = context;
        this.contractView = view;
        // The view receives this presenter during construction, before the constructor returns.
        contractView.setPresenter(this);
    }


    /*
        店铺搜索
     */
    @Override
    public void doSearch(String keyWords, String shopId, SearchHistoryLayout searchHisLayout) {
        if (TextUtils.isEmpty(keyWords)) {
            ToastUtil.showShortToast(R.string.toast_input_search_keyword);
            return;
        }
        String sensitiveWord = RealmHelper.getSensitiveWord(keyWords);
        if (!TextUtils.isEmpty(sensitiveWord)) {
            ToastUtil.showShortToast(Util.getString(R.string.toast_search_error_sensitive_word, sensitiveWord));
            return;
        }
        if (TextUtils.isEmpty(shopId)) {
            ToastUtil.showShortToast("店铺id为空");
            return;
        }

        // Type 1 matches the history type 1 that SearchShopActivity sets on its history layout.
        toSearch(mContext, 1, keyWords, shopId, searchHisLayout);
    }

    @Override
    public void getData() {
    }
}

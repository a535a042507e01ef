/*
 * Checks a forum search keyword and, if it passes, saves it to the search history and opens the
 * search result screen. The constructor links presenter and view both ways by handing itself to
 * the view through setPresenter. toSearch stops at the first failed check and shows a toast: first
 * for an empty keyword, then for a keyword that contains a sensitive word. Only an accepted
 * keyword is recorded and passed on.
 */
package com.evmetro.znj.community.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.search.widget.SearchHistoryLayout;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

public class ForumSearchPresenter extends RxPresenter implements ForumSearchContract.Presenter{

    Activity mContext;
    ForumSearchContract.View contractView;

    public ForumSearchPresenter(Activity context, ForumSearchContract.View view) {
        mContext = context;
        contractView = view;
        contractView.setPresenter(this);
    }

    /**
     * 搜索
     * @param keyword
     */
    public void toSearch(Context context, String keyword, SearchHistoryLayout historyLayout) {
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showShortToast(R.string.toast_input_search_keyword);
            return;
        }
        // getSensitiveWord gives back the matched word so the toast can name it; an empty result
        // lets the search go on.
        String sensitive = RealmHelper.getSensitiveWord(keyword);
        if (!TextUtils.isEmpty(sensitive)) {
            ToastUtil
                .showShortToast(Util.getString(R.string.toast_search_error_sensitive_word, sensitive));
            return;
        }
        // The history layout is optional; passing null skips saving the keyword but still runs the
        // search.
        if (historyLayout != null) {
            historyLayout.insertData(keyword);
        }
        Bundle bundle = new Bundle();
        // The result screen gets the keyword in the bundle under the key key_keyword.
        bundle.putString("key_keyword", keyword);
        NavigationUtil.toForumSearchResult(context, bundle);
    }
}

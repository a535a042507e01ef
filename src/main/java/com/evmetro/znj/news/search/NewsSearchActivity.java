/*
 * Screen where the user enters or picks a news search keyword. The presenter is created in
 * onCreate, reloads saved history on every onResume and is unsubscribed in onDestroy. Typed
 * keywords and history-tag clicks both go through inputSearchKey, which rejects empty and
 * sensitive words, records the keyword through the presenter and opens the result screen. History
 * comes back through showSearchHistory. A result returned to this screen either closes it or
 * refills the title bar.
 */
package com.evmetro.znj.news.search;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.TagGroup;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.main.model.NewsArticle;
import com.evmetro.znj.search.widget.ResultHomeTitleLayout;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

public class NewsSearchActivity extends BaseActivity<NewsSearchContract.SearchPresenter> implements NewsSearchContract.SearchView, ResultHomeTitleLayout.ResultHomeTitleEventListener {

    @BindView(R.id.search_home_ll)
    LinearLayout searchContentLayout;

    @BindView(R.id.search_history_ll)
    ViewGroup mSearchHistoryHeader;

    @BindView(R.id.tag_group)
    TagGroup mSearchHistoryTagGroup;

    @BindView(R.id.search_shop_title_layout)
    ResultHomeTitleLayout titleLayout;

    NewsSearchPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs first, so mPresenter exists before any listener registered in initView can
        // reach it.
        init();
        initView();
    }

    private void init() {
        mPresenter = new NewsSearchPresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes keywords saved before the result screen opened show up
        // on return.
        getData();
    }

    private void getData() {
        mPresenter.querySearchHistoryList();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_news_search);
    }

    public void initView() {
        Drawable drawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_f5f5f5_white), DensityUtils.dpToPixel(mContext, 20), AwesomeTextView.ViewGroupPosition.SOLO);
        ViewUtils.setBackgroundDrawable(searchContentLayout, drawable);
        titleLayout.setEditHint(R.string.news_search_hint);
        titleLayout.showOrHideDivider(false);
        titleLayout.setTypeVisible(false);
        titleLayout.setEventListener(this);
        // History tags go through the same validation and saving path as typed keywords.
        mSearchHistoryTagGroup.setOnTagClickListener(s -> inputSearchKey(s));
        // The keyboard request is deferred by 100 ms through the title layout's message queue
        // rather than made during onCreate.
        titleLayout.postDelayed(() -> {
            Util.showSoftInputWindow(this);
        }, 100);
    }

    private void toSearchResult(String keyword) {
        Bundle bundle = new Bundle();
        // The same "key_keyword" key is read back in onActivityResult.
        bundle.putString("key_keyword", keyword);
        NavigationUtil.toNewsSearchResult(mContext, bundle);
    }

    @Override
    public void cancelClick() {
        finish();
    }

    @Override
    public void inputSearchKey(String keyWord) {
        if (StringUtils.isEmpty(keyWord)) {
            ToastUtil.showShortToast(R.string.toast_input_search_keyword);
            return;
        }

        // A non-empty return means the keyword holds a blocked word, and the toast names that
        // word.
        String word = RealmHelper.getSensitiveWord(keyWord);
        if (!TextUtils.isEmpty(word)) {
            ToastUtil.showShortToast(Util.getString(R.string.toast_search_error_sensitive_word, word));
            return;
        }

        // The keyword is shown, then saved, then used for navigation, so history already holds it
        // when this screen resumes.
        titleLayout.setKeyWord(keyWord);
        mPresenter.insertKeyword(keyWord);
        toSearchResult(keyWord);
    }

    @OnClick(R.id.search_history_clear_iv)
    public void clearSearchHistory() {
        // Nothing is cleared unless the user confirms. The tags and header are cleared on screen
        // at once, alongside the presenter's delete request.
        DialogUtil.showConfirmDialog(this, Util.getString(R.string.dialog_sure_msg), () -> {
            mSearchHistoryTagGroup.setTags(new ArrayList<>());
            mSearchHistoryHeader.setVisibility(View.GONE);
            mPresenter.deleteKeyWordList(3);
        });
    }

    @Override
    public void showSearchHistory(List<String> list) {
        // An empty or null list leaves the tags and header as they are, so a header hidden by
        // clearing stays hidden.
        if (!ListUtils.isEmpty(list)) {
            mSearchHistoryHeader.setVisibility(View.VISIBLE);
            mSearchHistoryTagGroup.setTags(list);
        }
    }

    @Override
    public void showContent(List<NewsArticle> newsArticleList, boolean hasMore) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK closes this screen as well. An OK result with data puts
        // the returned keyword into the title bar, and an OK result without data changes nothing.
        if (resultCode != RESULT_OK) {
            finish();
        } else if (data != null) {
            String keyword = data.getStringExtra("key_keyword");
            titleLayout.setKeyWord(keyword);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is unsubscribed before the base class tears the activity down.
        mPresenter.unSubscribe();
        super.onDestroy();
    }

}

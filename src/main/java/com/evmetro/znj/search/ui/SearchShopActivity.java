/*
 * Screen for searching inside one shop. It reads the shop id from the launching intent, styles the
 * search box, shows type-1 search history, and hands keywords to a SearchShopPresenter. A search
 * starts either from the keyboard's search action or from tapping a history entry, and both reach
 * the presenter's doSearch with the stored shopId. The presenter is created in onCreate before
 * initView, and is unsubscribed in onDestroy before the base teardown.
 */
package com.evmetro.znj.search.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.search.widget.SearchHistoryLayout;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

/**
 * Description : search  page
 */

public class SearchShopActivity extends BaseActivity<SearchShopContract.Presenter>
        implements SearchShopContract.View, TextView.OnEditorActionListener {

    LinearLayout searchContentLayout;
    EditText searchEditText;
    SearchHistoryLayout searchHisLayout;

    SearchShopPresenter shopPresenter;
    private String shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter calls setPresenter on this view inside its constructor. That override is
        // empty here, so this field is the only presenter reference the activity uses.
        shopPresenter = new SearchShopPresenter(this, this);
        // Must run before any search can start, because doSearch refuses an empty shopId.
        getBundle();

        initView();
        shopPresenter.getData();

    }



    @Override
    protected void onDestroy() {
        shopPresenter.unSubscribe();
        super.onDestroy();
    }


    public void initView() {

        // The 20dp corner radius is converted to pixels for the current screen density before the
        // rounded background is built.
        Drawable drawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_f5f5f5_white),
                DensityUtils.dpToPixel(mContext,20), AwesomeTextView.ViewGroupPosition.SOLO);
        ViewUtils.setBackgroundDrawable(searchContentLayout, drawable);

        searchEditText.setOnEditorActionListener(this);

        // history type 1: shop search
        searchHisLayout.setType(1);
        searchHisLayout.queryData();
        // Taps on history entries go to selectListener below instead of the keyboard path.
        searchHisLayout.setSelectListener(selectListener);
    }


    SearchHistoryLayout.SelectHistoryListener selectListener = new SearchHistoryLayout.SelectHistoryListener() {
        @Override
        public void select(String name) {
            // Uses the entry text as it is, with the same shopId. The keyword and sensitive-word
            // checks happen inside doSearch.
            shopPresenter.doSearch(name, shopId, searchHisLayout);
        }
    };

    public void cancelClick() {
        finish();
    }

    public void deleteKeyWord() {
        searchEditText.setText("");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_search_shop);

    }

    public void getBundle() {
        Bundle arguments = getIntent().getExtras();
        shopId = arguments.getString("intent_key_store_id");

    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is consumed. Any other action returns false, so the editor
        // applies its default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyWords = searchEditText.getText().toString().trim();
            // This check runs before the keyboard is hidden, so a flagged word leaves the keyboard
            // up and never reaches the presenter from this path.
            String sensitiveWord = RealmHelper.getSensitiveWord(keyWords);
            if (!TextUtils.isEmpty(sensitiveWord)) {
                ToastUtil.showShortToast(Util.getString(R.string.toast_search_error_sensitive_word, sensitiveWord));
                return true;
            }
            ((InputMethodManager) searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(((Activity) mContext).getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
            // Empty input is not rejected here; doSearch shows the enter-a-keyword toast for it.
            shopPresenter.doSearch(keyWords, shopId, searchHisLayout);
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancelled child screen, closes this
        // activity. An OK result keeps it open.
        if (Activity.RESULT_OK != resultCode) {
            finish();
        }
    }

    @Override
    public void setPresenter(SearchShopContract.Presenter presenter) {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }
}

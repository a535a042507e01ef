/*
 * Search entry screen. Hot keywords are loaded once in onCreate into a tag group. Local history is
 * re-queried in every onResume, so it reflects changes made while another screen was on top. Hot
 * tags, history entries and the title layout's listener callback all go through inputSearchKey.
 * That method rejects empty and sensitive keywords before the inner SearchPresenter starts a goods
 * search. A result returned to this screen decides whether it stays open.
 */
package com.evmetro.znj.search.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.TagGroup;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.mine.help.HelpInfo;
import com.evmetro.znj.search.BaseSearchPresenter;
import com.evmetro.znj.search.widget.ResultHomeTitleLayout;
import com.evmetro.znj.search.widget.SearchHistoryLayout;
import com.evmetro.znj.util.HelpParam;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地生活搜索首页：热门搜索、搜索记录，输入关键字后打开商品搜索结果
 */
public class SearchHomeActivity extends BaseActivity implements ResultHomeTitleLayout.ResultHomeTitleEventListener {
    //商品搜索记录的类型
    private static final int HISTORY_TYPE_GOODS = 0;

    LinearLayout searchContentLayout;
    TagGroup searchShopTg;
    SearchHistoryLayout searchHisLayout;
    ResultHomeTitleLayout titleLayout;
    LinearLayout hotLayout;
    LinearLayout rootLayout;

    /**
     * The inner presenter is created with the activity, and its subscriptions are released in
     * onDestroy through unSubscribe.
     */
    private final SearchPresenter mPresenter = new SearchPresenter();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_search_home);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Round background for the search box with a 20 dp radius, drawn as a single solo shape.
        Drawable drawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_f5f5f5_white),
                DensityUtils.dpToPixel(mContext, 20), AwesomeTextView.ViewGroupPosition.SOLO);
        ViewUtils.setBackgroundDrawable(searchContentLayout, drawable);
        titleLayout.setEventListener(this);
        titleLayout.setTypeName("商品");
        // Tag taps and history picks reuse inputSearchKey, so they pass the same empty and
        // sensitive-word checks as typed text.
        searchShopTg.setOnTagClickListener(this::inputSearchKey);
        searchHisLayout.setType(HISTORY_TYPE_GOODS);
        searchHisLayout.setSelectListener(this::inputSearchKey);
        mPresenter.getHotWords();
    }

    @Override
    protected void onResume() {
        super.onResume();
        searchHisLayout.queryData();
    }

    /**
     * 搜索类型：目前只有商品
     */
    public void selectType() {
        // Only one option is offered, so picking it just sets the type label back to 商品.
        new AlertDialog.Builder(this)
                .setItems(new String[]{"商品"}, (dialog, which) -> titleLayout.setTypeName("商品"))
                .show();
    }

    @Override
    public void inputSearchKey(String keyWords) {
        // TextUtils.isEmpty covers both null and "". Either case shows a toast and starts no
        // search.
        if (TextUtils.isEmpty(keyWords)) {
            ToastUtil.showShortToast(R.string.toast_input_search_keyword);
            return;
        }
        // A non-empty result from getSensitiveWord blocks the search, and that result is formatted
        // into the toast text.
        String sensitive = RealmHelper.getSensitiveWord(keyWords);
        if (!TextUtils.isEmpty(sensitive)) {
            ToastUtil.showShortToast(Util.getString(R.string.toast_search_error_sensitive_word, sensitive));
            return;
        }
        // The keyword is set in the title before searching, so it is still shown when this screen
        // comes back into view.
        titleLayout.setKeyWord(keyWords);
        mPresenter.search(keyWords);
    }

    @Override
    public void cancelClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any code other than RESULT_OK closes this screen too. ResultTitleLayout's cancel returns
        // RESULT_CANCELED, while its keyword tap returns RESULT_OK with key_keyword, which is
        // copied into the title. RESULT_OK without data leaves the title unchanged.
        if (resultCode != RESULT_OK) {
            finish();
        } else if (data != null && data.getStringExtra("key_keyword") != null) {
            titleLayout.setKeyWord(data.getStringExtra("key_keyword"));
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    private class SearchPresenter extends BaseSearchPresenter {
        void search(String keyWords) {
            // Delegates to toSearch with the goods type and a null shop id. searchHisLayout is
            // handed over as well.
            toSearch(SearchHomeActivity.this, SEARCH_TYPE_GOODS, keyWords, null, searchHisLayout);
        }

        void getHotWords() {
            addSubscribe(RetrofitManager.getInstance().getApiService()
                    .getHelpInfoList("gdmmParams", HelpParam.HOT_SEARCH.getModule(), HelpParam.HOT_SEARCH.getCode())
                    .map(RxUtil.<List<HelpInfo>>transformerJson())
                    .compose(RxUtil.<List<HelpInfo>>transformerRetryWhen())
                    .subscribeWith(new SimpleDisposableObserver<List<HelpInfo>>() {
                        @Override
                        public void onNext(List<HelpInfo> list) {
                            super.onNext(list);
                            // Names that are null or empty are skipped. If none remain, the hot
                            // section is hidden; otherwise it is shown. The tags are set in both
                            // cases.
                            List<String> words = new ArrayList<>();
                            for (HelpInfo info : list) {
                                if (!TextUtils.isEmpty(info.getName())) {
                                    words.add(info.getName());
                                }
                            }
                            hotLayout.setVisibility(ListUtils.isEmpty(words) ? View.GONE : View.VISIBLE);
                            searchShopTg.setTags(words);
                        }
                    }));
        }
    }
}

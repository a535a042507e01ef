/*
 * Runs a search screen that loads hot search tags from the network, shows up to ten locally stored
 * search words of record type 4, and lets the user pick one of six search categories before
 * searching. A keyword typed and confirmed with the keyboard's search action, or taken from a hot
 * or history tag, goes through goSearch. goSearch rejects empty or sensitive input, stores the
 * word, requests results and opens ZjSearchAfterActivity with the chosen category index. The
 * visibility of the three Groups switches between the category picker and the hot and history
 * panels. History is reloaded on every onResume, so words saved by a search show up when the user
 * returns.
 */
package com.evmetro.znj.zjfm.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Group;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.TagGroup;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.search.model.DbSearchWord;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.BaseZJActivity;
import com.evmetro.znj.zjfm.bean.ZjHotSearchItem;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;
import com.evmetro.znj.zjfm.search.bean.SearchItemInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ZjSerachActivity extends BaseZJActivity implements TextView.OnEditorActionListener, View.OnClickListener, TextWatcher {

    /**
     * Only results that come back with this request code and RESULT_OK are handled in
     * onActivityResult.
     */
    private static final int RC_SEARCH = 1001;

    @BindView(R.id.search_home_tag_group)
    TagGroup mSearchShopTg;
    @BindView(R.id.search_history_tag_group)
    TagGroup mSearchHistoryTag;
    @BindView(R.id.v_search_bg)
    View mSearchBg;
    @BindView(R.id.et_search_edit)
    EditText mSearchEdit;
    @BindView(R.id.id_group)
    Group mIdGroup;
    @BindView(R.id.id_group_hot)
    Group mIdGroupHot;
    @BindView(R.id.id_group_history)
    Group mIdGroupHistory;
    @BindView(R.id.iv_search_close)
    ImageView mSearchClose;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.v_album_bg)
    View mAlbumBg;
    @BindView(R.id.tv_search_cancel)
    TextView mTvSearchCancel;
    /**
     * Holds the trimmed keyword from the latest goSearch call; the result callback reads this
     * field rather than a local copy.
     */
    private String searchKey;
    /**
     * Index into textViews, from 0 to 5, of the chosen category; it starts at 0 (tv_search_all)
     * and is passed to the results screen.
     */
    private int selectItemPos = 0;

    /**
     * The six category labels in a fixed order, filled by initView; the array position is what
     * becomes selectItemPos.
     */
    private TextView[] textViews = new TextView[6];

    @Override
    protected void setContentView() {
        setContentView(R.layout.zjfm_activity_zj_search);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initListener, because initListener attaches click listeners to
        // every textViews entry and would hit null entries otherwise.
        initView();
        initData();
        initListener();
    }

    private void initData() {
        // Each hot item's content becomes one tag string, in the order the server returns them.
        addSubscribe(ZjV2Api.getHomeHotSearchList()
                .subscribeWith(new SimpleDisposableObserver<List<ZjHotSearchItem>>() {
                    @Override
                    public void onNext(List<ZjHotSearchItem> data) {
                        super.onNext(data);
                        List<String> strings = new ArrayList<>();
                        for (ZjHotSearchItem tags : data) {
                            strings.add(tags.getContent());
                        }
                        setHostSearchData(strings);
                    }
                }));
        // The tag text is copied into the edit box first, because goSearch reads its keyword from
        // the box, not from the tag.
        mSearchShopTg.setOnTagClickListener(s -> {
            mSearchEdit.setText(s);
            goSearch();
        });
    }

    private void initListener() {
        mSearchEdit.setOnEditorActionListener(this);
        mTvAll.setOnClickListener(v -> {
            // show is true while the picker is hidden, so each click flips the picker and the hot
            // panel in opposite directions. The history group changes only when there are history
            // words, so an empty history stays hidden when the picker closes.
            boolean show = mIdGroup.getVisibility() == View.GONE;
            mIdGroup.setVisibility(show ? View.VISIBLE : View.GONE);
            mIdGroupHot.setVisibility(show ? View.GONE : View.VISIBLE);
            if (!ListUtils.isEmpty(historyWords)) {
                mIdGroupHistory.setVisibility(show ? View.GONE : View.VISIBLE);
            }
        });
        mAlbumBg.setOnClickListener(v -> {
            mIdGroup.setVisibility(View.GONE);
            mIdGroupHot.setVisibility(View.VISIBLE);
        });
        // Clearing the text fires onTextChanged, which then hides this close icon.
        mSearchClose.setOnClickListener(v -> mSearchEdit.setText(""));
        mTvSearchCancel.setOnClickListener(v -> finish());
        mSearchEdit.addTextChangedListener(this);
        for (TextView textView : textViews) {
            textView.setOnClickListener(this);
        }

    }

    /**
     * The last history list loaded, or null after a clear; the category toggle reads it to decide
     * whether to show the history group again.
     */
    private List<String> historyWords;
    @OnClick(R.id.search_history_clear_iv)
    public void clickClearHistory() {
        // Runs only after the user confirms. The tags, the group and historyWords are cleared at
        // once, and then all type 4 records are deleted through RxUtil.applySchedulers.
        DialogUtil.showConfirmDialog(this, Util.getString(R.string.dialog_sure_msg), () -> {
            mSearchHistoryTag.setTags(new ArrayList<String>());
            mIdGroupHistory.setVisibility(View.GONE);
            historyWords = null;
            Observable.just(4)
                    .doOnNext(type -> RealmHelper.deleteAllSearchRecords(type))
                    .compose(RxUtil.applySchedulers())
                    .subscribe();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up keywords that insertKeyword stored during a search
        // before the results screen opened.
        querySearchHistoryList();
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Measures the trimmed text, so input made only of spaces, such as "   " (length 0), keeps
        // the close icon hidden.
        int length = mSearchEdit.getText().toString().trim().length();
        mSearchClose.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable text) {

    }

    public void goSearch() {
        // Trimmed, so " news " is checked, stored and searched as "news".
        searchKey = mSearchEdit.getText().toString().trim();
        if (StringUtils.isEmpty(searchKey)) {
            ToastUtil.showShortToast("请输入搜索关键字");
            return;
        }
        // A non-empty return value is the matched word; it is shown in the toast, and the method
        // stops before anything is saved or requested.
        String sensitiveWord = RealmHelper.getSensitiveWord(searchKey);
        if (!TextUtils.isEmpty(sensitiveWord)) {
            ToastUtil.showShortToast(Util.getString(R.string.toast_search_error_sensitive_word, sensitiveWord));
            return;
        }

        // The keyword is stored before the request is made, so it is recorded whatever the
        // request's outcome.
        insertKeyword(searchKey);
        // The subscription goes through addSubscribe; when a result arrives it opens the results
        // screen with the result, the current category index and searchKey.
        addSubscribe(ZjV2Api.getSearchResult(searchKey, 0)
                .subscribeWith(new SimpleDisposableObserver<SearchItemInfo>(){
                    @Override
                    public void onNext(SearchItemInfo d) {
                        super.onNext(d);
                        ZjSearchAfterActivity.actionStart(ZjSerachActivity.this, d, selectItemPos, searchKey);
                    }
                }));

    }

    private void initView() {
        // Gives the search box a rounded light-grey background whose 15dp corner radius is
        // converted to pixels for this screen's density.
        ViewUtils.setBackgroundDrawable(mSearchBg, DrawableUtils.makeRoundDrawable(0xFFF5F5F5, DensityUtils.dpToPixel(this, 15)));

        textViews[0] = findViewById(R.id.tv_search_all);
        textViews[1] = findViewById(R.id.tv_search_product);
        textViews[2] = findViewById(R.id.tv_search_anchor);
        textViews[3] = findViewById(R.id.tv_search_album);
        textViews[4] = findViewById(R.id.tv_search_repertoire);
        textViews[5] = findViewById(R.id.tv_search_radio);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The "clear_tag" extra selects the action: 1 empties the box and resets the hint, 2
        // closes this screen, and any other value does nothing.
        if (requestCode == RC_SEARCH && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            int clearTag = extras.getInt("clear_tag");
            if (clearTag == 1) {
                mSearchEdit.setText("");
                mSearchEdit.setHint("输入支持人姓名、节目名称等");
            } else if (clearTag == 2) {
                finish();
            }
        }
    }

    public void setHostSearchData(List<String> tags) {
        mSearchShopTg.setTags(tags);
    }

    @Override
    public void onClick(View v) {
        // Only the six category labels use this listener. The clicked label's text becomes the
        // picker title, and the loop stops at the first id match; if nothing matches,
        // selectItemPos keeps its old value.
        TextView textView = findViewById(v.getId());
        mTvAll.setText(textView.getText().toString());
        for (int i = 0; i < 6; i++) {
            if (v.getId() == textViews[i].getId()) {
                selectItemPos = i;
                break;
            }
        }
        // Choosing a category closes the picker and brings the hot panel back.
        if (mIdGroup.getVisibility() == View.VISIBLE) {
            mIdGroup.setVisibility(View.GONE);
        }
        if (mIdGroupHot.getVisibility() == View.GONE) {
            mIdGroupHot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed (true). Other actions return false, so the default
        // editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideSoft();
            goSearch();
            return true;
        }
        return false;
    }

    /**
     * 查询搜索记录
     */
    private void querySearchHistoryList() {
        // Observable.just takes a value that is already computed, so getSearchRecords(4) runs on
        // the calling thread when the chain is built, not inside the applied schedulers.
        addSubscribe((SimpleDisposableObserver<List<String>>) Observable
                .just(RealmHelper.getSearchRecords(4))
                .flatMap( tempList -> {
                    // Reverses the list in place and keeps at most ten words; with 15 stored
                    // records, showLength is min(10, 15) = 10, which gives the last ten records in
                    // reverse stored order.
                    Collections.reverse(tempList);
                    int showLength = Math.min(10, tempList.size());
                    List<String> searchWords = new ArrayList<>();
                    for (int i = 0; i < showLength; i++) {
                        searchWords.add(tempList.get(i).getSearchWord());
                    }
                    return Observable.just(searchWords);
                })
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<List<String>>() {
                    @Override
                    public void onNext(List<String> objects) {
                        // On each load the tag click listener is set again; an empty list hides
                        // the history group instead.
                        historyWords = objects;
                        if (!ListUtils.isEmpty(objects)) {
                            mIdGroupHistory.setVisibility(View.VISIBLE);
                            mSearchHistoryTag.setTags(objects);
                            mSearchHistoryTag.setOnTagClickListener(new TagGroup.OnTagClickListener() {
                                @Override
                                public void onTagClick(String tag) {
                                    mSearchEdit.setText(tag);
                                    goSearch();
                                }
                            });
                        } else {
                            mIdGroupHistory.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    public void insertKeyword(final String keyword) {
        if (StringUtils.isEmpty(keyword)) {
            return;
        }
        // Builds a DbSearchWord with type 4, so it shows up in querySearchHistoryList and is
        // removed by clickClearHistory. It is inserted on Schedulers.io and is not registered with
        // addSubscribe.
        Observable.just(keyword)
                .flatMap((Function<String, ObservableSource<DbSearchWord>>) sourceKey -> {
                    DbSearchWord dbSearchWord = new DbSearchWord();
                    dbSearchWord.setSearchWord(sourceKey);
                    dbSearchWord.setType(4);
                    return Observable.just(dbSearchWord);
                })
                .doOnNext(record -> RealmHelper.insertSearchWord(record))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    // 隐藏输入法键盘
    public void hideSoft() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the window token of the focused view to hide the keyboard; onEditorAction calls
        // this before goSearch.
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}

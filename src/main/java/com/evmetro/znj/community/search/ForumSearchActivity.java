/*
 * Forum post search screen: a title bar with a keyword box and a list of past forum searches, both
 * of which pass a keyword to ForumSearchPresenter.toSearch along with the history layout. History
 * is kept under type 2 and is requeried on every resume. When the activity it gets a result from
 * reports anything other than RESULT_OK, this screen closes too. An OK result may carry a keyword
 * that is written back into the box.
 */
package com.evmetro.znj.community.search;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.search.widget.ResultHomeTitleLayout;
import com.evmetro.znj.search.widget.SearchHistoryLayout;
import com.evmetro.znj.util.Util;

/**
 * 社区搜索：搜索记录（类型 2）和关键字输入，搜索后打开帖子搜索结果
 */
public class ForumSearchActivity extends BaseActivity<ForumSearchContract.Presenter>
        implements ForumSearchContract.View, ResultHomeTitleLayout.ResultHomeTitleEventListener {
    //社区搜索记录的类型
    private static final int HISTORY_TYPE_FORUM = 2;

    /**
     * Created in onCreate, so every listener and lifecycle method below assumes onCreate has
     * already run.
     */
    private ForumSearchPresenter mPresenter;
    private ResultHomeTitleLayout mTitleLayout;
    private SearchHistoryLayout mHistoryLayout;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_forum_search);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new ForumSearchPresenter(this, this);
        LinearLayout contentLayout = findViewById(R.id.search_home_ll);
        // Rounded background for the content area, in the color that Util.resolveColor returns for
        // color_f5f5f5_white.
        Drawable drawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_f5f5f5_white),
                DensityUtils.dpToPixel(mContext, 20), AwesomeTextView.ViewGroupPosition.SOLO);
        ViewUtils.setBackgroundDrawable(contentLayout, drawable);
        mTitleLayout = findViewById(R.id.search_shop_title_layout);
        mTitleLayout.setEditHint("搜索帖子");
        mTitleLayout.setTypeVisible(false);
        mTitleLayout.setEventListener(this);
        mHistoryLayout = findViewById(R.id.search_his_layout);
        mHistoryLayout.setType(HISTORY_TYPE_FORUM);
        // Tapping a history entry shows that word in the box and searches at once, taking the same
        // presenter path as typed input.
        mHistoryLayout.setSelectListener(name -> {
            mTitleLayout.setKeyWord(name);
            mPresenter.toSearch(this, name, mHistoryLayout);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the foreground, not only after onCreate, so the history list is
        // queried again every time.
        mHistoryLayout.queryData();
    }

    @Override
    public void inputSearchKey(String keyWords) {
        mPresenter.toSearch(this, keyWords, mHistoryLayout);
    }

    @Override
    public void cancelClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as the user backing out, closes this screen as well.
        if (resultCode != RESULT_OK) {
            finish();
        } else if (data != null && data.getStringExtra("key_keyword") != null) {
            mTitleLayout.setKeyWord(data.getStringExtra("key_keyword"));
        }
    }

    @Override
    protected void onDestroy() {
        // Presenter subscriptions are released before the base class tears down.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}

/*
 * Article detail screen: a pull-to-refresh list whose header is the article and whose rows are
 * comments, plus a bottom bar for writing a comment. It talks to NewsDetailPresenter through
 * NewsDetailContract. Pull-down and the first load call getData, pull-up calls getMoreComments,
 * and the send button calls sendComment after local checks. The presenter answers through
 * showDetail, showComments and onSendCommentSuccess.
 */
package com.evmetro.znj.news;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.news.model.NewsContentItem;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯详情：正文、评论列表（上拉加载更多）和底部评论输入
 */
public class NewsDetailActivity extends BaseActivity<NewsDetailContract.Presenter> implements NewsDetailContract.View {

    protected String mArticleId;
    private NewsDetailPresenter mPresenter;
    private NewsCommentAdapter mAdapter;
    private PullToRefreshRecyclerView mRefreshView;
    private View mInputBar;
    private EditText mInput;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_news_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read first because createPresenter below hands mArticleId to the presenter; moving this
        // after that call would give the presenter a null id.
        mArticleId = getIntent().getStringExtra("key_news_id");
        ((ToolbarActionbar) findViewById(R.id.toolbar)).setTitle(getString(R.string.news));
        mRefreshView = findViewById(R.id.pull_to_recycler_view);
        mInputBar = findViewById(R.id.news_comment_bar);
        mInput = findViewById(R.id.news_comment_input);
        mPresenter = createPresenter();
        mAdapter = createAdapter(mPresenter);
        RecyclerView recyclerView = mRefreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        mRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.getMoreComments();
            }
        });
        findViewById(R.id.news_comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        mPresenter.getData();
    }

    /**
     * Protected factories let a subclass supply its own presenter or adapter; each is called once,
     * from onCreate.
     */
    protected NewsDetailPresenter createPresenter() {
        return new NewsDetailPresenter(this, mArticleId);
    }

    protected NewsCommentAdapter createAdapter(NewsDetailPresenter presenter) {
        return new NewsCommentAdapter(this, presenter);
    }

    /**
     * Checks run in order: if not logged in, the login page opens; blank input after trimming,
     * e.g. "   ", does nothing; text containing a sensitive word shows a toast naming that word.
     * Only then is the comment sent.
     */
    private void send() {
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(this);
            return;
        }
        String content = mInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        String keyword = RealmHelper.getSensitiveWord(content);
        if (!TextUtils.isEmpty(keyword)) {
            ToastUtil.showShortToast(Util.getString(R.string.toast_submit_error_sensitive_word, keyword));
            return;
        }
        mPresenter.sendComment(content);
    }

    @Override
    public void showDetail(NewsContentItem item) {
        mAdapter.setHeader(item);
        // The comment bar shows only when isComment is 1, the same test the adapter uses for the
        // comment title.
        mInputBar.setVisibility(item.getIsComment() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void showComments(List<? extends NewsCommentItem> comments, boolean firstPage) {
        // Ends the refresh indicator for both pull directions before the list changes.
        mRefreshView.onRefreshComplete();
        if (firstPage) {
            // A null first page becomes an empty list so addAll still runs; a later page with no
            // items only shows a no-more-data toast and leaves the list unchanged.
            mAdapter.addAll(comments == null ? new ArrayList<NewsCommentItem>() : comments);
        } else if (ListUtils.isEmpty(comments)) {
            ToastUtil.showShortToast(R.string.toast_no_more_data);
        } else {
            mAdapter.appendAll(comments);
        }
    }

    @Override
    public void onSendCommentSuccess() {
        // The input is cleared only after the presenter reports success, so a failed send keeps
        // the typed text.
        mInput.setText("");
        ToastUtil.showShortToast(R.string.forum_comment_is_audio1);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also ends the refresh indicator whenever the base loading state is hidden.
        mRefreshView.onRefreshComplete();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes before super.onDestroy so pending requests no longer call back into this
        // view.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}

/*
 * Shows one radio forum post: it reads the post id and type from intent extras, fetches the detail
 * from the FM service, and fills the title, author, time and content views. The ErrorView wraps
 * the content layout and switches between it and a network-error state. Its retry button and
 * onCreate both go through loadDetail. Every request is kept in mDisposables, which onDestroy
 * clears.
 */
package com.evmetro.znj.radio.formdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.error.ErrorData;
import com.evmetro.znj.common.error.ErrorView;
import com.evmetro.znj.radio.hear.model.PostDetailInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 电台帖子详情：标题、作者、时间、正文（intent_key_index 帖子 id，intent_key_type 帖子类型）
 */
public class RadioFormDetailActivity extends BaseActivity<BasePresenter> {
    private int mPostId;
    private int mType;
    private TextView mTvTitle;
    private TextView mTvAuthor;
    private TextView mTvTime;
    private TextView mTvContent;
    private ErrorView mErrorView;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_radio_form_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras default to 0 and are sent to the server as is; nothing checks them before
        // loading.
        mPostId = getIntent().getIntExtra("intent_key_index", 0);
        mType = getIntent().getIntExtra("intent_key_type", 0);
        ((ToolbarActionbar) findViewById(R.id.toolbar_actionbar)).setTitle(R.string.radio_form_detail_title);
        mTvTitle = findViewById(R.id.tv_forum_title);
        mTvAuthor = findViewById(R.id.tv_author);
        mTvTime = findViewById(R.id.tv_date);
        mTvContent = findViewById(R.id.tv_forum_content);
        mErrorView = findViewById(R.id.error_view);
        // Retry calls loadDetail again, which adds a new subscription to mDisposables rather than
        // replacing the earlier one.
        mErrorView.setData(ErrorData.builder().setErrorRetryListener(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDetail();
            }
        }), findViewById(R.id.ll_content));
        loadDetail();
    }

    private void loadDetail() {
        // The response is unwrapped by transformerJson into PostDetailInfo and retried through
        // transformerRetryWhen bound to this activity. On success the normal view is shown before
        // the texts are set; on failure the error view replaces the content.
        mDisposables.add(RetrofitManager.getInstance().getFMService().getForumDetailInfo(mPostId, mType)
                .map(RxUtil.<PostDetailInfo>transformerJson())
                .compose(RxUtil.<PostDetailInfo>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<PostDetailInfo>() {
                    @Override
                    public void onNext(PostDetailInfo info) {
                        super.onNext(info);
                        mErrorView.showNormalView();
                        mTvTitle.setText(info.getTitle());
                        mTvAuthor.setText(info.getUserName());
                        // createTime is formatted year first, to minute precision.
                        mTvTime.setText(TimeUtils.formatTime(info.getCreateTime(), "yyyy-MM-dd HH:mm"));
                        mTvContent.setText(info.getContent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mErrorView.showNetErrorView();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Clearing before super.onDestroy disposes pending requests, so neither callback touches
        // the views of a destroyed activity; clear, unlike dispose, leaves the container usable.
        mDisposables.clear();
        super.onDestroy();
    }
}

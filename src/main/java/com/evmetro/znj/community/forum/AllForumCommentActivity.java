/*
 * Shows every reply under one post comment in a pull-to-refresh list, paged from the forum service
 * twenty at a time. The comment id arrives in the intent under "forum_comment_id". Page 1 loads on
 * create and on pull down and replaces the list. Pull up requests the page after mCurrentPage and
 * appends it, advancing the counter only when rows come back. Each row reuses the post detail
 * comment layout with images and the load-more control hidden, and a deleted reply shows a notice
 * instead of its text.
 */
package com.evmetro.znj.community.forum;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.community.hot.bean.GbCommentItem;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.io.IOException;
import java.util.List;

/**
 * 一条帖子评论的全部回复
 */
public class AllForumCommentActivity extends BaseActivity {
    private static final int PAGE_SIZE = 20;

    private final ReplyAdapter mAdapter = new ReplyAdapter();
    private PullToRefreshRecyclerView mRefreshView;
    /**
     * Parent comment id from the intent; it is null if the extra is absent and is sent as it is.
     */
    private String mCommentId;
    private int mCurrentPage = 1;

    @Override
    protected void setContentView() {
        // Reuses a generic list layout that holds the toolbar and the pull-to-refresh view.
        setContentView(R.layout.activity_news_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCommentId = getIntent().getStringExtra("forum_comment_id");
        ((ToolbarActionbar) findViewById(R.id.toolbar)).setTitle("全部回复");
        mRefreshView = findViewById(R.id.pull_to_recycler_view);
        RecyclerView recyclerView = mRefreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        mRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadPage(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadPage(mCurrentPage + 1);
            }
        });
        loadPage(1);
    }

    private void loadPage(final int page) {
        // The request carries the comment id, the page number and the page size.
        RetrofitManager.getInstance().getForumService().getReplyList(mCommentId, page, PAGE_SIZE)
                .map(RxUtil.<List<GbCommentItem>>transformerJson())
                .compose(RxUtil.<List<GbCommentItem>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<GbCommentItem>>(this) {
                    @Override
                    public void onNext(List<GbCommentItem> list) {
                        super.onNext(list);
                        mRefreshView.onRefreshComplete();
                        // Page 1 replaces the list and resets the counter. For later pages, if
                        // page 2 is shown and page 3 comes back empty, a toast appears, the
                        // counter stays at 2, and the next pull asks for 3 again.
                        if (page == 1) {
                            mCurrentPage = 1;
                            mAdapter.setNewData(list);
                        } else if (ListUtils.isEmpty(list)) {
                            ToastUtil.showShortToast(R.string.toast_no_more_data);
                        } else {
                            mCurrentPage = page;
                            mAdapter.addData(list);
                        }
                        // hasContent chooses between the list and the empty view.
                        showContentOrEmptyView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the indicator is stopped; the shown rows and the counter
                        // stay as they were.
                        super.onError(e);
                        mRefreshView.onRefreshComplete();
                    }
                });
    }

    @Override
    protected boolean hasContent() {
        // No rows means the empty view.
        return !ListUtils.isEmpty(mAdapter.getData());
    }

    /**
     * Binds one reply into the post detail comment layout, hiding the parts this page does not
     * use.
     */
    private static class ReplyAdapter extends BaseQuickAdapter<GbCommentItem, BaseViewHolder> {

        ReplyAdapter() {
            super(R.layout.layout_forum_detail_comment, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, GbCommentItem item) {
            MyImageView avatar = helper.getView(R.id.forum_reply_user_logo);
            avatar.setImageURI(item.getImgUrl());
            avatar.setUid(String.valueOf(item.getUid()));
            avatar.setAnonymous(item.getAnonymous());
            helper.setText(R.id.forum_reply_user_name, item.getUserName());
            helper.setText(R.id.forum_reply_user_level, "LV " + item.getMedalLevel());
            // Time is shown with seconds here, while the post detail list uses minutes.
            helper.setText(R.id.forum_reply_date, TimeUtils.formatTime(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            // The image container is always hidden in this list.
            helper.setGone(R.id.forum_reply_img_container, false);
            // Status 1 is deleted by the author and 2 is deleted by an admin; a deleted row shows
            // only the notice, and any other row shows only the content.
            boolean deleted = item.getStatus() == 1 || item.getStatus() == 2;
            helper.setGone(R.id.forum_reply_delete_flag, deleted);
            helper.setGone(R.id.forum_reply_content_container, !deleted);
            if (deleted) {
                helper.setText(R.id.forum_reply_delete_flag, item.getStatus() == 1 ? "该评论已被删除" : "该评论已被管理员删除");
            } else {
                try {
                    // Emoji rendering may throw IOException; the stack trace is printed and
                    // binding continues.
                    EmojiUtil.handlerEmojiText((TextView) helper.getView(R.id.forum_reply_content), item.getContent(), mContext);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The load-more control is hidden because this page already lists every reply.
            helper.getView(R.id.forum_reply_load_more).setVisibility(View.GONE);
        }
    }
}

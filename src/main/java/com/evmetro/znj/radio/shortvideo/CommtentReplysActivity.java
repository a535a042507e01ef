/*
 * Shows one parent comment of a short video with its replies in a single list, and lets the user
 * delete their own replies. The parent arrives serialized in the intent; when fromPage is 0 its
 * reply list is emptied and reloaded through ShortVReplysPresenter, which answers through
 * showReplysList, otherwise the replies it already carries are shown as they are. A confirmed
 * delete is sent to the presenter with the reply's position, and onDelCommentSucess removes that
 * position, refreshes the list and posts an EventBus event carrying both ids.
 */
package com.evmetro.znj.radio.shortvideo;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.recyclerview.DividerItemDecoration;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.radio.shortvideo.presenter.ShortVReplysContact;
import com.evmetro.znj.radio.shortvideo.presenter.ShortVReplysPresenter;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class CommtentReplysActivity extends BaseActivity<ShortVReplysContact.Presenter> implements ShortVReplysContact.View {

    @BindView(R.id.toolbar_actionbar)
    ToolbarActionbar mTools;
    @BindView(R.id.listview)
    PullToRefreshRecyclerView refreshView;
    ShortVCommentAdapter mApdater;
    ShortVReplysPresenter mPresenter;
    String videoId;
    NewsCommentItem parentComment;
    int fromPage = 0;//为0时才请求回复列表

    /**
     * The extra keys must match those read in onCreate; the comment item travels as a Serializable
     * extra.
     */
    public static void start(Context context, String videoId, NewsCommentItem newsCommentItem, int fromPage) {
        Intent intent = new Intent(context, CommtentReplysActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("NewsCommentItem", newsCommentItem);
        intent.putExtra("fromPage", fromPage);
        context.startActivity(intent);
    }

    @Override
    public void setPresenter(ShortVReplysContact.Presenter presenter) {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_message_forum);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pull-to-refresh is disabled, so replies are loaded once in onCreate and again only
        // through onRetryFetchData.
        refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        RecyclerView listView = refreshView.getRefreshableView();
        // Hides the reply button, shows every reply instead of only the first two, and offers no
        // delete when the parent comment is long-pressed.
        mApdater = new ShortVCommentAdapter();
        mApdater.setShowReplyOpt(false);
        mApdater.setShowAllComments(true);
        mApdater.setParentCmtDelSwitch(false);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(mApdater);
        listView.addItemDecoration(new DividerItemDecoration(new ColorDrawable(0xffeeeeee), DensityUtils.dpToPixel(mContext, 10), false));
        mTools.setTitle(getString(R.string.all_reply));
        fromPage = getIntent().getIntExtra("fromPage",0);
        videoId = getIntent().getStringExtra("videoId");
        parentComment = (NewsCommentItem) getIntent().getSerializableExtra("NewsCommentItem");
        // The presenter must exist before the fromPage check because getReplys is called on it
        // right away.
        mPresenter = new ShortVReplysPresenter(this, this,fromPage);
        if (fromPage == 0){
            // Empties the replies first, so the parent row shows no nested list until
            // showReplysList fills it.
            parentComment.setCommentList(new ArrayList<NewsCommentItem>());
            mPresenter.getReplys(videoId,parentComment.getCommentId());
        }
        // The adapter holds only the parent; its replies are drawn inside that one row by a nested
        // list, so notifyDataSetChanged redraws them.
        mApdater.addData(parentComment);
        mApdater.setCallBack(new ShortVCommentAdapter.ISubCommentCallBack() {
            @Override
            public void clickDel(final NewsCommentItem subDelComment, final NewsCommentItem parentComment) {//删除子评论
                DialogUtil.showConfirmDialog(mContext, "确认删除吗？", "删除", new ConfirmCallBack() {
                    @Override
                    public void callBack() {
                        // The position is taken from the parent's current list when the user
                        // confirms and comes back unchanged as pos in onDelCommentSucess.
                        mPresenter.deleteComment(subDelComment.getCommentId(), parentComment.getCommentList().indexOf(subDelComment));
                    }
                });
            }
        });
    }

    @Override
    public void showReplysList(List<NewsCommentItem> replys) {
        // A null result keeps the current list in place, but the row is still redrawn and the
        // content or empty view is still chosen.
        if (replys != null) {
            parentComment.setCommentList(replys);
        }
        mApdater.notifyDataSetChanged();
        showContentOrEmptyView();
    }

    @Override
    public void onDelCommentSucess(String deleteCommentId, int pos) {
        // Removes by position, so the parent's reply list must not change between the confirm and
        // this callback.
        parentComment.getCommentList().remove(pos);
        mApdater.notifyDataSetChanged();
        Bundle bundle = new Bundle();
        bundle.putString("subCommentId", deleteCommentId);
        bundle.putString("commentId", parentComment.getCommentId());
        // Sends the removed reply id under "subCommentId" and its parent's id under "commentId" to
        // any subscriber of this event code.
        EventBean subcomment = new EventBean(1117);
        subcomment.setData(bundle);
        EventBusUtil.postEvent(subcomment);
    }

    @Override
    protected boolean hasContent() {
        // The parent row added in onCreate already counts as content, even when it has no replies.
        return mApdater != null && mApdater.getItemCount() > 0;
    }

    @Override
    protected void onRetryFetchData() {
        super.onRetryFetchData();
        // A retry reloads only in the fromPage 0 mode and only when both the video id and the
        // parent id are present.
        if (!TextUtils.isEmpty(videoId) && !TextUtils.isEmpty(parentComment.getCommentId()) && fromPage==0) {
            mPresenter.getReplys(videoId, parentComment.getCommentId());
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter's subscriptions are released before the activity itself is torn down.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}

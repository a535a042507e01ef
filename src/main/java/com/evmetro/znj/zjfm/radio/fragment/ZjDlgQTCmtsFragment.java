/*
 * A bottom dialog that lists the comments on one entity and hosts a ZjCommentFragment input bar in
 * R.id.layout_bottom. setDatas, setSupportReply and setTvTotalNum may run before the view exists;
 * they only store values, and onViewCreated pushes them to the label, the input bar and the
 * adapter. Tapping reply on a row stores that row in replyPost, so the next onSend is sent as a
 * reply instead of a top-level comment. After a send succeeds, the input is reset and the reply
 * target cleared. When ZjBridge.showCommentSucess returns true for the current comment status, the
 * list reloads from page one. Deleting a row removes it locally once the server confirms.
 */
package com.evmetro.znj.zjfm.radio.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjMsgData;
import com.evmetro.znj.zjfm.bean.radio.ZjRadioPostComment;
import com.evmetro.znj.zjfm.net_v2.ZjV1Api;
import com.evmetro.znj.zjfm.radio.ZjInteractDetailActivity;
import com.evmetro.znj.zjfm.radio.ClickMore;
import com.evmetro.znj.zjfm.radio.adapter.ZjMsgCmtsAdapter;
import com.evmetro.znj.zjfm.view.ZjCommentFragment;
import com.evmetro.znj.zjfm.view.ZjRefreshBtmFixedDlg;

import java.util.List;

public class ZjDlgQTCmtsFragment extends ZjRefreshBtmFixedDlg {

    private String mEntityId;
    private String mBcId;
    /**
     * Review status, defaulting to "2". It is forwarded to the comment input both in setDatas and
     * in onViewCreated, so the value set last before the view is built wins.
     */
    private String commentStatus = "2";//审核状态
    private boolean supportReply = false;
    private String totalNum;
    /**
     * Null means the next send is a top-level comment. It is set by clickReply and cleared when
     * the input folds or after a successful send.
     */
    private ZjMsgData replyPost;//回复谁的post

    TextView tvTotalNum;
    ZjCommentFragment commentFragment;

    /**
     * Safe to call before or after the view is built: if the input bar already exists it is
     * updated at once, otherwise onViewCreated applies the stored status.
     */
    public void setDatas(String entityId, String bcId, String commentStatus) {
        this.mEntityId = entityId;
        this.mBcId = bcId;
        this.commentStatus = commentStatus;
        if (commentFragment != null) {
            commentFragment.setCommentStatus(commentStatus);
        }
    }

    public void setSupportReply(boolean supportReply) {
        this.supportReply = supportReply;
    }

    /**
     * The count is kept as a string and shown in parentheses, e.g. "12" becomes "(12)". If the
     * label is not bound yet, onViewCreated writes it later.
     */
    public void setTvTotalNum(String totalNum) {
        this.totalNum = totalNum;
        if (tvTotalNum != null) {
            tvTotalNum.setText("(" + totalNum + ")");
        }
    }

    @Override
    public int getDlgHeight() {
        // 60% of the screen height, e.g. a 2000 px screen gives a 1200 px dialog.
        return (int) (DensityUtils.getScreenHeightPixel(getActivity()) * 0.6f);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zjfm_dialog_post_comments;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // White background with 20dp rounded corners on the top edge only.
        ViewUtils.setBackgroundDrawable(view, DrawableUtils.makeRoundDrawable(Color.WHITE, 0, 0, 0,
                DensityUtils.dpToPixel(getActivity(), 20), AwesomeTextView.ViewGroupPosition.TOP));
        ComposeDividerItemDecoration decoration = new ComposeDividerItemDecoration(null,
                DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 0.5f), 0, 0, 0xFFEEEEEE));
        rvContent.addItemDecoration(decoration);

        tvTotalNum.setText("(" + totalNum + ")");
        // After recreation the child may already be attached, so it is looked up first to avoid
        // adding a second input bar.
        commentFragment = (ZjCommentFragment) getChildFragmentManager().findFragmentById(R.id.layout_bottom);
        if (commentFragment == null) {
            commentFragment = ZjCommentFragment.instance();
            getChildFragmentManager().beginTransaction().add(R.id.layout_bottom, commentFragment).commitAllowingStateLoss();
        }
        commentFragment.setCommentStatus(commentStatus);
        commentFragment.setCallBack(new ZjCommentFragment.ZjCommentCallBack() {
            @Override
            public void onLayoutFold(boolean isFoldLayout) {
                // Folding the input abandons any pending reply: the hint goes back to "post
                // comment" and replyPost is cleared.
                if (isFoldLayout) {
                    if (commentFragment != null) {
                        commentFragment.setTxtHint("发表评论", false);
                    }
                    replyPost = null;
                }
            }

            @Override
            public void onSend(String content, List<String> images, boolean needVerifyStatus) {
                // A reply sends the target's post id with type 2, and a top-level comment sends an
                // empty id with type 1. This dialog passes false and 0f where the voice dialog
                // passes true and the recording duration.
                ZjV1Api.submitComment(mEntityId, replyPost != null ? replyPost.getItemPostId() : "",
                        content, replyPost != null ? 2 : 1, needVerifyStatus, false, 0f, images)
                        .subscribeWith(new SimpleDisposableObserver<Boolean>(ZjDlgQTCmtsFragment.this) {
                            @Override
                            public void onNext(Boolean b) {
                                super.onNext(b);
                                if (b) {
                                    if (commentFragment != null) {
                                        commentFragment.setTxtHint("发表评论", false);
                                        commentFragment.reset();
                                    }
                                    // Only top-level comments post event 3311 and bump the
                                    // counter. For example, "5" becomes "6", while an empty count
                                    // is left as is but still re-applied.
                                    if (replyPost == null) {//评论文章
                                        EventBusUtil.postEvent(new EventBean<>(3311));
                                        if (ZjBridge.showCommentSucess(commentFragment.getCommentStatus())) {
                                            if (!TextUtils.isEmpty(totalNum)) {
                                                totalNum = (Integer.parseInt(totalNum) + 1) + "";
                                            }
                                            setTvTotalNum(totalNum);
                                        }
                                    }
                                    // Cleared before refreshing so the next send defaults to a
                                    // top-level comment.
                                    replyPost = null;
                                    if (ZjBridge.showCommentSucess(commentFragment.getCommentStatus())) {
                                        fetchFirstPage();
                                    }
                                    // When hosted by ZjInteractDetailActivity, the host is asked
                                    // to reload the post detail after any successful send.
                                    if (getActivity() instanceof ZjInteractDetailActivity) {
                                        ((ZjInteractDetailActivity) getActivity()).getPostDetail();
                                    }
                                }
                            }
                        });
            }
        });

        ((ZjMsgCmtsAdapter) mAdapter).setShowRelyOpt(supportReply);
        ((ZjMsgCmtsAdapter) mAdapter).setSupportSendMsg(true);
        ((ZjMsgCmtsAdapter) mAdapter).setMoreCallback(new ClickMore() {
            @Override
            public void callback(int resId, int pos) {
                final ZjMsgData data = (ZjMsgData) mAdapter.getItem(pos);
                switch (resId) {
                    case R.id.tv_reply:
                        clickReply((ZjMsgData) mAdapter.getItem(pos));
                        break;
                    case R.id.tv_del:
                        ZjV1Api.deleteComment(data.getItemPostId()).subscribeWith(new SimpleDisposableObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean bean) {
                                super.onNext(bean);
                                if (bean) {
                                    // Removes by the position captured at click time, once the
                                    // server reports success.
                                    mAdapter.remove(pos);
                                }
                            }
                        });
                        break;
                }
            }
        });
        fetchFirstPage();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjMsgCmtsAdapter();
    }

    @Override
    public void fetchData(int page) {
        // fetchData can be reached before createAdapter has run; nothing loads until the adapter
        // exists.
        if (mAdapter == null) {
            return;
        }
        // Loads the comment list for mEntityId using curPageIndex, with a loading indicator.
        // Results are handed to fetchResult.
        ZjV1Api.getRadioPostCommentList(mEntityId, "2", "", curPageIndex)
                .compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjRadioPostComment>>(this) {
                    @Override
                    public void onNext(List<ZjRadioPostComment> data) {
                        super.onNext(data);
                        fetchResult(data);
                    }
                });
    }

    /**
     * The hint reads "Reply: <name>" with the flag true. The reply target is recorded only when
     * the input bar exists.
     */
    private void clickReply(ZjMsgData data) {
        if (commentFragment != null) {
            commentFragment.setTxtHint("回复：" + data.getItemUserName(), true);
            replyPost = data;
        }
    }

    /**
     * Close-icon handler wired by the view binding. dismissAllowingStateLoss avoids the exception
     * a plain dismiss throws after state is saved.
     */
    public void onViewClicked() {
        dismissAllowingStateLoss();
    }
}

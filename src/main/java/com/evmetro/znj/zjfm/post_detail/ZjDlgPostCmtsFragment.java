/*
 * Shows a post's comments in a bottom-sheet dialog and lets the user post a new comment or reply
 * to an existing one. onViewCreated styles the sheet, attaches a child comment-input fragment in
 * layout_bottom, wires its send callback to ZJApi, and wires the adapter's reply and delete
 * clicks. fetchData loads pages of comments into the inherited adapter. replyPost is the shared
 * state: clickReply sets it, and folding the input or a successful send clears it. It decides
 * whether a send is a new comment on mPostId or a reply to that comment. setDatas must run before
 * the view is created, because fetchData returns early while mPostId is empty.
 */
package com.evmetro.znj.zjfm.post_detail;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.evmetro.znj.zjfm.bean.ZjRadioPostCmt;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.radio.ClickMore;
import com.evmetro.znj.zjfm.radio.adapter.ZjMsgCmtsAdapter;
import com.evmetro.znj.zjfm.view.ZjCommentFragment;
import com.evmetro.znj.zjfm.view.ZjRefreshBtmDlg;

import java.util.List;

public class ZjDlgPostCmtsFragment extends ZjRefreshBtmDlg {
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    private String mPostId;
    /**
     * Kept as a string so it can be set before the view exists and shown later in onViewCreated; a
     * successful new comment increments it.
     */
    private String totalNum;
    private String mTopicId;
    private ZjMsgData replyPost;//立即回复的消息
    ZjCommentFragment commentFragment;
    private String commentStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.zjfm_dialog_post_comments;
    }

    /**
     * Only stores the values; commentStatus reaches the input fragment in onViewCreated, so call
     * this before the dialog's view is created.
     */
    public void setDatas(String postId, String topicId, String commentStatus) {
        this.mPostId = postId;
        this.mTopicId = topicId;
        this.commentStatus = commentStatus;
    }

    /**
     * The TextView is null until ButterKnife binds it; in that case the stored value is rendered
     * later by onViewCreated.
     */
    public void setTvTotalNum(String totalNum) {
        this.totalNum = totalNum;
        if (tvTotalNum != null) {
            tvTotalNum.setText("(" + totalNum + ")");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // White background with 20dp rounded top corners, matching the bottom-sheet shape.
        ViewUtils.setBackgroundDrawable(view, DrawableUtils.makeRoundDrawable(Color.WHITE, 0,
                0, 0, DensityUtils.dpToPixel(getActivity(), 20), AwesomeTextView.ViewGroupPosition.TOP));

        rvContent.addItemDecoration(new ComposeDividerItemDecoration(null, DrawableUtils.
                makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 0.5f),
                        0, 0, 0xffeeeeee)));
        tvTotalNum.setText("(" + totalNum + ")");
        // After recreation the child fragment may already be restored in layout_bottom; reusing it
        // avoids stacking a second input fragment.
        commentFragment = (ZjCommentFragment) getChildFragmentManager().findFragmentById(R.id.layout_bottom);
        if (commentFragment == null) {
            commentFragment = ZjCommentFragment.instance();
            getChildFragmentManager().beginTransaction().add(R.id.layout_bottom, commentFragment)
                    .commitAllowingStateLoss();
        }
        // Status and callback are reapplied on every view creation because a restored child
        // fragment does not get this dialog's callback back.
        commentFragment.setCommentStatus(commentStatus);
        commentFragment.setCallBack(new ZjCommentFragment.ZjCommentCallBack() {
            @Override
            public void onLayoutFold(boolean isFolded) {
                // Folding the input abandons the reply target, so the next send becomes a new
                // comment on the post.
                if (isFolded) {
                    if (commentFragment != null) {
                        commentFragment.setTxtHint("发表评论", false);
                    }
                    replyPost = null;
                }
            }

            @Override
            public void onSend(String sendData, List<String> urlImgs, boolean isChooseSound) {
                // 回复时以被回复评论的id提交，puin为"2"；发表评论时puin为"1"
                ZJApi.postRadioSubmitTopicCmt((replyPost == null ? mPostId : replyPost.getItemPostId() + ""),
                        "N", (replyPost == null ? "1" : "2"),
                        sendData,
                        (isChooseSound ? "Y" : "N"),
                        urlImgs,
                        0f,
                        "",
                        ZjBridge.instance().getUserId(),
                        commentFragment.getCommentStatus()
                )
                        .compose(RxUtil.applyLoadingIndicator(ZjDlgPostCmtsFragment.this))
                        .subscribeWith(new SimpleDisposableObserver<Boolean>(ZjDlgPostCmtsFragment.this) {
                            @Override
                            public void onNext(Boolean success) {
                                // Reset the hint and input only on success, so a failed send keeps
                                // the user's text.
                                super.onNext(success);
                                if (success) {
                                    if (commentFragment != null) {
                                        commentFragment.setTxtHint("发表评论", false);
                                        commentFragment.reset();
                                    }
                                    if (replyPost == null) {//发表评论而不是回复评论：刷新评论总数
                                        EventBusUtil.postEvent(new EventBean(3311));
                                        // Empty counts are left as they are; a numeric string such
                                        // as "12" becomes "13".
                                        if (!TextUtils.isEmpty(totalNum)) {
                                            totalNum = (Integer.parseInt(totalNum) + 1) + "";
                                        }
                                        setTvTotalNum(totalNum);
                                    }
                                    // Cleared only after the new-comment check above, which
                                    // depends on it.
                                    replyPost = null;
                                    // The list and the post detail are refreshed only when
                                    // ZjBridge reports that this comment status shows success.
                                    if (ZjBridge.showCommentSucess(commentFragment.getCommentStatus())) {
                                        fetchFirstPage();//发布成功 刷新列表

                                        ((ZjPostDetailActivity) getActivity()).getPostDetail();//刷新帖子详情
                                    }
                                }
                            }
                        });


            }
        });

        ((ZjMsgCmtsAdapter) mAdapter).setMoreCallback(new ClickMore() {//评论回复的点击事件
            @Override
            public void callback(int id, final int pos) {
                // The item is read when the click happens; pos is captured for the later removal.
                final ZjMsgData postBean = (ZjMsgData) mAdapter.getItem(pos);
                switch (id) {
                    case R.id.tv_reply://回复
                        clickReply((ZjMsgData) mAdapter.getItem(pos));
                        break;

                    case R.id.tv_del://删除评论
                        ZJApi.postRadioDelTopicPostCmt(mPostId,
                                postBean.getItemPostId(), "1"
                                , ZjBridge.instance().getUserId())
                                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                                    @Override
                                    public void onNext(Boolean success) {
                                        super.onNext(success);
                                        if (success) {
                                            // Removes by the position captured at click time; the
                                            // displayed total is not changed on delete.
                                            mAdapter.remove(pos);
                                            if (getActivity() != null) {
                                                ((ZjPostDetailActivity) getActivity()).getPostDetail();//刷新帖子详情
                                            }
                                        }
                                    }
                                });
                        break;
                }
            }
        });

        ((ZjMsgCmtsAdapter) mAdapter).setSupportSendMsg(true);
        // Initial load runs after the adapter callbacks are set, so the first rows already have
        // handlers.
        fetchFirstPage();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjMsgCmtsAdapter();
    }

    @Override
    public void fetchData(int page) {
        // Does nothing until the adapter exists and setDatas has supplied a post id.
        if (mAdapter == null) return;
        if (TextUtils.isEmpty(mPostId)) return;
        // Requests the inherited curPageIndex; the base class's fetchResult places the list.
        ZJApi.getTopicPostCmtList(mPostId, mTopicId, curPageIndex)
                .compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjRadioPostCmt>>(this) {
                    @Override
                    public void onNext(List<ZjRadioPostCmt> result) {
                        super.onNext(result);
                        fetchResult(result);
                    }
                });
    }

    /**
     * replyPost is set only when the input fragment exists, so the hint and the reply target
     * change together.
     */
    private void clickReply(ZjMsgData bean) {
        if (commentFragment != null) {
            commentFragment.setTxtHint("回复：" + bean.getItemUserName(), true);
            replyPost = bean;
        }
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismissAllowingStateLoss();
    }

    @Override
    public int getDlgHeight() {
        // 80% of screen height; for example, a 2000px screen gives a 1600px sheet.
        return (int) (DensityUtils.getScreenHeightPixel(getActivity()) * 0.8f);
    }
}

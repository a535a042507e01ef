/*
 * Voice-reply version of the comment dialog: shows a post's sound replies in a bottom sheet, with
 * a child ZjSendSoundFragment in layout_bottom for sending. onViewCreated styles the sheet,
 * attaches the child, and configures the adapter for sound items with delete only. When the child
 * calls back with a float and a URL, the code submits a sound comment on mPostId and reloads the
 * first page on success. fetchData loads the sound list and flags every item as sound before
 * handing it to the base class. setDatas must run before the view is created so fetchData has a
 * post id.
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
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjMsgData;
import com.evmetro.znj.zjfm.bean.ZjRadioPostCmt;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.radio.ClickMore;
import com.evmetro.znj.zjfm.radio.adapter.ZjMsgCmtsAdapter;
import com.evmetro.znj.zjfm.view.ZjRefreshBtmDlg;

import java.util.List;

/**
 * 语音回复列表
 */
public class ZjDlgPostCmtsSoundFragment extends ZjRefreshBtmDlg {
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    private String mPostId;
    private String totalNum;
    private String mTopicId;
    ZjSendSoundFragment soundFragment;
    private String commentStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.zjfm_dialog_post_comments;
    }

    /**
     * If the sound fragment is already attached, the new status reaches it immediately; otherwise
     * onViewCreated applies it.
     */
    public void setDatas(String postId, String topicId, String commentStatus) {
        this.mPostId = postId;
        this.mTopicId = topicId;
        this.commentStatus = commentStatus;
        if (soundFragment != null) {
            soundFragment.setCommentStatus(commentStatus);
        }
    }

    /**
     * Only stores the value; it is drawn once in onViewCreated, so later calls do not update the
     * label.
     */
    public void setTvTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        ViewUtils.setBackgroundDrawable(view, DrawableUtils.makeRoundDrawable(Color.WHITE, 0,
                0, 0, DensityUtils.dpToPixel(getActivity(), 20), AwesomeTextView.ViewGroupPosition.TOP));

        rvContent.addItemDecoration(new ComposeDividerItemDecoration(null, DrawableUtils.
                makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 0.5f),
                        0, 0, 0xffeeeeee)));
        tvTotalNum.setText("(" + totalNum + ")");
        // Reuses a restored child fragment instead of adding a second one after recreation.
        soundFragment = (ZjSendSoundFragment) getChildFragmentManager().findFragmentById(R.id.layout_bottom);
        if (soundFragment == null) {
            soundFragment = ZjSendSoundFragment.instance();
            getChildFragmentManager().beginTransaction().add(R.id.layout_bottom, soundFragment)
                    .commitAllowingStateLoss();
        }
        soundFragment.setCommentStatus(commentStatus);
        ((ZjMsgCmtsAdapter) mAdapter).setShowRelyOpt(false);
        ((ZjMsgCmtsAdapter) mAdapter).setSupportSound(true);
        ((ZjMsgCmtsAdapter) mAdapter).setSupportSendMsg(true);


        ((ZjMsgCmtsAdapter) mAdapter).setMoreCallback(new ClickMore() {
            @Override
            public void callback(int id, final int pos) {
                final ZjMsgData postBean = (ZjMsgData) mAdapter.getItem(pos);
                switch (id) {
                    // Only delete is handled; other click ids fall through with no action.
                    case R.id.tv_del://删除评论
                        ZJApi.postRadioDelTopicPostCmt(mPostId,
                                postBean.getItemPostId(), "1"
                                , ZjBridge.instance().getUserId())
                                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                                    @Override
                                    public void onNext(Boolean success) {
                                        super.onNext(success);
                                        if (success) {
                                            // Unlike the text dialog, a delete here neither
                                            // changes the count nor refreshes the post detail.
                                            mAdapter.remove(pos);
                                        }
                                    }
                                });
                        break;
                }
            }
        });


        // The callback is reattached on each view creation, so a restored child fragment sends
        // through this dialog.
        soundFragment.setCallBack(new ZjSendSoundFragment.ICallBack() {
            @Override
            public void call(float sound, String url) {
                // Always a new sound comment on mPostId with empty text and no images; the status
                // comes from this dialog's field, not from the child.
                ZJApi.postRadioSubmitTopicCmt(
                        mPostId,
                        "Y",
                        "1",
                        "",
                        "N",
                        null,
                        sound,
                        url,
                        ZjBridge.instance().getUserId(),
                        commentStatus
                )
                        .compose(RxUtil.applyLoadingIndicator(ZjDlgPostCmtsSoundFragment.this))
                        .subscribeWith(new SimpleDisposableObserver<Boolean>(ZjDlgPostCmtsSoundFragment.this) {
                            @Override
                            public void onNext(Boolean success) {
                                super.onNext(success);
                                if (success) {
                                    // Reloads from the first page so the new reply appears; the
                                    // total label is not incremented.
                                    fetchFirstPage();
                                }
                            }
                        });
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
        if (mAdapter == null) return;
        if (TextUtils.isEmpty(mPostId)) return;
        // Same paging as the text dialog, but the request goes to the sound-list endpoint.
        ZJApi.getTopicPostSoundList(mPostId, mTopicId, curPageIndex)
                .compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjRadioPostCmt>>(this) {
                    @Override
                    public void onNext(List<ZjRadioPostCmt> result) {
                        super.onNext(result);
                        // Every returned item is marked with isSound "Y" before fetchResult; a
                        // null list is passed on unchanged.
                        if (result != null) {
                            for (ZjRadioPostCmt item : result) {
                                item.setIsSound("Y");
                            }
                        }
                        fetchResult(result);
                    }
                });
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismissAllowingStateLoss();
    }

    @Override
    public int getDlgHeight() {
        // 80% of screen height, the same as the text comment dialog.
        return (int) (DensityUtils.getScreenHeightPixel(getActivity()) * 0.8f);
    }
}

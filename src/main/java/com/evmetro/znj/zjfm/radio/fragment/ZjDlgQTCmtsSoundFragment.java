/*
 * A taller bottom dialog that lists comments on one entity and hosts a ZjSendSoundFragment
 * recorder in R.id.layout_bottom for voice comments. Values from setDatas, setSupportReply and
 * setTvTotalNum are stored first and applied in onViewCreated. A finished recording comes back
 * through the recorder callback as a duration and a URL, is submitted as a top-level comment, and
 * on success the list reloads from page one. The row menu here handles only delete.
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
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.bean.ZjMsgData;
import com.evmetro.znj.zjfm.bean.radio.ZjRadioPostComment;
import com.evmetro.znj.zjfm.net_v2.ZjV1Api;
import com.evmetro.znj.zjfm.post_detail.ZjSendSoundFragment;
import com.evmetro.znj.zjfm.radio.ClickMore;
import com.evmetro.znj.zjfm.radio.adapter.ZjMsgCmtsAdapter;
import com.evmetro.znj.zjfm.view.ZjRefreshBtmDlg;

import java.util.ArrayList;
import java.util.List;

public class ZjDlgQTCmtsSoundFragment extends ZjRefreshBtmDlg {

    private String mContentType;
    private String mEntityId;
    /**
     * Unlike the text dialog there is no default status, so it stays null until setDatas runs.
     */
    private String commentStatus;
    private boolean supportReply = false;
    private String totalNum;

    TextView tvTotalNum;
    ZjSendSoundFragment soundFragment;

    public void setDatas(String contentType, String entityId, String commentStatus) {
        this.mContentType = contentType;
        this.mEntityId = entityId;
        this.commentStatus = commentStatus;
        if (soundFragment != null) {
            soundFragment.setCommentStatus(commentStatus);
        }
    }

    public void setSupportReply(boolean supportReply) {
        this.supportReply = supportReply;
    }

    /**
     * Only stores the count. The label is written once in onViewCreated, so later calls do not
     * change what is shown.
     */
    public void setTvTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    @Override
    public int getDlgHeight() {
        // 80% of the screen height, e.g. a 2000 px screen gives a 1600 px dialog.
        return (int) (DensityUtils.getScreenHeightPixel(getActivity()) * 0.8f);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zjfm_dialog_post_comments;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        ViewUtils.setBackgroundDrawable(view, DrawableUtils.makeRoundDrawable(Color.WHITE, 0, 0, 0,
                DensityUtils.dpToPixel(getActivity(), 20), AwesomeTextView.ViewGroupPosition.TOP));
        ComposeDividerItemDecoration decoration = new ComposeDividerItemDecoration(null,
                DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 0.5f), 0, 0, 0xFFEEEEEE));
        rvContent.addItemDecoration(decoration);

        tvTotalNum.setText("(" + totalNum + ")");
        // The existing recorder is reused after recreation so a second one is not added to the
        // same container.
        soundFragment = (ZjSendSoundFragment) getChildFragmentManager().findFragmentById(R.id.layout_bottom);
        if (soundFragment == null) {
            soundFragment = ZjSendSoundFragment.instance();
            getChildFragmentManager().beginTransaction().add(R.id.layout_bottom, soundFragment).commitAllowingStateLoss();
        }
        soundFragment.setCommentStatus(commentStatus);
        ((ZjMsgCmtsAdapter) mAdapter).setSupportSound(true);
        ((ZjMsgCmtsAdapter) mAdapter).setSupportSendMsg(true);
        ((ZjMsgCmtsAdapter) mAdapter).setShowRelyOpt(supportReply);
        ((ZjMsgCmtsAdapter) mAdapter).setMoreCallback(new ClickMore() {
            @Override
            public void callback(int resId, int pos) {
                final ZjMsgData data = (ZjMsgData) mAdapter.getItem(pos);
                switch (resId) {
                    // Only delete is handled. Any other resId that the adapter reports is ignored
                    // in this dialog.
                    case R.id.tv_del:
                        ZjV1Api.deleteComment(data.getItemPostId()).subscribeWith(new SimpleDisposableObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean bean) {
                                super.onNext(bean);
                                if (bean) {
                                    mAdapter.remove(pos);
                                }
                            }
                        });
                        break;
                }
            }
        });
        // The single recording URL is wrapped in a one-element list and sent with empty post id
        // and content, type 1, the true flag and the recording duration.
        soundFragment.setCallBack(new ZjSendSoundFragment.ICallBack() {
            @Override
            public void call(float duration, String url) {
                List<String> list = new ArrayList<>();
                list.add(url);
                ZjV1Api.submitComment(mEntityId, "",
                        "", 1, false, true, duration, list)
                        .subscribeWith(new SimpleDisposableObserver<Boolean>(ZjDlgQTCmtsSoundFragment.this) {
                            @Override
                            public void onNext(Boolean b) {
                                super.onNext(b);
                                // Success only refreshes the list from page one; the displayed
                                // count is not changed.
                                if (b == true) {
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
        // Also skips loading while mEntityId is empty, so nothing is fetched until setDatas
        // supplies an id.
        if (mAdapter == null || TextUtils.isEmpty(mEntityId)) {
            return;
        }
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
     * Close-icon handler. dismissAllowingStateLoss does not throw if the host state is already
     * saved.
     */
    public void onViewClicked() {
        dismissAllowingStateLoss();
    }
}

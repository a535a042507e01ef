/*
 * Shows one anchor's dynamics as a paged list with comments, praise and reply actions, and lets
 * the anchor publish new ones on their own page. The anchor id comes from the fragment arguments.
 * onViewCreated adds a hidden header and configures the comments adapter, then checkIsSelf asks
 * the server whether the logged-in user is this anchor and shows the publish header if so. Item
 * actions call the API and patch the loaded items in place. Replies are handed to the host, which
 * is cast to ZjAnchorDetailActivity, so the fragment must live in that activity. Event-bus codes
 * relay capture results to the publish helper and trigger refreshes.
 */
package com.evmetro.znj.zjfm.anchor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.anchor.ZjAnchorDetailActivity;
import com.evmetro.znj.zjfm.anchor.ZjAnchorDynamicHeadView;
import com.evmetro.znj.zjfm.anchor.ZjAnchorReplysActivity;
import com.evmetro.znj.zjfm.bean.ZjAnchorMsg;
import com.evmetro.znj.zjfm.bean.ZjAnchorPrivate;
import com.evmetro.znj.zjfm.bean.ZjMsgComment;
import com.evmetro.znj.zjfm.bean.ZjMsgData;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;
import com.evmetro.znj.zjfm.radio.ClickMore;
import com.evmetro.znj.zjfm.radio.adapter.ZjMsgCmtsAdapter;

import java.util.List;

/**
 * 主播详情：动态（圈子）列表；主播本人看自己的主页时可以发布动态
 */
public class ZjAnchorDynamicFragment extends BaseZJRefreshFragment<ZjAnchorMsg> {

    /**
     * Set only from the arguments in onCreate. It is used both to load the list and to compare
     * against the logged-in user's id.
     */
    private String anchorId;
    /**
     * Publish header; it stays hidden unless checkIsSelf finds that the viewer is this anchor.
     * hasContent reads its visibility.
     */
    private ZjAnchorDynamicHeadView headView;
    /**
     * Created on the first tap of the publish header and reused after that. While it is null,
     * activity results and capture events are ignored.
     */
    private ZjPubDynamicOpt pubDynamicOpt;

    public static ZjAnchorDynamicFragment newInstance(String anchorId) {
        Bundle args = new Bundle();
        args.putString("anchorId", anchorId);
        ZjAnchorDynamicFragment fragment = new ZjAnchorDynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built through newInstance; without arguments getArguments()
        // returns null and this line throws.
        anchorId = getArguments().getString("anchorId");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A 10 dp gap between dynamics, converted to pixels for the screen density.
        rvContent.addItemDecoration(new ComposeDividerItemDecoration(null,
                DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 10), 0, 0, 0xfff5f5f5)));

        // Inflated with no parent and started as GONE, so the publish entry stays hidden when the
        // user is logged out or checkIsSelf fails.
        headView = (ZjAnchorDynamicHeadView) LayoutInflater.from(mContext).inflate(R.layout.zjfm_layout_anchor_dynamic_head, null);
        headView.setVisibility(View.GONE);
        mAdapter.addHeaderView(headView);

        // The cast holds because createAdapter returns a ZjMsgCmtsAdapter. The flags below choose
        // which controls each dynamic shows, with praise and bottom buttons on, reward off, and a
        // reply limit of 2.
        final ZjMsgCmtsAdapter<ZjAnchorMsg> adapter = (ZjMsgCmtsAdapter<ZjAnchorMsg>) mAdapter;
        adapter.setShowBottomBtn(true);
        adapter.setShowPraise(true);
        adapter.setShowReward(false);
        adapter.setShowRelyOpt(false);
        adapter.setShowMoreNum(true);
        adapter.setMaxShowReplyNum(2);
        adapter.setSupportCmtSendMsg(true);
        adapter.setSupportReplyDelSubCmt(true);

        // Tapping a dynamic opens its reply page, passing along its comment status.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View v, int position) {
                ZjAnchorMsg msg = mAdapter.getItem(position);
                ZjAnchorReplysActivity.start(mContext, msg, msg.getCommentStatus());
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View v, int position) {
                ZjAnchorMsg msg = mAdapter.getItem(position);
                // Commenting needs a login. Without one, the user is sent to the login screen and
                // nothing else happens.
                if (v.getId() == R.id.tv_comment_num) {
                    if (!ZjBridge.instance().isLogin()) {
                        NavigationUtil.toLogin(mContext);
                        return;
                    }
                    ((ZjAnchorDetailActivity) getActivity()).clickReply(msg);
                } else if (v.getId() == R.id.tv_more_num) {
                    // The more-replies count opens the full reply page without any login check.
                    ZjAnchorReplysActivity.start(mContext, msg, msg.getCommentStatus());
                }
            }
        });
        adapter.setMoreCallback(new ClickMore() {
            @Override
            public void callback(int id, int position) {
                // All four menu actions need a login, so the check is made once before the switch.
                if (!ZjBridge.instance().isLogin()) {
                    NavigationUtil.toLogin(mContext);
                    return;
                }
                ZjAnchorMsg msg = mAdapter.getItem(position);
                switch (id) {
                    case R.id.tv_praise:
                        praise(msg);
                        break;
                    case R.id.tv_reply:
                        ((ZjAnchorDetailActivity) getActivity()).clickReply(msg);
                        break;
                    case R.id.tv_del:
                        // Type 1 deletes the dynamic and is sent with an empty visibility
                        // argument.
                        editDynamic(msg, 1, "", position);
                        break;
                    case R.id.tv_owner:
                        // Type 2 toggles visibility: a visible dynamic is sent "0" (private) and a
                        // hidden one "1" (public), matching the toasts in editDynamic.
                        editDynamic(msg, 2, msg.isVisible() ? "0" : "1", position);
                        break;
                    default:
                        break;
                }
            }
        });
        adapter.setCommentListener(new ZjMsgCmtsAdapter.ICommntListener() {
            @Override
            public void clickDelSubCommnt(final ZjMsgComment childCmmt, final List<ZjMsgComment> subCmnts) {
                // The sub-comment is removed from its parent's list only when the server returns
                // true. A false result leaves the list unchanged and shows no message here.
                addSubscribe(ZjV2Api.deleteAnchorReply(childCmmt.getCmtId())
                        .compose(RxUtil.<Boolean>applyLoadingIndicator(ZjAnchorDynamicFragment.this))
                        .subscribeWith(new SimpleDisposableObserver<Boolean>(ZjAnchorDynamicFragment.this) {
                            @Override
                            public void onNext(Boolean result) {
                                super.onNext(result);
                                if (result) {
                                    subCmnts.remove(childCmmt);
                                    // Refreshes the whole list, because the removed comment sits
                                    // inside an item's nested list and no item position is
                                    // computed for it.
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }));
            }

            @Override
            public void clickReplySubCommnt(ZjMsgComment childCmmt, ZjMsgData parentData) {
                ((ZjAnchorDetailActivity) getActivity()).clickReply((ZjAnchorMsg) parentData, childCmmt);
            }
        });

        checkIsSelf();
    }

    /**
     * 主播本人看自己的主页时显示"发布动态"
     */
    private void checkIsSelf() {
        // A logged-out viewer cannot be the anchor, so no request is made and the header stays
        // hidden.
        if (!ZjBridge.instance().isLogin()) {
            return;
        }
        addSubscribe(ZjV2Api.getAnchorIssue().subscribeWith(new SimpleDisposableObserver<ZjAnchorPrivate>() {
            @Override
            public void onNext(final ZjAnchorPrivate anchorPrivate) {
                super.onNext(anchorPrivate);
                // The viewer is self only when the account is an anchor (IsAnchor "1") and its
                // user id equals this page's anchorId. A null anchorId never matches.
                boolean isSelf = "1".equals(anchorPrivate.getIsAnchor()) && anchorId != null
                        && anchorId.equals(anchorPrivate.getUserId());
                ((ZjMsgCmtsAdapter) mAdapter).setAnchor(isSelf);
                headView.setVisibility(isSelf ? View.VISIBLE : View.GONE);
                headView.setTopTipVisiable(isSelf);
                if (isSelf) {
                    // The listener captures anchorPrivate, so the publish helper is built with the
                    // anchor id and file duration from this response.
                    headView.getContainer().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (pubDynamicOpt == null) {
                                pubDynamicOpt = new ZjPubDynamicOpt(ZjAnchorDynamicFragment.this,
                                        anchorPrivate.getAnchorId(), anchorPrivate.getFileDuration());
                            }
                            pubDynamicOpt.showSelectDlg();
                        }
                    });
                }
                // A full refresh makes the items re-render with the anchor flag just passed to
                // setAnchor.
                mAdapter.notifyDataSetChanged();
            }

            // Errors are swallowed: the header stays hidden and the list behaves as it does for
            // any other viewer.
            @Override
            public void onError(Throwable e) {
            }
        }));
    }

    private void praise(final ZjAnchorMsg msg) {
        // praised is 1 or 0, and praised ^ 1 flips it. An already praised dynamic sends 0 to undo
        // the praise; an unpraised one sends 1.
        final int praised = msg.hasPraised() ? 1 : 0;
        addSubscribe(ZjV2Api.postAnchorPraise(msg.getNewsId(), praised ^ 1)
                .compose(RxUtil.<Boolean>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        super.onNext(result);
                        // The local count and flag are changed from the state before the request.
                        // A praised dynamic with compNum 5 becomes 4 and unpraised.
                        if (praised == 1) {
                            msg.setCompNum(msg.getCompNum() - 1);
                            msg.setHasPraise(0);
                            ToastUtil.showShortToast("取消点赞");
                        } else {
                            msg.setCompNum(msg.getCompNum() + 1);
                            msg.setHasPraise(1);
                            ToastUtil.showShortToast("点赞成功");
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }));
    }

    /**
     * type 1 删除动态，2 设置私密/公开
     */
    private void editDynamic(final ZjAnchorMsg msg, final int type, final String visible, final int position) {
        // Deletion and visibility changes use the same endpoint and are told apart by type.
        addSubscribe(ZjV2Api.deleteAnchorComment(msg.getNewsId(), type, visible)
                .compose(RxUtil.<Boolean>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        super.onNext(result);
                        if (type == 1) {
                            // Removes the item at the position the click reported, so that index
                            // must still match the data list when the response arrives.
                            mAdapter.remove(position);
                            ToastUtil.showShortToast("删除成功");
                        } else {
                            // A visible value of "0" marks the item hidden (isVisible 0); any
                            // other value marks it visible.
                            msg.setIsVisible("0".equals(visible) ? 0 : 1);
                            mAdapter.notifyDataSetChanged();
                            ToastUtil.showShortToast("0".equals(visible) ? "设置私密成功" : "设置公开成功");
                        }
                    }
                }));
    }

    /**
     * 评论成功后刷新列表
     */
    public void refreshAdapter() {
        // The null check covers calls made before the adapter exists.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 底部评论框显示时给列表留出位置
     */
    public void onCmtLayoutVisiable(boolean visible) {
        // Does nothing while rvContent is null, for example before the view has been created.
        if (rvContent == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rvContent.getLayoutParams();
        // A 50 dp bottom margin keeps the last items above the comment box; 0 restores the full
        // height.
        layoutParams.bottomMargin = visible ? DensityUtils.dpToPixel(mContext, 50) : 0;
        rvContent.setLayoutParams(layoutParams);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjMsgCmtsAdapter<ZjAnchorMsg>();
    }

    @Override
    public void fetchData(int pageIndex) {
        // Loads one page of this anchor's dynamics and hands it to fetchResult.
        addSubscribe(ZjV2Api.getAnchorMsgList(pageIndex, anchorId)
                .compose(RxUtil.<List<ZjAnchorMsg>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjAnchorMsg>>(this) {
                    @Override
                    public void onNext(List<ZjAnchorMsg> list) {
                        super.onNext(list);
                        fetchResult(list);
                    }
                }));
    }

    /**
     * 主播本人时头部"发布动态"也算内容
     */
    @Override
    protected boolean hasContent() {
        // An empty list still counts as content when the publish header is visible, for example
        // when an anchor with zero dynamics views their own page.
        return mAdapter.getData().size() > 0 || (headView != null && headView.getVisibility() == View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to the publish helper only after it has been created.
        if (pubDynamicOpt != null) {
            pubDynamicOpt.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void eventHandle(EventBean event) {
        super.eventHandle(event);
        switch (event.getEventCode()) {
            // 拍照/录像完成
            case 3307:
            case 3308:
                // Capture events that arrive before the publish helper exists are dropped.
                if (pubDynamicOpt != null) {
                    pubDynamicOpt.eventHandle(event);
                }
                break;
            // 动态的私密状态变了
            case 3317:
                mAdapter.notifyDataSetChanged();
                break;
            // 动态被删除或新发布了动态
            case 3318:
                // Resets to the first page before fetching again, so the list reloads from the
                // start.
                curPageIndex = 1;
                fetchData(curPageIndex);
                break;
            default:
                break;
        }
    }
}

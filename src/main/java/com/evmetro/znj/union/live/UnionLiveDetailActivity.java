/*
 * Shows a live broadcast: a player controller or a "not started"/"ended" placeholder, a comment
 * list that pages from its end, a "new messages" hint, a bottom comment input fragment, and
 * sharing. onCreate reads the live id and page type, sets up the list and its delete callback, and
 * creates UnionLiveDetailOpt with this activity, the id, the type and the controller. It then
 * attaches the comment fragment, requests the live detail and the first comments. When the detail
 * arrives, the presenter is initialised with it and the comment permission is applied to the
 * input. The public methods showCommentList, showLiveStatus, sendMsgSucess, showNetError and
 * setHasMoreComment update the screen from outside this class. Configuration, resume, destroy and
 * back events are forwarded to the presenter. The radio player is paused in onCreate and resumed
 * in onDestroy.
 */
package com.evmetro.znj.union.live;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnefen.media.entity.MessageInfo;
import com.galnefen.media.ui.PlayerCallViewController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.state.StatefulLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.union.choice.bean.UnionComment;
import com.evmetro.znj.union.live.bean.LiveItem;
import com.evmetro.znj.union.net.UnionApi;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.BaseZJActivity;
import com.evmetro.znj.zjfm.banner.ZjAdBanner;
import com.evmetro.znj.zjfm.banner.ZjAdItem;
import com.evmetro.znj.zjfm.radio.ClickMore;
import com.evmetro.znj.zjfm.radio.adapter.ZjMsgCmtsAdapter;
import com.evmetro.znj.zjfm.view.ZjCommentFragment;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;
import com.youth.banner.loader.ImageLoaderInterface;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class UnionLiveDetailActivity extends BaseZJActivity {

    @BindView(R.id.mPullRecyclerViewLayout)
    PullToRefreshRecyclerView mPullRecyclerViewLayout;
    @BindView(R.id.liveDetailNoLiveBack)
    ImageView liveDetailNoLiveBack;
    @BindView(R.id.liveDetailNoLiveShare)
    ImageView liveDetailNoLiveShare;
    @BindView(R.id.mLiveChannelName)
    TextView mLiveChannelName;
    @BindView(R.id.tvNewMsg)
    TextView tvNewMsg;
    @BindView(R.id.banner)
    ZjAdBanner banner;
    @BindView(R.id.layout_bottom)
    FrameLayout layoutBottom;
    @BindView(R.id.mNoLiveImg)
    SimpleDraweeView mNoLiveImg;
    @BindView(R.id.mTvLiveStatus)
    TextView mTvLiveStatus;
    @BindView(R.id.mNoLiveContainer)
    FrameLayout mNoLiveContainer;
    @BindView(R.id.mController)
    PlayerCallViewController mController;
    @BindView(R.id.viewInputMask)
    View viewInputMask;

    /**
     * Comment list adapter. Position 0 is the top, and the hint and scroll logic treat it as the
     * newest entry.
     */
    private ZjMsgCmtsAdapter<UnionComment> mMsgAdapter;

    private RecyclerView mRecyclerView;
    private ZjCommentFragment commentFragment;
    private String mLiveId;
    private UnionLiveDetailOpt vDtailPresenter;
    private Disposable disposable;
    /**
     * Null until the detail request returns; clickShare and showLiveStatus depend on it.
     */
    private LiveItem mLiveInfo;
    /**
     * A value of 1 selects detail type "2" and the TV share link; any other value selects type "1"
     * and the video share link.
     */
    private int pageType = 0;

    public static void start(Context context, String liveId, int pageType) {
        Intent intent = new Intent(context, UnionLiveDetailActivity.class);
        intent.putExtra("liveId", liveId)
                .putExtra("pageType", pageType);
        context.startActivity(intent);
    }

    /**
     * Takes the id and the page type from the LiveItem instead of passing them separately.
     */
    public static void start(Context context, LiveItem liveItem) {
        Intent intent = new Intent(context, UnionLiveDetailActivity.class);
        intent.putExtra("liveId", liveItem.getId())
                .putExtra("pageType", liveItem.getType());
        context.startActivity(intent);
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.zjfm_activity_live_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLiveId = getIntent().getStringExtra("liveId");
        pageType = getIntent().getIntExtra("pageType", 0);
        StatefulLayout stateFullLayout = (StatefulLayout) findViewById(R.id.state_full_layout);
        stateFullLayout.setEmptyImgRes(R.drawable.union_live_empty);
        mRecyclerView = mPullRecyclerViewLayout.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Draws a 0.5dp light gray line between comment rows.
        final ComposeDividerItemDecoration dividerItemDecoration = new ComposeDividerItemDecoration(null,
                DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(this, 0.5f), 0, 0, 0xfff5f5f5));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mMsgAdapter = new ZjMsgCmtsAdapter<>();
        mMsgAdapter.setShowRelyOpt(false);
        mMsgAdapter.setShowHeadLevel(false);
        mRecyclerView.setAdapter(mMsgAdapter);
        mMsgAdapter.setMoreCallback(new ClickMore() {
            @Override
            public void callback(int viewId, final int pos) {
                // Only the delete button is handled. A blank post id is rejected with a toast
                // before any request is made, and the row at the position captured at click time
                // is removed only when the server returns true.
                final UnionComment cmmt = mMsgAdapter.getItem(pos);
                if (viewId == R.id.tv_del) {
                    if (TextUtils.isEmpty(cmmt.getItemPostId())) {
                        ToastUtil.showShortToast("评论id不能为空");
                        return;
                    }
                    UnionApi.delComment(cmmt.getItemPostId())
                            .compose(RxUtil.<Boolean>applyLoadingIndicator(UnionLiveDetailActivity.this))
                            .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                                @Override
                                public void onNext(Boolean delsuc) {
                                    super.onNext(delsuc);
                                    if (delsuc) {
                                        mMsgAdapter.remove(pos);
                                    }
                                }
                            });

                }
            }
        });

        //滚动停止且回到顶部时隐藏新消息提示
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The new-message hint is hidden only once scrolling stops with the first row
                // visible at the top.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    int firstVisitItem = linearLayoutManager.findFirstVisibleItemPosition();
                    if (firstVisitItem == 0) {
                        tvNewMsg.setVisibility(View.GONE);
                    }

                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        vDtailPresenter = new UnionLiveDetailOpt(this, mLiveId, pageType, mController);
        // A comment fragment already in layout_bottom, for example after re-creation, is reused so
        // that a second one is not added.
        commentFragment = (ZjCommentFragment) getSupportFragmentManager().findFragmentById(R.id.layout_bottom);
        if (commentFragment == null) {
            commentFragment = ZjCommentFragment.instance();
            getSupportFragmentManager().beginTransaction().add(R.id.layout_bottom, commentFragment)
                    .commitAllowingStateLoss();
        }
        commentFragment.setSupportAnonymous(false);
        // Page type 1 requests detail type "2"; everything else requests "1".
        Observable<LiveItem> observable = UnionApi.getLiveDetail(pageType == 1 ? "2" : "1", mLiveId);

        addSubscribe(observable.subscribeWith(new SimpleDisposableObserver<LiveItem>() {
            @Override
            public void onNext(LiveItem item) {
                super.onNext(item);
                mLiveInfo = item;
                vDtailPresenter.onInit(mLiveInfo);
                mLiveChannelName.setText(mLiveInfo.getName());
                commentFragment.setCommentStatus(mLiveInfo.getIsComment());
                // When comments are disabled ("0"), the mask covers the input and turns taps into
                // a toast through clicviewInputMask.
                if ("0".equals(mLiveInfo.getIsComment())) {
                    viewInputMask.setVisibility(View.VISIBLE);
                    commentFragment.setIsComment(false);
                }
            }
        }));

        banner.setImageLoader(new ImageLoaderInterface() {
            @Override
            public void displayImage(Context context, Object path, View imageView) {
                // Banner entries are ZjAdItem objects, loaded through Fresco into the iv_pic view
                // of each inflated page.
                ZjAdItem zjAdItem = (ZjAdItem) path;
                // Use fresco to load image
                final SimpleDraweeView draweeView = (SimpleDraweeView) imageView.findViewById(R.id.iv_pic);
                draweeView.setImageURI(zjAdItem.getItemImgUrl());

            }

            @Override
            public View createImageView(Context context) {
                //使用fresco，需要创建自己的ImageView
                return LayoutInflater.from(context).inflate(R.layout.zjfm_item_banner_img, null);
            }
        });
        // The height is capped at 80dp, but the banner is hidden right afterwards.
        if (banner.getBanner() != null) {
            banner.setBannerMaxHeight(DensityUtils.dpToPixel(this, 80f));
        }
        banner.setVisibility(View.GONE);
        commentFragment.setCallBack(new ZjCommentFragment.ZjCommentCallBack() {
            @Override
            public void onSend(String content, List<String> pics, boolean anonymous) {
                // The anonymous flag is ignored; only the text and pictures are passed to the
                // presenter.
                vDtailPresenter.sendTxtOrPics(content, pics);
            }

            @Override
            public void onLayoutFold(boolean isFold) {

            }
        });
        mPullRecyclerViewLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                vDtailPresenter.getMoreComment(true, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                vDtailPresenter.getMoreComment(false, false);
            }
        });
        // Only pulling from the end of the list is enabled here; setHasMoreComment may later
        // disable pulling entirely.
        mPullRecyclerViewLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ZjRadioPlayManager.getInstance().autoPause();
        // First comment load: a refresh that does not force a jump to the newest entries.
        vDtailPresenter.getMoreComment(true, false);
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * An empty list changes nothing, but the refresh indicator is always stopped and the empty
     * view is always re-checked. A non-loadmore call, a loadmore call on an empty adapter, and a
     * showNew call all fill the list with the new data; only showNew also scrolls to the top.
     * Otherwise the data is replaced and the scroll position decides what happens next. Example:
     * the first visible row is 5, so the hint appears and the view stays; the first visible row is
     * 0 or -1, so there is no hint and the list scrolls to the top.
     */
    public void showCommentList(List<UnionComment> list, boolean loadmore, boolean showNew) {
        if (list.size() > 0) {
            if (loadmore) {
                if (mMsgAdapter.getItemCount() == 0) {
                    mMsgAdapter.addData(list);
                } else {
                    if (showNew) {
                        mMsgAdapter.getData().clear();
                        mMsgAdapter.notifyDataSetChanged();
                        mMsgAdapter.addData(list);
                        scrollToFirstPosition();
                    } else {
                        //不自动切换到最新，查看当前第一条如果是0，是不弹出新消息，并且滑到最新
                        boolean notify = false;
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
                        if (firstItem <= 0) {
                            notify = true;
                        }
                        tvNewMsg.setVisibility(notify ? View.GONE : View.VISIBLE);
                        mMsgAdapter.getData().clear();
                        mMsgAdapter.notifyDataSetChanged();
                        mMsgAdapter.addData(list);
                        if (notify) {
                            scrollToFirstPosition();
                        }
                    }

                }
            } else {
                mMsgAdapter.getData().clear();
                mMsgAdapter.notifyDataSetChanged();
                mMsgAdapter.addData(list);
            }
        }
        mPullRecyclerViewLayout.onRefreshComplete();
        showContentOrEmptyView();
    }

    @Override
    protected boolean hasContent() {
        // False while the adapter has not yet been created, as well as when it is empty.
        return mMsgAdapter != null && mMsgAdapter.getData().size() > 0;
    }

    protected void scrollToFirstPosition() {
        mRecyclerView.scrollToPosition(0);
    }

    /**
     * Status "1" (not started) and "3" (ended) hide the player and show the logo placeholder with
     * a label; "2" and "4" show the player; other values change nothing. The placeholder branches
     * read mLiveInfo, so the detail must already be loaded.
     */
    public void showLiveStatus(String status) {
        if (mController == null) return;
        if ("1".equals(status)) {//未开始
            mController.setVisibility(View.GONE);
            mNoLiveContainer.setVisibility(View.VISIBLE);
            mNoLiveImg.setImageURI(mLiveInfo.getLogo());
            mTvLiveStatus.setText("未开始");
        } else if ("2".equals(status) || "4".equals(status)) {
            mController.setVisibility(View.VISIBLE);
            mNoLiveContainer.setVisibility(View.GONE);
        } else if ("3".equals(status)) {//已结束
            mTvLiveStatus.setText("已结束");
            mController.setVisibility(View.GONE);
            mNoLiveContainer.setVisibility(View.VISIBLE);
            mNoLiveImg.setImageURI(mLiveInfo.getLogo());
        }
    }


    /**
     * Both arguments are unused: a send always scrolls to the newest entry and clears the input.
     */
    public void sendMsgSucess(MessageInfo info, boolean isSend) {
        scrollToFirstPosition();
        if (commentFragment != null) {
            commentFragment.reset();
        }
    }

    public void showNetError(boolean isOk) {
        if (isOk) {
            showContentOrEmptyView();
        } else {
            showNetworkOffline();
        }
    }

    /**
     * Type 1 shows a "no more comments" toast, type 2 turns pulling off, and any other value only
     * stops the refresh.
     */
    public void setHasMoreComment(int type) {
        if (mPullRecyclerViewLayout != null) {
            mPullRecyclerViewLayout.onRefreshComplete();
            if (type == 1) {
                ToastUtil.showShortToast("暂无更多评论");
            } else if (type == 2) {
                mPullRecyclerViewLayout.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        }
    }

    @OnClick(R.id.viewInputMask)
    public void clicviewInputMask(View view) {
        //禁用此次输入的时候点击输入框，转为提示不能输入
        ToastUtil.showShortToast(R.string.zjfm_comment_unable);
    }

    @OnClick(R.id.liveDetailNoLiveBack)
    public void clickBack(View view) {
        finish();
    }

    @OnClick(R.id.tvNewMsg)
    public void clickNewMsg(View view) {
        tvNewMsg.setVisibility(View.GONE);
        scrollToFirstPosition();
    }


    @OnClick(R.id.liveDetailNoLiveShare)
    public void clickShare(View view) {
        // Sharing waits for the detail, because the title, summary, image and id all come from it.
        if (mLiveInfo == null) return;
        String shareName = mLiveInfo.getName();
        String shareSummary = mLiveInfo.getDescription();
        String tvShareImagUrl = mLiveInfo.getShareImg();
        String mId = mLiveInfo.getId();
        String tvShareUrl = pageType == 1 ? ShareUtil.getUnionShareUrl(ShareEnum.UNION_LIVE_TV, mId) :
                ShareUtil.getUnionShareUrl(ShareEnum.UNION_LIVE_VIDEO, mId);
        ShareUtil.getInstance().showShareDialog(this, shareName, shareSummary, tvShareUrl, tvShareImagUrl);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (vDtailPresenter != null) vDtailPresenter.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (vDtailPresenter != null) vDtailPresenter.onDestroy();
        ZjRadioPlayManager.getInstance().autoResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (vDtailPresenter != null) vDtailPresenter.onResume();
    }

    public void refreshLoginStatus() {

    }

    /**
     * super is not called, so whether the screen closes is left to the presenter's back().
     */
    @Override
    public void onBackPressed() {
        if (vDtailPresenter != null)
            vDtailPresenter.back();
    }
}

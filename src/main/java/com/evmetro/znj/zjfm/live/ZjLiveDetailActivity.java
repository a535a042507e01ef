/*
 * Shows the detail screen for one live stream, either a video or a TV channel: a player
 * controller, a pull-to-refresh comment list, a comment input fragment at the bottom, and share
 * and back buttons. onCreate reads the live id and page type from the intent and sets up the list
 * adapter. It then builds a ZjLiveDetailOpt helper from this activity, the id, the type and the
 * player controller, and fetches the live item, whose flags decide whether comments and the shop
 * icon are enabled. The public show and set methods update the list, player visibility and refresh
 * state for whoever calls them. Radio playback is paused while the screen exists.
 */
package com.evmetro.znj.zjfm.live;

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

import com.galnefen.media.entity.MessageInfo;
import com.galnefen.media.ui.PlayerCallViewController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.BaseZJActivity;
import com.evmetro.znj.zjfm.banner.ZjAdBanner;
import com.evmetro.znj.zjfm.banner.ZjAdItem;
import com.evmetro.znj.zjfm.bean.ZjLiveListItem;
import com.evmetro.znj.zjfm.live.other.ZjLiveDetailOpt;
import com.evmetro.znj.zjfm.net_v2.ZjV1Api;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;
import com.evmetro.znj.zjfm.radio.ClickMore;
import com.evmetro.znj.zjfm.radio.adapter.ZjMsgCmtsAdapter;
import com.evmetro.znj.zjfm.view.ZjCommentFragment;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;
import com.youth.banner.loader.ImageLoaderInterface;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;

public class ZjLiveDetailActivity extends BaseZJActivity {
    private ZjCommentFragment commentFragment;
    private Disposable disposable;
    PullToRefreshRecyclerView mPullRecyclerViewLayout;
    //新消息提示
    TextView tvNewMsg;
    PlayerCallViewController mController;
    SimpleDraweeView mNoLiveImg;
    ImageView liveDetailNoLiveBack;
    ImageView liveDetailNoLiveShare;
    TextView mTvLiveStatus;
    FrameLayout mNoLiveContainer;
    TextView mLiveChannelName;
    FrameLayout layoutBottom;
    ZjAdBanner banner;
    View viewInputMask;

    private ZjLiveDetailOpt vDtailPresenter;
    private ZjMsgCmtsAdapter<NewsCommentItem> mMsgAdapter;
    private RecyclerView mRecyclerView;
    private String mLiveId;
    //1 电视 0 视频
    private int pageType = 0;
    private ZjLiveListItem mLiveInfo;

    /**
     * The extra keys "liveId" and "pageType" must match the ones onCreate reads back.
     */
    public static void start(Context context, String liveId, int type) {
        context.startActivity(new Intent(context, ZjLiveDetailActivity.class)
                .putExtra("liveId", liveId).putExtra("pageType", type));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.zjfm_activity_live_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLiveId = getIntent().getStringExtra("liveId");
        // A missing extra falls back to 0, the video case.
        pageType = getIntent().getIntExtra("pageType", 0);
        // The bound view fields are used right after super.onCreate, so they must already be bound
        // at this point.
        mRecyclerView = mPullRecyclerViewLayout.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The divider is a 0.5dp line converted to pixels, drawn with an opaque ARGB colour.
        RecyclerView.ItemDecoration dividerItemDecoration =
                new ComposeDividerItemDecoration(null, DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(this, 0.5F),
                        0, 0, 0xFFF5F5F5));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mMsgAdapter = new ZjMsgCmtsAdapter<>();
        mMsgAdapter.setShowRelyOpt(false);
        mMsgAdapter.setShowHeadLevel(false);
        mRecyclerView.setAdapter(mMsgAdapter);
        mMsgAdapter.setMoreCallback(new ClickMore() {
            @Override
            public void callback(int type, final int pos) {
                // pos is the adapter position at click time, and the delete callback below reuses
                // it.
                final NewsCommentItem item = mMsgAdapter.getItem(pos);
                // Only the delete button is handled; any other clicked id does nothing.
                switch (type) {
                    case R.id.tv_del:
                        if (TextUtils.isEmpty(item.getCommentId())) {
                            ToastUtil.showShortToast("评论id不能为空");
                        } else {
                            // The second argument is true only on the TV page. A loading indicator
                            // is shown while the request runs.
                            ZjV1Api.deleteLiveComment(item.getCommentId(), 1 == pageType).compose(RxUtil.applyLoadingIndicator(ZjLiveDetailActivity.this))
                                    .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                                        @Override
                                        public void onNext(Boolean o) {
                                            super.onNext(o);
                                            // The row is removed only when the server answers
                                            // true; false leaves the list unchanged.
                                            if (o)
                                                mMsgAdapter.remove(pos);
                                        }
                                    });
                        }
                        break;
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops with the first row visible, the user is at the top, where
                // refreshed comments are shown, so the new-message hint is no longer needed.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    if (layoutManager.findFirstVisibleItemPosition() == 0) {
                        tvNewMsg.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The helper must exist before the detail callback, the send callback and the refresh
        // listeners below, because they all call into it.
        vDtailPresenter = new ZjLiveDetailOpt(this, mLiveId, pageType, mController);
        // Reuses a fragment already in layout_bottom, for example one restored after recreation,
        // so a second copy is not added. commitAllowingStateLoss avoids an exception if the state
        // has already been saved.
        commentFragment = (ZjCommentFragment) getSupportFragmentManager().findFragmentById(R.id.layout_bottom);
        if (commentFragment == null) {
            commentFragment = ZjCommentFragment.instance();
            getSupportFragmentManager().beginTransaction().add(R.id.layout_bottom, commentFragment).commitAllowingStateLoss();
        }
        // Anonymous posting is turned off, which is why onSend ignores its isAnonymousOpen flag.
        commentFragment.setSupportAnonymous(false);

        addSubscribe(getVideoDetail().subscribeWith(new SimpleDisposableObserver<ZjLiveListItem>() {
            @Override
            public void onNext(ZjLiveListItem liveListItem) {
                super.onNext(liveListItem);
                // showLiveStatus and clickShare read mLiveInfo, so they depend on this assignment;
                // clickShare returns early while it is still null.
                mLiveInfo = liveListItem;
                vDtailPresenter.onInit(mLiveInfo);
                mLiveChannelName.setText(mLiveInfo.getName());
                commentFragment.setCommentStatus(mLiveInfo.getIsComment());
                // "0" blocks commenting: the mask covers the input, and tapping it only shows a
                // toast through clicviewInputMask. Any other value leaves input enabled.
                if ("0".equals(mLiveInfo.getIsComment())) {
                    viewInputMask.setVisibility(View.VISIBLE);
                    commentFragment.setIsComment(false);
                }
                // Only "1" adds the shop icon; tapping it shows the shopping cart fragment for
                // this live id under the tag "live".
                if ("1".equals(mLiveInfo.getIsShowGoodsBtn())) {
                    commentFragment.showShopIcon(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ZjLiveShoppingCartFragment.getInstance(mLiveId).show(getSupportFragmentManager(), "live");
                        }
                    });
                }
            }
        }));
        // Banner entries are cast to ZjAdItem, so any other item type would throw
        // ClassCastException. Each page is inflated from zjfm_item_banner_img and loads the item's
        // image URL into iv_pic.
        banner.setImageLoader(new ImageLoaderInterface() {
            @Override
            public void displayImage(Context context, Object path, View imageView) {
                SimpleDraweeView imgPic = imageView.findViewById(R.id.iv_pic);
                imgPic.setImageURI(((ZjAdItem) path).getItemImgUrl());
            }

            @Override
            public View createImageView(Context context) {
                View inflate = LayoutInflater.from(context).inflate(R.layout.zjfm_item_banner_img, null);
                return inflate;
            }
        });
        // The 80dp height cap is applied only when the inner banner exists. The banner starts
        // hidden either way.
        if (banner.getBanner() != null)
            banner.setBannerMaxHeight(DensityUtils.dpToPixel(this, 80.0F));
        banner.setVisibility(View.GONE);
        commentFragment.setCallBack(new ZjCommentFragment.ZjCommentCallBack() {

            @Override
            public void onLayoutFold(boolean fold) {
            }

            //文字或者图片
            @Override
            public void onSend(String content, List<String> files, boolean isAnonymousOpen) {
                vDtailPresenter.sendTxtOrPics(content, files);
            }
        });
        // Pull-down asks for the newest comments with a reset (true, true), and pull-up asks for
        // more with (false, false). The initial load below passes (true, false).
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
        // PULL_FROM_END enables only the pull-up gesture, so the pull-down listener runs only if
        // the mode is changed elsewhere. setHasMoreComment can turn pulling off entirely.
        mPullRecyclerViewLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // Radio playback is paused here and resumed in onDestroy.
        ZjRadioPlayManager.getInstance().autoPause();
        vDtailPresenter.getMoreComment(true, false);
        // The view count is reported once per onCreate, and the returned Boolean is ignored.
        if (pageType == 1)
            //更新播放次数
            addSubscribe(ZjV2Api.updateTvLiveViewNum(mLiveId).subscribeWith(new SimpleDisposableObserver<Boolean>() {
                @Override
                public void onNext(Boolean o) {
                    super.onNext(o);
                }
            }));
        else
            addSubscribe(ZjV2Api.updateVideoViewNum(mLiveId).subscribeWith(new SimpleDisposableObserver<Boolean>() {
                @Override
                public void onNext(Boolean o) {
                    super.onNext(o);
                }
            }));
    }

    /**
     * For video the list request is filtered by this id and its first element is taken. An empty
     * list makes get(0) throw, which the map operator turns into an error for the subscriber
     * instead of onNext.
     */
    private Observable<ZjLiveListItem> getVideoDetail() {
        if (pageType == 0)
            return ZjV1Api.postLiveVideoList("", "", mLiveId, 1)
                    .map(new Function<List<ZjLiveListItem>, ZjLiveListItem>() {
                        @Override
                        public ZjLiveListItem apply(List<ZjLiveListItem> zjLiveListItems) throws Exception {
                            return zjLiveListItems.get(0);
                        }
                    });

        return ZjV1Api.getTVLiveDetail(mLiveId);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void refreshLoginStatus() {
    }

    /**
     * @param isRefresh 是否是获取最新评论
     */
    public void showCommentList(final List<NewsCommentItem> data, final boolean isRefresh, boolean isReset) {
        // Empty data leaves the list as it is, but the refresh indicator still stops and the empty
        // view is still re-evaluated below.
        if (data.size() > 0) {
            if (isRefresh) {
                // With an empty adapter the data is simply appended, whatever isReset says.
                if (mMsgAdapter.getItemCount() == 0) {
                    mMsgAdapter.addData(data);
                } else if (isReset) {
                    //重置列表
                    mMsgAdapter.getData().clear();
                    mMsgAdapter.notifyDataSetChanged();
                    mMsgAdapter.addData(data);
                    scrollToFirstPosition();
                } else {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    boolean isFirst = false;
                    // A position of 0, or -1 when no row is visible, counts as being at the top.
                    // Then the list jumps back to the top and the hint stays hidden; otherwise the
                    // hint appears and no scroll happens.
                    if (layoutManager.findFirstVisibleItemPosition() <= 0) {
                        isFirst = true;
                    }
                    tvNewMsg.setVisibility(isFirst ? View.GONE : View.VISIBLE);
                    mMsgAdapter.getData().clear();
                    mMsgAdapter.notifyDataSetChanged();
                    mMsgAdapter.addData(data);
                    if (isFirst) {
                        scrollToFirstPosition();
                    }
                }
            } else {
                // Loading more also replaces the whole list, so data must hold every comment to
                // display, not only the next page.
                mMsgAdapter.getData().clear();
                mMsgAdapter.notifyDataSetChanged();
                mMsgAdapter.addData(data);
            }
        }
        mPullRecyclerViewLayout.onRefreshComplete();
        showContentOrEmptyView();
    }

    /**
     * 是否有内容的判断，用于显示内容页面还是空白页面
     *
     * @return
     */
    @Override
    protected boolean hasContent() {
        // Returns false until onCreate has created the adapter.
        return mMsgAdapter != null && mMsgAdapter.getData().size() > 0;
    }

    protected void scrollToFirstPosition() {
        mRecyclerView.scrollToPosition(0);
    }

    /**
     * "2" means not started and "3" ended: both hide the player and show the logo, with text
     * reading "not started" or "ended". "1" and "4" show the player. Any other value changes
     * nothing, and nothing happens at all without a controller.
     */
    public void showLiveStatus(String status) {
        if (mController == null) {
            return;
        }
        if ("2".equals(status)) {
            mController.setVisibility(View.GONE);
            this.mNoLiveContainer.setVisibility(View.VISIBLE);
            mNoLiveImg.setImageURI(mLiveInfo.getLogo());
            mTvLiveStatus.setText("未开始");
        } else if ("1".equals(status) || "4".equals(status)) {
            mController.setVisibility(View.VISIBLE);
            this.mNoLiveContainer.setVisibility(View.GONE);
        } else if ("3".equals(status)) {
            mTvLiveStatus.setText("已结束");
            mController.setVisibility(View.GONE);
            mNoLiveContainer.setVisibility(View.VISIBLE);
            mNoLiveImg.setImageURI(mLiveInfo.getLogo());
        }
    }

    public void sendMsgSucess(MessageInfo data, boolean isTxt) {
        // Jumps to the top, where new comments are shown, and clears the input fragment.
        scrollToFirstPosition();
        if (commentFragment != null) {
            commentFragment.reset();
        }
    }

    public void showNetError(boolean isOk) {
        if (isOk) {
            showContentOrEmptyView();
        } else {
            // isOk true re-checks content against the empty view; false shows the offline state.
            showNetworkOffline();
        }
    }

    /**
     * Type 1 shows a "no more comments" toast and type 2 disables pulling; any other type only
     * stops the refresh indicator.
     */
    public void setHasMoreComment(int type) {
        if (mPullRecyclerViewLayout != null) {
            mPullRecyclerViewLayout.onRefreshComplete();
            if (type == 1)
                ToastUtil.showShortToast("暂无更多评论");
            else if (type == 2)
                mPullRecyclerViewLayout.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    public void clicviewInputMask(View v) {
        ToastUtil.showShortToast(R.string.zjfm_comment_unable);
    }

    public void clickBack(View v) {
        finish();
    }

    public void clickNewMsg(View view) {
        tvNewMsg.setVisibility(View.GONE);
        scrollToFirstPosition();
    }

    public void clickShare(View v) {
        if (mLiveInfo == null)
            return;
        String title = mLiveInfo.getName();
        String description = mLiveInfo.getDescription();
        String liveId = mLiveInfo.getId();
        // The TV page shares a TV-living link; every other page type shares an audio-living link.
        String shareUrl = pageType == 1 ? ShareUtil.getZjfmShareUrlV2(ShareEnum.CHOICE_TV_LIVING, liveId) :
                ShareUtil.getZjfmShareUrlV2(ShareEnum.CHOICE_AUDIO_LIVING, liveId);
        ShareUtil.getInstance().showShareDialog(this, title, description, shareUrl, mLiveInfo.getShareImg());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (vDtailPresenter != null)
            vDtailPresenter.onConfigurationChanged(newConfig);
    }

    /**
     * The helper is destroyed before super. The null check is needed because onBackPressed may
     * already have destroyed and cleared it.
     */
    @Override
    public void onDestroy() {
        if (vDtailPresenter != null)
            vDtailPresenter.onDestroy();
        super.onDestroy();
        ZjRadioPlayManager.getInstance().autoResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (vDtailPresenter != null) {
            vDtailPresenter.onResume();
        }
    }

    /**
     * Back is not passed to super. If back() returns true the helper has handled it. Otherwise the
     * helper is destroyed and dropped, and the later lifecycle methods skip it through their null
     * checks.
     */
    @Override
    public void onBackPressed() {
        if (vDtailPresenter != null)
            if (vDtailPresenter.back()) {

            } else {
                vDtailPresenter.onDestroy();
                vDtailPresenter = null;
            }
    }
}

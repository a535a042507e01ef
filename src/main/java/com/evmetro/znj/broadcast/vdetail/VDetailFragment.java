/*
 * Runs a live video detail screen with a player controller, a "not live" placeholder and a
 * pull-to-refresh comment list. onCreate reads the values packed by newInstance, and onViewCreated
 * builds the list and empty view before creating the presenter and requesting the first comment
 * page. The presenter then calls back through the view methods, which fill the adapter, switch the
 * player and placeholder, and show the list, empty or network-error state through checkIsEmpty. A
 * "new messages" banner is shown when comments refresh while the user is scrolled away from the
 * first item. Lifecycle, configuration and back events are forwarded to the presenter, so they
 * rely on onViewCreated having created it.
 */
package com.evmetro.znj.broadcast.vdetail;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnefen.media.entity.MessageInfo;
import com.galnefen.media.ui.PlayerCallViewController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.vdetail.adapter.LiveMsgAdapter;
import com.evmetro.znj.broadcast.vdetail.presenter.VDetailContract;
import com.evmetro.znj.broadcast.vdetail.presenter.VDtailPresenter;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.common.error.ErrorData;
import com.evmetro.znj.common.error.ErrorView;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

/**
 * desc : 视频直播
 */
public class VDetailFragment extends MessageFragment<VDetailContract.Presenter> implements VDetailContract.View {

    /**
     * Created in onViewCreated; the refresh listeners, lifecycle forwards and comment sending all
     * call through it.
     */
    private VDtailPresenter vDtailPresenter;
    protected String videoId;
    /**
     * When empty, share() builds the link from a fixed URL constant; otherwise it uses the TV-live
     * share URL.
     */
    protected String tvLiveId;
    /**
     * Starts as the fragment argument and is replaced by each showData call; showLiveStatus reads
     * its logo, so it must be non-null by then.
     */
    protected VideoLiveInfoItem.BcProgramLiveListBean videoLiveInfo;

    @BindView(R.id.live_detail_player_controller)
    PlayerCallViewController mController;
    @BindView(R.id.live_detail_no_live_container)
    FrameLayout mNoLiveContainer;
    @BindView(R.id.tv_live_status)
    TextView mTvLiveStatus;
    @BindView(R.id.live_detail_channel_name)
    TextView mLiveChannelName;
    @BindView(R.id.live_detail_no_live_image)
    SimpleDraweeView mNoLiveImg;
    @BindView(R.id.live_detail_pull_refresh_layout)
    PullToRefreshRecyclerView mPullRecyclerViewLayout;
    @BindView(R.id.tv_new_msg_arrvie)
    TextView tvNewMsg;
    @BindView(R.id.layout_error)
    ErrorView mLayoutEmpty;
    @BindView(R.id.view_input_mask)
    View viewInputMask;

    /**
     * The inner list of the pull-to-refresh layout, set in onViewCreated; all scrolling and
     * first-visible checks use it.
     */
    protected RecyclerView mRecyclerView;
    /**
     * Holds the comment rows; its item count decides between the list, empty and network-error
     * views.
     */
    LiveMsgAdapter mNewMsgAdapter;

    /**
     * The three keys must match the ones onCreate reads back, or the fields stay null.
     */
    public static VDetailFragment newInstance(VideoLiveInfoItem.BcProgramLiveListBean item, String videoId, String tvLiveId) {
        VDetailFragment fragment = new VDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("intent_key_object", item);
        args.putString("intent_key_string", videoId);
        args.putString("intent_live_tv_id", tvLiveId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each value is read only if its key is present, so a fragment made without newInstance
        // keeps null ids and info.
        if (getArguments() != null) {
            if (getArguments().containsKey("intent_key_string")) {
                videoId = getArguments().getString("intent_key_string");
            }
            if (getArguments().containsKey("intent_key_object")) {
                videoLiveInfo = getArguments().getParcelable("intent_key_object");
            }
            if (getArguments().containsKey("intent_live_tv_id")) {
                tvLiveId = getArguments().getString("intent_live_tv_id");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_live_detail;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The error view wraps the pull layout and shows the "no message" tip when it switches to
        // the empty state.
        mLayoutEmpty.setData(ErrorData.builder()
                .setEmptyTipMsg(getString(R.string.fm_live_no_message)), mPullRecyclerViewLayout);
        mPullRecyclerViewLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down asks for comments with the same flags as the first load in
                // onViewCreated; pull-up passes both flags false.
                vDtailPresenter.getMoreComment(true, true);
            }

            @Override
            public void onPullUpToRefresh(final PullToRefreshBase<RecyclerView> refreshView) {
                vDtailPresenter.getMoreComment(false, false);
            }
        });
        mRecyclerView = mPullRecyclerViewLayout.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNewMsgAdapter = new LiveMsgAdapter();
        mRecyclerView.setAdapter(mNewMsgAdapter);
        // Hides the new-message banner once scrolling stops with the first row visible, meaning
        // the user reached the newest comments.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    if (firstItemPosition == 0) {
                        tvNewMsg.setVisibility(View.GONE);
                    }
                }
            }
        });
        // The adapter is still empty here, so the empty view shows until the presenter delivers
        // comments.
        checkIsEmpty();

        // The presenter is created only after the list and adapter exist, because its callbacks
        // write to them.
        vDtailPresenter = new VDtailPresenter(this, getActivity(), mController);
        vDtailPresenter.onInit(videoId, videoLiveInfo, tvLiveId);
        vDtailPresenter.getMoreComment(true, true);
    }

    protected void scrollToFirstPosition() {
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        vDtailPresenter.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        vDtailPresenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        vDtailPresenter.onResume();
    }

    /**
     * The mask covers the input only when showData disables comments, so tapping it just explains
     * that commenting is off.
     */
    @OnClick(R.id.view_input_mask)
    public void clicviewInputMask(View view) {
        ToastUtil.showShortToast("该直播暂不支持评论");
    }

    @OnClick(R.id.live_detail_no_live_back)
    public void clickBack(View view) {
        exit();
    }

    @OnClick(R.id.live_detail_no_live_share)
    public void clickShare(View view) {
        share();
    }

    public void back() {
        vDtailPresenter.back();
    }

    @Override
    protected void sendComment(String content, List<String> imgPaths) {
        vDtailPresenter.sendTxtOrPics(content, imgPaths);
    }

    /**
     * Tapping the banner hides it and jumps to the newest comments at position zero.
     */
    @OnClick(R.id.tv_new_msg_arrvie)
    void clickNewMsg() {
        tvNewMsg.setVisibility(View.GONE);
        scrollToFirstPosition();
    }

    @Override
    public void showData(VideoLiveInfoItem.BcProgramLiveListBean item) {
        videoLiveInfo = item;

        // A value of "1" marks the live as closed to comments; the literal comes first so a null
        // flag simply skips the block.
        if ("1".equals(videoLiveInfo.getIsComment())) {
            viewInputMask.setVisibility(View.VISIBLE);
            setIsComment(false);
        }

        // showData can arrive before or after the views are bound, so the channel name is set only
        // when the view exists.
        if (mLiveChannelName != null) {
            mLiveChannelName.setText(item.getName());
        }
    }

    /**
     * An empty list leaves the adapter unchanged but still updates the empty view and ends the
     * refresh. With hasNew, a first load appends, a pull-down replaces and jumps to the top, and a
     * background update replaces while keeping the user's place. Without hasNew the rows are
     * replaced with no scrolling.
     */
    @Override
    public void showCommentList(List<NewsCommentItem> items, boolean hasNew, boolean mIsDownRefresh) {
        if (items.size() > 0) {
            if (hasNew) {
                if (mNewMsgAdapter.getItemCount() == 0) {
                    mNewMsgAdapter.addData(items);
                } else {
                    if (mIsDownRefresh) {
                        // The old rows are cleared and announced before addData, so the list never
                        // shows old and new rows together.
                        mNewMsgAdapter.getData().clear();
                        mNewMsgAdapter.notifyDataSetChanged();
                        mNewMsgAdapter.addData(items);
                        scrollToFirstPosition();
                    } else {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                        int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        // findFirstVisibleItemPosition returns -1 when nothing is laid out, so "<=
                        // 0" treats an empty list as at the top. For example, a first visible row
                        // of 5 shows the banner and leaves the scroll position alone.
                        boolean isTop = firstItemPosition <= 0;
                        tvNewMsg.setVisibility(isTop ? View.GONE : View.VISIBLE);
                        mNewMsgAdapter.getData().clear();
                        mNewMsgAdapter.notifyDataSetChanged();
                        mNewMsgAdapter.addData(items);
                        if (isTop) {
                            scrollToFirstPosition();
                        }
                    }
                }
            } else {
                mNewMsgAdapter.getData().clear();
                mNewMsgAdapter.notifyDataSetChanged();
                mNewMsgAdapter.addData(items);
            }
        }

        checkIsEmpty();
        // emojiContainer comes from the parent fragment and is closed after every list update.
        emojiContainer.setVisibility(View.GONE);
        mPullRecyclerViewLayout.onRefreshComplete();
    }

    @Override
    public void setHasMoreComment(int status) {
        if (mPullRecyclerViewLayout != null) {
            mPullRecyclerViewLayout.onRefreshComplete();
            if (status == 1) {
                ToastUtil.showShortToast("暂无更多评论");
            } else if (status == 2) {
                mPullRecyclerViewLayout.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        }
    }

    @Override
    public void refreshMessages(List<MessageInfo> items, boolean newMsg, boolean clearAll) {
        // Only updates that are not new messages check the scroll position. clearAll skips the
        // banner change but still returns to the top when already there.
        if (!newMsg) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            boolean isTop = firstItemPosition <= 0;
            if (!clearAll) {
                tvNewMsg.setVisibility(isTop ? View.GONE : View.VISIBLE);
            }
            if (isTop) {
                scrollToFirstPosition();
            }
        }
        checkIsEmpty();
        mPullRecyclerViewLayout.onRefreshComplete();
    }

    @Override
    public void exit() {
        getActivity().finish();
    }

    @Override
    public void showLiveStatus(int status) {
        if (mController == null) {
            return;
        }
        if (status == 0) {
            mController.setVisibility(View.GONE);
            mNoLiveContainer.setVisibility(View.VISIBLE);
            mNoLiveImg.setImageURI(videoLiveInfo.getLogo());
            mTvLiveStatus.setText(R.string.video_live_list_wait_start);
        } else if (status == 1) {
            mController.setVisibility(View.VISIBLE);
            mNoLiveContainer.setVisibility(View.GONE);
        } else if (status == 2) {
            mTvLiveStatus.setText(R.string.product_detail_end);
            mController.setVisibility(View.GONE);
            mNoLiveContainer.setVisibility(View.VISIBLE);
            mNoLiveImg.setImageURI(videoLiveInfo.getLogo());
        }
    }

    @Override
    public void sendMsgSucess(MessageInfo item, boolean isPending) {
        if(etReply == null) {
            return;
        }
        if (!isPending) {
            ToastUtil.showShortToast("评论已提交");
        }
        etReply.setText("");
        scrollToFirstPosition();
        checkIsEmpty();
        emojiContainer.setVisibility(View.GONE);
    }

    @Override
    public void share() {
        DialogUtil.showShareDialog(getActivity(), new DialogUtil.OnShareListener() {
            @Override
            public void shareToWeChatFriend() {
                if (videoLiveInfo != null) {
                    if (StringUtils.isEmpty(tvLiveId)) {
                        ShareUtil.getInstance().shareToWeChatSession(Constants.Url.SHARE_FM_VIDEO_LIVE_DETAIL_URL + videoLiveInfo.getId(),
                                getShareTitle(videoLiveInfo), videoLiveInfo.getDescription(), videoLiveInfo.getShareImg());
                    } else {
                        String shareUrl = ShareUtil.getShareUrl(ShareEnum.FM_TV_LIVE, videoLiveInfo.getId() + "");
                        ShareUtil.getInstance().shareToWeChatSession(shareUrl, getShareTitle(videoLiveInfo), videoLiveInfo.getDescription(), videoLiveInfo.getShareImg());
                    }
                }
            }

            @Override
            public void shareToWeChatFriendCircle() {
                if (videoLiveInfo != null) {
                    if (StringUtils.isEmpty(tvLiveId)) {
                        ShareUtil.getInstance().shareToWeChatTimeline(Constants.Url.SHARE_FM_VIDEO_LIVE_DETAIL_URL + videoLiveInfo.getId(),
                                getShareTitle(videoLiveInfo), null, videoLiveInfo.getShareImg());
                    } else {
                        String shareUrl = ShareUtil.getShareUrl(ShareEnum.FM_TV_LIVE, videoLiveInfo.getId() + "");
                        ShareUtil.getInstance().shareToWeChatTimeline(shareUrl, getShareTitle(videoLiveInfo), null, videoLiveInfo.getShareImg());
                    }
                }
            }
        });
    }

    /**
     * The share title is the live item's name, for both the chat and the timeline share.
     */
    private String getShareTitle(VideoLiveInfoItem.BcProgramLiveListBean item) {
        return item.getName();
    }

    @Override
    public void refreshLoginStatus() {
        if (mNewMsgAdapter == null) {
            return;
        }
        mNewMsgAdapter.refreshLoginStatus();
    }

    /**
     * With hasData the normal empty check runs. Otherwise existing rows keep the list visible, and
     * only an empty adapter shows the network-error view. The refresh animation ends either way.
     */
    @Override
    public void showNetError(boolean hasData) {
        if (mLayoutEmpty == null) {
            return;
        }
        if (hasData) {
            checkIsEmpty();
        } else {
            if (mNewMsgAdapter.getItemCount() > 0) {
                mLayoutEmpty.showNormalView();
            } else {
                mLayoutEmpty.showNetErrorView();
            }
        }
        mPullRecyclerViewLayout.onRefreshComplete();
    }

    /**
     * Shows the list when the adapter has any rows and the empty tip when it has none; the
     * network-error view is set only by showNetError.
     */
    private void checkIsEmpty() {
        if (mNewMsgAdapter.getItemCount() > 0) {
            mLayoutEmpty.showNormalView();
        } else {
            mLayoutEmpty.showEmptyView();
        }
    }
}

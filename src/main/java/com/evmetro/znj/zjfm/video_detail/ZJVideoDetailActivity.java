/*
 * Shows one video episode: it plays the episode in the video view, fills a header with the album's
 * episode list, the favorite flag and the comment count, and lists paged comments below, with a
 * bottom fragment for posting or replying. onCreate reads the ids from the Intent, builds the
 * views and starts the detail and episode-list requests. Each detail response sets the play URL,
 * restarts or refreshes the player and reloads comment page 1. Picking another episode in the
 * header fetches the detail again. Radio playback is paused while this screen exists and resumed
 * when it is destroyed.
 */
package com.evmetro.znj.zjfm.video_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.player.ZnjVideoController;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjChoiceCmtItem;
import com.evmetro.znj.zjfm.bean.ZjEpisodeItem;
import com.evmetro.znj.zjfm.bean.ZjFavoriteItem;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;
import com.evmetro.znj.zjfm.radio.ClickMore;
import com.evmetro.znj.zjfm.radio.adapter.ZjMsgCmtsAdapter;
import com.evmetro.znj.zjfm.view.ZjCommentFragment;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;
import com.evmetro.znj.zjfm.view.ZjToolbar;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Uses curPageIndex, mAdapter and rvContent from BaseZJRefreshActivity. eposideId, episodeItem,
 * sortType, isReply and postId are shared state read by the request methods below.
 */
public class ZJVideoDetailActivity extends BaseZJRefreshActivity {
    /**
     * Not assigned in this class; initView and the detail callback dereference both, so they must
     * be set before initView runs in onCreate.
     */
    IjkVideoView ijkVideoView;
    ZjToolbar zjToolbar;

    private ZJVideoDetaiHead headView;
    private ZjCommentFragment commentFragment;
    private ZjEpisodeItem episodeItem;
    /**
     * When false, the next fetchResult skips the "no more data" toast. postRequest clears it
     * before reloading comments, and fetchResult sets it back to true.
     */
    private boolean needToast;

    private String albumId;
    private String eposideId;
    /**
     * Sort order passed to the comment list request. It starts at 2, events 11 and 22 set it to 1
     * and 2, and each detail response copies it from the header.
     */
    private int sortType = 2;
    /**
     * When true, the next addChoiceComment is sent as a reply to postId. The reply button sets it;
     * a successful send or opening the comment panel clears it.
     */
    private boolean isReply = false;
    private String postId;

    @Override
    protected void setContentView() {
        setContentView(R.layout.zjfm_activity_choice_video_detail);
    }

    /**
     * Only the two id extras are set here, so parseIntent takes the episodeId branch for screens
     * started this way.
     */
    public static void start(Context context, String albumId, String episodeId) {
        Intent starter = new Intent(context, ZJVideoDetailActivity.class);
        starter.putExtra("albumId", albumId);
        starter.putExtra("episodeId", episodeId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fills albumId and eposideId before anything else; both requests below and the share
        // handler read them.
        parseIntent();
        super.onCreate(savedInstanceState);
        initView();
        showCommentFragment();
        // The detail and episode-list requests run independently; the detail response is what
        // loads comment page 1, through fetchData(1).
        sendGetEpisoDetail();
        sendGetEpisodeList();
        EventBusUtil.register(this);
        // Paired with autoResume in onDestroy so radio and video do not play together.
        ZjRadioPlayManager.getInstance().autoPause();
    }

    @Override
    public void fetchResult(List list) {
        // Page 1 replaces the list; later pages append only non-empty results. For example, page 3
        // returning an empty list with needToast true leaves the rows as they are and shows the
        // toast.
        if (curPageIndex == 1) {
            mAdapter.setNewData(list);
        } else {
            if (!ListUtils.isEmpty(list)) {
                mAdapter.addData(list);
            }
        }
        if (curPageIndex > 1) {
            if (ListUtils.isEmpty(list) && needToast) {
                ToastUtil.showShortToast(Util.getString(R.string.toast_no_more_data));
            }
        }
        // Re-arms the toast after any suppressed reload.
        needToast = true;
        showContentOrEmptyView();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjMsgCmtsAdapter<ZjChoiceCmtItem>();
    }

    @Override
    public void fetchData(int curPageIndex) {
        // Requests the page for the current eposideId and sortType, so a change to either takes
        // effect on the next call.
        addSubscribe(ZjV2Api.getChoiceCommentList(eposideId, curPageIndex, sortType)
                .compose(RxUtil.<List<ZjChoiceCmtItem>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjChoiceCmtItem>>() {

                    @Override
                    public void onNext(List<ZjChoiceCmtItem> items) {
                        super.onNext(items);
                        fetchResult(items);
                        showContentOrEmptyView();
                    }
                }));
    }

    private void initView() {
        zjToolbar.setBackListener(v -> finish());
        zjToolbar.setShareClickListener(v -> {
            if (episodeItem == null) {
                return;
            }

            // Falls back to the episode name when no share title is set.
            String shareTitle = episodeItem.getShare_title();
            if (StringUtils.isEmpty(shareTitle)) {
                shareTitle = episodeItem.getEpisodeName();
            }

            String shareDes = episodeItem.getShare_desc();
            if (StringUtils.isEmpty(shareDes)) {
                shareDes = episodeItem.getEpisodeDesc();
            }
            // Descriptions over 50 characters are cut, so an 80-character description shares only
            // its first 50.
            if (!TextUtils.isEmpty(shareDes) && shareDes.length() > 50) {
                shareDes = shareDes.substring(0, 50);
            }

            // The share id joins episode and album, e.g. episode "12" and album "7" give "12-7".
            String ids = episodeItem.getEpisodeId() + "-" + albumId;
            String shareUrl = ShareUtil.getZjfmShareUrlV2(ShareEnum.CHOICE_VIDEO_PLAYING, ids);
            ShareUtil.getInstance().showShareDialog(this, shareTitle,
                    shareDes, shareUrl, episodeItem.getEpisodeShareImgUrl());
        });
        ((ZjMsgCmtsAdapter)mAdapter).setShowBottomBtn(true);
        ((ZjMsgCmtsAdapter)mAdapter).setShowMoreNum(true);
        ((ZjMsgCmtsAdapter)mAdapter).setShowReward(false);

        ((ZjMsgCmtsAdapter)mAdapter).setMoreCallback(new ClickMore() {
            @Override
            public void callback(int id, int pos) {
                // The row at the clicked position, used both as the reply target and as the
                // comment to delete.
                ZjChoiceCmtItem data = (ZjChoiceCmtItem) mAdapter.getItem(pos);
                switch (id) {
                    case R.id.tv_reply:
                        // Replying is allowed only when the comment status permits it. The post id
                        // is kept so the next send goes out as a reply, and the hint names the
                        // user being answered.
                        if (!ZjBridge.checkCanComment(commentFragment.getCommentStatus())) {
                            return;
                        }
                        isReply = true;
                        postId = data.getItemPostId();
                        commentFragment.setTxtHint("回复@" + data.getItemUserName(), true);
                        break;
                    case R.id.tv_del:
                        // On success the row is removed locally instead of reloading. The count
                        // drops by one but is never stored below zero: a count of 0 would give -1,
                        // so it stays 0.
                        addSubscribe(ZjV2Api.deleteChoiceComment(data.getItemPostId())
                                .compose(RxUtil.applyLoadingIndicator(ZJVideoDetailActivity.this))
                                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                                    @Override
                                    public void onNext(Boolean value) {
                                        super.onNext(value);
                                        mAdapter.remove(pos);
                                        ToastUtil.showShortToast("删除帖子成功");
                                        int postNum = episodeItem.getPostNum() - 1;
                                        if (postNum >= 0) { // 为了去掉-1这种情况
                                            episodeItem.setPostNum(postNum);
                                        }
                                        headView.setCommentNum(episodeItem.getPostNum());
                                    }
                                }));
                        break;
                }
            }
        });

        // The header is added before the adapter is attached, so it heads the comment list.
        headView = new ZJVideoDetaiHead(this);
        mAdapter.addHeaderView(headView);

        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(mAdapter);

        // The player rotates automatically and registers with the player manager; the controller
        // supplies its on-screen controls.
        PlayerConfig config = new PlayerConfig.Builder()
                .autoRotate()
                .addToPlayerManager()
                .build();
        ijkVideoView.setPlayerConfig(config);
        ZnjVideoController controller = new ZnjVideoController(this);
        ijkVideoView.setVideoController(controller);
    }

    private void sendGetEpisodeList() {
        // Fetches the album's episode list and hands it to the header with the current id. When
        // the user picks an episode, that item becomes current, its id replaces eposideId only if
        // non-empty, and the detail is fetched again.
        addSubscribe(ZjV2Api.getEpisodeList(albumId, 2, 1)
                .compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjEpisodeItem>>() {
                    @Override
                    public void onNext(List<ZjEpisodeItem> items) {
                        super.onNext(items);
                        if (headView != null) {
                            headView.setEpisodeList(items, eposideId, new ZJVideoDetaiHead.ChangePlayInfo() {
                                @Override
                                public void getPlayInfo(ZjEpisodeItem item, int position) {
                                    episodeItem = item;
                                    if (!TextUtils.isEmpty(episodeItem.getEpisodeId())) {
                                        eposideId = episodeItem.getEpisodeId();
                                    }
                                    sendGetEpisoDetail();
                                }
                            });
                        }
                    }
                })
        );
    }

    private void sendGetEpisoDetail() {
        // A null response or a missing header changes nothing. Otherwise the response replaces
        // episodeItem and eposideId, and albumId is stamped onto it.
        addSubscribe(ZjV2Api.getEpisodeDetail(eposideId).compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<ZjEpisodeItem>() {
            @Override
            public void onNext(ZjEpisodeItem value) {
                super.onNext(value);
                if (headView != null && value != null) {
                    episodeItem = value;
                    eposideId = episodeItem.getEpisodeId();
                    episodeItem.setAlbumId(albumId);
                    headView.setCurEpisodeItem(value);

                    // A new episode restarts paging at 1 with the header's sort order before
                    // comments are reloaded.
                    curPageIndex = 1;
                    sortType = headView.getSortType();
                    ijkVideoView.setUrl(value.getEpisodePlayUrl());
                    // A playing view only refreshes with the new URL; otherwise it is released and
                    // started again.
                    if (ijkVideoView.isPlaying()) {
                        ijkVideoView.refresh();
                    }else {
                        ijkVideoView.release();
                        ijkVideoView.start();
                    }
                    if (commentFragment != null) {
                        commentFragment.setCommentStatus(episodeItem.getCommentStatus());
                    }
                    fetchData(1);
                }
            }
        }));

        // The favorite flag is requested only for a logged-in user, so for guests the header keeps
        // its current state.
        if (ZjBridge.instance().isLogin()) {
            addSubscribe(ZjV2Api.getCollectStatus(eposideId, "3")
                    .subscribeWith(new SimpleDisposableObserver<ZjFavoriteItem>() {
                        @Override
                        public void onNext(ZjFavoriteItem info) {
                            super.onNext(info);
                            if (headView != null) {
                                headView.setFavorite(info.getFlag());
                            }
                        }
                    }));
        }
    }

    private void postRequest(String content, List<String> imgList, boolean isApproved) {
        // Sends a new comment or, when isReply is set, a reply to postId, on the current episode
        // and album.
        ZjV2Api.addChoiceComment(isReply, postId, albumId, eposideId, content, isApproved, imgList)
                .compose(RxUtil.<Boolean>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean value) {
                        super.onNext(value);
                        // After a reply, reply mode is cleared and the panel returns to the plain
                        // hint. The list reloads without the empty-page toast, and the comment
                        // count is not changed.
                        if (isReply) {
                            isReply = false;
                            if (commentFragment != null) {
                                commentFragment.reset();
                                commentFragment.setTxtHint("发表评论", false);

                            }
                            if (ZjBridge.showCommentSucess(commentFragment.getCommentStatus())) {
                                needToast = false;
                                onRetryFetchData();
                            }
                        } else {
                            // After a new comment is accepted, the list reloads without the toast
                            // and the header count goes up by one locally; the panel is reset
                            // whether or not it was accepted.
                            if (ZjBridge.showCommentSucess(commentFragment.getCommentStatus())) {
                                needToast = false;
                                onRetryFetchData();
                                ToastUtil.showShortToast("发表评论成功！");

                                int postNum = episodeItem.getPostNum() + 1;
                                episodeItem.setPostNum(postNum);
                                headView.setCommentNum(episodeItem.getPostNum());
                            }
                            if (commentFragment != null) {
                                commentFragment.reset();
                            }
                        }
                    }
                });
    }

    private void showCommentFragment() {
        if (commentFragment == null) {
            // Reuses a fragment already in layout_bottom, as after the activity is recreated, and
            // adds a new one only when none exists.
            commentFragment = (ZjCommentFragment) getSupportFragmentManager().findFragmentById(R.id.layout_bottom);
            if (commentFragment == null) {
                commentFragment = ZjCommentFragment.instance();
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.layout_bottom, commentFragment)
                        .commitAllowingStateLoss();
            }
            commentFragment.setCallBack(new ZjCommentFragment.ZjCommentCallBack() {
                @Override
                public void onLayoutFold(boolean isOpen) {
                    // Opening the panel drops a pending reply, so the text is posted as a new
                    // comment.
                    if (isOpen) {
                        isReply = false;
                        if (commentFragment != null) {
                            commentFragment.setTxtHint("发表评论", false);
                        }
                    }
                }

                @Override
                public void onSend(String content, List<String> imgs, boolean isApproved) {
                    postRequest(content, imgs, isApproved);
                }
            });
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(EventBean bean) {
        if (bean == null) {
            return;
        }

        // event 11 switches to ascending order, 22 to descending; any other code only reloads
        switch (bean.getEventCode()) {
            case 11:
                sortType = 1;
                break;
            case 22:
                sortType = 2;
                break;
        }
        // Any non-null event restarts from page 1, keeping or changing sortType as above.
        curPageIndex = 1;
        fetchData(1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Video playback follows the activity: paused here and resumed in onResume.
        if (ijkVideoView != null) {
            ijkVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ijkVideoView != null) {
            ijkVideoView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops event delivery before teardown, so receiveEvent cannot start a fetch on a closing
        // screen.
        EventBusUtil.unregister(this);
        super.onDestroy();
        if (ijkVideoView != null) {
            // Frees the player, then lets radio playback resume.
            ijkVideoView.release();
        }
        ZjRadioPlayManager.getInstance().autoResume();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        albumId = intent.getStringExtra("albumId");
        // A serialized episode in "episode_item" takes precedence over the plain "episodeId"
        // extra.
        episodeItem = (ZjEpisodeItem) getIntent().getSerializableExtra("episode_item");
        if (episodeItem != null) {
            eposideId = episodeItem.getEpisodeId();
        } else {
            eposideId = intent.getStringExtra("episodeId");
        }
    }

    @Override
    public void onBackPressed() {
        // The video view gets the back press first; the activity closes only if the view does not
        // handle it.
        if(!ijkVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean hasContent() {
        return true;
    }
}

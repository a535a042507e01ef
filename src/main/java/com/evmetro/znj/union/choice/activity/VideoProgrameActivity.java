/*
 * Plays one episode of an album as video, with a paged comment list below it. onCreate reads the
 * album and episode ids from the intent. It then requests the episode detail and the album's
 * episode list. A detail response sets the player URL, the header, the comment-input status and
 * the sort order, then reloads comment page 1. Picking an episode in the header swaps eposideId
 * and repeats the detail request. Posting, replying and deleting adjust the shared totalCmtNum
 * shown in the header, and EventBus events reset paging and reload comments.
 */
package com.evmetro.znj.union.choice.activity;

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
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.player.ZnjVideoController;
import com.evmetro.znj.union.choice.bean.RspAlbumList;
import com.evmetro.znj.union.choice.bean.RspCommentList;
import com.evmetro.znj.union.choice.bean.UnionAlbumItem;
import com.evmetro.znj.union.choice.bean.UnionComment;
import com.evmetro.znj.union.choice.fragment.VideoDetaiHead;
import com.evmetro.znj.union.net.UnionApi;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.radio.adapter.ZjMsgCmtsAdapter;
import com.evmetro.znj.zjfm.view.ZjCommentFragment;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;
import com.evmetro.znj.zjfm.view.ZjToolbar;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;

public class VideoProgrameActivity extends BaseZJRefreshActivity {
    /**
     * Read from the intent and used only by the episode-list request.
     */
    private String albumId;
    /**
     * Current episode; stays null until the "episode_item" extra, a detail response or a header
     * selection sets it, and the share button does nothing while it is null.
     */
    private UnionAlbumItem episodeItem;
    /**
     * Episode whose detail is fetched, whose comments are listed and to which new comments are
     * posted; the detail response and the header selection overwrite it.
     */
    private String eposideId;
    private VideoDetaiHead headView;
    /**
     * Sent as a string with each comment-page request; the header's value replaces it after each
     * detail load, and events 22 and 11 set it to 1 and 0.
     */
    private int sortType = 1;
    private ZjCommentFragment commentFragment;
    /**
     * While true, the next send posts a reply to postId instead of a top-level comment; a
     * successful reply or folding the input clears it.
     */
    private boolean isReply = false;
    private String postId;
    /**
     * Server total from the last comment page, then adjusted locally: +1 after a successful post
     * and -1 after a delete, never going below zero.
     */
    private int totalCmtNum = 0;
    @BindView(R.id.video_view)
    IjkVideoView ijkVideoView;
    @BindView(R.id.tl_toolbar)
    ZjToolbar zjToolbar;

    /**
     * Set false just before a post-triggered reload, so that reload shows no "no more data" toast;
     * fetchResult sets it back to true.
     */
    private boolean needToast;

    @Override
    protected void setContentView() {
        setContentView(R.layout.zjfm_activity_choice_video_detail);
    }

    @Override
    protected boolean hasContent() {
        return true;
    }

    /**
     * Only the two id extras are set here, so parseIntent falls back to "episodeId" because
     * "episode_item" is absent.
     */
    public static void start(Context context, String albumId, String episodeId) {
        Intent intent = new Intent(context, VideoProgrameActivity.class);
        intent.putExtra("albumId", albumId);
        intent.putExtra("episodeId", episodeId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The ids are read before super.onCreate, so they are set before any base-class setup
        // runs.
        parseIntent();
        super.onCreate(savedInstanceState);
        // Runs before both requests, so headView already exists when their responses check it.
        initView();
        showCommentFragment();
        sendGetEpisoDetail();
        sendGetEpisodeList();
        EventBusUtil.register(this);
        ZjRadioPlayManager.getInstance().autoPause();
    }

    @Override
    public void fetchResult(List t) {
        if (curPageIndex == 1) {
            mAdapter.setNewData(t);
        } else if (!ListUtils.isEmpty(t)) {
            mAdapter.addData(t);
        }
        if (curPageIndex > 1 && ListUtils.isEmpty(t) && needToast) {
            ToastUtil.showShortToast(Util.getString(R.string.toast_no_more_data));
        }
        needToast = true;
        showContentOrEmptyView();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjMsgCmtsAdapter();
    }

    @Override
    public void fetchData(final int curPageIndex) {
        // The parameter shadows the curPageIndex field, and eposideId is read at call time, so a
        // request follows whichever episode is current when it is sent.
        addSubscribe(UnionApi.getUnionCommentList("choice", eposideId, "1", "", "", curPageIndex + "",
                sortType + "")
                .compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<RspCommentList>(){
                    @Override
                    public void onNext(RspCommentList data) {
                        super.onNext(data);
                        // The total is stored before fetchResult so that the header shows the
                        // server count for this page load.
                        totalCmtNum = data.getTotal();
                        fetchResult(data.getRecords());

                        if (headView != null) {
                            headView.setCommentNum(totalCmtNum);
                        }
                        showContentOrEmptyView();
                    }
                }));
    }

    private void initView() {
        zjToolbar.setBackListener(view -> finish());
        // The share title falls back to the name, and the description falls back to the episode
        // description. An 80-character description is cut to its first 50 characters.
        zjToolbar.setShareClickListener(view -> {
            if (episodeItem == null) {
                return;
            }
            String shareTitle = episodeItem.getShareTitle() ;
            String title = StringUtils.isEmpty(shareTitle) ? episodeItem.getName() : shareTitle;
            String shareDesc = episodeItem.getShareDesc();
            String desc = StringUtils.isEmpty(shareDesc) ? episodeItem.getDescription() : shareDesc;

            desc = TextUtils.isEmpty(desc) || desc.length() <= 50 ? desc : desc.substring(0, 50);
            String eposodeId = episodeItem.getId() ;

            String url = ShareUtil.getUnionShareUrl(ShareEnum.UNION_CHOICE_VIDEO_DETAIL, eposodeId);
            ShareUtil.getInstance().showShareDialog(this, title, desc, url,
                    episodeItem.getShareIcon());
        });

        ((ZjMsgCmtsAdapter) mAdapter).setShowBottomBtn(true);
        ((ZjMsgCmtsAdapter) mAdapter).setShowMoreNum(true);
        ((ZjMsgCmtsAdapter) mAdapter).setShowReward(false);
        ((ZjMsgCmtsAdapter) mAdapter).setMoreCallback((id, pos) -> {
            UnionComment item = (UnionComment) mAdapter.getItem(pos);
            switch (id) {
                case R.id.tv_reply:
                    // Replying is allowed only when the comment status permits it. It then arms
                    // reply mode with this comment's post id and changes the input hint to name
                    // the author.
                    if (!ZjBridge.checkCanComment(commentFragment.getCommentStatus())) {
                        return;
                    }
                    isReply = true;
                    postId = item.getItemPostId();
                    commentFragment.setTxtHint("回复@" + item.getItemUserName(), true);
                    break;
                case R.id.tv_del:
                    // On success the row at pos is removed and the count drops by one. A count of
                    // 0 stays 0.
                    addSubscribe(UnionApi.delComment(item.getItemPostId())
                            .compose(RxUtil.applyLoadingIndicator(VideoProgrameActivity.this))
                            .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                                @Override
                                public void onNext(Boolean data) {
                                    super.onNext(data);
                                    mAdapter.remove(pos);
                                    ToastUtil.showShortToast("删除帖子成功");
                                    if ((totalCmtNum - 1) >= 0) {
                                        totalCmtNum = totalCmtNum - 1;
                                    }
                                    headView.setCommentNum(totalCmtNum);
                                }
                            }));
                    break;
            }
        });
        // The header is attached before the adapter is set on the list, so it shows above the
        // first comment.
        headView = new VideoDetaiHead(this);
        mAdapter.addHeaderView(headView);

        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(mAdapter);

        // The player rotates automatically and is registered with the player manager.
        PlayerConfig playerConfig = new PlayerConfig.Builder()
                .autoRotate()
                .addToPlayerManager()//将IjkVideoView添加到PlayManager进行统一管理
                .build();
        ijkVideoView.setPlayerConfig(playerConfig);

        ZnjVideoController controller = new ZnjVideoController(this);
        ijkVideoView.setVideoController(controller);
    }

    private void sendGetEpisodeList() {
        // When the episode list arrives, the header gets it with the current id. Selecting an item
        // replaces eposideId only when the item's id is non-empty, then re-requests the detail.
        addSubscribe(UnionApi.getAlbumProgramsList("2", albumId, "", 1)
                .compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<RspAlbumList>(){
                    @Override
                    public void onNext(RspAlbumList data) {
                        super.onNext(data);
                        if (headView != null) {
                            headView.setEpisodeList(data.getRecords(), eposideId,
                                    new VideoDetaiHead.ChangePlayInfo() {
                                        @Override
                                        public void getPlayInfo(UnionAlbumItem item, int position) {
                                            episodeItem = item;
                                            if (!TextUtils.isEmpty(episodeItem.getId())) {
                                                eposideId = episodeItem.getId();
                                            }
                                            sendGetEpisoDetail();
                                        }
                                    });
                        }
                    }
                }));
    }

    private void sendGetEpisoDetail() {
        // Returns without changes if headView or the data is null. Otherwise it adopts the
        // returned episode and its id, and sets the new URL. A playing view is refreshed, while an
        // idle one is released and restarted. Comment paging then resets to page 1 using the
        // header's sort order.
        addSubscribe(UnionApi.getAlbumProgramDetail(eposideId)
                .compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<UnionAlbumItem>(){
                    @Override
                    public void onNext(UnionAlbumItem data) {
                        super.onNext(data);
                        if (headView == null) {
                            return;
                        }
                        if(data==null){
                            return ;
                        }
                        episodeItem = data;
                        eposideId = episodeItem.getId();
                        headView.setCurEpisodeItem(data);
                        curPageIndex = 1;
                        sortType = headView.getSortType();
                        ijkVideoView.setUrl(data.getUrl());

                        if (ijkVideoView.isPlaying()) {
                            ijkVideoView.refresh();
                        } else {
                            ijkVideoView.release();
                            ijkVideoView.start();
                        }
                        if (commentFragment != null) {
                            commentFragment.setCommentStatus(episodeItem.getIsComment());
                        }
                        fetchData(1);
                    }
                }));
    }

    private void postRequest(String commentText, List<String> paths, boolean anonymous) {
        // A reply is sent with type "2" and postId as its parent; a top-level comment is sent with
        // type "1" and an empty parent.
        String type = isReply ? "2" : "1";
        String parentId = isReply ? postId : "";

        UnionApi.sendComment("choice", type, parentId, eposideId,
                commentText, paths, anonymous)
                .compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<UnionComment>() {
                    @Override
                    public void onNext(UnionComment unionComment) {
                        super.onNext(unionComment);
                        // After a reply, reply mode ends and the default hint returns. The list
                        // reloads without changing the count.
                        if (isReply){
                            isReply = false;
                            if (commentFragment!=null) {
                                commentFragment.reset();
                                commentFragment.setTxtHint("发表评论", false);
                            }
                            if (ZjBridge.showCommentSucess(commentFragment.getCommentStatus())) {
                                needToast = false;
                                onRetryFetchData();
                            }
                        }else {
                            // For a top-level comment, the reload, the toast and the +1 to the
                            // count happen only when showCommentSucess accepts the current status.
                            if (ZjBridge.showCommentSucess(commentFragment.getCommentStatus())) {
                                needToast = false;
                                onRetryFetchData();
                                ToastUtil.showShortToast("发表评论成功！");
                                totalCmtNum = totalCmtNum + 1;
                                headView.setCommentNum(totalCmtNum);
                            }
                            if (commentFragment != null) {
                                commentFragment.reset();
                            }
                        }
                    }
                });
    }

    private void showCommentFragment() {
        // A fragment already in layout_bottom is reused; otherwise a new one is added. The
        // callback is set in both cases.
        if (commentFragment == null) {
            commentFragment = (ZjCommentFragment) getSupportFragmentManager().findFragmentById(R.id.layout_bottom);
            if (commentFragment == null) {
                commentFragment = ZjCommentFragment.instance();
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.layout_bottom,
                                commentFragment).commitAllowingStateLoss();
            }
            commentFragment.setCallBack(new ZjCommentFragment.ZjCommentCallBack() {
                @Override
                public void onLayoutFold(boolean isfold) {
                    // Folding the input cancels a pending reply, so the next send is a top-level
                    // comment.
                    if (isfold) {
                        isReply = false;
                        if (commentFragment != null) {
                            commentFragment.setTxtHint("发表评论", false);
                        }
                    }
                }

                @Override
                public void onSend(String commentText, List<String> pathList, boolean isAnomy) {
                    postRequest(commentText, pathList, isAnomy);
                }
            });
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(EventBean event) {
        // Every non-null event reloads page 1, including login and unlisted codes; only codes 22
        // and 11 change the sort order.
        if (event == null) {
            return;
        }
        switch (event.getEventCode()) {
            case 22:
                sortType = 1;
                break;
            case LoginManager.EVENT_LOGIN:
                break;
            case 11:
                sortType = 0;
                break;
        }
        curPageIndex = 1;
        fetchData(1);
    }

    @Override
    protected void onPause() {
        super.onPause();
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
        // The activity unregisters from EventBus before teardown and releases the player. It then
        // calls autoResume to pair with the autoPause in onCreate.
        EventBusUtil.unregister(this);
        super.onDestroy();
        if (ijkVideoView != null) {
            ijkVideoView.release();
        }
        ZjRadioPlayManager.getInstance().autoResume();
    }


    private void parseIntent() {
        albumId = getIntent().getStringExtra("albumId");
        // An "episode_item" extra takes precedence over "episodeId" and also pre-fills episodeItem
        // for sharing.
        episodeItem = (UnionAlbumItem) getIntent().getSerializableExtra("episode_item");
        if (episodeItem != null) {
            eposideId = episodeItem.getId();
        } else {
            eposideId = getIntent().getStringExtra("episodeId");
        }
    }

    @Override
    public void onBackPressed() {
        // The player handles back first, and the activity closes only when the player does not
        // consume the press.
        if (!ijkVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }


}

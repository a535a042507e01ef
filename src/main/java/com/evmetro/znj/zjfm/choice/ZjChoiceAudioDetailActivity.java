/*
 * Shows one audio episode of an album: toolbar, cover images, play control and play count at the
 * top, a comment list fragment in the content frame and a comment input fragment at the bottom.
 * onCreate reads the album and episode ids from the intent, then initView wires share and back,
 * attaches or reuses both fragments and starts the first comment load. Episode data arrives as a
 * ZjEpisodeModule through getData, and refreshView pushes it into the views and play control.
 * Sending goes from the input fragment's callback to sendPostRequest, which reads the isReply and
 * postId state that replyHandler sets.
 */
package com.evmetro.znj.zjfm.choice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.BaseZJActivity;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjAbsAudioPlayItem;
import com.evmetro.znj.zjfm.bean.ZjChoiceCmtItem;
import com.evmetro.znj.zjfm.bean.ZjEpisodeItem;
import com.evmetro.znj.zjfm.bean.ZjEpisodeModule;
import com.evmetro.znj.zjfm.bean.ZjFavoriteItem;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;
import com.evmetro.znj.zjfm.radio.custom.ZjAppBarTop;
import com.evmetro.znj.zjfm.radio.custom.ZjProgramPlayControl;
import com.evmetro.znj.zjfm.view.ZjCommentFragment;
import com.evmetro.znj.zjfm.view.ZjToolbar;

import io.reactivex.Observable;

import java.util.List;

public class ZjChoiceAudioDetailActivity extends BaseZJActivity{

    /**
     * Album id from the intent; it is sent with comment loads and posts and is also written onto
     * play items that lack one.
     */
    private String albumId;

    /**
     * Starts as the intent's episode id; selectPlayItem replaces it, so later collect checks,
     * collect toggles and comments target the episode selected in the play control.
     */
    private String episodeId;
    /**
     * Post being replied to, set by replyHandler and passed to addChoiceComment together with
     * isReply.
     */
    private String postId;

    /**
     * Chooses reply or new post in sendPostRequest; cleared by a resetting fold of the input,
     * after a send, and in resetView.
     */
    private boolean isReply = false;

    /**
     * Null until getData or getEpisodeDetail delivers data; refreshView requires it to be set, and
     * share and post-count code check it for null.
     */
    private ZjEpisodeModule zjEpisodeModule;

    @BindView(R.id.tv_program_number)
    TextView playNum;

    @BindView(R.id.tl_toolbar)
    public ZjToolbar mZjToolbar;

    @BindView(R.id.appbar)
    public AppBarLayout mAppBarLayout;

    @BindView(R.id.fl_content)
    ContentFrameLayout mFrameLayout;

    @BindView(R.id.layout_play_control)
    ZjProgramPlayControl playControl;

    @BindView(R.id.layout_bottom)
    FrameLayout layoutBottom;

    private ZjCommentFragment commentFragment;

    private ZjChoiceCommentListFragment commentListFragment;

    /**
     * Comment page that held the reply target, stored by replyHandler and refetched by resetView
     * after a send; starts at page 1.
     */
    private int curPager = 1;

    @BindView(R.id.iv_pic)
    SimpleDraweeView picIv;

    @BindView(R.id.iv_head_bg)
    SimpleDraweeView headView;

    @BindView(R.id.tv_start_time)
    TextView mTvCurTime;

    @BindView(R.id.tv_end_time)
    TextView mTvTotalTime;

    private ZjEpisodeItem curEpsItem;

    /**
     * The extra keys must match the ones parseIntent reads back.
     */
    public static void start(Context context, String albumId,String episodeId) {
        Intent intent = new Intent(context, ZjChoiceAudioDetailActivity.class);
        intent.putExtra("albumId", albumId);
        intent.putExtra("episodeId", episodeId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The toolbar and app bar are used right after this call, so they must already be bound by
        // then.
        super.onCreate(savedInstanceState);
        new ZjAppBarTop(this, mZjToolbar).initAppbarLayoutLis(mAppBarLayout);
        // Ids are read before initView because the comment list fragment is created and loaded
        // with them.
        parseIntent();

        initView();
    }

    @Override
    protected void setContentView(){
        setContentView(R.layout.zjfm_activity_choice_audio_detail);
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void eventHandle(EventBean eventBean) {
        super.eventHandle(eventBean);
        int code = eventBean.getEventCode();
        if (code == 5) {
            commentListFragment.setDataResource(1);
            commentListFragment.refreshData(episodeId, albumId, true);
            checkCollectStatus();
        }
    }

    /**
     * Does nothing when logged out, so the collect button keeps whatever state it had.
     */
    private void checkCollectStatus() {
        if (!ZjBridge.instance().isLogin()) {
            return;
        }
        // Queries with type "3", the same type value the collect toggle in refreshView sends.
        addSubscribe(ZjV2Api.getCollectStatus(episodeId, "3")
                .subscribeWith(new SimpleDisposableObserver<ZjFavoriteItem>() {
                    @Override
                    public void onNext(ZjFavoriteItem entity) {
                        super.onNext(entity);
                        // Only a flag of 1 marks the episode as collected; any other value shows
                        // it as not collected.
                        boolean collectStatus = entity.getFlag() == 1;
                        playControl.setCollectStatus(collectStatus);
                    }
                }));
    }

    /**
     * Copies the loaded episode into the toolbar title, cover, header background, comment header,
     * input status, play control and play count.
     */
    private void refreshView() {
        ZjEpisodeItem entity = zjEpisodeModule.getZjEpisodeItem();
        mZjToolbar.setTitleText(zjEpisodeModule.getZjEpisodeItem().getEpisodeName());
        picIv.setImageURI(zjEpisodeModule.getZjEpisodeItem().getEpisodeImgUrl());
        Util.loadImage(zjEpisodeModule.getZjEpisodeItem().getEpisodeImgUrl(), headView, 2, 10);
        checkCollectStatus();

        // Lets the play control write current and total time into this screen's two time labels.
        playControl.setOtherOptView(mTvCurTime, mTvTotalTime);
        // Stamps this album id on every list item so each play item carries its album; a null list
        // is skipped.
        if (zjEpisodeModule.getEpisodeItems() != null) {
            for (ZjEpisodeItem item : zjEpisodeModule.getEpisodeItems()) {
                item.setAlbumId(albumId);
            }
        }
        commentListFragment.setCommentNum(entity.getPostNum());
        commentListFragment.setCommentDesc(entity.getEpisodeDesc());
        if (commentFragment != null) {
            commentFragment.setCommentStatus(entity.getCommentStatus());
        }
        // Hands the play control the episode list and current episode id; the callback acts only
        // on the collect button, and play and previous clicks fall through untouched.
        playControl.setInitData(this, 0, albumId, zjEpisodeModule.getEpisodeItems(), episodeId, new ZjProgramPlayControl.PlayControl() {
            @Override
            public void callback(int checkId) {
                switch (checkId) {
                    case R.id.iv_play:
                        break;
                    case R.id.iv_previous:
                        break;
                    case R.id.tv_collect:
                        // A logged-out user is sent to login and no request is made.
                        if (!ZjBridge.instance().isLogin()) {
                            NavigationUtil.toLogin(ZjChoiceAudioDetailActivity.this);
                            break;
                        }
                        // The collect view's selected state picks the request: selected sends "0"
                        // to remove, unselected sends "1" to add.
                        final TextView tvCollect = (TextView) findViewById(checkId);
                        addSubscribe(ZjV2Api.setCollectStatus(episodeId, 3,
                                tvCollect.isSelected() ? "0" : "1")
                                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                                    @Override
                                    public void onNext(Boolean result) {
                                        super.onNext(result);
                                        // The toast and the new state come from the selection when
                                        // the response arrives, which is then flipped.
                                        boolean selected = tvCollect.isSelected();
                                        ToastUtil.showShortToast(selected ? "取消收藏！" : "添加收藏成功！");
                                        playControl.setCollectStatus(!selected);
                                    }
                                }));
                        break;
                }
            }
        });
        // Only seeds the current item when the play control has none, so an item already playing
        // is not replaced.
        if (playControl.getCurPlayItem() == null) {
            playControl.setCurPlayItem(entity);
        }

        playNum.setText(entity.getEpisodePlayCnt());

        mZjToolbar.setTitle(entity.getEpisodeName());
    }

    private void parseIntent() {
        // Either id is null if the activity was started without the extra.
        albumId = getIntent().getStringExtra("albumId");
        episodeId = getIntent().getStringExtra("episodeId");

    }

    /**
     * Public entry for episode data: stores the module, fills the views, then shows the content
     * view.
     */
    public void getData(ZjEpisodeModule entity) {
        zjEpisodeModule = entity;
        refreshView();
        showContentOrEmptyView();
    }

    private void getEpisodeDetail() {
        // zip waits for both the episode detail and the album episode list and merges them into
        // one module, so an error in either request fails the whole load.
        addSubscribe(
                Observable.zip(ZjV2Api.getEpisodeDetail(episodeId),
                        ZjV2Api.getEpisodeList2(albumId, 1, 1),
                        (detail, episodelist) -> {
                            ZjEpisodeModule zjEpisodeModule1 = new ZjEpisodeModule();
                            zjEpisodeModule1.setZjEpisodeItem(detail);
                            zjEpisodeModule1.setEpisodeItems(episodelist);
                            return zjEpisodeModule1;
                        }).
                        compose(RxUtil.applyLoadingIndicator(this))
                        .
                                subscribeWith(
                                        new SimpleDisposableObserver<ZjEpisodeModule>(this) {
                                            @Override
                                            public void onNext(ZjEpisodeModule entity) {
                                                super.onNext(entity);
                                                zjEpisodeModule = entity;
                                                refreshView();
                                                showContentOrEmptyView();
                                            }
                                        })
        );
    }

    private void initView() {
        // Sharing does nothing until episode data has loaded.
        mZjToolbar.setShareClickListener(view -> {
            if (zjEpisodeModule != null && zjEpisodeModule.getZjEpisodeItem() != null) {
                ZjEpisodeItem entity = zjEpisodeModule.getZjEpisodeItem();
                String title = entity.getShare_title();
                // Share title and description fall back to the episode's name and description when
                // empty.
                if (StringUtils.isEmpty(title)) {
                    title = entity.getEpisodeName();
                }
                String desc = entity.getShare_desc();
                if (StringUtils.isEmpty(desc)) {
                    desc = entity.getEpisodeDesc();
                }
                // Descriptions over 50 characters are cut, e.g. an 80-character text keeps its
                // first 50.
                if (!TextUtils.isEmpty(desc) && desc.length() > 50) {
                    desc = desc.substring(0, 50);
                }
                // Share id joins episode and album ids with a dash, e.g. episode 12 of album 7
                // gives "12-7".
                String shareId = entity.getEpisodeId() + "-" + albumId;
                String url = ShareUtil.getZjfmShareUrlV2(ShareEnum.CHOICE_AUDIO_PLAYING, shareId);
                ShareUtil.getInstance().showShareDialog(ZjChoiceAudioDetailActivity.this, title, desc, url, entity.getEpisodeShareImgUrl());
            }
        });
        mZjToolbar.setBackListener(view -> finish());

        layoutBottom.setVisibility(View.VISIBLE);
// 评论框
        if (commentFragment == null) {
            // A fragment already in the container, as after recreation, is reused so no second
            // copy is added; commitAllowingStateLoss avoids an exception if state was already
            // saved.
            commentFragment = (ZjCommentFragment) getSupportFragmentManager().findFragmentById(R.id.layout_bottom);
            if (commentFragment == null) {
                commentFragment = ZjCommentFragment.instance();
                getSupportFragmentManager().beginTransaction().add(R.id.layout_bottom, commentFragment).commitAllowingStateLoss();
            }
            commentFragment.setCallBack(new ZjCommentFragment.ZjCommentCallBack() {
                @Override
                public void onLayoutFold(boolean isReset) {
                    // Only a resetting fold leaves reply mode and restores the default hint; other
                    // folds keep the reply target.
                    if (isReset) {
                        isReply = false;
                        if (commentFragment != null) {
                            commentFragment.setTxtHint("发表评论", false);
                        }
                    }
                }

                @Override
                public void onSend(String content, List<String> locals, boolean isAnonymous) {
                    // The fragment's current comment status is passed on, though sendPostRequest
                    // reads the status from the fragment again itself.
                    sendPostRequest(content, locals, isAnonymous, commentFragment.getCommentStatus());
                }
            });
        }
        // 评论list
        if (commentListFragment == null) {
            // Same reuse rule as the input fragment, for the list in the content frame.
            commentListFragment = (ZjChoiceCommentListFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
            if (commentListFragment == null) {
                commentListFragment = ZjChoiceCommentListFragment.newInstance(albumId, episodeId);
                getSupportFragmentManager().beginTransaction().add(R.id.fl_content, commentListFragment).commitAllowingStateLoss();
            }
            commentListFragment.setDataResource(1);
        }

        // Pull mode follows the app bar: offset 0 (expanded) gives pull from start, an offset at
        // least the total scroll range (collapsed) gives pull from end, anything between disables
        // pulling; e.g. range 300 and offset -150 disables it. Each branch skips the set when that
        // mode is already active.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The list view may not exist yet, so offsets before it does are ignored.
                if (commentListFragment == null || commentListFragment.getRefreshList() == null) {
                    return;
                }
                if (verticalOffset == 0 && commentListFragment.getRefreshList().getMode() !=
                        PullToRefreshBase.Mode.PULL_FROM_START) {
                    commentListFragment.getRefreshList().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() &&
                        commentListFragment.getRefreshList().getMode() != PullToRefreshBase.Mode.PULL_FROM_END) {
                    commentListFragment.getRefreshList().setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                } else if (verticalOffset != 0 && Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange() &&
                        commentListFragment.getRefreshList().getMode() != PullToRefreshBase.Mode.DISABLED) {
                    commentListFragment.getRefreshList().setMode(PullToRefreshBase.Mode.DISABLED);
                }
            }
        });
        // First comment load, with the refresh flag off.
        commentListFragment.refreshData(episodeId, albumId, false);
    }

    /**
     * 回复评论
     */
    protected void replyHandler(ZjChoiceCmtItem item, int curPager) {
        // Returns without entering reply mode when checkCanComment rejects the status.
        if (!ZjBridge.checkCanComment(commentFragment.getCommentStatus())) {
            return;
        }
        isReply = true;
        postId = item.getItemPostId();
        // Anonymous only when the flag is exactly "Y".
        boolean isAnonymous = !StringUtils.isEmpty(item.getItemIsAnonymous()) && "Y".equals(item.getItemIsAnonymous());
        // Anonymous names keep first and last characters, e.g. "Alice" becomes "A***e".
        String name = isAnonymous ? (
                item.getItemUserName().substring(0, 1) +
                        "***" +
                        item.getItemUserName().substring(item.getItemUserName().length() - 1)
        ) : item.getItemUserName();
        commentFragment.setTxtHint("回复@" + name, true);
        // Stores the page of the replied-to comment so resetView reloads that page.
        this.curPager = curPager;
    }

    /**
     * 发表/回复评论
     */
    private void sendPostRequest(String content, List<String> locals, boolean isAnonymous, String commentStatus) {
        // isReply decides whether postId is used as a reply target; the loading indicator shows
        // while the request runs.
        ZjV2Api.addChoiceComment(isReply, postId, albumId, episodeId, content,
                isAnonymous, locals)
                .compose(RxUtil.applyLoadingIndicator(ZjChoiceAudioDetailActivity.this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean b) {
                        super.onNext(b);
                        // Reply branch: leaves reply mode, restores the hint and clears the input
                        // before resetView.
                        if (isReply) {
                            isReply = false;
                            if (ZjBridge.showCommentSucess(commentFragment.getCommentStatus())) {
                                ToastUtil.showShortToast("回复成功！");
                            }
                            if (commentFragment != null) {
                                commentFragment.setTxtHint("发表评论", false);
                                commentFragment.reset();
                            }
                            resetView();
                        } else {
                            // A new post bumps the count only when the status shows comments as
                            // successful: the base is the episode's post count or 0 if not loaded,
                            // e.g. 12 becomes 13, and it is written back so the next post counts
                            // from 13.
                            if (ZjBridge.showCommentSucess(commentFragment.getCommentStatus())) {
                                ToastUtil.showShortToast("发表评论成功！");
                                int postNum = 0;
                                if (zjEpisodeModule != null && zjEpisodeModule.getZjEpisodeItem() != null) {
                                    postNum = zjEpisodeModule.getZjEpisodeItem().getPostNum();
                                }
                                postNum++;
                                commentListFragment.setCommentNum(postNum);

                                if (zjEpisodeModule != null && zjEpisodeModule.getZjEpisodeItem() != null) {
                                    zjEpisodeModule.getZjEpisodeItem().setPostNum(postNum);
                                }
                            }
                            if (commentFragment != null) {
                                commentFragment.reset();
                            }
                            resetView();
                        }
                    }
                });
    }

    /**
     * Refetches the stored page only when the status shows successful comments; reply mode, hint
     * and anonymous flag are cleared in every case.
     */
    private void resetView() {
        if (ZjBridge.showCommentSucess(commentFragment.getCommentStatus())) {
            commentListFragment.fetchData(curPager);
        }
        isReply = false;
        commentFragment.setTxtHint("发表评论", false);
        commentFragment.setIsAnonymous(false);
    }

    public void selectPlayItem(ZjAbsAudioPlayItem item) {
        // The cast requires the play control to pass ZjEpisodeItem instances.
        curEpsItem = (ZjEpisodeItem) item;
        // Items without an album id get this screen's album id.
        if (TextUtils.isEmpty(curEpsItem.getAlbumId())) {
            curEpsItem.setAlbumId(albumId);
        }
        // Switching episodeId makes comments, collect requests and posts follow the new episode,
        // and its comments are reloaded.
        episodeId = curEpsItem.getEpisodeId();
        commentListFragment.setDataResource(1);
        commentListFragment.refreshData(episodeId, albumId, true);
    }
}

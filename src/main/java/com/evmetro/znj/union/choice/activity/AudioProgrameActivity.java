/*
 * Shows the detail screen for one audio episode, with its play controls and comments. The album
 * and episode ids come from the launching intent. A comment input fragment sits in the bottom
 * layout and a comment list fragment fills the content frame. getData hands over the loaded
 * episode module, and refreshView spreads it across the toolbar, images, play control and comment
 * header. A comment flows from the input fragment's onSend to sendPostRequest, which sends a reply
 * or a new comment depending on the state set by replyHandler. resetView then reloads the
 * remembered page and clears the input. Switching episodes or a login event resets the list to the
 * first page and refreshes it.
 */
package com.evmetro.znj.union.choice.activity;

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
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.union.choice.bean.AlbumAudioModule;
import com.evmetro.znj.union.choice.bean.UnionAlbumItem;
import com.evmetro.znj.union.choice.bean.UnionComment;
import com.evmetro.znj.union.choice.fragment.AudioCommentListFragment;
import com.evmetro.znj.union.net.UnionApi;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.BaseZJActivity;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjAbsAudioPlayItem;
import com.evmetro.znj.zjfm.radio.custom.ZjAppBarTop;
import com.evmetro.znj.zjfm.radio.custom.ZjProgramPlayControl;
import com.evmetro.znj.zjfm.view.ZjCommentFragment;
import com.evmetro.znj.zjfm.view.ZjToolbar;

import java.util.List;

public class AudioProgrameActivity extends BaseZJActivity {

    @BindView(R.id.tv_program_number)
    TextView playNum;
    public @BindView(R.id.tl_toolbar)
    ZjToolbar mZjToolbar;
    public @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.fl_content)
    ContentFrameLayout mFrameLayout;
    @BindView(R.id.layout_play_control)
    ZjProgramPlayControl playControl;
    @BindView(R.id.layout_bottom)
    FrameLayout layoutBottom;
    @BindView(R.id.iv_pic)
    SimpleDraweeView picIv;
    @BindView(R.id.iv_head_bg)
    SimpleDraweeView headView;
    @BindView(R.id.tv_start_time)
    TextView mTvCurTime;
    @BindView(R.id.tv_end_time)
    TextView mTvTotalTime;
    /**
     * Bottom input fragment; initView either finds it in the fragment manager or adds a new one.
     */
    private ZjCommentFragment commentFragment;

    private String albumId;
    private String episodeId;

    private AudioCommentListFragment commentListFragment;
    /**
     * True from replyHandler until a send succeeds or the input folds; it decides whether
     * sendPostRequest posts a reply or a new comment.
     */
    private boolean isReply = false;
    /**
     * Id of the post being replied to; sendPostRequest uses it only while isReply is true.
     */
    private String postId;

    /**
     * Null until getData runs; the share listener and the comment counter check for null before
     * using it.
     */
    private AlbumAudioModule zjEpisodeModule;
    private UnionAlbumItem curEpsItem;

    /**
     * Comment list page to reload after a send; replyHandler overwrites it with the page of the
     * comment being answered.
     */
    private int curPager = 1;

    /**
     * Returning true subscribes this screen to events, so eventHandle receives the login event.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * 启动入口
     */
    public static void start(Context context, String channelId, String id) {
        // The channel id goes under the "albumId" key and the episode id under "episodeId", the
        // keys parseIntent reads back.
        Intent starter = new Intent(context, AudioProgrameActivity.class);
        starter.putExtra("albumId", channelId);
        starter.putExtra("episodeId", id);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ZjAppBarTop(this, mZjToolbar).initAppbarLayoutLis(mAppBarLayout);
        // Must run before initView, which builds the comment list fragment and loads data from
        // albumId and episodeId.
        parseIntent();
        initView();
    }

    @Override
    public void eventHandle(EventBean eventBean) {
        super.eventHandle(eventBean);
        // After a login the comment list goes back to data resource 1 and reloads with the refresh
        // flag set to true.
        if (eventBean.getEventCode() == LoginManager.EVENT_LOGIN) {
            commentListFragment.setDataResource(1);
            commentListFragment.refreshData(episodeId, albumId, true);
        }
    }

    /**
     * Needs zjEpisodeModule to be set and initView to have run, because commentListFragment is
     * used here without a null check.
     */
    private void refreshView() {
        final UnionAlbumItem episodeItem = zjEpisodeModule.getZjEpisodeItem();
        mZjToolbar.setTitleText(zjEpisodeModule.getZjEpisodeItem().getName());
        picIv.setImageURI(zjEpisodeModule.getZjEpisodeItem().getLogo());
        Util.loadImage(zjEpisodeModule.getZjEpisodeItem().getLogo(), headView, 2, 10);

        // The collect button shows as collected only when isCollect is exactly "1".
        playControl.setCollectStatus("1".equals(episodeItem.getIsCollect()));
        playControl.setOtherOptView(mTvCurTime, mTvTotalTime);
        commentListFragment.setCommentNum(zjEpisodeModule.getPostNum());
        commentListFragment.setCommentDesc(episodeItem.getDescription());
        if (commentFragment != null) {
            commentFragment.setCommentStatus(episodeItem.getIsComment());
        }
        // Only the tv_collect action does any work in this callback; play and previous fall
        // through to an empty break.
        playControl.setInitData(this, 2, albumId,
                zjEpisodeModule.getEpisodeItems(), episodeId, new ZjProgramPlayControl.PlayControl() {
                    @Override
                    public void callback(int actionId) {
                        switch (actionId) {

                            case R.id.iv_play:
                                break;
                            case R.id.iv_previous:
                                break;
                            case R.id.tv_collect:

                                // A user who is not logged in is sent to login and no collect
                                // request is made.
                                if (!ZjBridge.instance().isLogin()) {
                                    NavigationUtil.toLogin(AudioProgrameActivity.this);
                                    return;
                                }
                                // The button's selected state is read when the response arrives,
                                // and both the toast and the new status are its inverse. For
                                // example, selected true gives the "cancel" toast and status
                                // false.
                                final TextView tv = (TextView) findViewById(actionId);
                                // Registered with addSubscribe, so the request is tied to this
                                // screen's disposables.
                                addSubscribe(UnionApi.updateCollect(episodeItem.getId(), "3").subscribeWith(
                                        new SimpleDisposableObserver<Boolean>() {
                                            @Override
                                            public void onNext(Boolean aBoolean) {
                                                super.onNext(aBoolean);
                                                boolean isSelected = tv.isSelected();
                                                ToastUtil.showShortToast(isSelected ? "取消收藏！" : "添加收藏成功！");
                                                playControl.setCollectStatus(!isSelected);
                                            }
                                        }));
                        }
                    }
                });
        // Sets the current play item only when none is set, so an item that is already playing
        // keeps its place.
        if (playControl.getCurPlayItem() == null) {
            playControl.setCurPlayItem(episodeItem);
        }
        playNum.setText(episodeItem.getView());
        mZjToolbar.setTitle(episodeItem.getName());
    }

    /**
     * Entry point for the loaded episode module: stores it, fills the views, then swaps the
     * placeholder for the content.
     */
    public void getData(AlbumAudioModule zjAudioModule) {
        this.zjEpisodeModule = zjAudioModule;
        refreshView();
        showContentOrEmptyView();
    }

    public void replyHandler(UnionComment comment, int currPager) {
        // If the comment status forbids commenting, the method returns and reply mode and the hint
        // stay unchanged.
        if (!ZjBridge.checkCanComment(commentFragment.getCommentStatus())) {
            return;
        }
        isReply = true;
        postId = comment.getItemPostId();
        String userName = comment.getItemUserName();
        // An anonymous author ("Y") is masked to its first and last characters around "***". For
        // example, "alice" becomes "a***e", and a one-letter name "a" becomes "a***a".
        if (!StringUtils.isEmpty(comment.getItemIsAnonymous()) && "Y".equals(comment.getItemIsAnonymous())) {
            userName = userName.substring(0, 1) + "***" + userName.substring(userName.length() - 1);
        }
        commentFragment.setTxtHint("回复@" + userName, true);
        // Remembered so that resetView reloads this page after the reply is sent.
        curPager = currPager;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.zjfm_activity_choice_audio_detail);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        albumId = intent.getStringExtra("albumId");
        episodeId = intent.getStringExtra("episodeId");
    }

    /**
     * The item must be a UnionAlbumItem. Updating episodeId makes later comments and list loads
     * target the selected episode.
     */
    public void selectPlayItem(ZjAbsAudioPlayItem absPlayItem) {
        curEpsItem = (UnionAlbumItem) absPlayItem;
        episodeId = curEpsItem.getId();
        commentListFragment.setDataResource(1);
        commentListFragment.refreshData(episodeId, albumId, true);
    }

    private void initView() {
        // A tap does nothing until getData has provided an episode item.
        mZjToolbar.setShareClickListener(view -> {
            if (zjEpisodeModule == null || zjEpisodeModule.getZjEpisodeItem() == null) {
                return;
            }
            UnionAlbumItem albumItem = zjEpisodeModule.getZjEpisodeItem();
            String shareTitle = albumItem.getShareTitle();
            // The share title falls back to the episode name, and the content falls back to the
            // description when the share description is empty.
            String title = StringUtils.isEmpty(shareTitle) ? albumItem.getName() : shareTitle;
            String shareContent = albumItem.getShareDesc();
            if (StringUtils.isEmpty(shareContent)) {
                shareContent = albumItem.getDescription();
            }
            // The content is cut to its first 50 characters. For example, an 80-character
            // description shares only 50, while an empty or null value passes through unchanged.
            shareContent = TextUtils.isEmpty(shareContent) ? shareContent : (shareContent.length() > 50 ? shareContent.substring(0, 50) : shareContent);
            String shareId = albumItem.getId();
            String shareUrl = ShareUtil.getUnionShareUrl(ShareEnum.UNION_CHOICE_AUDIO_DETAIL, shareId);
            ShareUtil.getInstance().showShareDialog(AudioProgrameActivity.this, title, shareContent, shareUrl, albumItem.getShareIcon());
        });
        mZjToolbar.setBackListener(view -> finish());

        layoutBottom.setVisibility(View.VISIBLE);
        // An existing fragment in layout_bottom, for example one kept after the activity is
        // recreated, is reused before a new one is added.
        if (commentFragment == null) {
            commentFragment = (ZjCommentFragment) getSupportFragmentManager().findFragmentById(R.id.layout_bottom);
            if (commentFragment == null) {
                commentFragment = ZjCommentFragment.instance();
                getSupportFragmentManager().beginTransaction().add(R.id.layout_bottom, commentFragment)
                        .commitAllowingStateLoss();
            }
            commentFragment.setCallBack(new ZjCommentFragment.ZjCommentCallBack() {
                @Override
                public void onLayoutFold(boolean isFold) {
                    // Folding the input leaves reply mode and restores the default hint; unfolding
                    // changes nothing.
                    if (isFold) {
                        isReply = false;
                        if (commentFragment != null) {
                            commentFragment.setTxtHint("发表评论", false);
                        }
                    }
                }

                @Override
                public void onSend(String content, List<String> images, boolean isAnonymous) {
                    sendPostRequest(content, images, isAnonymous, commentFragment.getCommentStatus());
                }
            });
        }

        if (commentListFragment == null) {
            commentListFragment = (AudioCommentListFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
            if (commentListFragment == null) {
                commentListFragment = AudioCommentListFragment.newInstance(albumId, episodeId);
                getSupportFragmentManager().beginTransaction().add(R.id.fl_content, commentListFragment).commitAllowingStateLoss();
            }
            // A new or reused list starts at data resource 1, matching what the login and
            // episode-switch paths set.
            commentListFragment.setDataResource(1);
        }
        // Keeps the pull direction in step with the app bar. When fully expanded (offset 0) it
        // pulls from the start. When fully collapsed it pulls from the end. In between it is
        // disabled, so with a range of 300 an offset of -150 disables it. Each branch sets the
        // mode only when it differs from the current one.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                if (commentListFragment == null || commentListFragment.getRefreshList() == null) {
                    return;
                }
                if (verticalOffset == 0 && commentListFragment.getRefreshList().getMode() != PullToRefreshBase.Mode.PULL_FROM_START) {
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

        // The first load passes false as the refresh flag, while login and episode switches pass
        // true.
        commentListFragment.refreshData(episodeId, albumId, false);
    }

    private void sendPostRequest(String content, List<String> images, boolean isAnonymous, String commentStatus) {
        // A reply sends type "2" with postId; a new comment sends "1" with an empty post id. The
        // request runs behind a loading indicator.
        UnionApi.sendComment("choice", isReply ? "2" :
                "1", isReply ? postId : "", episodeId, content, images, isAnonymous)
                .compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<UnionComment>() {
                    @Override
                    public void onNext(UnionComment comment) {
                        super.onNext(comment);
                        // After a reply the success toast appears only when the comment status
                        // calls for it, and the input is reset in either case.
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
                            if (ZjBridge.showCommentSucess(commentFragment.getCommentStatus())) {
                                ToastUtil.showShortToast("发表评论成功！");
                                // The count grows from the module's postNum, or from 0 when no
                                // module has loaded, so 4 becomes 5. It is written back to the
                                // module so a later refreshView shows the new total.
                                int num = zjEpisodeModule != null ? zjEpisodeModule.getPostNum() : 0;
                                num++;
                                commentListFragment.setCommentNum(num);
                                if (zjEpisodeModule != null) {
                                    zjEpisodeModule.setPostNum(num);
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
     * Reloads the remembered page only when the comment status reports success. It then always
     * leaves reply mode, restores the default hint and clears the anonymous flag.
     */
    private void resetView() {
        //重置输入框
        if (ZjBridge.showCommentSucess(commentFragment.getCommentStatus())) {
            commentListFragment.fetchData(curPager);
        }

        isReply = false;
        commentFragment.setTxtHint("发表评论", false);
        commentFragment.setIsAnonymous(false);
    }
}

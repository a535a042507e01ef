/*
 * Plays a short video at the top of the screen and lists its comments below it in a
 * pull-to-refresh list whose first row is a header view with the video's details. onCreate wires
 * the player, the list, the bottom comment-input fragment and a presenter, then asks the presenter
 * for the video. The presenter answers through the View methods, and shwoVideoInfo in turn
 * requests the first comment page and starts playback. The replyComment field is shared state: a
 * reply tap sets it, which turns the next send into a reply, and it is cleared when the input
 * folds up or a send succeeds.
 */
package com.evmetro.znj.radio.shortvideo;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.dueeeke.videoplayer.util.PlayerConstants;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.state.StatefulLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.community.forum.presenter.ForumPresenter;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.player.ZnjVideoController;
import com.evmetro.znj.radio.shortvideo.model.ShortVideoPlayItem;
import com.evmetro.znj.radio.shortvideo.presenter.ShortVDetailContact;
import com.evmetro.znj.radio.shortvideo.presenter.ShortVDetailPresenter;
import com.evmetro.znj.radio.shortvideo.widget.CustDividerItemDecoration;
import com.evmetro.znj.radio.shortvideo.widget.ShortVideoHeadView;
import com.evmetro.znj.radio.shortvideo.widget.ZjCommentFragment;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.bean.ZjMsgData;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * 视频详情页
 */
public class ShortVideoDetailActivity extends BaseActivity<ShortVDetailContact.Presenter> implements ShortVDetailContact.View {

    @BindView(R.id.video_view)
    IjkVideoView ijkVideoView;
    @BindView(R.id.pull_to_recycler_view)
    PullToRefreshRecyclerView pullToRecyclerView;
    @BindView(R.id.layout_bottom)
    FrameLayout layout_send_comment;

    /**
     * Adapter holding the top-level comments, each of which may carry a nested list of
     * sub-comments; the header view sits before its data rows.
     */
    ShortVCommentAdapter mApdater;

    ZjCommentFragment commentFragment;
    String videoId;

    /**
     * Comment currently being replied to; while it is null, a send posts a top-level comment on
     * the video.
     */
    ZjMsgData replyComment;


    /**
     * Last video passed to shwoVideoInfo; it stays null until the first successful load, and
     * hasContent and the reply tap both read it.
     */
    ShortVideoPlayItem shortVideoInfo;

    ShortVideoHeadView mHeadView;

    ShortVDetailPresenter mPresenter;

    /**
     * Taken from the launching intent (0 when absent) and passed unchanged to the presenter and to
     * CommtentReplysActivity.
     */
    int fromPage = 0;


    /**
     * onCreate reads the extras back under these same two keys, so the names must stay in step.
     */
    public static void start(Context context, String videoId, int fromPage) {
        Intent intent = new Intent(context, ShortVideoDetailActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("fromPage", fromPage);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_short_video_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Copies the saved preference into the player's global mobile-network flag before any
        // playback, and onDestroy writes the flag back, so a choice made while watching carries
        // over to the next visit.
        PlayerConstants.IS_PLAY_ON_MOBILE_NETWORK = SharedPreferenceManager.instance().getIsShortVideoDetailPlayIn3G();

        videoId = getIntent().getStringExtra("videoId");
        fromPage = getIntent().getIntExtra("fromPage", 0);

        mApdater = new ShortVCommentAdapter();
        RecyclerView recy = pullToRecyclerView.getRefreshableView();
        recy.setLayoutManager(new LinearLayoutManager(this));
        recy.setAdapter(mApdater);

        // The header is added before any comments arrive, so every comment row's adapter position
        // is its data index plus one.
        mHeadView = new ShortVideoHeadView(this);
        mApdater.addHeaderView(mHeadView);

        // The divider is 10dp, converted to pixels for the screen density.
        recy.addItemDecoration(new CustDividerItemDecoration(null, DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(this, 10), 0, 0, 0xffeeeeee), 1));

        // Reuses the fragment the manager restored, for example after a rotation; adding a new one
        // unconditionally would stack a second input fragment in the same container.
        commentFragment = (ZjCommentFragment) getSupportFragmentManager().findFragmentById(R.id.layout_bottom);
        if (commentFragment == null) {
            commentFragment = ZjCommentFragment.instance();
            // commitAllowingStateLoss lets the add go through even if the activity state has
            // already been saved, instead of throwing.
            getSupportFragmentManager().beginTransaction().add(R.id.layout_bottom, commentFragment).commitAllowingStateLoss();
        }

        ijkVideoView.setPlayerConfig(new PlayerConfig.Builder()
                .autoRotate().build());
        ZnjVideoController controller = new ZnjVideoController(this);
        ijkVideoView.setVideoController(controller);

        // The presenter must exist before the header view receives it; the first fetch starts here
        // and its result arrives in shwoVideoInfo.
        mPresenter = new ShortVDetailPresenter(this, this, fromPage);
        mPresenter.getShortVideoInfo(videoId);

        mHeadView.setPresenter(mPresenter);

        // Pulling down reloads the whole video, which reloads comment page one through
        // shwoVideoInfo; pulling up asks for the next page of comments.
        pullToRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.getShortVideoInfo(videoId);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.getNextCommentList();
            }
        });

        commentFragment.setCallBack(new ZjCommentFragment.ZjCommentCallBack() {
            @Override
            public void onLayoutFold(boolean isFoldUp) {
                // Folding the input up abandons any pending reply and restores the default hint.
                if (isFoldUp) {
                    replyComment = null;
                    if (commentFragment != null)
                        commentFragment.setTxtHint(getString(R.string.fm_comment_tip), false);
                }
            }

            @Override
            public void onSend(String msg, List<String> imgUrls, boolean isFengm) {
                if (TextUtils.isEmpty(msg)) {
                    ToastUtil.showShortToast("评论内容不能为空");
                    return;
                }
                // For a reply, the target's post id is sent along with the reply flag; for a
                // top-level comment, an empty id is sent.
                mPresenter.sendComment(msg, imgUrls, isFengm, replyComment != null, replyComment != null ? replyComment.getItemPostId() : "");
            }
        });


        mApdater.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.layout_reply:

                        // Users who are not logged in are sent to the login screen instead of
                        // starting a reply.
                        if (!LoginManager.checkLoginState()) {
                            NavigationUtil.toLogin(ShortVideoDetailActivity.this);
                        } else {
                            // 0: commenting is disabled for this video
                            if (shortVideoInfo != null && shortVideoInfo.getIsComment() == 0) {
                                ToastUtil.showShortToast("暂不支持评论");
                                return;
                            }
                            replyComment = mApdater.getItem(position);
                            if (commentFragment != null)
                                commentFragment.setTxtHint("回复@" + replyComment.getItemUserName(), true);
                        }
                        break;
                    case R.id.tv_more:
                        // The reply-list screen needs the video id, so the tap is ignored when the
                        // intent carried none.
                        if (!TextUtils.isEmpty(videoId)) {
                            CommtentReplysActivity.start(ShortVideoDetailActivity.this, videoId, mApdater.getItem(position), fromPage);
                        }
                        break;
                }
            }
        });

        mApdater.setCallBack(new ShortVCommentAdapter.ISubCommentCallBack() {
            @Override
            public void clickDel(NewsCommentItem subDelComment, NewsCommentItem parentComment) {
                // The presenter is asked to delete only after the user confirms; the removal from
                // the list happens later, in onDelCommentSucess.
                DialogUtil.showConfirmDialog(mContext, "确认删除吗？", "删除", new ConfirmCallBack() {
                    @Override
                    public void callBack() {
                        mPresenter.delComment(subDelComment, parentComment);
                    }
                });
            }
        });

    }


    @Override
    protected void onRetryFetchData() {
        super.onRetryFetchData();
        if (!TextUtils.isEmpty(videoId))
            mPresenter.getShortVideoInfo(videoId);
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading(String msg) {
        // Ends the pull-to-refresh spinner; showLoading does nothing, so this spinner is the only
        // loading indicator.
        if (pullToRecyclerView != null)
            pullToRecyclerView.onRefreshComplete();
    }

    @Override
    protected boolean hasContent() {
        // True once a video has loaded; shwoVideoInfo sets the field before calling
        // showContentOrEmptyView.
        return shortVideoInfo != null;
    }

    @Override
    public void showCommntSetting(boolean canComment) {


    }

    @Override
    public void shwoVideoInfo(ShortVideoPlayItem videoItem) {
        if (ijkVideoView == null) {
            return;
        }
        if (videoItem == null)
            return;
        // When commenting is off, the input bar is hidden and the stateful layout is given a 200dp
        // top margin and no bottom margin, so it takes over the space the bar used.
        if (videoItem.getIsComment() == 0) {
            layout_send_comment.setVisibility(View.GONE);
            //掉内容高度
            StatefulLayout stateless = (StatefulLayout) findViewById(R.id.state_full_layout);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.topMargin = DensityUtils.dpToPixel(this, 200);
            params.bottomMargin = 0;
            stateless.setLayoutParams(params);
        }
        // Stored before the comment request and before showContentOrEmptyView, so hasContent
        // already reports true.
        shortVideoInfo = videoItem;
        mPresenter.getFristCommentList();
        if (mHeadView != null) {
            mHeadView.setVideoInfo(videoItem);
        }


        // Runs on every successful load, including a pull-down refresh, setting the URL and
        // starting playback each time.
        ijkVideoView.setUrl(videoItem.getVideoUrl());
        ijkVideoView.start();

        showContentOrEmptyView();
    }

    @Override
    public void showPraiseNume(String praiseNumStr, String praiseStatus0R1) {
        if (mHeadView != null)
            mHeadView.showPraiseNume(praiseNumStr, praiseStatus0R1);

    }

    @Override
    public void showTotalCommentNum(String commentNum) {
        if (mHeadView != null)
            mHeadView.showCommentNum(commentNum);
    }

    @Override
    public void showCommentList(List<NewsCommentItem> commentList, int curpage) {
        // Page 1 and empty: the list is cleared and only pull-down is allowed. A later page and
        // empty: a toast, with both directions kept. Page 1 with data: the list is replaced. A
        // later page with data: it is appended, so a 10-item page 2 lands after page 1's items.
        if (ListUtils.isEmpty(commentList)) {
            if (curpage == 1) {
                mApdater.getData().clear();
                mApdater.notifyDataSetChanged();
                pullToRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                ToastUtil.showShortToast("暂无更多评论");
                pullToRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else {
            if (curpage == 1) {
                mApdater.getData().clear();
                mApdater.notifyDataSetChanged();
            }
            mApdater.addData(commentList);
            pullToRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        // The spinner is ended in every branch, whether the page was empty or not.
        pullToRecyclerView.onRefreshComplete();
    }

    @Override
    public void onSendCommentSucess() {
        // Reloads page one so the new comment shows, then drops any reply target and clears the
        // input.
        mPresenter.getFristCommentList();
        if (replyComment != null) {
            replyComment = null;
            if (commentFragment != null)
                commentFragment.setTxtHint(getString(R.string.fm_comment_tip), false);
        }
        if (commentFragment != null)
            commentFragment.reset();
    }

    @Override
    public void onDelCommentSucess(@Nonnull NewsCommentItem delItem, @Nullable NewsCommentItem parent) {
        // A sub-comment is removed from its parent's nested list and a top-level comment from the
        // adapter data; a full redraw follows because row positions may shift.
        if (parent != null) {
            if (!ListUtils.isEmpty(parent.getCommentList()))
                parent.getCommentList().remove(delItem);
        } else {
            mApdater.getData().remove(delItem);
        }
        mApdater.notifyDataSetChanged();
    }

    @Override
    public void eventHandle(EventBean event) {
        super.eventHandle(event);
        if (event == null) {
            return;
        }
        switch (event.getEventCode()) {
            // Rebinds every row so each one is redrawn for the new login or follow state.
            case LoginManager.EVENT_LOGIN:
            case LoginManager.EVENT_LOGOUT:
            case ForumPresenter.EVENT_FOCUS_CHANGED:
                if (mApdater != null) {
                    mApdater.notifyDataSetChanged();
                }
                break;
            // The bundle names a top-level comment and one of its sub-comments. The handler finds
            // the parent by id, removes the matching child, lowers both the video's total and the
            // parent's sub-comment count by one (a total of 12 becomes 11), and stops at the first
            // matching parent.
            case 1117:
                Bundle bundle = (Bundle) event.getData();
                String itemPostId = bundle.getString("commentId");
                String replayPid = bundle.getString("subCommentId");
                //有可能是评论一级的评论项
                for (int i = 0, size = mApdater.getData().size(); i < size; i++) {
                    if (itemPostId.equals(mApdater.getData().get(i).getCommentId())) {
                        NewsCommentItem delItem = mApdater.getData().get(i);
                        List<NewsCommentItem> lists = delItem.getCommentList();
                        // The break right after remove makes sure the for-each iterator is not
                        // advanced after the list has been changed.
                        for (NewsCommentItem son : lists) {
                            if (replayPid.equals(son.getCommentId())) {
                                lists.remove(son);
                                break;
                            }
                        }
                        shortVideoInfo.setCommentNum(shortVideoInfo.getCommentNum() - 1);
                        mHeadView.showCommentNum(shortVideoInfo.getCommentNum() + "");
                        delItem.setSubCommentSize(delItem.getSubCommentSize() - 1);
                        // +1 skips the header view
                        mApdater.notifyItemChanged(i + 1);
                        return;
                    }
                }
                break;
            default:
                break;
        }


    }

    @OnClick(R.id.iv_back)
    public void clickBack() {
        this.finish();
    }

    @OnClick(R.id.iv_share)
    public void clickShare() {
        if (mPresenter != null)
            mPresenter.clickShare();
    }

    @Override
    protected void attachBaseContext(Context newContext) {
        // Wraps the context so the audio service comes from the application context rather than
        // from this activity; every other service resolves as usual.
        super.attachBaseContext(new ContextWrapper(newContext) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        });
    }

    @Override
    public boolean isRegisterEventBus() {
        // Opts in to the event bus, so eventHandle receives login, follow and comment-deletion
        // events.
        return true;
    }

    @Override
    public void onBackPressed() {
        // The player gets the first chance to handle back; the activity closes only when the
        // player reports that it did not consume the press.
        if (!ijkVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback follows the activity lifecycle, pausing when the screen leaves the foreground.
        if (ijkVideoView != null)
            ijkVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes when the activity returns to the foreground.
        if (ijkVideoView != null)
            ijkVideoView.resume();
    }


    @Override
    protected void onDestroy() {
        // Stops the presenter's pending work before the activity and its views are torn down.
        mPresenter.unSubscribe();
        super.onDestroy();
        if (ijkVideoView != null) {
            ijkVideoView.stopPlayback();
            ijkVideoView.release();
        }
        // Saves the current mobile-network flag back to preferences for the next visit.
        SharedPreferenceManager.instance().setIsShortVideoDetailPlayIn3G(PlayerConstants.IS_PLAY_ON_MOBILE_NETWORK);
    }
}

/*
 * Plays a vertical pager of short videos one page at a time, moving a single IjkVideoView into
 * whichever page is selected. The item list comes from ShortVideoManager, and the adapter is built
 * on that same list, so items appended by showContent appear after notifyDataSetChanged. Pager
 * callbacks drive startPlay. It puts the player into the page's container, ties that page's seek
 * bar to playback progress, and may ask for more items. Presenter results come back through
 * showContent, showListError and showPraiseSuccess, which update mList and the visible page.
 */
package com.evmetro.znj.radio.shortvideo;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.dueeeke.videoplayer.listener.OnVideoViewCustListener;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.dueeeke.videoplayer.util.PlayerConstants;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.player.IProgressChangerListener;
import com.evmetro.znj.player.ZnjVideoController;
import com.evmetro.znj.radio.shortvideo.model.ShortVideoPlayItem;
import com.evmetro.znj.radio.shortvideo.player.OnViewPagerListener;
import com.evmetro.znj.radio.shortvideo.presenter.ShortVideoPlayContract;
import com.evmetro.znj.radio.shortvideo.presenter.ShortVideoPlayPresenter;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频播放界面
 */

public class ShortVideoPlayActivity extends BaseActivity<ShortVideoPlayContract.Presenter> implements ShortVideoPlayContract.View {
    @BindView(R.id.refresh_view)
    PullToRefreshRecyclerView refreshView;
    @BindView(R.id.btn_play)
    ImageView mPlayBtn;
    /**
     * The adapter holds this same list object, so additions and replacements here are what the
     * pager shows.
     */
    private List<ShortVideoPlayItem> mList = new ArrayList<>();
    private ShortVideoPlayAdapter mAdapter;
    RecyclerView mRecyclerView;
    private int mCurPos;
    private IjkVideoView mVideoView;
    ZnjVideoController controller;
    private ShortVideoPlayPresenter mPresenter;
    int fromPage = 0;
    private String latestId;
    private boolean isFetchData = false;
    private String catId;
    private int mIndex;
    int pageIndex = 1;

    /**
     * Only index, catId and fromPage travel in the intent. The items are read from
     * ShortVideoManager in parserIntent, so the caller must store them there before starting.
     */
    public static void start(Context context, int index, String catId, List<ShortVideoPlayItem> playItems, int fromPage) {
        Intent starter = new Intent(context, ShortVideoPlayActivity.class);
        starter.putExtra("index", index);
        starter.putExtra("catId", catId);
        starter.putExtra("fromPage", fromPage);
        context.startActivity(starter);
    }

    @Override
    protected void parserIntent() {
        super.parserIntent();
        fromPage = getIntent().getIntExtra("fromPage", 0);
        mIndex = getIntent().getIntExtra("index", 0);
        catId = getIntent().getStringExtra("catId");
        // No copy is made here; this reference is what initRecyclerView hands to the adapter.
        mList = ShortVideoManager.getPlayItems();

        mPresenter = new ShortVideoPlayPresenter(this, fromPage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the saved mobile-network playback choice into the player library's static flag.
        // onDestroy writes the flag back, so a change made while watching is kept.
        PlayerConstants.IS_PLAY_ON_MOBILE_NETWORK = SharedPreferenceManager.instance().getIsShortVideoListPlayIn3G();
        setStatusBarTransparent();
        initView();
        // Playback does not start here; it begins when the layout manager reports onInitComplete,
        // which plays mIndex.
        mRecyclerView.scrollToPosition(mIndex);
    }

    /**
     * Asks for more items only when no request is pending and the list size is a nonzero multiple
     * of 10. For example, 20 items sends item 19's id as the cursor. With 23 items no request is
     * made, and the refresh indicator is just closed after 200 ms. isFetchData is cleared again by
     * showContent or showListError.
     */
    private void fetchData(final boolean isRefresh) {
        if (isFetchData) {
            return;
        }

        if (!ListUtils.isEmpty(mList)
                && mList.size() >= 10 && mList.size() % 10 == 0) {
            isFetchData = true;
            latestId = mList.get(mList.size() - 1).getId();
            // pageIndex is only advanced in showContent when a non-empty page arrives.
            mPresenter.getShorVideoList(catId, 2, latestId, isRefresh, pageIndex);
        } else {
            refreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshView.onRefreshComplete();
                }
            }, 200);
        }
    }

    @OnClick(R.id.toolbar_left)
    void clickListener() {
        onBackPressed();
    }

    private void initView() {
        initRecyclerView();
        initVideoView();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        mRecyclerView = refreshView.getRefreshableView();
        mAdapter = new ShortVideoPlayAdapter(this, mList, new ShortVideoListener() {
            @Override
            public void share(ShortVideoPlayItem playItem) {
                mPresenter.getShortVideoInfo(ShortVideoPlayActivity.this, playItem.getId());
            }

            @Override
            public void praise(final int position, final ShortVideoPlayItem item) {
                // Prefers the object currently stored in mList at that position over the one
                // captured at bind time, so a state already updated by showPraiseSuccess is sent.
                mPresenter.praise(position, mList.get(position) != null ? mList.get(position) : item);
            }

            @Override
            public void play() {
                // Toggles playback and shows the big play button only while paused.
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                    mPlayBtn.setVisibility(View.VISIBLE);
                } else {
                    mVideoView.start();
                    mPlayBtn.setVisibility(View.GONE);
                }
            }
        });
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // First layout is done, so the page chosen in the launcher starts playing.
                startPlay(mIndex);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Releases the player only when the page leaving is the one that holds it; a
                // neighbour leaving does not stop playback.
                if (mCurPos == position) {
                    mVideoView.release();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Reselecting the current page is ignored so the running video is not restarted
                // from the beginning.
                if (mCurPos == position) return;
                startPlay(position);
            }
        });

        // A pull calls fetchData(false); isRefresh false makes an empty result show the
        // no-more-data toast.
        refreshView.setOnRefreshListener((PullToRefreshBase<RecyclerView> refreshView) -> fetchData(false));
    }


    /**
     * 初始化VideoView
     */
    private void initVideoView() {
        // One player and one controller serve the whole activity; startPlay moves them between
        // pages.
        mVideoView = new IjkVideoView(this);
        controller = new ZnjVideoController(this);
        // Hides the controller's own bottom bar and progress, since each page draws its own seek
        // bar and total time.
        controller.setForceHideBtmConroller(true);
        controller.setBottomProgressInvisible(true);
        mVideoView.setVideoController(controller);
        mVideoView.setPlayerConfig(new PlayerConfig.Builder()
                .setLooping()
                .build());

        mVideoView.addOnVideoViewStateChangeListener(new OnVideoViewStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                //监听VideoView播放状态
                if ((playState == IjkVideoView.STATE_ERROR ||
                        playState == IjkVideoView.STATE_PLAYING) && mPlayBtn != null) {
                    mPlayBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {
                //监听VideoView播放器状态
            }
        });
        mVideoView.setVideoViewCustListener(new OnVideoViewCustListener() {
            @Override
            public void onShowStatusView(boolean isShowStatusView) {
                // The button is hidden while the player shows its status view, so the two do not
                // overlap.
                if (isShowStatusView && mPlayBtn != null) {
                    mPlayBtn.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 开始播放
     *
     * @param position 播放位置
     */
    private void startPlay(int position) {
        // Finds the attached child whose holder, taken from the view tag set in VideoHolder, has
        // the requested adapter position. If no attached child matches, nothing plays and mCurPos
        // is unchanged.
        mPlayBtn.setVisibility(View.GONE);
        int count = mRecyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = mRecyclerView.getChildAt(i);
            final ShortVideoPlayAdapter.VideoHolder viewHolder = (ShortVideoPlayAdapter.VideoHolder) itemView.getTag();
            if (viewHolder.mPosition == position) {
                // Compares the adapter position with the number of attached children. For example,
                // with 3 children attached, positions 1 and above call fetchData(true).
                if (viewHolder.mPosition >= count - 2) {
                    fetchData(true);
                }
                // The old source is stopped and the view detached from its previous page first,
                // because a View that still has a parent cannot be added to another ViewGroup.
                mVideoView.stopPlayback();
                mVideoView.release();
                Util.removeViewFormParent(mVideoView);
                ShortVideoPlayItem item = mList.get(position);
                mVideoView.setUrl(item.getVideoUrl());
                // Index 0 places the player beneath the page's other overlays in its container.
                viewHolder.mPlayerContainer.addView(mVideoView, 0);
                mVideoView.start();

                mPresenter.addClickHandle(item.getId());
                // mCurPos is set only after the switch, so onPageSelected and onPageRelease
                // compare against the page now holding the player.
                mCurPos = position;
                controller.setProgressListener(new IProgressChangerListener() {
                    @Override
                    public void onProgress(int progress, int duration, float percent) {
                        // Maps playback onto the seek bar range. With max 1000, progress 30000 and
                        // duration 120000, progress becomes 250, and a percent of 0.5 gives
                        // secondary progress 500. A zero duration, before the media is prepared,
                        // resets the bar and time instead of dividing by zero.
                        int totalProgress = viewHolder.seekBar.getMax();
                        if (duration > 0) {
                            viewHolder.seekBar.setSecondaryProgress((int) (totalProgress * percent));
                            viewHolder.seekBar.setProgress(totalProgress * progress / duration);
                            TimeUtils timeUtils = new TimeUtils();
                            viewHolder.tvTotalTime.setText(timeUtils.stringForTime(duration));
                        } else {
                            viewHolder.seekBar.setSecondaryProgress(0);
                            viewHolder.seekBar.setProgress(0);
                            viewHolder.tvTotalTime.setText("00:00");
                        }
                    }
                });
                viewHolder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        if (mVideoView != null) {
                            // Seeks in proportion to the thumb. With duration 120000 and progress
                            // 250 of 1000, the target is 30000.
                            mVideoView.seekTo(mVideoView.getDuration() * seekBar.getProgress() / seekBar.getMax());
                        }
                    }
                });

                break;
            }
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.zjfm_activity_short_video);
    }


    @Override
    public void showPraiseSuccess(int pos, boolean isFavor) {
        // Updates the liked flag and count locally without reloading. The count is parsed, moved
        // by one and kept at zero or above; for example, "0" with an unlike gives -1, then 0. An
        // empty count is left as it is. A non-numeric count makes parseInt throw
        // NumberFormatException.
        ToastUtil.showShortToast(isFavor ? "点赞成功" : "取消点赞");
        ShortVideoPlayItem item = mList.get(pos);
        if (item != null) {
            item.setIsPraise(isFavor ? "1" : "0");
            if (!StringUtils.isEmpty(item.getPraiseNum())) {
                int number = Integer.parseInt(item.getPraiseNum());
                if (isFavor) {
                    number++;
                } else {
                    number--;
                }
                number = number < 0 ? 0 : number;
                item.setPraiseNum("" + number);
            }
            mList.set(pos, item);
        }
        // The holder is null when the page is not laid out; then only mList changes and the next
        // bind draws it.
        ShortVideoPlayAdapter.VideoHolder holder = (ShortVideoPlayAdapter.VideoHolder) mRecyclerView.findViewHolderForAdapterPosition(pos);
        if (holder != null && holder.praiseBtn != null) {
            holder.praiseBtn.setTopDrawable(DrawableUtils.getDrawable(this, item.getIsPraise().equals("1")
                    ? R.drawable.icon_fullscreen_praise : R.drawable.icon_fullscreen_unpraise));
            holder.praiseBtn.setText(item.getPraiseNum());
            holder.praiseBtn.setTextColor(Util.resolveColor("1".equals(item.getIsPraise()) ? R.color.color_e52f17_red : R.color.white));
        }
        // 发送点赞状态变更事件
        EventBean bean = new EventBean(1118);
        // The event carries the item together with its list position so receivers can locate the
        // same entry.
        item.setCurPos(pos);
        bean.setData(item);
        EventBusUtil.postEvent(bean);
    }

    @Override
    public void showContent(List<ShortVideoPlayItem> items, boolean isRefresh) {
        // Every response clears the pending flag and the refresh indicator. An empty result leaves
        // pageIndex unchanged and only toasts for a pull (isRefresh false), not for fetches from
        // startPlay.
        isFetchData = false;
        refreshView.onRefreshComplete();
        if (ListUtils.isEmpty(items)) {
            if (!isRefresh) {
                ToastUtil.showShortToast("暂无更多数据");
            }
            return;
        }
        pageIndex++;
        mList.addAll(items);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showListError() {
        isFetchData = false;
        refreshView.onRefreshComplete();
    }

    @Override
    protected void onDestroy() {
        // The player is stopped before the presenter is unsubscribed, so no late result updates a
        // dying screen.
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView.release();
        }
        mPresenter.unSubscribe();
        // Clears the shared static list so a later launch cannot see this session's items.
        ShortVideoManager.setPlayItems(null);
        super.onDestroy();
        // Saves the mobile-network flag, possibly changed during playback, for the next onCreate.
        SharedPreferenceManager.instance().setIsShortVideoListPlayIn3G(PlayerConstants.IS_PLAY_ON_MOBILE_NETWORK);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
            // After resuming, the play button shows only if the video is still not playing and no
            // status view is up.
            if (!mVideoView.isPlaying() && !mVideoView.isShowStatusView()) {
                mPlayBtn.setVisibility(View.VISIBLE);
            } else {
                mPlayBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the first chance to consume back; the activity closes only if it does
        // not.
        if (mVideoView == null || !mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Returns the application-level AudioManager, so the audio service is not bound to this
        // activity's context; every other service comes from the normal base context.
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name))
                    return getApplicationContext().getSystemService(name);
                return super.getSystemService(name);
            }
        });
    }
}

/*
 * Drives a compact player for a station's replay list: previous, next and play buttons, a seek bar
 * and two time labels, all kept in step with the shared ZjRadioPlayManager. setInit must be called
 * first; it stores the activity and loads the list, and setPlayList then picks the current item. A
 * one-second Rx ticker refreshes the progress while the current item is playing. For live items
 * the ticker starts only after a server timestamp has been fetched to work out how far into the
 * program it is. Playback events come through EventBus only while the view is attached, and they
 * start or stop the ticker or move to the next item.
 */
package com.evmetro.znj.zjfm.radio.custom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.BaseZJActivity;
import com.evmetro.znj.zjfm.bean.ZjAbsAudioPlayItem;
import com.evmetro.znj.zjfm.bean.radio.ZjHearInfo;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.net_v2.ZjV1Api;
import com.evmetro.znj.zjfm.view.MySeekbar;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZjRadioTopPlayer extends FrameLayout {
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.sb_progress)
    MySeekbar sbProgress;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.iv_previous)
    ImageView ivPrevious;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_play)
    ImageView ivPlay;

    /**
     * Holds the loaded list; getPreOrNext finds neighbours by searching it for a matching play id.
     */
    private List<ZjHearInfo> mPlayList = new ArrayList<>();

    private String mCurPlayId;//当前选中的ID

    private BaseZJActivity mActivity;
    /**
     * The item the buttons act on, which may differ from the item the manager is playing;
     * isCurAudio compares the two.
     */
    private ZjHearInfo mCurPlayItem;
    /**
     * Ticker that calls refreshUiStatus once a second while playing.
     */
    private Disposable timeRepeater;
    /**
     * Milliseconds from the live program's start to the server time; -1 means no offset has been
     * computed yet.
     */
    private long mLiveTimePassed = -1;
    /**
     * In-flight server timestamp request for a live item; disposed with the ticker whenever the
     * play state changes.
     */
    private Disposable serverTimeDispose;

    public ZjRadioTopPlayer(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ZjRadioTopPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ZjRadioTopPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.zjfm_radio_top_player, this);
        ButterKnife.bind(this);
        // The seek bar stays untouchable until onItemSelect selects a non-live item.
        sbProgress.setTouch(false);

        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && tvStartTime != null) {
                    tvStartTime.setText(TimeUtils.formatSecondTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek is sent only when the user lets go, so dragging updates just the label
                // and does not seek on every step.
                ZjRadioPlayManager.getInstance().seekTo(seekBar.getProgress());
            }
        });
        // No item is selected yet, so this disables both arrows and resets the labels; this path
        // never touches mActivity, which is still null here.
        onItemSelect();
    }

    public void setPlayList(List<ZjHearInfo> playList, String curPlayId, boolean toPlay) {
        mPlayList.clear();
        mPlayList.addAll(playList);
        mCurPlayId = curPlayId;
        // If curPlayId is non-empty but matches no item, mCurPlayItem keeps its earlier value.
        if (playList != null && playList.size() > 0) {
            if (!TextUtils.isEmpty(mCurPlayId)) {
                for (ZjHearInfo info : playList
                ) {
                    if (mCurPlayId.equals(info.getAudioPlayId())) {
                        mCurPlayItem = info;
                        break;
                    }
                }
            } else {
                mCurPlayItem = playList.get(0);
                mCurPlayId = mCurPlayItem.getAudioPlayId();
            }

        }
        onItemSelect();
        if (toPlay) {
            // If the manager already holds this item, a paused one is resumed and a playing one is
            // left alone; any other case starts the item afresh.
            if (ZjRadioPlayManager.getInstance().getPlayItem() != null && isCurAudio()) {
                if (!ZjRadioPlayManager.getInstance().isPlayIng()) {
                    clickPlay();
                }
            } else {
                clickPlay();
            }
        }
    }

    public void setInit(BaseZJActivity activity, String bcId) {
        mActivity = activity;
        //设置当前播放列表

        ZjV1Api.getFmProgrameReplyList(bcId, 1).subscribeWith(new SimpleDisposableObserver<List<ZjHearInfo>>() {
            @Override
            public void onNext(List<ZjHearInfo> zjHearInfos) {
                super.onNext(zjHearInfos);
                mPlayList.clear();
                mPlayList.addAll(zjHearInfos);
                ZjAbsAudioPlayItem curProg = ZjRadioPlayManager.getInstance().getPlayItem();

                String curPlayId = "";
                //判断是不是同个电台里面的id
                if (curProg != null && curProg.getAudioPageType() == 5
                        && bcId.equals(curProg.getAudioDetailId())) {
                    curPlayId = curProg.getAudioPlayId();
                }

                // toPlay is false, so loading the list never starts playback by itself.
                setPlayList(zjHearInfos, curPlayId, false);
            }
        });
    }

    @OnClick({R.id.iv_previous, R.id.iv_next, R.id.iv_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_previous:
                // Previous and next act only when Util.isFastClick() returns true; the play button
                // is not gated.
                if (Util.isFastClick()) {
                    clickNextOrPre(true);
                }
                break;
            case R.id.iv_next:
                if (Util.isFastClick()) {
                    clickNextOrPre(false);
                }
                break;
            case R.id.iv_play:
                clickPlay();
                break;
        }
    }

    private void clickPlay() {
        if (mCurPlayItem == null) {
            ToastUtil.showShortToast("当前没有可播放的节目哦");
            return;
        }
        // Items with an empty play URL list are refused before any call to the manager.
        if (ListUtils.isEmpty(mCurPlayItem.getAudioPlayUrl())) {
            ToastUtil.showShortToast("暂无可用资源哦");
            return;
        }
        if (ZjRadioPlayManager.getInstance().getPlayItem() != null && isCurAudio()) {
            if (ZjRadioPlayManager.getInstance().isPlayIng()) {
                ZjRadioPlayManager.getInstance().pause();
                refreshTimeInterval(false);
            } else {
                // The item is set again before start so the manager resumes this item.
                ZjRadioPlayManager.getInstance().setPlayItem(mCurPlayItem);
                ZjRadioPlayManager.getInstance().start();
                refreshTimeInterval(true);
            }
        } else {
            // The loading indicator shown here is hidden when event 3301 arrives, and that event
            // also starts the ticker.
            mActivity.showLoading();
            ZjRadioPlayManager.getInstance().startNewAudio(mCurPlayItem, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(EventBean event) {
        // Events are ignored until setInit has supplied the activity, which the ticker code needs.
        if (mActivity == null) {
            return;
        }
        switch (event.getEventCode()) {
            // Handled without the isCurAudio check that the other start and stop codes use.
            case 3301:
                mActivity.hideLoading();
                refreshTimeInterval(true);
                break;
            case 3300:
                if (isCurAudio()) {
                    refreshTimeInterval(true);
                }
                break;
            case 3305:
                if (isCurAudio()) {
                    refreshTimeInterval(false);
                }
                break;
            // If the list has a following item, it becomes the current item; at the end of the
            // list the manager's item is cleared, so isCurAudio becomes false.
            case 3302:
                if (isCurAudio()) {
                    refreshTimeInterval(false);
                    //说明有下一个节目
                    if (getPreOrNext(false) != null) {
                        clickNextOrPre(false);
                    } else {
                        //播放结束了
                        ZjRadioPlayManager.getInstance().setPlayItem(null);
                    }
                }
                break;
            case 3306:
                refreshTimeInterval(false);
                break;
        }
    }

    private void clickNextOrPre(boolean isPre) {
        // Can become null when there is no neighbour; clickPlay then shows the "nothing to play"
        // toast.
        mCurPlayItem = getPreOrNext(isPre);
        onItemSelect();
        // If the new item is already the manager's item and is playing, no second play call is
        // made, since clickPlay would pause it.
        if (!isCurAudio() || !ZjRadioPlayManager.getInstance().isPlayIng()) {
            clickPlay();
        }

    }

    private void onItemSelect() {
        if (mCurPlayItem != null) {
            mCurPlayId = mCurPlayItem.getAudioPlayId();
            // Live items cannot be seeked.
            sbProgress.setTouch(!mCurPlayItem.isAudioLive());
            if (isCurAudio() && ZjRadioPlayManager.getInstance().isPlayIng()) {
                refreshTimeInterval(true);
            } else {
                refreshTimeInterval(false);
            }
            ivPrevious.setEnabled(getPreOrNext(true) != null);
            ivNext.setEnabled(getPreOrNext(false) != null);
        } else {
            refreshTimeInterval(false);
            ivNext.setEnabled(false);
            ivPrevious.setEnabled(false);
        }
    }

    //同一个地址
    private boolean isCurAudio() {
        // True only when all of these hold: both items exist, the manager's playing URL is one of
        // this item's URLs, the play id is non-empty and equal to the manager's, and the page
        // types match.
        return mCurPlayItem != null && ZjRadioPlayManager.getInstance().getPlayItem() != null
                && mCurPlayItem.isHasUrlInPlaying(ZjRadioPlayManager.getInstance().getPlayingUrl())
                && !TextUtils.isEmpty(mCurPlayItem.getAudioPlayId())
                && mCurPlayItem.getAudioPlayId().equals(ZjRadioPlayManager.getInstance().getPlayItem().getAudioPlayId())
                && mCurPlayItem.getAudioPageType() == ZjRadioPlayManager.getInstance().getPlayItem().getAudioPageType();
    }

    //刷新时间间隔
    private void refreshTimeInterval(boolean isPlaying) {

        // Both subscriptions are always disposed first, so at most one ticker and one timestamp
        // request are live at a time.
        if (timeRepeater != null && !timeRepeater.isDisposed()) {
            timeRepeater.dispose();
            timeRepeater = null;
        }
        if (serverTimeDispose != null && !serverTimeDispose.isDisposed()) {
            serverTimeDispose.dispose();
            serverTimeDispose = null;
        }
        ivPlay.setImageResource(isPlaying ? R.drawable.zjfm_audio_pause : R.drawable.zjfm_audio_play);
        if (!isPlaying) {
            // A paused current item keeps its shown position; only other items reset to 00:00.
            if (!isCurAudio()) {
                tvStartTime.setText("00:00");
                tvTotalTime.setText("00:00");
            }
            refreshUiStatus();
            return;
        }
        // Both playing branches register with mActivity, so this point must not be reached before
        // setInit.
        if (mCurPlayItem != null && mCurPlayItem.isAudioLive()) {
            serverTimeDispose = ZJApi.getTimeStamp().subscribeWith(new SimpleDisposableObserver<Integer>() {
                @Override
                public void onNext(Integer integer) {
                    super.onNext(integer);
                    ZjHearInfo playItem = mCurPlayItem;
                    String recordStartTime = playItem.getStartTime();
                    String recordEndTime = playItem.getEndTime();
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                    Date curTime = null;
                    Date start = null;
                    Date end = null;
                    try {
                        // Start and end hold "HH:mm", so ":00" is appended to fit the HH:mm:ss
                        // pattern; the server time is formatted, and the part after the space is
                        // read as the time of day.
                        start = sdf.parse(recordStartTime + ":00");//开始时间
                        end = sdf.parse(recordEndTime + ":00");//结束时间
                        String serverTime = TimeUtils.getCurrentTime("" + integer);//时间戳转换
                        curTime = sdf.parse(serverTime.split(" ")[1]);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // For example, start "08:00", end "09:00" and server time 08:15:30 give a
                    // 3,600,000 ms maximum and 930,000 ms elapsed. A program whose end is not
                    // after its start skips this and keeps the old offset.
                    if (end != null && start != null && start.before(end)) {
                        long startTime = start.getTime();
                        long endTime = end.getTime();
                        long curTimeTamp = curTime.getTime();
                        mLiveTimePassed = curTimeTamp - startTime;
                        sbProgress.setMax((int) (endTime - startTime));
                        tvTotalTime.setText(new TimeUtils().stringForTime((int) (endTime - startTime)));
                    }


                    // The ticker starts only once the timestamp has arrived, so the first ticks
                    // already have the offset.
                    timeRepeater = Observable.interval(1, TimeUnit.SECONDS)
                            .compose(RxUtil.<Long>applySchedulers())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    refreshUiStatus();
                                }
                            });
                    mActivity.addSubscribe(timeRepeater);
                }
            });
            mActivity.addSubscribe(serverTimeDispose);

        } else {
            timeRepeater = Observable.interval(1, TimeUnit.SECONDS)
                    .compose(RxUtil.<Long>applySchedulers())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            refreshUiStatus();
                        }
                    });
            mActivity.addSubscribe(timeRepeater);
        }

    }


    //根据当前状态刷新UI
    private void refreshUiStatus() {
        if (isCurAudio()) {
            //直播先
            if (mCurPlayItem.isAudioLive()) {
                ZjHearInfo info = mCurPlayItem;
                if (mLiveTimePassed != -1) {
                    // Each tick adds one second to the server-based offset rather than asking the
                    // player, because the item is live.
                    mLiveTimePassed += 1000;
                    sbProgress.setProgress((int) mLiveTimePassed);
                    tvStartTime.setText(TimeUtils.formatSecondTime((int)mLiveTimePassed));
                } else {
                    // With no offset yet, the program's start time is shown instead.
                    tvStartTime.setText(info.getStartTime() + ":00");
                }
            } else {
                sbProgress.setMax(ZjRadioPlayManager.getInstance().getDuration());
                int curProcess = ZjRadioPlayManager.getInstance().getCurrentPosition();
                int secProcess = ZjRadioPlayManager.getInstance().getSecondaryProgress();
                sbProgress.setProgress(curProcess);
                if (secProcess > 0) {
                    // Secondary progress is a percentage scaled to the bar's range; for example 50
                    // with a 200,000 maximum gives 100,000.
                    sbProgress.setSecondaryProgress(secProcess * sbProgress.getMax() / 100);
                }
                tvTotalTime.setText(new TimeUtils().stringForTime(ZjRadioPlayManager.getInstance().getDuration()));
                tvStartTime.setText(new TimeUtils().stringForTime(ZjRadioPlayManager.getInstance().getCurrentPosition()));
            }
        } else {
            tvStartTime.setText("00:00");
            tvTotalTime.setText("00:00");
            sbProgress.setMax(100);
            sbProgress.setProgress(0);
            sbProgress.setSecondaryProgress(0);
        }
    }

    /**
     * @param previous 为true得到上一个
     */
    private ZjHearInfo getPreOrNext(boolean previous) {
        if (mCurPlayItem == null || mPlayList == null || mPlayList.size() <= 0) {
            return null;
        }
        int playIndex = -1;
        int size = mPlayList.size();
        for (int i = 0; i < size; i++) {
            //比较播放ID
            if (mCurPlayItem.getAudioPlayId().equals(mPlayList.get(i).getAudioPlayId())) {
                playIndex = i;
                break;
            }
        }
        if (previous) {
            if (playIndex > 0) {
                return mPlayList.get(playIndex - 1);
            }
        } else {
            // In a three-item list with the current item at index 2, next is null and previous is
            // index 1.
            if (playIndex >= 0 && playIndex < size - 1) {
                return mPlayList.get(playIndex + 1);
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Events are received only while attached, which stops a detached view from reacting to
        // playback changes.
        EventBusUtil.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtil.unregister(this);
    }
}

/*
 * A playback control bar that drives the shared ZjRadioPlayManager singleton for a list of audio
 * items and keeps its seek bar, time labels and play, previous and next buttons in step with it.
 * setInitData must run first: it stores the host activity, the list and the starting item, and
 * receiveEvent ignores events until it has. Clicks, the playlist dialog and bus events all lead to
 * onItemSelect and refreshTimeInterval, which dispose the old one-second ticker and start a new
 * one when playback runs. Live items get their progress from a server timestamp and the broadcast
 * start and end times. On-demand items read position, duration and buffering from the manager on
 * each tick.
 */
package com.evmetro.znj.zjfm.radio.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.union.choice.activity.AudioProgrameActivity;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.BaseZJActivity;
import com.evmetro.znj.zjfm.bean.ZjAbsAudioPlayItem;
import com.evmetro.znj.zjfm.bean.ZjProgramPlayItem;
import com.evmetro.znj.zjfm.choice.ZjChoiceAudioDetailActivity;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.radio.ZjProgramDetailActivity;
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

public class ZjProgramPlayControl<T extends ZjAbsAudioPlayItem> extends FrameLayout {

    /**
     * Told the id of each clicked view after onViewClicked has handled it.
     */
    public interface PlayControl {
        void callback(int viewId);
    }

    /**
     * Made draggable only for non-live items; its max and progress are milliseconds taken from the
     * manager or from the live broadcast window.
     */
    MySeekbar sbProgress;

    TextView tvPlayList;
    TextView tvCollect;
    ImageView ivPlay;
    ImageView ivPrevious;
    ImageView ivNext;
    //可选控件
    TextView mTvCurTime;
    TextView mTvTotalTime;

    /**
     * Adopted by reference in setInitData, so the playlist dialog's clear and addAll change the
     * caller's list object as well.
     */
    private List<T> playList;
    private BaseZJActivity mActivity;
    /**
     * At most one ticker runs at a time, because refreshTimeInterval disposes the previous one
     * before it makes another.
     */
    private Disposable timeRepeater;
    private int type;
    private String mCurPlayId;
    /**
     * Pending server time request for a live item, disposed the same way as the ticker so a late
     * reply cannot start a second one.
     */
    private Disposable serverTimeDispose;
    private String requestId;
    /**
     * Milliseconds since the live broadcast began; -1 means unknown, and refreshUiStatus then
     * shows the start time instead of advancing progress.
     */
    private long mLiveTimePassed = -1;
    private T mCurPlayItem;
    /**
     * Optional; a null value just skips the notification.
     */
    private PlayControl callback;

    public ZjProgramPlayControl(Context context) {
        super(context);
    }

    public ZjProgramPlayControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZjProgramPlayControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both labels are optional, but code that checks only mTvCurTime for null then writes
     * mTvTotalTime too, so the two are passed together.
     */
    public void setOtherOptView(TextView curTime, TextView totalTime) {
        this.mTvCurTime = curTime;
        this.mTvTotalTime = totalTime;
    }

    /**
     * 初始化数据，设置activity
     */
    public void setInitData(BaseZJActivity mActivity, int type, String requestId, List<T> playList, String playId, PlayControl callback) {
        // The list and starting item below are taken only on the first call; later calls update
        // activity, callback, type and id but keep the current list and item.
        this.mActivity = mActivity;
        this.callback = callback;
        this.requestId = requestId;
        this.type = type;
        this.mCurPlayId = playId;
        if (this.playList == null) {
            this.playList = playList;
            if (playList != null && playList.size() > 0) {
                // A given playId is looked up by getAudioPlayId; if no item matches, mCurPlayItem
                // stays null and onItemSelect disables both skip buttons. An empty id picks the
                // first item instead.
                if (!TextUtils.isEmpty(mCurPlayId)) {
                    for (T mAudioProgram : playList) {
                        if (mCurPlayId.equals(mAudioProgram.getAudioPlayId())) {
                            mCurPlayItem = mAudioProgram;
                            break;
                        }
                    }
                } else {
                    mCurPlayItem = playList.get(0);
                    mCurPlayId = mCurPlayItem.getAudioPlayId();
                }
            }

        }
        // Runs even with an empty or null list, so the buttons and ticker are reset in every case.
        onItemSelect();
    }

    /**
     * Delivered on the main thread because the handlers touch views; the subscription exists only
     * while the view is attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(EventBean eventBean) {
        // Events before setInitData are dropped, as the handlers need the activity for loading
        // state and subscriptions.
        if (mActivity == null) return;
        switch (eventBean.getEventCode()) {
            case 3300:
                //可能在同一个界面，播放其他tab
                if (!isCurAudio()) return;
                refreshTimeInterval(true);
                break;
            // Hides the spinner that clickPlay shows when starting a new audio, and restarts the
            // ticker without the isCurAudio check.
            case 3301:
                mActivity.hideLoading();
                refreshTimeInterval(true);
                break;
            case 3302:
                //可能在同一个界面，播放其他tab
                if (!isCurAudio()) return;
                // Stops the ticker first, then advances to the next item in the list (false means
                // next) when there is one.
                refreshTimeInterval(false);
                T preItem = getPreOrNext(false);
                if (preItem != null) {
                    clickNextOrPre(false);
                    return;
                }
                //这里如果列表循环或者已是最后一个，就设置当前null
                ZjRadioPlayManager.getInstance().setPlayItem(null);
                break;
            // No break: after the isCurAudio check, 3305 falls through to 3306, while 3306 stops
            // the ticker without any check.
            case 3305:
                if (!isCurAudio()) return;
            case 3306:
                refreshTimeInterval(false);
                break;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_next: {
                // The skip runs only when Util.isFastClick returns true; otherwise the click still
                // reaches the callback below.
                if (Util.isFastClick()) {
                    clickNextOrPre(false);
                }
            }
            break;
            case R.id.iv_play: {
                clickPlay();
            }
            break;
            case R.id.iv_previous: {
                if (Util.isFastClick()) {
                    clickNextOrPre(true);
                }
            }
            break;
            case R.id.tv_play_list: {
                if (mActivity != null) {
                    final ZjProgramSelectPlayListDlg mPlayListDlg = new ZjProgramSelectPlayListDlg();
                    // The dialog lists items for this type and requestId with the current id; on a
                    // pick the listener replaces the current item and list, tells the host
                    // activity and starts playing.
                    mPlayListDlg.setType(1);
                    mPlayListDlg.show(mActivity.getSupportFragmentManager(), "program", type, requestId, mCurPlayId,
                            new ZjProgramSelectPlayListDlg.ICallBack() {
                                @Override
                                public void onItemClick(ZjAbsAudioPlayItem zjAudioPlayItem, List<ZjAbsAudioPlayItem> zjAudioPlayItemList) {
                                    mCurPlayItem = (T) zjAudioPlayItem;
                                    if (mActivity != null) {
                                        if (mActivity instanceof ZjProgramDetailActivity) {
                                            ((ZjProgramDetailActivity) mActivity).selectPlayItem(mCurPlayItem);
                                        } else if (mActivity instanceof ZjChoiceAudioDetailActivity) {
                                            ((ZjChoiceAudioDetailActivity) mActivity).selectPlayItem(mCurPlayItem);
                                        } else if (mActivity instanceof AudioProgrameActivity) {
                                            ((AudioProgrameActivity) mActivity).selectPlayItem(mCurPlayItem);
                                        }
                                    }
                                    if (playList == null) {
                                        playList = new ArrayList<>();
                                    }
                                    // The list is refilled in place rather than replaced, so
                                    // references held elsewhere see the new items.
                                    playList.clear();
                                    playList.addAll((List<T>) zjAudioPlayItemList);
                                    mPlayListDlg.dismiss();
                                    // onItemSelect must run before clickPlay so the skip buttons
                                    // and ticker match the new item before playback starts.
                                    onItemSelect();
                                    clickPlay();
                                }
                            });
                }
            }
        }
        // Runs after every branch, including ids the switch does not handle.
        if (callback != null) {
            callback.callback(view.getId());
        }
    }

    /**
     * Unlike onItemSelect, this does not update mCurPlayId or the previous and next buttons, and
     * it restarts the ticker only when the manager is already playing this item.
     */
    public void setCurPlayItem(T zjAudioPlayItem) {
        mCurPlayItem = zjAudioPlayItem;
        if (mCurPlayItem != null) {
            //边播边听下 seekBar 不能拖拽
            sbProgress.setTouch(!mCurPlayItem.isAudioLive());
        }

        if (isCurAudio() && ZjRadioPlayManager.getInstance().isPlayIng()) {
            refreshTimeInterval(true);
        }
    }

    /**
     * 播放点击
     */
    private void clickPlay() {
        // Playback takes one of three paths: warn and stop, start a new audio from position 0 with
        // a loading spinner, or toggle pause and resume on the audio already loaded.
        if (mCurPlayItem == null) {
            ToastUtil.showShortToast("当前没有可播放的节目哦");
            return;
        }
        if (ListUtils.isEmpty(mCurPlayItem.getAudioPlayUrl())) {
            ToastUtil.showShortToast("暂无可用资源哦");
            return;
        }

        // A new start is needed when the manager holds nothing or holds another item, even one
        // playing the same URL under another id or page type.
        if (ZjRadioPlayManager.getInstance().getPlayItem() == null || !isCurAudio()) {
            mActivity.showLoading();
            ZjRadioPlayManager.getInstance().startNewAudio(mCurPlayItem, 0);
            return;
        }

        if (ZjRadioPlayManager.getInstance().isPlayIng()) {
            ZjRadioPlayManager.getInstance().pause();
            refreshTimeInterval(false);
        } else {
            // The item is set again before start so the manager resumes this control's item.
            ZjRadioPlayManager.getInstance().setPlayItem(mCurPlayItem);
            ZjRadioPlayManager.getInstance().start();
            refreshTimeInterval(true);
        }
    }

    /**
     * 点击下一首或者上一首
     *
     * @param isPre 上一首
     */
    private void clickNextOrPre(boolean isPre) {
        // At the list end this returns null, so mCurPlayItem becomes null, onItemSelect disables
        // both buttons and clickPlay shows the no-program toast.
        mCurPlayItem = getPreOrNext(isPre);
        if (mActivity != null && mCurPlayItem != null) {
            if (mActivity instanceof ZjProgramDetailActivity) {
                ((ZjProgramDetailActivity) mActivity).selectPlayItem(mCurPlayItem);
            } else if (mActivity instanceof ZjChoiceAudioDetailActivity) {
                ((ZjChoiceAudioDetailActivity) mActivity).selectPlayItem(mCurPlayItem);
            } else if (mActivity instanceof AudioProgrameActivity) {
                ((AudioProgrameActivity) mActivity).selectPlayItem(mCurPlayItem);
            }
        }
        onItemSelect();
        // Playback is started or toggled unless the newly chosen item is already playing in the
        // manager, which would otherwise pause it.
        if (!isCurAudio() || !ZjRadioPlayManager.getInstance().isPlayIng()) {
            //下一首或者上一首 如果是点击处在播放中，那么播放，否则需要播放转圈，直播也需要
            clickPlay();
        }
    }

    /**
     * Syncs everything that depends on the current item: the cached id, seek bar dragging, ticker
     * and play icon, and whether previous and next are enabled.
     */
    private void onItemSelect() {
        if (mCurPlayItem != null) {
            mCurPlayId = mCurPlayItem.getAudioPlayId();
            //边播边听下 seekBar 不能拖拽
            sbProgress.setTouch(!mCurPlayItem.isAudioLive());
            //这里需要重置，可能是 直播转到 点播的界面
            //点播播放按钮展示
            if (isCurAudio() && ZjRadioPlayManager.getInstance().isPlayIng()) {
                refreshTimeInterval(true);
            } else {
                refreshTimeInterval(false);
            }

            // Enabled state comes from a neighbour lookup; for a three-item list at index 0,
            // previous is disabled and next is enabled.
            ivPrevious.setEnabled(getPreOrNext(true) != null);
            ivNext.setEnabled(getPreOrNext(false) != null);
        } else {
            refreshTimeInterval(false);
            ivPrevious.setEnabled(false);
            ivNext.setEnabled(false);
        }
    }


    /**
     * 获取下一首
     *
     * @param isPre 上一首
     */
    private T getPreOrNext(boolean isPre) {
        // The current index is found by matching getAudioPlayId, so duplicate ids resolve to the
        // first match. For items A, B, C with B current, previous gives A and next gives C; with C
        // current, next gives null.
        T program = null;
        if (mCurPlayItem != null && playList != null && playList.size() > 0) {
            int curIndex = -1;
            int size = playList.size();
            for (int i = 0; i < size; i++) {
                if (mCurPlayItem.getAudioPlayId().equals(playList.get(i).getAudioPlayId())) {
                    curIndex = i;
                    break;
                }
            }

            if (isPre) {
                if (curIndex > 0) {
                    program = playList.get(curIndex - 1);
                }
            } else {
                // curIndex stays -1 when the current item is not in the list, which makes both
                // directions return null.
                if (curIndex >= 0 && curIndex < (size - 1)) {
                    program = playList.get(curIndex + 1);
                }
            }
        }
        return program;
    }

    /**
     * @param isStart true开启定时
     */
    private void refreshTimeInterval(boolean isStart) {
        // Both subscriptions are cancelled on every call, whether starting or stopping, so a
        // restart never leaves an older ticker running.
        if (timeRepeater != null && !timeRepeater.isDisposed()) {
            timeRepeater.dispose();
            timeRepeater = null;
        }
        if (serverTimeDispose != null && !serverTimeDispose.isDisposed()) {
            serverTimeDispose.dispose();
            serverTimeDispose = null;
        }
        // The pause image appears while the ticker runs, and the play image while stopped.
        ivPlay.setImageResource(isStart ? R.drawable.zjfm_audio_pause : R.drawable.zjfm_audio_play);
        if (!isStart) {
            //非当前音频
            if (!isCurAudio()) {
                if (mTvCurTime != null) {
                    mTvCurTime.setText("00:00");
                    mTvTotalTime.setText("00:00");
                }
            }
            // One last refresh paints the final position, or zeroes the bar when this control's
            // item is not the one playing.
            refreshUiStatus();
        } else {
            // Live items need the server clock before ticking: with start 08:00, end 09:00 and
            // server time 08:15:30, the max becomes 3,600,000 ms and mLiveTimePassed 930,000 ms.
            if (null != mCurPlayItem && mCurPlayItem.isAudioLive()) {
                serverTimeDispose = ZJApi.getTimeStamp()
                        .subscribeWith(new SimpleDisposableObserver<Integer>() {
                            @Override
                            public void onNext(Integer itemTime) {
                                super.onNext(itemTime);
                                ZjProgramPlayItem itemInfo = (ZjProgramPlayItem) mCurPlayItem;
                                String liveStartTimeStr = itemInfo.getBcStartTime();
                                String liveEndTimeStr = itemInfo.getBcEndTime();
                                SimpleDateFormat dfs = new SimpleDateFormat("HH:mm:ss");
                                Date begin = null;
                                Date end = null;
                                Date now = null;
                                try {
                                    // Broadcast times carry only hours and minutes, so ":00" is
                                    // appended to match the HH:mm:ss pattern; all three dates fall
                                    // on the same day, so their differences are plain millisecond
                                    // offsets.
                                    begin = dfs.parse(liveStartTimeStr + ":00");
                                    end = dfs.parse(liveEndTimeStr + ":00");
                                    String nowStr = TimeUtils.getCurrentTime(itemTime + "");
                                    // The formatted server time is split on a space and its second
                                    // part, the clock time, is parsed.
                                    now = dfs.parse(nowStr.split(" ")[1]);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // When start is not before end, or parsing failed, max and
                                // mLiveTimePassed keep their previous values, but the ticker below
                                // still starts.
                                if (null != end && null != begin && begin.before(end)) {
                                    long beginTime = begin.getTime();
                                    long endTime = end.getTime();
                                    long nowTime = now.getTime();
                                    mLiveTimePassed = nowTime - beginTime;
                                    long duration = endTime - beginTime;
                                    sbProgress.setMax((int) duration);
                                    if (mTvTotalTime != null) mTvTotalTime.setText(new TimeUtils().stringForTime((int) duration));
                                }
                                timeRepeater = Observable.interval(1, TimeUnit.SECONDS).compose(RxUtil.applySchedulers()).subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long integer) throws Exception {
                                        refreshUiStatus();
                                    }
                                });
                                // Registered with the activity as well as kept in the field, so
                                // the activity can also cancel it.
                                mActivity.addSubscribe(timeRepeater);
                            }
                        });
                mActivity.addSubscribe(serverTimeDispose);
            } else {
                timeRepeater = Observable.interval(1, TimeUnit.SECONDS).compose(RxUtil.applySchedulers()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long integer) throws Exception {
                        refreshUiStatus();
                    }
                });
                mActivity.addSubscribe(timeRepeater);
            }
        }
    }

    private void refreshUiStatus() {
        // Each tick follows one of three paths: advance a live item by a second, mirror the
        // manager for an on-demand item, or reset the bar when another audio is playing.
        if (isCurAudio()) {
            if (mCurPlayItem.isAudioLive()) {
                ZjProgramPlayItem itemInfo = (ZjProgramPlayItem) mCurPlayItem;
                if (mTvCurTime != null && mLiveTimePassed != -1) {
                    // Progress advances by 1000 ms per tick from the server-based offset instead
                    // of asking the player, so 930,000 becomes 931,000 after one tick.
                    mLiveTimePassed += 1000;
                    sbProgress.setProgress((int) mLiveTimePassed);
                    mTvCurTime.setText(TimeUtils.formatSecondTime((int) mLiveTimePassed));
                } else if (null != mTvCurTime) {
                    mTvCurTime.setText(itemInfo.getBcStartTime() + ":00");
                }
            } else {
                sbProgress.setMax(ZjRadioPlayManager.getInstance().getDuration());
                int curDuration = ZjRadioPlayManager.getInstance().getCurrentPosition();
                int bufferPercent = ZjRadioPlayManager.getInstance().getSecondaryProgress();
                sbProgress.setProgress(curDuration);
                //如果有缓冲
                if (bufferPercent > 0) {
                    // Buffering is reported as a percentage and scaled to the bar's max: 40
                    // percent of a 200,000 ms track gives 80,000.
                    int process = (bufferPercent * sbProgress.getMax()) / 100;
                    sbProgress.setSecondaryProgress(process);
                }
                if (mTvCurTime != null) {
                    mTvTotalTime.setText(new TimeUtils().stringForTime(ZjRadioPlayManager.getInstance().getDuration()));
                    mTvCurTime.setText(new TimeUtils().stringForTime(ZjRadioPlayManager.getInstance().getCurrentPosition()));
                }
            }
        } else {
            if (mTvCurTime != null) {
                mTvCurTime.setText("00:00");
                mTvTotalTime.setText("00:00");
            }
            sbProgress.setMax(100);
            sbProgress.setProgress(0);
            sbProgress.setSecondaryProgress(0);
        }
    }

    private boolean isCurAudio() {
        // Matching needs three checks together: the item owns the URL the manager is playing, its
        // id equals that of the manager's item, and their page types are equal.
        return mCurPlayItem != null && ZjRadioPlayManager.getInstance().getPlayItem() != null && mCurPlayItem.isHasUrlInPlaying(ZjRadioPlayManager.getInstance().getPlayingUrl())
                && !TextUtils.isEmpty(mCurPlayItem.getAudioPlayId()) && mCurPlayItem.getAudioPlayId().equals(ZjRadioPlayManager.getInstance().getPlayItem().getAudioPlayId())
                && mCurPlayItem.getAudioPageType() == ZjRadioPlayManager.getInstance().getPlayItem().getAudioPageType();
    }

    private void initUi() {
        // Dragging stays off until an item is selected and found to be non-live.
        sbProgress.setTouch(false);
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mTvCurTime != null) {
                    // Only user drags update the label, so ticker-driven progress changes do not
                    // reformat it here.
                    mTvCurTime.setText(TimeUtils.formatSecondTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks on release only, with the progress in the same units as the manager's
                // duration, which refreshUiStatus sets as the bar's max.
                ZjRadioPlayManager.getInstance().seekTo(seekBar.getProgress());
            }
        });
    }

    /**
     * Selected state and label text always change together.
     */
    public void setCollectStatus(boolean collectStatus) {
        tvCollect.setSelected(collectStatus);
        tvCollect.setText(collectStatus ? "已收藏" : "收藏节目");
    }

    public T getCurPlayItem() {
        return mCurPlayItem;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds on this view itself and then sets up the seek bar, which has to be in place before
        // initUi touches it.
        ButterKnife.bind(this, this);
        initUi();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered for the attached period only, matching the unregister in
        // onDetachedFromWindow.
        EventBusUtil.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtil.unregister(this);
    }
}
